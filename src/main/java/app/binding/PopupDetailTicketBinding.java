/*
 * Binds the popup_detail_ticket layout, which has 27 required child views: cancel and use buttons,
 * a divider, two guidelines, four numbered warning bullets with matching warning texts, five inner
 * ConstraintLayout containers, a NestedScrollView, and text views for the ticket name, status,
 * remaining time and story details. inflate builds the layout and forwards its root to bind. bind
 * looks up the children one by one in alphabetical id order and returns the binding only when
 * every one is present; otherwise it throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class PopupDetailTicketBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields follow the alphabetical order of their layout ids, the same order in which bind checks
   * them and the constructor receives them.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnUse;

  /**
   * Declared as plain View, so the divider needs no particular widget type in the layout.
   */
  @NonNull
  public final View divider2;

  /**
   * Guidelines guide1 and guide2 only place sibling views inside a ConstraintLayout, yet bind
   * still requires both to exist.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  /**
   * The bullet images are numbered 1 to 4, like textWarn1 to textWarn4. Adding a fifth pair needs
   * a field, a constructor parameter, a lookup and a constructor argument for each of the two
   * views.
   */
  @NonNull
  public final ImageView imgBulletWarn1;

  @NonNull
  public final ImageView imgBulletWarn2;

  @NonNull
  public final ImageView imgBulletWarn3;

  @NonNull
  public final ImageView imgBulletWarn4;

  /**
   * These five containers are distinct from rootView, which bind obtains by casting rather than by
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutDetailTicketBody;

  @NonNull
  public final ConstraintLayout layoutDetailTicketContents;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * Typed as the androidx NestedScrollView, so the layout must use that class, or the cast in bind
   * fails.
   */
  @NonNull
  public final NestedScrollView scrollDetailTicket;

  @NonNull
  public final TextView textTicketLeftTime;

  @NonNull
  public final TextView textTicketName;

  @NonNull
  public final TextView textTicketStatus;

  @NonNull
  public final TextView textTicketStory;

  @NonNull
  public final TextView textTicketStoryCurrency;

  @NonNull
  public final TextView textTicketStoryCurrencyTitle;

  @NonNull
  public final TextView textTicketStoryTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWarn1;

  @NonNull
  public final TextView textWarn2;

  @NonNull
  public final TextView textWarn3;

  @NonNull
  public final TextView textWarn4;

  /**
   * Takes the root plus 27 views, 28 parameters in all. Many are TextViews, so swapping two
   * arguments at the call in bind still compiles and silently mislabels the fields.
   */
  private PopupDetailTicketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
      @NonNull TextView btnUse, @NonNull View divider2, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull ImageView imgBulletWarn1,
      @NonNull ImageView imgBulletWarn2, @NonNull ImageView imgBulletWarn3,
      @NonNull ImageView imgBulletWarn4, @NonNull ConstraintLayout layoutContent,
      @NonNull ConstraintLayout layoutDetailTicketBody,
      @NonNull ConstraintLayout layoutDetailTicketContents, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout layoutTop, @NonNull NestedScrollView scrollDetailTicket,
      @NonNull TextView textTicketLeftTime, @NonNull TextView textTicketName,
      @NonNull TextView textTicketStatus, @NonNull TextView textTicketStory,
      @NonNull TextView textTicketStoryCurrency, @NonNull TextView textTicketStoryCurrencyTitle,
      @NonNull TextView textTicketStoryTitle, @NonNull TextView textTitle,
      @NonNull TextView textWarn1, @NonNull TextView textWarn2, @NonNull TextView textWarn3,
      @NonNull TextView textWarn4) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUse = btnUse;
    this.divider2 = divider2;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.imgBulletWarn1 = imgBulletWarn1;
    this.imgBulletWarn2 = imgBulletWarn2;
    this.imgBulletWarn3 = imgBulletWarn3;
    this.imgBulletWarn4 = imgBulletWarn4;
    this.layoutContent = layoutContent;
    this.layoutDetailTicketBody = layoutDetailTicketBody;
    this.layoutDetailTicketContents = layoutDetailTicketContents;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.scrollDetailTicket = scrollDetailTicket;
    this.textTicketLeftTime = textTicketLeftTime;
    this.textTicketName = textTicketName;
    this.textTicketStatus = textTicketStatus;
    this.textTicketStory = textTicketStory;
    this.textTicketStoryCurrency = textTicketStoryCurrency;
    this.textTicketStoryCurrencyTitle = textTicketStoryCurrencyTitle;
    this.textTicketStoryTitle = textTicketStoryTitle;
    this.textTitle = textTitle;
    this.textWarn1 = textWarn1;
    this.textWarn2 = textWarn2;
    this.textWarn3 = textWarn3;
    this.textWarn4 = textWarn4;
  }

  /**
   * Returns the outer ConstraintLayout that inflate created or bind was given, not any of the
   * inner containers.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDetailTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params but leaves attaching
    // to the addView below. That call throws NullPointerException when parent is null and
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_detail_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDetailTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if layout_title is absent, the twelve lookups before it pass and the message
    // names layout_title.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.divider_2;
      // No cast here, so any view type with the divider_2 id is accepted; only its absence fails
      // the bind.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.guide_1;
      Guideline guide1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide_2;
      Guideline guide2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      // The four bullet lookups run back to back, so if several bullets are missing, only the
      // lowest-numbered one is reported.
      id = R.id.img_bullet_warn_1;
      ImageView imgBulletWarn1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBulletWarn1 == null) {
        break missingId;
      }

      id = R.id.img_bullet_warn_2;
      ImageView imgBulletWarn2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBulletWarn2 == null) {
        break missingId;
      }

      id = R.id.img_bullet_warn_3;
      ImageView imgBulletWarn3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBulletWarn3 == null) {
        break missingId;
      }

      id = R.id.img_bullet_warn_4;
      ImageView imgBulletWarn4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBulletWarn4 == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_detail_ticket_body;
      ConstraintLayout layoutDetailTicketBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailTicketBody == null) {
        break missingId;
      }

      id = R.id.layout_detail_ticket_contents;
      ConstraintLayout layoutDetailTicketContents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailTicketContents == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.scroll_detail_ticket;
      // Cast to NestedScrollView, so a different scroll container under scroll_detail_ticket
      // throws ClassCastException here rather than the missing-view error.
      NestedScrollView scrollDetailTicket = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollDetailTicket == null) {
        break missingId;
      }

      id = R.id.text_ticket_left_time;
      TextView textTicketLeftTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketLeftTime == null) {
        break missingId;
      }

      id = R.id.text_ticket_name;
      TextView textTicketName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketName == null) {
        break missingId;
      }

      id = R.id.text_ticket_status;
      TextView textTicketStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketStatus == null) {
        break missingId;
      }

      id = R.id.text_ticket_story;
      TextView textTicketStory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketStory == null) {
        break missingId;
      }

      id = R.id.text_ticket_story_currency;
      TextView textTicketStoryCurrency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketStoryCurrency == null) {
        break missingId;
      }

      id = R.id.text_ticket_story_currency_title;
      TextView textTicketStoryCurrencyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketStoryCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.text_ticket_story_title;
      TextView textTicketStoryTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTicketStoryTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The warning texts are checked last; reaching text_warn_4 means the other 26 views were
      // found.
      id = R.id.text_warn_1;
      TextView textWarn1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWarn1 == null) {
        break missingId;
      }

      id = R.id.text_warn_2;
      TextView textWarn2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWarn2 == null) {
        break missingId;
      }

      id = R.id.text_warn_3;
      TextView textWarn3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWarn3 == null) {
        break missingId;
      }

      id = R.id.text_warn_4;
      TextView textWarn4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWarn4 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The root is cast, so a root that
      // is not a ConstraintLayout throws ClassCastException.
      return new PopupDetailTicketBinding((ConstraintLayout) rootView, btnCancel, btnUse, divider2,
          guide1, guide2, imgBulletWarn1, imgBulletWarn2, imgBulletWarn3, imgBulletWarn4,
          layoutContent, layoutDetailTicketBody, layoutDetailTicketContents, layoutTitle, layoutTop,
          scrollDetailTicket, textTicketLeftTime, textTicketName, textTicketStatus, textTicketStory,
          textTicketStoryCurrency, textTicketStoryCurrencyTitle, textTicketStoryTitle, textTitle,
          textWarn1, textWarn2, textWarn3, textWarn4);
    }
    // getResourceName yields the package:type/entry form, giving a message such as Missing
    // required view with ID: <package>:id/text_warn_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
