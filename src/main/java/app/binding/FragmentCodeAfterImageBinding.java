/*
 * Gives typed access to a layout whose root ConstraintLayout holds an ImageView. inflate builds
 * the tree and passes its root to bind. bind looks up only the image by id and exposes the root
 * twice: once as rootView and once as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCodeAfterImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAfter;

  /**
   * This is the same object as rootView. bind assigns it from the root cast instead of an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout content;

  private FragmentCodeAfterImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAfter, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.imageAfter = imageAfter;
    this.content = content;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeAfterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_code_after_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeAfterImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // This is the only lookup that can fail, so image_after is the only id the exception can
      // ever name.
      id = R.id.image_after;
      ImageView imageAfter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAfter == null) {
        break missingId;
      }

      // The root itself takes the content role; no search is done for it.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new FragmentCodeAfterImageBinding((ConstraintLayout) rootView, imageAfter, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
