/*
 * Binds the views of the item_msg_recv_call_complete layout, a ConstraintLayout root with five
 * required children, to typed fields. inflate creates the tree and passes the root to bind. bind
 * resolves each child by id, casts it, and returns the binding, or throws NullPointerException
 * naming the first absent id.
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

public final class ReceivedCallCompleteItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CircleImageView from the hdodenhof library; the view at image_actor_profile must be that
   * class, not just any ImageView.
   */
  @NonNull
  public final CircleImageView imageActorProfile;

  @NonNull
  public final ImageView imageCall;

  /**
   * A ConstraintLayout child found by id, distinct from the root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textCallBody;

  private ReceivedCallCompleteItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ReceivedCallCompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the item's own root; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_msg_recv_call_complete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivedCallCompleteItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.image_actor_profile;
      // A view with this id that is not a CircleImageView makes the cast throw ClassCastException,
      // not the missing-id error.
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

      // Reached only with all five children present; the root cast then fails only if the root is
      // not a ConstraintLayout.
      return new ReceivedCallCompleteItemBinding((ConstraintLayout) rootView, imageActorProfile,
          imageCall, layoutBody, textActorName, textCallBody);
    }
    // id is left at the lookup that broke out; for example, with text_call_body absent the message
    // names R.id.text_call_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
