/*
 * Binds an already-inflated guide overlay view tree: bind takes its root, finds the back button
 * and three guide images by id, and returns them together in one object whose public final fields
 * callers read directly. The root itself must be a ConstraintLayout and is exposed as layoutRoot
 * rather than found by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class GuideOverlayBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final ConstraintLayout layoutRoot;

  public final ImageView imageGuideCreate;

  public final ImageView imageGuideLike;

  public final ImageView imageGuideSwipe;

  private GuideOverlayBinding(ConstraintLayout rootView, ImageView btnBack,
      ConstraintLayout layoutRoot, ImageView imageGuideCreate,
      ImageView imageGuideLike, ImageView imageGuideSwipe) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutRoot = layoutRoot;
    this.imageGuideCreate = imageGuideCreate;
    this.imageGuideLike = imageGuideLike;
    this.imageGuideSwipe = imageGuideSwipe;
  }

  /**
   * Lookups run in a fixed order, and the first null jumps out of the labeled block to the throw
   * below, so only the earliest missing view is reported.
   */
  public static GuideOverlayBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search only covers descendants;
      // a root of any other type throws ClassCastException here, once btn_back has been found.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.image_guide_create;
      ImageView imageGuideCreate = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideCreate == null) {
        break missingId;
      }

      id = R.id.image_guide_like;
      ImageView imageGuideLike = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideLike == null) {
        break missingId;
      }

      id = R.id.image_guide_swipe;
      ImageView imageGuideSwipe = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideSwipe == null) {
        break missingId;
      }

      return new GuideOverlayBinding((ConstraintLayout) rootView, btnBack, layoutRoot,
          imageGuideCreate, imageGuideLike, imageGuideSwipe);
    }
    // id still holds the id of the lookup that failed, so the message names that view as a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
