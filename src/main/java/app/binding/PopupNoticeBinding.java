/*
 * Gives typed access to a popup layout whose root is a ScrollView. Inside it are a LinearLayout, a
 * ConstraintLayout that holds an image, a cancel image, an OK view and a TextView. A one-argument
 * inflate builds the tree with no parent. A three-argument inflate can attach it to a parent, and
 * both end in bind. bind looks up six views by id in a fixed order and builds the binding only
 * when all are found. Otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class PopupNoticeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnCancel;

  /**
   * Typed as plain View, so bind does no cast for btn_ok, and any kind of view with that id is
   * accepted.
   */
  @NonNull
  public final View btnOk;

  @NonNull
  public final TextView btnStopShowToday;

  @NonNull
  public final ImageView imageNotice;

  @NonNull
  public final ConstraintLayout layoutImage;

  /**
   * This is a child found by the layout_root id, not the root itself. getRoot returns the
   * ScrollView, which is a different object.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private PopupNoticeBinding(@NonNull ScrollView rootView, @NonNull ImageView btnCancel,
      @NonNull View btnOk, @NonNull TextView btnStopShowToday, @NonNull ImageView imageNotice,
      @NonNull ConstraintLayout layoutImage, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnStopShowToday = btnStopShowToday;
    this.imageNotice = imageNotice;
    this.layoutImage = layoutImage;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no parent-based layout params and is never
   * attached.
   */
  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. With attachToParent true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.popup_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The search stops at the first miss. For example, if image_notice is absent, the three button
    // lookups succeed, id stays R.id.image_notice, and layout_image and layout_root are never
    // searched.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      View btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_stop_show_today;
      TextView btnStopShowToday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStopShowToday == null) {
        break missingId;
      }

      id = R.id.image_notice;
      ImageView imageNotice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageNotice == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_root;
      LinearLayout layoutRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      // All six lookups succeeded to reach this line. The root is cast to ScrollView, so a root of
      // another type throws ClassCastException here.
      return new PopupNoticeBinding((ScrollView) rootView, btnCancel, btnOk, btnStopShowToday,
          imageNotice, layoutImage, layoutRoot);
    }
    // Only the break reaches this line, so id names the first view not found. getResourceName
    // throws its own exception if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
