/*
 * Abstract holder for the views of an asset list item: its images and markers, a Lottie animation
 * view, the item's root layout and a name label. A subclass supplies the views through the
 * protected constructor, which initialises ViewDataBinding with the component, root and local
 * field count and then keeps each view in a public final field. Instances are created through
 * inflate, and the three-argument form fills in the default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;

public abstract class ItemAssetBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imageThumbnail;

  @NonNull
  public final RoundedImageView imageFrame;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageNew;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageOverlay;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LottieAnimationView lottieAsset;

  @NonNull
  public final TextView textName;

  /**
   * Arguments are positional and several share a type, such as imageLock, imageNew, imageBadge and
   * imageOverlay, which are all ImageView. A swapped pair would still compile and would bind the
   * wrong view, so subclasses must keep this order.
   */
  protected ItemAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imageThumbnail, RoundedImageView imageFrame, ImageView imageLock,
      ImageView imageNew, ImageView imageBadge, ImageView imageOverlay,
      ConstraintLayout layoutRoot, LottieAnimationView lottieAsset, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageThumbnail = imageThumbnail;
    this.imageFrame = imageFrame;
    this.imageLock = imageLock;
    this.imageNew = imageNew;
    this.imageBadge = imageBadge;
    this.imageOverlay = imageOverlay;
    this.layoutRoot = layoutRoot;
    this.lottieAsset = lottieAsset;
    this.textName = textName;
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component from androidx.databinding.f_2.d(), so the deprecated overload
    // is the only place that names R.layout.item_asset.
    return inflate(inflater, root, attachToRoot, androidx.databinding.f_2.d());
  }

  @NonNull
  @Deprecated
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.x(inflater, R.layout.item_asset, root, attachToRoot, component);
  }
}
