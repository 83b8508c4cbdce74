/*
 * Binds the fragment_code_before_image layout, whose ConstraintLayout root holds one required
 * ImageView. inflate produces the view tree and delegates to bind, which finds that image or
 * throws NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * fragment_code_before_image 레이아웃 바인딩
 */
public final class FragmentCodeBeforeImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBefore;

  /**
   * Refers to the same ConstraintLayout as rootView, so the layout root is exposed both by getRoot
   * and by this field.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentCodeBeforeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBefore, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.imageBefore = imageBefore;
    this.root = root;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeBeforeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. When attachToParent is true it must be
    // non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_code_before_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeBeforeImageBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID a break can leave in id is R.id.image_before.
    missingId: {
      id = R.id.image_before;
      ImageView imageBefore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBefore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentCodeBeforeImageBinding((ConstraintLayout) rootView, imageBefore, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
