/*
 * Binds the fragment_image layout's two required children, a back ImageView and an ImageViewPager,
 * to typed fields. inflate creates the tree and delegates to bind. bind looks up each child under
 * the root and builds the object only when both are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class FragmentImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageViewPager pagerPhoto;

  private FragmentImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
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
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. It is added to parent below only when
    // attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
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

      return new FragmentImageBinding((ConstraintLayout) rootView, btnBack, pagerPhoto);
    }
    // Example: with btn_back present and pager_photo absent, id is pager_photo here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
