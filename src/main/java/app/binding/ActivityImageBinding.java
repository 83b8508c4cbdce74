/*
 * Wraps the image screen's layout with typed references to its ConstraintLayout root, a back image
 * and an ImageViewPager. Callers either call inflate, which builds the tree and hands its root to
 * bind, or pass an existing root straight to bind; both paths end in the private constructor, so a
 * returned instance never holds a null view.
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
import com.jalnelia.picka.ui.custom.ImageViewPager;

import androidx.viewbinding.ViewBindings;

public final class ActivityImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageViewPager pagerPhoto;

  private ActivityImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageViewPager pagerPhoto) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pagerPhoto = pagerPhoto;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, and returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups stop at the first miss, so if both views are absent only btn_back is named in the
    // exception.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pager_photo;
      ImageViewPager pagerPhoto = (ImageViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pagerPhoto == null) {
        break missingId;
      }

      return new ActivityImageBinding((ConstraintLayout) rootView, btnBack, pagerPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
