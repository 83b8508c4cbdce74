/*
 * Holds typed references to the views of the fragment_code_after_image layout. inflate creates the
 * view tree and hands its root to bind, which finds the after image by id and reuses the root
 * itself as the after layout. If the image is missing, bind throws a NullPointerException that
 * names the missing resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class FragmentCodeAfterImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAfter;

  @NonNull
  public final ConstraintLayout layoutAfter;

  private FragmentCodeAfterImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAfter, @NonNull ConstraintLayout layoutAfter) {
    this.rootView = rootView;
    this.imageAfter = imageAfter;
    this.layoutAfter = layoutAfter;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeAfterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and bind always
    // receives this layout's own root. Attaching is a separate step, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_code_after_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeAfterImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the id that was not
    // found, so the message after the block can name it.
    missingId: {
      id = R.id.image_after;
      ImageView imageAfter = ViewBindings.findChildViewById(rootView, id);
      if (imageAfter == null) {
        break missingId;
      }

      // layoutAfter is the root view itself, not a child lookup, so the root must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout layoutAfter = (ConstraintLayout) rootView;

      return new FragmentCodeAfterImageBinding((ConstraintLayout) rootView, imageAfter,
          layoutAfter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
