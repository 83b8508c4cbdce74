/*
 * Binds the layout fragment_shorts_ai_buddy_tip_dialog, whose name differs from this class's, into
 * seventeen required views. These are a back button, a toolbar ConstraintLayout, a title, an
 * unnumbered content title, six numbered content titles and seven numbered content descriptions.
 * inflate builds the tree detached and passes it to bind, which looks up every child in a fixed
 * order and throws a NullPointerException naming the first missing id. Because every field is
 * required, a layout lacking any one of them, such as text_content_description_7, cannot be bound
 * at all.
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
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ShortsAiBuddyTipDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Descriptions run from 1 to 7 while numbered titles stop at 6. Code that pairs them by number
   * has no numbered title for description 7.
   */
  @NonNull
  public final TextView textContentDescription1;

  @NonNull
  public final TextView textContentDescription2;

  @NonNull
  public final TextView textContentDescription3;

  @NonNull
  public final TextView textContentDescription4;

  @NonNull
  public final TextView textContentDescription5;

  @NonNull
  public final TextView textContentDescription6;

  @NonNull
  public final TextView textContentDescription7;

  /**
   * The unnumbered title is a separate view with id text_content_title, distinct from
   * text_content_title_1 through _6 and from textTitle.
   */
  @NonNull
  public final TextView textContentTitle;

  @NonNull
  public final TextView textContentTitle1;

  @NonNull
  public final TextView textContentTitle2;

  @NonNull
  public final TextView textContentTitle3;

  @NonNull
  public final TextView textContentTitle4;

  @NonNull
  public final TextView textContentTitle5;

  @NonNull
  public final TextView textContentTitle6;

  @NonNull
  public final TextView textTitle;

  /**
   * The toolbar is a ConstraintLayout child found by id, not the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout toolbarAiBuddyTip;

  private ShortsAiBuddyTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView textContentDescription1,
      @NonNull TextView textContentDescription2, @NonNull TextView textContentDescription3,
      @NonNull TextView textContentDescription4, @NonNull TextView textContentDescription5,
      @NonNull TextView textContentDescription6, @NonNull TextView textContentDescription7,
      @NonNull TextView textContentTitle, @NonNull TextView textContentTitle1,
      @NonNull TextView textContentTitle2, @NonNull TextView textContentTitle3,
      @NonNull TextView textContentTitle4, @NonNull TextView textContentTitle5,
      @NonNull TextView textContentTitle6, @NonNull TextView textTitle,
      @NonNull ConstraintLayout toolbarAiBuddyTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.textContentDescription1 = textContentDescription1;
    this.textContentDescription2 = textContentDescription2;
    this.textContentDescription3 = textContentDescription3;
    this.textContentDescription4 = textContentDescription4;
    this.textContentDescription5 = textContentDescription5;
    this.textContentDescription6 = textContentDescription6;
    this.textContentDescription7 = textContentDescription7;
    this.textContentTitle = textContentTitle;
    this.textContentTitle1 = textContentTitle1;
    this.textContentTitle2 = textContentTitle2;
    this.textContentTitle3 = textContentTitle3;
    this.textContentTitle4 = textContentTitle4;
    this.textContentTitle5 = textContentTitle5;
    this.textContentTitle6 = textContentTitle6;
    this.textTitle = textTitle;
    this.toolbarAiBuddyTip = toolbarAiBuddyTip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsAiBuddyTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.fragment_shorts_ai_buddy_tip_dialog detached so the root comes back.
    // Attaching by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shorts_ai_buddy_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only for a ConstraintLayout root with all seventeen ids beneath
   * it. Each lookup's type comes from its local variable, so a view of the wrong class under a
   * right id throws ClassCastException at assignment.
   */
  @NonNull
  public static ShortsAiBuddyTipDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow the field order: back button, descriptions 1 to 7, unnumbered title, titles 1
    // to 6, textTitle, toolbar. A missing text_content_title_3 reports that id, and nothing after
    // it is searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.text_content_description_1;
      TextView textContentDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textContentDescription1 == null) {
        break missingId;
      }

      id = R.id.text_content_description_2;
      TextView textContentDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textContentDescription2 == null) {
        break missingId;
      }

      id = R.id.text_content_description_3;
      TextView textContentDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (textContentDescription3 == null) {
        break missingId;
      }

      id = R.id.text_content_description_4;
      TextView textContentDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (textContentDescription4 == null) {
        break missingId;
      }

      id = R.id.text_content_description_5;
      TextView textContentDescription5 = ViewBindings.findChildViewById(rootView, id);
      if (textContentDescription5 == null) {
        break missingId;
      }

      id = R.id.text_content_description_6;
      TextView textContentDescription6 = ViewBindings.findChildViewById(rootView, id);
      if (textContentDescription6 == null) {
        break missingId;
      }

      id = R.id.text_content_description_7;
      TextView textContentDescription7 = ViewBindings.findChildViewById(rootView, id);
      if (textContentDescription7 == null) {
        break missingId;
      }

      // Checked after all seven descriptions, so a missing description is reported even if this
      // title is also absent.
      id = R.id.text_content_title;
      TextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      id = R.id.text_content_title_1;
      TextView textContentTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle1 == null) {
        break missingId;
      }

      id = R.id.text_content_title_2;
      TextView textContentTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle2 == null) {
        break missingId;
      }

      id = R.id.text_content_title_3;
      TextView textContentTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle3 == null) {
        break missingId;
      }

      id = R.id.text_content_title_4;
      TextView textContentTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle4 == null) {
        break missingId;
      }

      id = R.id.text_content_title_5;
      TextView textContentTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle5 == null) {
        break missingId;
      }

      id = R.id.text_content_title_6;
      TextView textContentTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle6 == null) {
        break missingId;
      }

      // text_title is a different id from text_content_title, and both must exist.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the return below means all seventeen views
      // were found.
      id = R.id.toolbar_ai_buddy_tip;
      ConstraintLayout toolbarAiBuddyTip = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAiBuddyTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type throws ClassCastException here
      // rather than the missing-view error.
      return new ShortsAiBuddyTipDialogBinding((ConstraintLayout) rootView, btnBack,
          textContentDescription1, textContentDescription2, textContentDescription3,
          textContentDescription4, textContentDescription5, textContentDescription6,
          textContentDescription7, textContentTitle, textContentTitle1, textContentTitle2,
          textContentTitle3, textContentTitle4, textContentTitle5, textContentTitle6, textTitle,
          toolbarAiBuddyTip);
    }
    // id still holds the last assigned value, which belongs to the lookup that failed.
    // getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException rather than a dedicated type, so callers that catch
    // binding failures must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
