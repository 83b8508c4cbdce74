/*
 * Holds typed references to the views of the fragment_detail_ticket_gifticon layout: thirty
 * children found by id, plus the root itself under two names. inflate builds the tree and passes
 * its root to bind. bind walks the ids in a fixed order, casts the root partway through, and
 * passes everything to the private constructor. A missing id, a view of the wrong class or a root
 * that is not a ConstraintLayout stops binding with an exception, so a returned binding has every
 * field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.custom.MyTicketDetailView;

import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once by the constructor, which only bind calls, so all
 * thirty-one are non-null for the life of the binding.
 */
public final class FragmentDetailTicketGifticonBinding {
  /**
   * The root view given to bind; it is the same object as layoutRootView and is reached through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerDescription;

  @NonNull
  public final ImageView imageCameraProfileBackground;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageIndicator1;

  @NonNull
  public final ImageView imageIndicator2;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * This is the root itself, not a child found by id, so it and getRoot() always return one and
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRootView;

  @NonNull
  public final FrameLayout layoutGifticon;

  @NonNull
  public final ConstraintLayout layoutGifticonConstraints;

  @NonNull
  public final LinearLayout layoutGifticonDescription;

  @NonNull
  public final LinearLayout layoutGifticonWarning;

  @NonNull
  public final ConstraintLayout layoutTicketCurrency;

  /**
   * This field is filled from the id layout_ticket_detail, not an id named after the field, so
   * renaming either side alone breaks the lookup.
   */
  @NonNull
  public final MyTicketDetailView ticketDetailView;

  @NonNull
  public final ConstraintLayout layoutTicketDuration;

  @NonNull
  public final ConstraintLayout layoutTicketStory;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout layoutValidityWarning;

  @NonNull
  public final TextView textExpiredTime;

  @NonNull
  public final TextView textGifticonWarning;

  /**
   * This field is filled from the id text_ticket_currency_, with its trailing underscore as it
   * stands; the layout must use that exact id.
   */
  @NonNull
  public final TextView textTicketCurrency;

  @NonNull
  public final TextView textTicketCurrencyTitle;

  @NonNull
  public final TextView textTicketDuration;

  @NonNull
  public final TextView textTicketDurationTitle;

  @NonNull
  public final TextView textTicketName;

  @NonNull
  public final TextView textTicketStory;

  @NonNull
  public final TextView textTicketStoryTitle;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textValidityWarning;

  private FragmentDetailTicketGifticonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TextView btnUse, @NonNull View dividerBottom,
      @NonNull View dividerDescription, @NonNull ImageView imageCameraProfileBackground,
      @NonNull ImageView imageIcon, @NonNull ImageView imageIndicator1,
      @NonNull ImageView imageIndicator2, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutRootView, @NonNull FrameLayout layoutGifticon,
      @NonNull ConstraintLayout layoutGifticonConstraints,
      @NonNull LinearLayout layoutGifticonDescription, @NonNull LinearLayout layoutGifticonWarning,
      @NonNull ConstraintLayout layoutTicketCurrency,
      @NonNull MyTicketDetailView ticketDetailView,
      @NonNull ConstraintLayout layoutTicketDuration,
      @NonNull ConstraintLayout layoutTicketStory, @NonNull ConstraintLayout layoutTop,
      @NonNull LinearLayout layoutValidityWarning, @NonNull TextView textExpiredTime,
      @NonNull TextView textGifticonWarning, @NonNull TextView textTicketCurrency,
      @NonNull TextView textTicketCurrencyTitle, @NonNull TextView textTicketDuration,
      @NonNull TextView textTicketDurationTitle, @NonNull TextView textTicketName,
      @NonNull TextView textTicketStory, @NonNull TextView textTicketStoryTitle,
      @NonNull TextView textType, @NonNull TextView textValidityWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUse = btnUse;
    this.dividerBottom = dividerBottom;
    this.dividerDescription = dividerDescription;
    this.imageCameraProfileBackground = imageCameraProfileBackground;
    this.imageIcon = imageIcon;
    this.imageIndicator1 = imageIndicator1;
    this.imageIndicator2 = imageIndicator2;
    this.layoutBottom = layoutBottom;
    this.layoutRootView = layoutRootView;
    this.layoutGifticon = layoutGifticon;
    this.layoutGifticonConstraints = layoutGifticonConstraints;
    this.layoutGifticonDescription = layoutGifticonDescription;
    this.layoutGifticonWarning = layoutGifticonWarning;
    this.layoutTicketCurrency = layoutTicketCurrency;
    this.ticketDetailView = ticketDetailView;
    this.layoutTicketDuration = layoutTicketDuration;
    this.layoutTicketStory = layoutTicketStory;
    this.layoutTop = layoutTop;
    this.layoutValidityWarning = layoutValidityWarning;
    this.textExpiredTime = textExpiredTime;
    this.textGifticonWarning = textGifticonWarning;
    this.textTicketCurrency = textTicketCurrency;
    this.textTicketCurrencyTitle = textTicketCurrencyTitle;
    this.textTicketDuration = textTicketDuration;
    this.textTicketDurationTitle = textTicketDurationTitle;
    this.textTicketName = textTicketName;
    this.textTicketStory = textTicketStory;
    this.textTicketStoryTitle = textTicketStoryTitle;
    this.textType = textType;
    this.textValidityWarning = textValidityWarning;
  }

  /**
   * Returns the stored root, the ancestor of every child field and identical to layoutRootView.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is forced to false so the call returns the layout's own root, which bind needs;
   * the parent only shapes the root's LayoutParams. When attachToParent is true, the root is added
   * to the parent afterwards, so the parent must not be null.
   */
  @NonNull
  public static FragmentDetailTicketGifticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_ticket_gifticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, and each records its id first, so when one returns null the
   * break leaves the block and the throw reports that id. For example, if image_indicator_1 is
   * found but image_indicator_2 is not, the message names image_indicator_2 and no later id is
   * searched. A typed local casts the found view, so the right id on the wrong class throws
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentDetailTicketGifticonBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_description;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.image_camera_profile_background;
      ImageView imageCameraProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageCameraProfileBackground == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_indicator_1;
      ImageView imageIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator1 == null) {
        break missingId;
      }

      id = R.id.image_indicator_2;
      ImageView imageIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIndicator2 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // the root's descendants and never matches the root itself. This cast runs after the first
      // nine lookups and before the other twenty-one. So if the root is not a ConstraintLayout and
      // text_type is also missing, the ClassCastException is what surfaces, while a missing
      // btn_cancel would still be reported first.
      ConstraintLayout layoutRootView = (ConstraintLayout) rootView;

      id = R.id.layout_gifticon;
      FrameLayout layoutGifticon = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifticon == null) {
        break missingId;
      }

      id = R.id.layout_gifticon_constraints;
      ConstraintLayout layoutGifticonConstraints = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifticonConstraints == null) {
        break missingId;
      }

      id = R.id.layout_gifticon_description;
      LinearLayout layoutGifticonDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifticonDescription == null) {
        break missingId;
      }

      id = R.id.layout_gifticon_warning;
      LinearLayout layoutGifticonWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutGifticonWarning == null) {
        break missingId;
      }

      id = R.id.layout_ticket_currency;
      ConstraintLayout layoutTicketCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketCurrency == null) {
        break missingId;
      }

      // The id here is layout_ticket_detail, while the local and field are ticketDetailView; the
      // two names are tied only by this line.
      id = R.id.layout_ticket_detail;
      MyTicketDetailView ticketDetailView = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailView == null) {
        break missingId;
      }

      id = R.id.layout_ticket_duration;
      ConstraintLayout layoutTicketDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketDuration == null) {
        break missingId;
      }

      id = R.id.layout_ticket_story;
      ConstraintLayout layoutTicketStory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketStory == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_validity_warning;
      LinearLayout layoutValidityWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidityWarning == null) {
        break missingId;
      }

      id = R.id.text_expired_time;
      TextView textExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredTime == null) {
        break missingId;
      }

      id = R.id.text_gifticon_warning;
      TextView textGifticonWarning = ViewBindings.findChildViewById(rootView, id);
      if (textGifticonWarning == null) {
        break missingId;
      }

      // The trailing underscore is part of the id as declared, so a layout with
      // text_ticket_currency would fail here.
      id = R.id.text_ticket_currency_;
      TextView textTicketCurrency = ViewBindings.findChildViewById(rootView, id);
      if (textTicketCurrency == null) {
        break missingId;
      }

      id = R.id.text_ticket_currency_title;
      TextView textTicketCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTicketCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.text_ticket_duration;
      TextView textTicketDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTicketDuration == null) {
        break missingId;
      }

      id = R.id.text_ticket_duration_title;
      TextView textTicketDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTicketDurationTitle == null) {
        break missingId;
      }

      id = R.id.text_ticket_name;
      TextView textTicketName = ViewBindings.findChildViewById(rootView, id);
      if (textTicketName == null) {
        break missingId;
      }

      id = R.id.text_ticket_story;
      TextView textTicketStory = ViewBindings.findChildViewById(rootView, id);
      if (textTicketStory == null) {
        break missingId;
      }

      id = R.id.text_ticket_story_title;
      TextView textTicketStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTicketStoryTitle == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_validity_warning;
      TextView textValidityWarning = ViewBindings.findChildViewById(rootView, id);
      if (textValidityWarning == null) {
        break missingId;
      }

      // rootView and layoutRootView are the same object, so this second cast cannot fail after the
      // one above has passed; the constructor stores it twice.
      return new FragmentDetailTicketGifticonBinding((ConstraintLayout) rootView, btnCancel, btnUse,
          dividerBottom, dividerDescription, imageCameraProfileBackground, imageIcon,
          imageIndicator1, imageIndicator2, layoutBottom, layoutRootView, layoutGifticon,
          layoutGifticonConstraints, layoutGifticonDescription, layoutGifticonWarning,
          layoutTicketCurrency, ticketDetailView, layoutTicketDuration, layoutTicketStory,
          layoutTop, layoutValidityWarning, textExpiredTime, textGifticonWarning, textTicketCurrency,
          textTicketCurrencyTitle, textTicketDuration, textTicketDurationTitle, textTicketName,
          textTicketStory, textTicketStoryTitle, textType, textValidityWarning);
    }
    // Reached only by a break from the block. getResourceName yields the full package:type/entry
    // name for id, so the failure names the exact view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
