/*
 * Wraps an inflated view tree whose root is a ConstraintLayout. bind checks that both the arrow
 * and the hand image children exist, then exposes the hand image and the root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ArrowHandOverlayBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView handImage;

  private ArrowHandOverlayBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageArrow, @NonNull ImageView imageHand) {
    this.rootLayout = rootLayout;
    this.handImage = imageHand;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ArrowHandOverlayBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Each lookup stores its id first, so when a check breaks out of this block, id holds the id
    // of the view that was missing.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_hand;
      ImageView imageHand = ViewBindings.findChildViewById(rootView, id);
      if (imageHand == null) {
        break missingId;
      }

      // The cast assumes the top-level view is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new ArrowHandOverlayBinding((ConstraintLayout) rootView, imageArrow, imageHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
