/*
 * Wraps one inflated cancelled-call message item and exposes its call icon, body layout and body
 * text as typed fields. inflate builds the view tree and passes it to bind, which looks each child
 * up once. Callers then reach the views through these fields and getRoot instead of searching the
 * tree again.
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

/**
 * Binds item_msg_call_cancel, the cancelled-call message item.
 */
public final class CallCancelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final TextView textCallBody;

  private CallCancelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCall, @NonNull ConstraintLayout layoutBody, @NonNull TextView textCallBody) {
    this.rootView = rootView;
    this.imageCall = imageCall;
    this.layoutBody = layoutBody;
    this.textCallBody = textCallBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only lends layout params; it is added below, and a
    // null parent with attachToParent true fails on that add.
    View root = inflater.inflate(R.layout.item_msg_call_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallCancelBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the throw after the block names the first missing view.
    // For example, a found icon but no layout_body reports layout_body.
    int id;
    missingId: {
      id = R.id.image_call;
      ImageView imageCall = ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.layout_body;
      ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.text_call_body;
      TextView textCallBody = ViewBindings.findChildViewById(rootView, id);
      if (textCallBody == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new CallCancelBinding((ConstraintLayout) rootView, imageCall, layoutBody, textCallBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
