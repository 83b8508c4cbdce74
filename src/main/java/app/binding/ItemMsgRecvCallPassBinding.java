/*
 * Binds the five child views of the item_msg_recv_call_pass layout: a circular profile image, a
 * call image, a body container and two text views. inflate builds the layout detached, adds it to
 * parent when asked and calls bind. bind looks each id up in order. It either returns a binding
 * with every field set or throws a NullPointerException naming the first id it cannot find.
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

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemMsgRecvCallPassBinding {
  /**
   * The item's top view, cast to ConstraintLayout in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageActorProfile;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textCallBody;

  private ItemMsgRecvCallPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageActorProfile, @NonNull ImageView imageCall,
      @NonNull ConstraintLayout layoutBody, @NonNull TextView textActorName,
      @NonNull TextView textCallBody) {
    this.rootView = rootView;
    this.imageActorProfile = imageActorProfile;
    this.imageCall = imageCall;
    this.layoutBody = layoutBody;
    this.textActorName = textActorName;
    this.textCallBody = textCallBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgRecvCallPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root the item's own view; a non-null parent still gives it layout
    // params.
    View root = inflater.inflate(R.layout.item_msg_recv_call_pass, parent, false);
    // Callers passing true need a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgRecvCallPassBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.image_actor_profile;
      // CircleImageView comes from an external library. The cast throws ClassCastException if the
      // layout declares image_actor_profile with a different view class.
      CircleImageView imageActorProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActorProfile == null) {
        break missingId;
      }

      id = R.id.image_call;
      ImageView imageCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.layout_body;
      ConstraintLayout layoutBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.text_call_body;
      TextView textCallBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCallBody == null) {
        break missingId;
      }

      // This cast is the only type check on rootView itself. A root that is not a ConstraintLayout
      // throws ClassCastException here, after all five lookups.
      return new ItemMsgRecvCallPassBinding((ConstraintLayout) rootView, imageActorProfile,
          imageCall, layoutBody, textActorName, textCallBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
