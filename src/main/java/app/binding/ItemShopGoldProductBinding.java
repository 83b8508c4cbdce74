/*
 * Exposes the item_shop_gold_product layout as twelve typed child fields plus its ConstraintLayout
 * root: one Barrier, one ImageView, four nested ConstraintLayouts and six TextViews. bind resolves
 * the twelve IDs under the root one after another, in the order the fields are declared. It calls
 * the private constructor only once every lookup has returned a view, so a binding object never
 * holds a null field. The first absent ID stops the sequence and is reported in a
 * NullPointerException; a present view of the wrong class fails its cast instead. inflate inflates
 * the layout without attaching it, optionally adds it to parent, then calls bind.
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

public final class ItemShopGoldProductBinding {
  /**
   * Held privately and exposed only through getRoot; it is the view that was given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final ImageView imageProductImage;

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
   * The arguments follow the field declaration order, and bind passes them in that same order.
   * Adding a view therefore means updating the fields, this signature, the lookup sequence and the
   * call at the end of bind together.
   */
  private ItemShopGoldProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPrice, @NonNull ImageView imageProductImage,
      @NonNull ConstraintLayout layoutProduct, @NonNull ConstraintLayout layoutProductName,
      @NonNull ConstraintLayout layoutProductPrice,
      @NonNull ConstraintLayout layoutSaleProductPrice, @NonNull TextView textBest,
      @NonNull TextView textOriginProductPrice, @NonNull TextView textProductBonus,
      @NonNull TextView textProductName, @NonNull TextView textProductPrice,
      @NonNull TextView textSaleProductPrice) {
    this.rootView = rootView;
    this.barrierPrice = barrierPrice;
    this.imageProductImage = imageProductImage;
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
  public static ItemShopGoldProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only for the root's layout parameters. Attaching happens
    // below when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_shop_gold_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopGoldProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    // A break out of this block is the only way to reach the throw below; if the block completes,
    // it returns from inside.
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

      // Checked after layout_product_price, so if both are missing the message names
      // layout_product_price.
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

      // All twelve lookups succeeded; the root cast throws ClassCastException if the layout's root
      // is not a ConstraintLayout.
      return new ItemShopGoldProductBinding((ConstraintLayout) rootView, barrierPrice,
          imageProductImage, layoutProduct, layoutProductName, layoutProductPrice,
          layoutSaleProductPrice, textBest, textOriginProductPrice, textProductBonus,
          textProductName, textProductPrice, textSaleProductPrice);
    }
    // Example: with text_sale_product_price as the only absent child, all eleven earlier lookups
    // pass and the message names text_sale_product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
