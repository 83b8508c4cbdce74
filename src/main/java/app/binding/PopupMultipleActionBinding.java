/*
 * Binds popup_multiple_action, whose root is a ScrollView wrapping a ConstraintLayout with a
 * title, subtitle, info text, three TextView buttons, three divider views and a loading bar for
 * the OK button. The one-argument inflate delegates with no parent and no attach. The
 * three-argument inflate inflates detached and hands the root to bind. bind requires all eleven
 * children and throws a NullPointerException naming the first missing id, checking them in the
 * order the fields are declared.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class PopupMultipleActionBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The three buttons are TextViews, not Button widgets, and are found by id like any other child.
   */
  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final TextView btnMiddle;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * A ConstraintLayout child found by id, separate from the ScrollView returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ProgressBar progressOkLoading;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private PopupMultipleActionBinding(@NonNull ScrollView rootView, @NonNull TextView btnBottom,
      @NonNull TextView btnMiddle, @NonNull TextView btnOk, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull ConstraintLayout layoutRoot,
      @NonNull ProgressBar progressOkLoading, @NonNull TextView textInfo,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnMiddle = btnMiddle;
    this.btnOk = btnOk;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.layoutRoot = layoutRoot;
    this.progressOkLoading = progressOkLoading;
    this.textInfo = textInfo;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMultipleActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMultipleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent, false is passed so the inflater returns the ScrollView itself. The
    // parent only supplies layout params, and addView below needs it to be non-null when
    // attaching.
    View root = inflater.inflate(R.layout.popup_multiple_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMultipleActionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Eleven lookups run in sequence, and the first null breaks out with id still set. For
    // example, a missing divider_2 reports divider_2, and divider_3 through text_title are never
    // searched.
    missingId: {
      id = R.id.btn_bottom;
      TextView btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_middle;
      TextView btnMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.progress_ok_loading;
      ProgressBar progressOkLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressOkLoading == null) {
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

      // The root must be a ScrollView. Any other root type throws ClassCastException here, after
      // every child was found.
      return new PopupMultipleActionBinding((ScrollView) rootView, btnBottom, btnMiddle, btnOk,
          divider1, divider2, divider3, layoutRoot, progressOkLoading, textInfo, textSubtitle,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
