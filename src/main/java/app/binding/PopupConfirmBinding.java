/*
 * Binds the popup_confirm layout, whose root is a ScrollView with eight required descendants:
 * title, subtitle and info texts, OK and cancel text views, two divider views and a
 * ConstraintLayout. Two inflate overloads lead to bind, which finds the descendants in order and
 * throws, naming the first absent one. A returned instance has every field set.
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

public final class PopupConfirmBinding {
  private final ScrollView rootView;

  public final TextView btnCancel;

  public final TextView btnOk;

  /**
   * Both dividers are typed as plain View, so a view of any type at divider_1 or divider_2
   * satisfies the lookup.
   */
  public final View divider1;

  public final View divider2;

  public final ConstraintLayout layoutRoot;

  public final TextView textInfo;

  public final TextView textSubtitle;

  public final TextView textTitle;

  private PopupConfirmBinding(@NonNull ScrollView rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull View divider1, @NonNull View divider2,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textInfo,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.divider1 = divider1;
    this.divider2 = divider2;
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
   * Shorthand for inflating with no parent and no attaching. The root's layout params are then not
   * built for any parent, and the caller decides where the view goes.
   */
  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that addView below controls attaching; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfirmBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      // layout_root is looked up among the descendants and is not taken from the root. Because
      // findChildViewById searches only below the ScrollView, layoutRoot is always a different
      // view from getRoot().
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

      // The root must be a ScrollView; any other type fails here with a ClassCastException, after
      // all eight lookups have succeeded.
      return new PopupConfirmBinding((ScrollView) rootView, btnCancel, btnOk, divider1, divider2,
          layoutRoot, textInfo, textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
