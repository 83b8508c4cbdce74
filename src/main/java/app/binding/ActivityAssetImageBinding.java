/*
 * Gives typed access to the views of the activity_asset_image layout: an image shown with the
 * PhotoView library, a second PhotoView inside a NestedScrollView, a Lottie animation, a back
 * button and a title. A caller either calls inflate, which builds the layout and passes it to
 * bind, or calls bind on a view it already has. bind looks up each of the seven required children
 * by id and builds the object only when all are found; otherwise it throws. The references never
 * change after construction, and getRoot returns the top-level ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalnelia.picka.R;

public final class ActivityAssetImageBinding {
  /**
   * The layout's top view, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PhotoView imageAsset;

  @NonNull
  public final PhotoView imageAssetScrolling;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LottieAnimationView lottieAsset;

  @NonNull
  public final NestedScrollView nestedScrollImage;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityAssetImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull PhotoView imageAsset, @NonNull PhotoView imageAssetScrolling,
      @NonNull ConstraintLayout layoutTop, @NonNull LottieAnimationView lottieAsset,
      @NonNull NestedScrollView nestedScrollImage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imageAsset = imageAsset;
    this.imageAssetScrolling = imageAssetScrolling;
    this.layoutTop = layoutTop;
    this.lottieAsset = lottieAsset;
    this.nestedScrollImage = nestedScrollImage;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view, which is added below only when asked. A null parent is fine
    // only when attachToParent is false; otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_asset_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssetImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // For example, if btn_back is found but image_asset is not, the break fires with id set to
    // image_asset and the remaining five lookups never run. The return at the end of the block is
    // the only way out when every view is found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.image_asset;
      PhotoView imageAsset = ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      id = R.id.image_asset_scrolling;
      PhotoView imageAssetScrolling = ViewBindings.findChildViewById(rootView, id);
      if (imageAssetScrolling == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.lottie_asset;
      LottieAnimationView lottieAsset = ViewBindings.findChildViewById(rootView, id);
      if (lottieAsset == null) {
        break missingId;
      }

      id = R.id.nested_scroll_image;
      NestedScrollView nestedScrollImage = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityAssetImageBinding((ConstraintLayout) rootView, btnBack, imageAsset,
          imageAssetScrolling, layoutTop, lottieAsset, nestedScrollImage, textTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
