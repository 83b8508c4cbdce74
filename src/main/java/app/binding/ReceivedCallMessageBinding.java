/*
 * Gives typed access to the views of the item_msg_recv_call_fake layout: a round profile image, a
 * call icon, a body layout, the actor's name and the call text. inflate builds the tree and passes
 * it to bind, which resolves the five children by id. bind can also be called directly on a view
 * inflated elsewhere. A missing child ends in a NullPointerException naming its id.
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

public final class ReceivedCallMessageBinding {
  /**
   * The root that bind cast to ConstraintLayout; getRoot returns it.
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

  private ReceivedCallMessageBinding(@NonNull ConstraintLayout rootView,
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
  public static ReceivedCallMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the inflater only uses
    // parent for layout params. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_msg_recv_call_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedCallMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.image_actor_profile;
      // The cast fails with ClassCastException if the layout holds a different view type under
      // this id.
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

      return new ReceivedCallMessageBinding((ConstraintLayout) rootView, imageActorProfile,
          imageCall, layoutBody, textActorName, textCallBody);
    }
    // Turns the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
