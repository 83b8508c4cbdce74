/*
 * Wraps a view that is already inflated and whose descendants include the arrow and hand images;
 * with no inflate method here, callers must supply that root. bind checks both images in order and
 * throws, naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class HandArrowBinding {
  private final ConstraintLayout rootView;

  public final ImageView arrowImage;

  public final ImageView handImage;

  private HandArrowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull ImageView handImage) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.handImage = handImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandArrowBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.image_hand;
      ImageView handImage = ViewBindings.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException, even after both images were found.
      return new HandArrowBinding((ConstraintLayout) rootView, arrowImage, handImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
