/*
 * Holds typed references to a list item layout with two rounded images, four icon images, an inner
 * image container, an animation view and a title label. inflate builds the item from its resource
 * and passes the view to bind. bind looks up nine required children by id in field order and hands
 * them, with the root, to the private constructor. An instance is created only when every child
 * exists, so each public field is non-null. getRoot returns the outer ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka.R;

public final class ItemAssetBinding {
  /**
   * Top view of the item, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageAsset;

  @NonNull
  public final RoundedImageView imageAssetDim;

  @NonNull
  public final ImageView imageCallFace;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageShortForm;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final LottieAnimationView lottieAssetThumbnail;

  @NonNull
  public final TextView textAssetTitle;

  /**
   * Private so instances come only from bind after each child was checked for null.
   */
  private ItemAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageAsset, @NonNull RoundedImageView imageAssetDim,
      @NonNull ImageView imageCallFace, @NonNull ImageView imageLock, @NonNull ImageView imagePlay,
      @NonNull ImageView imageShortForm, @NonNull ConstraintLayout layoutImage,
      @NonNull LottieAnimationView lottieAssetThumbnail, @NonNull TextView textAssetTitle) {
    this.rootView = rootView;
    this.imageAsset = imageAsset;
    this.imageAssetDim = imageAssetDim;
    this.imageCallFace = imageCallFace;
    this.imageLock = imageLock;
    this.imagePlay = imagePlay;
    this.imageShortForm = imageShortForm;
    this.layoutImage = layoutImage;
    this.lottieAssetThumbnail = lottieAssetThumbnail;
    this.textAssetTitle = textAssetTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters only and attaches separately below. A null parent
    // with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout with a ConstraintLayout root, otherwise the final
   * cast throws ClassCastException. A child under a matching id but of another class fails its
   * cast with ClassCastException rather than reaching the missing-view error.
   */
  @NonNull
  public static ItemAssetBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id is assigned before every lookup so a break leaves the id of the child that was not found.
    missingId: {
      id = R.id.image_asset;
      RoundedImageView imageAsset = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      id = R.id.image_asset_dim;
      RoundedImageView imageAssetDim = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAssetDim == null) {
        break missingId;
      }

      id = R.id.image_call_face;
      ImageView imageCallFace = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCallFace == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_short_form;
      ImageView imageShortForm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShortForm == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.lottie_asset_thumbnail;
      // The animation view must be present under this id like every other child.
      LottieAnimationView lottieAssetThumbnail = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAssetThumbnail == null) {
        break missingId;
      }

      id = R.id.text_asset_title;
      TextView textAssetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAssetTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new ItemAssetBinding((ConstraintLayout) rootView, imageAsset, imageAssetDim,
          imageCallFace, imageLock, imagePlay, imageShortForm, layoutImage, lottieAssetThumbnail,
          textAssetTitle);
    }
    // Looks up the resource name so the message reads, for example, lottie_asset_thumbnail instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
