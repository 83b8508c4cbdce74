/*
 * Typed access to the views of the notice dialog layout, whose root must be a LinearLayout.
 * inflate builds the view tree and hands it to bind, which looks up each required child by ID in a
 * fixed order. bind either returns a binding holding those children or throws a
 * NullPointerException naming the first ID it could not find. Every field is final and set once,
 * and getRoot returns the root view that bind was given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class DialogNoticeBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final View btnOk;

  @NonNull
  public final ConstraintLayout btnStopShowToday;

  @NonNull
  public final ImageView imageChecked;

  @NonNull
  public final ImageView imageNotice;

  private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull View btnOk, @NonNull ConstraintLayout btnStopShowToday,
      @NonNull ImageView imageChecked, @NonNull ImageView imageNotice,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnStopShowToday = btnStopShowToday;
    this.imageChecked = imageChecked;
    this.imageNotice = imageNotice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's own root view
    // rather than parent, which bind relies on. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds exactly the ID that was
    // missing, and the code after the block turns it into the resource name for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      View btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_stop_show_today;
      ConstraintLayout btnStopShowToday = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShowToday == null) {
        break missingId;
      }

      id = R.id.image_checked;
      ImageView imageChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageChecked == null) {
        break missingId;
      }

      id = R.id.image_notice;
      ImageView imageNotice = ViewBindings.findChildViewById(rootView, id);
      if (imageNotice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;
      return new DialogNoticeBinding((LinearLayout) rootView, btnCancel, btnOk, btnStopShowToday,
          imageChecked, imageNotice, rootLayout);
    }
    // Reached only through a break; getResourceName gives the package-qualified name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
