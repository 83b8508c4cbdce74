/*
 * Binds item_shop_battery_product to twelve typed child views and its ConstraintLayout root.
 * inflate builds the tree and hands its root to bind, which looks up the children in a fixed
 * order. It either returns a binding with every field set or throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ShopBatteryProductBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is itself a View, so it is found by id like the other children and
   * must be present in the layout for bind to succeed.
   */
  public final Barrier barrierPrice;

  public final ImageView imageProductImage;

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

  /**
   * Private, so instances exist only after bind has resolved all twelve children, leaving each
   * public field non-null.
   */
  private ShopBatteryProductBinding(ConstraintLayout rootView, Barrier barrierPrice,
      ImageView imageProductImage, ConstraintLayout layoutProduct,
      ConstraintLayout layoutProductName, ConstraintLayout layoutProductPrice,
      ConstraintLayout layoutSaleProductPrice, TextView textBest, TextView textOriginProductPrice,
      TextView textProductBonus, TextView textProductName, TextView textProductPrice,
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

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params; the root is added
   * afterwards when attachToParent is true, which requires a non-null parent.
   */
  public static ShopBatteryProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_battery_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopBatteryProductBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id; for example, a
    // layout lacking both text_best and text_product_name fails on text_best because it is checked
    // first.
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

      // layout_product is searched among the root's children, so it is a descendant container and
      // not the root returned by getRoot.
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

      // Every price view, including the sale and original price ones, is mandatory here; a layout
      // variant that omits one of them cannot be bound with this class.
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

      // The root must be a ConstraintLayout; the cast runs last, so a root of another type fails
      // with ClassCastException only after all twelve children were found.
      return new ShopBatteryProductBinding((ConstraintLayout) rootView, barrierPrice,
          imageProductImage, layoutProduct, layoutProductName, layoutProductPrice,
          layoutSaleProductPrice, textBest, textOriginProductPrice, textProductBonus,
          textProductName, textProductPrice, textSaleProductPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
