/*
 * Exposes the item_shop_gold_to_battery_product layout as fourteen typed children under a
 * ConstraintLayout root: a Barrier, three ImageViews, four ConstraintLayouts and six TextViews.
 * The IDs are those of ItemShopGoldProductBinding plus image_product_price and
 * image_sale_product_price. The two classes share no code, so each must be kept in step with its
 * own layout. bind looks the fourteen IDs up in declaration order and constructs the object only
 * when every one is found; the first absent ID is reported through a NullPointerException. inflate
 * inflates, optionally attaches, and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemShopGoldToBatteryProductBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final ImageView imageProductImage;

  /**
   * One of the two ImageViews that ItemShopGoldProductBinding does not have. bind requires it, so
   * this layout must define image_product_price.
   */
  @NonNull
  public final ImageView imageProductPrice;

  @NonNull
  public final ImageView imageSaleProductPrice;

  @NonNull
  public final ConstraintLayout layoutProduct;

  @NonNull
  public final ConstraintLayout layoutProductName;

  @NonNull
  public final ConstraintLayout layoutProductPrice;

  @NonNull
  public final ConstraintLayout layoutSaleProductPrice;

  @NonNull
  public final TextView textBest;

  @NonNull
  public final TextView textOriginProductPrice;

  @NonNull
  public final TextView textProductBonus;

  @NonNull
  public final TextView textProductName;

  @NonNull
  public final TextView textProductPrice;

  @NonNull
  public final TextView textSaleProductPrice;

  /**
   * The parameter order matches the field order and the call at the end of bind. A new view must
   * be added in all three places, as well as to the lookup sequence.
   */
  private ItemShopGoldToBatteryProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPrice, @NonNull ImageView imageProductImage,
      @NonNull ImageView imageProductPrice, @NonNull ImageView imageSaleProductPrice,
      @NonNull ConstraintLayout layoutProduct, @NonNull ConstraintLayout layoutProductName,
      @NonNull ConstraintLayout layoutProductPrice,
      @NonNull ConstraintLayout layoutSaleProductPrice, @NonNull TextView textBest,
      @NonNull TextView textOriginProductPrice, @NonNull TextView textProductBonus,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice,
      @NonNull TextView textSaleProductPrice) {
    this.rootView = rootView;
    this.barrierPrice = barrierPrice;
    this.imageProductImage = imageProductImage;
    this.imageProductPrice = imageProductPrice;
    this.imageSaleProductPrice = imageSaleProductPrice;
    this.layoutProduct = layoutProduct;
    this.layoutProductName = layoutProductName;
    this.layoutProductPrice = layoutProductPrice;
    this.layoutSaleProductPrice = layoutSaleProductPrice;
    this.textBest = textBest;
    this.textOriginProductPrice = textOriginProductPrice;
    this.textProductBonus = textProductBonus;
    this.textProductName = textProductName;
    this.textProductPrice = textProductPrice;
    this.textSaleProductPrice = textSaleProductPrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopGoldToBatteryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added to parent only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_shop_gold_to_battery_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopGoldToBatteryProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // Completing the lookups returns from inside this block; any break falls through to the throw
    // below, with id naming the view that was not found.
    missingId: {
      id = R.id.barrier_price;
      Barrier barrierPrice = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.image_product_image;
      ImageView imageProductImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProductImage == null) {
        break missingId;
      }

      // Checked third. If both image_product_price and image_sale_product_price are absent, only
      // image_product_price is reported, because the break happens here.
      id = R.id.image_product_price;
      ImageView imageProductPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProductPrice == null) {
        break missingId;
      }

      id = R.id.image_sale_product_price;
      ImageView imageSaleProductPrice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSaleProductPrice == null) {
        break missingId;
      }

      id = R.id.layout_product;
      ConstraintLayout layoutProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layout_product_name;
      ConstraintLayout layoutProductName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProductName == null) {
        break missingId;
      }

      id = R.id.layout_product_price;
      ConstraintLayout layoutProductPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProductPrice == null) {
        break missingId;
      }

      id = R.id.layout_sale_product_price;
      ConstraintLayout layoutSaleProductPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSaleProductPrice == null) {
        break missingId;
      }

      id = R.id.text_best;
      TextView textBest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBest == null) {
        break missingId;
      }

      id = R.id.text_origin_product_price;
      TextView textOriginProductPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOriginProductPrice == null) {
        break missingId;
      }

      id = R.id.text_product_bonus;
      TextView textProductBonus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProductBonus == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_sale_product_price;
      TextView textSaleProductPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSaleProductPrice == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ItemShopGoldToBatteryProductBinding((ConstraintLayout) rootView, barrierPrice,
          imageProductImage, imageProductPrice, imageSaleProductPrice, layoutProduct,
          layoutProductName, layoutProductPrice, layoutSaleProductPrice, textBest,
          textOriginProductPrice, textProductBonus, textProductName, textProductPrice,
          textSaleProductPrice);
    }
    // Example: if only layout_product_name is missing, the four image and barrier lookups plus
    // layout_product pass, and the message ends in id/layout_product_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
