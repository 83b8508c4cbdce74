/*
 * Holds typed view references for the item_msg_video_short_form layout. inflate builds the tree
 * and hands its root to bind, which looks up five child views by id in a fixed order. bind stops
 * at the first missing view and throws a NullPointerException that names it. Only the divider, one
 * image view and the video layout are kept as fields, next to the root returned by getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ItemMsgVideoShortFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ConstraintLayout layoutVideo;

  private ItemMsgVideoShortFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull View divider, @NonNull ImageView imagePlay,
      @NonNull ImageView imageVideoThumbnail, @NonNull ConstraintLayout layoutVideo) {
    this.rootView = rootView;
    this.divider = divider;
    this.imagePlay = imageVideoThumbnail;
    this.layoutVideo = layoutVideo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgVideoShortFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives this layout's root. Attaching to parent happens
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_msg_video_short_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgVideoShortFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break after a failed search leaves id naming that
    // view for the error below. The order of the lookups decides which missing view is reported
    // first.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_video_thumbnail;
      ImageView imageVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root itself must also be a ConstraintLayout
      // for this cast.
      return new ItemMsgVideoShortFormBinding((ConstraintLayout) rootView, cardImage, divider,
          imagePlay, imageVideoThumbnail, layoutVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
