/*
 * Holds the banner image view of the item_story_banner layout, whose root is a ConstraintLayout.
 * inflate creates the layout with no parent, while inflateWithParent can attach it. Both hand the
 * root to bind, which finds the banner image by id or throws a NullPointerException naming the
 * missing resource.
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

public final class ItemStoryBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBanner;

  private ItemStoryBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBanner) {
    this.rootView = rootView;
    this.imageBanner = imageBanner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the view gets no layout params from a parent during
    // inflation.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBannerBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which is what bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_story_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to image_banner, which the code below turns
    // into the resource name in the exception.
    missingId: {
      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so a layout with another root type fails here.
      return new ItemStoryBannerBinding((ConstraintLayout) rootView, imageBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
