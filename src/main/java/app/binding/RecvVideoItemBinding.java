/*
 * Binds one received-video message row: a card, a round actor profile image, a play icon, a
 * thumbnail, a video layout and two texts under a ConstraintLayout root. inflate creates the row
 * and passes its root to bind. bind looks up the seven children in order and throws on the first
 * one not found, naming its ID. Some field names differ from their IDs, so search by ID when
 * tracing a field back to the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RecvVideoItemBinding {
  private final ConstraintLayout rootView;

  public final CardView cardImage;

  /**
   * actorProfile is bound from image_actor_profile and videoThumbnail from image_video_thumbnail;
   * the other fields follow their IDs.
   */
  public final CircleImageView actorProfile;

  public final ImageView imagePlay;

  public final ImageView videoThumbnail;

  public final ConstraintLayout layoutVideo;

  public final TextView textActorName;

  public final TextView textClickHear;

  private RecvVideoItemBinding(ConstraintLayout rootView, CardView cardImage,
      CircleImageView actorProfile, ImageView imagePlay, ImageView videoThumbnail,
      ConstraintLayout layoutVideo, TextView textActorName, TextView textClickHear) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.actorProfile = actorProfile;
    this.imagePlay = imagePlay;
    this.videoThumbnail = videoThumbnail;
    this.layoutVideo = layoutVideo;
    this.textActorName = textActorName;
    this.textClickHear = textClickHear;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecvVideoItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_msg_recv_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecvVideoItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image_actor_profile;
      // The layout must put a CircleImageView at this ID; a plain ImageView there fails this cast
      // with ClassCastException.
      CircleImageView actorProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (actorProfile == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_video_thumbnail;
      ImageView videoThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // layoutVideo is a child found by ID, not the root, so it is a different ConstraintLayout
      // from rootView.
      ConstraintLayout layoutVideo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      id = R.id.text_click_hear;
      TextView textClickHear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textClickHear == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded, so no field of the new binding is null.
      return new RecvVideoItemBinding((ConstraintLayout) rootView, cardImage, actorProfile,
          imagePlay, videoThumbnail, layoutVideo, textActorName, textClickHear);
    }
    // id still holds the ID whose lookup failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
