/*
 * Binds the popup_alert layout: a ScrollView root holding an inner ConstraintLayout, a divider, an
 * OK text button and three text views. Either inflate overload builds the tree and passes it to
 * bind. bind finds all six children by id, casts the root to ScrollView and returns a holder whose
 * fields never change. The first child it cannot find stops binding with a NullPointerException
 * that names that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class AlertPopupBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Filled from the id divider_1, not from an id called divider, so renaming either one means
   * updating bind.
   */
  @NonNull
  public final View divider;

  /**
   * This ConstraintLayout is found by id as a descendant of the root. The root itself is the
   * ScrollView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private AlertPopupBinding(@NonNull ScrollView rootView, @NonNull TextView btnOk,
      @NonNull View divider, @NonNull ConstraintLayout layoutRoot, @NonNull TextView textInfo,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.divider = divider;
    this.layoutRoot = layoutRoot;
    this.textInfo = textInfo;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout params and is left detached for the caller
   * to place.
   */
  @NonNull
  public static AlertPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in this order: btn_ok, divider_1, layout_root, text_info,
   * text_subtitle, text_title. If both text_info and text_title are absent, only text_info is
   * reported.
   */
  @NonNull
  public static AlertPopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six lookups succeed. A root of any other type then
      // throws ClassCastException.
      return new AlertPopupBinding((ScrollView) rootView, btnOk, divider, layoutRoot, textInfo,
          textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
