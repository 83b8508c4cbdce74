/*
 * Binds the item_shop_term_battery_product layout. inflate creates the view tree, and bind finds
 * twelve required children by id: a price Barrier, a product ImageView, four ConstraintLayouts and
 * six TextViews. Each call yields a new binding whose public final fields point only into the tree
 * it was given, so separately inflated items never share views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ShopTermBatteryProductBinding {
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, yet bind still requires it to be found like any
   * other child.
   */
  public final Barrier barrierPrice;

  public final ImageView imageProductImage;

  /**
   * A child container found by id, distinct from the root that getRoot returns.
   */
  public final ConstraintLayout layoutProduct;

  public final ConstraintLayout layoutProductName;

  public final ConstraintLayout layoutProductPrice;

  public final ConstraintLayout layoutSaleProductPrice;

  public final TextView textBest;

  public final TextView textOriginProductPrice;

  public final TextView textProductBonus;

  public final TextView textProductName;

  public final TextView textProductPrice;

  public final TextView textSaleProductPrice;

  private ShopTermBatteryProductBinding(ConstraintLayout rootView,
      Barrier barrierPrice, ImageView imageProductImage,
      ConstraintLayout layoutProduct, ConstraintLayout layoutProductName,
      ConstraintLayout layoutProductPrice,
      ConstraintLayout layoutSaleProductPrice, TextView textBest,
      TextView textOriginProductPrice, TextView textProductBonus,
      TextView textProductName, TextView textProductPrice,
      TextView textSaleProductPrice) {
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

  /**
   * Returns the same root that bind received, already typed as ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater sees parent only for layout params; the root is added to parent afterwards only
   * when attachToParent is true, so parent must be non-null in that case or addView throws.
   */
  public static ShopTermBatteryProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_term_battery_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown, and the search stops at the first miss. For example, if the
   * layout lacked text_best and text_product_price, the exception would name text_best, since it
   * is checked seventh and text_product_price eleventh.
   */
  public static ShopTermBatteryProductBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.barrier_price;
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.image_product_image;
      ImageView imageProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imageProductImage == null) {
        break missingId;
      }

      id = R.id.layout_product;
      ConstraintLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layout_product_name;
      ConstraintLayout layoutProductName = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductName == null) {
        break missingId;
      }

      id = R.id.layout_product_price;
      ConstraintLayout layoutProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductPrice == null) {
        break missingId;
      }

      id = R.id.layout_sale_product_price;
      ConstraintLayout layoutSaleProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaleProductPrice == null) {
        break missingId;
      }

      id = R.id.text_best;
      TextView textBest = ViewBindings.findChildViewById(rootView, id);
      if (textBest == null) {
        break missingId;
      }

      id = R.id.text_origin_product_price;
      TextView textOriginProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginProductPrice == null) {
        break missingId;
      }

      id = R.id.text_product_bonus;
      TextView textProductBonus = ViewBindings.findChildViewById(rootView, id);
      if (textProductBonus == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_sale_product_price;
      TextView textSaleProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (textSaleProductPrice == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all twelve lookups pass; any other root
      // type throws ClassCastException here.
      return new ShopTermBatteryProductBinding((ConstraintLayout) rootView, barrierPrice,
          imageProductImage, layoutProduct, layoutProductName, layoutProductPrice,
          layoutSaleProductPrice, textBest, textOriginProductPrice, textProductBonus,
          textProductName, textProductPrice, textSaleProductPrice);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a package:id/name
    // string for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
