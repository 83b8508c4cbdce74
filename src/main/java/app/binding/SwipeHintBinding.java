/*
 * Gives typed access to the arrow image, hand image and swipe text of a hint layout whose root is
 * a ConstraintLayout. Instances are built only by bind, from a view the caller already holds. bind
 * checks all three children and throws on the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class SwipeHintBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageHand;

  @NonNull
  public final TextView textSwipe;

  private SwipeHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageArrow,
      @NonNull ImageView imageHand, @NonNull TextView textSwipe) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageHand = imageHand;
    this.textSwipe = textSwipe;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeHintBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups follow field order, and id is set before each one, so the exception names the first
    // view that is absent. If image_arrow is found but image_hand is not, the error names
    // image_hand and text_swipe is never checked.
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

      id = R.id.text_swipe;
      TextView textSwipe = ViewBindings.findChildViewById(rootView, id);
      if (textSwipe == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout and throws ClassCastException
      // otherwise, even when all three children were found.
      return new SwipeHintBinding((ConstraintLayout) rootView, imageArrow, imageHand, textSwipe);
    }
    // Runs only after a break. It turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
