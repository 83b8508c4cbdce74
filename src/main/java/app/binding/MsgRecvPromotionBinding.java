/*
 * Binds item_msg_recv_promotion: a circular profile image, an actor name, and an included section
 * that gets its own nested binding. inflate creates the tree and hands it to bind, which resolves
 * the children in order and throws a NullPointerException with the first missing id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class MsgRecvPromotionBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView imageActorProfile;

  /**
   * Nested binding for the view found under layout_script_promotion, built by
   * PromotionBinding.bind while this class's bind runs.
   */
  public final PromotionBinding scriptPromotion;

  public final TextView textActorName;

  private MsgRecvPromotionBinding(ConstraintLayout rootView, CircleImageView imageActorProfile,
      PromotionBinding scriptPromotion, TextView textActorName) {
    this.rootView = rootView;
    this.imageActorProfile = imageActorProfile;
    this.scriptPromotion = scriptPromotion;
    this.textActorName = textActorName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent must be non-null when attachToParent is true, since the root is added by hand after a
   * detached inflate.
   */
  public static MsgRecvPromotionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_recv_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MsgRecvPromotionBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_actor_profile;
      CircleImageView imageActorProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageActorProfile == null) {
        break missingId;
      }

      id = R.id.layout_script_promotion;
      View layoutScriptPromotion = ViewBindings.findChildViewById(rootView, id);
      if (layoutScriptPromotion == null) {
        break missingId;
      }
      // Runs before text_actor_name is checked, and any exception from PromotionBinding.bind
      // passes straight out of this method without reaching the missing-id message below.
      PromotionBinding scriptPromotion = PromotionBinding.bind(layoutScriptPromotion);

      id = R.id.text_actor_name;
      TextView textActorName = ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      return new MsgRecvPromotionBinding((ConstraintLayout) rootView, imageActorProfile,
          scriptPromotion, textActorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
