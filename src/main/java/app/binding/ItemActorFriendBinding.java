/*
 * Binds a row layout made of a divider, a circular profile image and two TextViews under a
 * ConstraintLayout root that is also exposed as layout. inflate builds R.layout.item_actor_friend
 * using the parent's layout params and passes the tree to bind. bind resolves four ids in order
 * and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemActorFriendBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView imageProfile;

  /**
   * Same object as the root: it is the cast root, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textStatusMessage;

  private ItemActorFriendBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CircleImageView imageProfile, @NonNull ConstraintLayout layout,
      @NonNull TextView textName, @NonNull TextView textStatusMessage) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageProfile = imageProfile;
    this.layout = layout;
    this.textName = textName;
    this.textStatusMessage = textStatusMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActorFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified com.jalnelia.picka.R is the same class as the imported R, so the mix of
    // both forms in this file refers to one set of resources.
    View root = inflater.inflate(com.jalnelia.picka.R.layout.item_actor_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActorFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is kept as a plain View, so whatever view class sits under R.id.divider is
      // accepted without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.jalnelia.picka.R.id.image_profile;
      CircleImageView imageProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException. This happens
      // after divider and image_profile were found, but before the two text ids are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.jalnelia.picka.R.id.text_name;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = com.jalnelia.picka.R.id.text_status_message;
      TextView textStatusMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatusMessage == null) {
        break missingId;
      }

      return new ItemActorFriendBinding((ConstraintLayout) rootView, divider, imageProfile, layout,
          textName, textStatusMessage);
    }
    // id still holds whichever of the four lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
