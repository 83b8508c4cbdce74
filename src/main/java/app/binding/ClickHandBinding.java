/*
 * Gives typed access to two image views, image_click_location and image_hand, under a
 * ConstraintLayout root. It offers no inflate method, so the caller must supply a root that
 * already contains both views; a missing one makes bind throw NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ClickHandBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageClickLocation;

  @NonNull
  public final ImageView imageHand;

  private ClickHandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageClickLocation, @NonNull ImageView imageHand) {
    this.rootView = rootView;
    this.imageClickLocation = imageClickLocation;
    this.imageHand = imageHand;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickHandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_click_location;
      ImageView imageClickLocation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClickLocation == null) {
        break missingId;
      }

      id = R.id.image_hand;
      ImageView imageHand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHand == null) {
        break missingId;
      }

      // Both lookups succeeded, but the root cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ClickHandBinding((ConstraintLayout) rootView, imageClickLocation, imageHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
