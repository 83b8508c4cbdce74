/*
 * Looks up the arrow and hand images under a ConstraintLayout root and exposes the hand image and
 * the root. bind is the only way to build an instance. It throws a NullPointerException naming the
 * first missing view, so it never returns a partly filled binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

import app.views.ViewLookup;

public final class GuideHandBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageHand;

  private GuideHandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageArrow,
      @NonNull ImageView imageHand) {
    this.rootView = rootView;
    this.imageHand = imageHand;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHandBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewLookup.findChildView(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_hand;
      ImageView imageHand = ViewLookup.findChildView(rootView, id);
      if (imageHand == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new GuideHandBinding((ConstraintLayout) rootView, imageArrow, imageHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
