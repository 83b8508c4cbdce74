/*
 * Binds the splash layout: two images and a frame container found by id, plus the root itself
 * exposed as rootLayout. inflate creates the view tree and passes its root to bind, which either
 * returns a complete instance or throws a NullPointerException naming the first child it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePromotion;

  @NonNull
  public final ImageView imageSplash;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePromotion, @NonNull ImageView imageSplash,
      @NonNull FrameLayout layoutFragment, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.imagePromotion = imagePromotion;
    this.imageSplash = imageSplash;
    this.layoutFragment = layoutFragment;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params generated from
    // parent but returns the layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The order is image_promotion, image_splash, layout_fragment; the first null breaks out with
    // id still set to that lookup's value.
    missingId: {
      id = R.id.image_promotion;
      ImageView imagePromotion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePromotion == null) {
        break missingId;
      }

      id = R.id.image_splash;
      ImageView imageSplash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSplash == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      FrameLayout layoutFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      // rootLayout is not looked up: it is the root cast to ConstraintLayout, so rootLayout and
      // getRoot() give the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, imagePromotion, imageSplash,
          layoutFragment, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
