/*
 * Binds the item_msg_recv_video_short_form layout: a card, a circular profile image of type
 * CircleImageView, play and thumbnail images, a video container, a name text and a divider.
 * inflate creates the root unattached, optionally attaches it, and calls bind. bind resolves seven
 * children by id and builds the holder only when all are present; otherwise it throws with the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class VideoShortFormMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  /**
   * Typed as plain View, so any view class at divider_1 is accepted without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Declared as CircleImageView, so a plain ImageView at image_actor_profile would fail the cast
   * in bind.
   */
  @NonNull
  public final CircleImageView imageActorProfile;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageVideoThumbnail;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final TextView textActorName;

  private VideoShortFormMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull View divider,
      @NonNull CircleImageView imageActorProfile, @NonNull ImageView imagePlay,
      @NonNull ImageView imageVideoThumbnail, @NonNull ConstraintLayout layoutVideo,
      @NonNull TextView textActorName) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.divider = divider;
    this.imageActorProfile = imageActorProfile;
    this.imagePlay = imagePlay;
    this.imageVideoThumbnail = imageVideoThumbnail;
    this.layoutVideo = layoutVideo;
    this.textActorName = textActorName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoShortFormMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_msg_recv_video_short_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoShortFormMessageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      // The divider field is filled from id divider_1, and the result is not cast, so only absence
      // can make this step fail.
      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_actor_profile;
      CircleImageView imageActorProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageActorProfile == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_video_thumbnail;
      ImageView imageVideoThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout layoutVideo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to ConstraintLayout, which throws
      // ClassCastException for any other root type.
      return new VideoShortFormMessageBinding((ConstraintLayout) rootView, cardImage, divider,
          imageActorProfile, imagePlay, imageVideoThumbnail, layoutVideo, textActorName);
    }
    // The exception carries the resource name of the last id assigned. For example, if image_play
    // is absent but the three lookups before it succeeded, it names image_play.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
