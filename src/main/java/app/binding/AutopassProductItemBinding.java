/*
 * Wraps one inflated product row layout and holds a typed reference to each of its fourteen
 * required child views, plus the root. inflate builds the view tree from the layout resource and
 * hands it to bind. bind looks up every child by id in a fixed order and fails on the first one
 * that is absent. All references are final and set once in the private constructor, so an instance
 * can only come from bind, either directly or through inflate.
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

public final class AutopassProductItemBinding {
  /**
   * Root of the inflated layout; it stays private and is reached only through getRoot, which
   * returns the view a caller places in a hierarchy.
   */
  private final ConstraintLayout rootView;

  /**
   * Only its presence under this id is required here; bind checks it like any other child.
   */
  public final Barrier barrierPrice;

  public final ImageView imageProductImage;

  public final ImageView imageProductPrice;

  public final ImageView imageSaleProductPrice;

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
   * Private, so every instance has passed the null checks in bind first; the arguments arrive in
   * the order bind resolves them, with the root first.
   */
  private AutopassProductItemBinding(ConstraintLayout rootView,
      Barrier barrierPrice, ImageView imageProductImage,
      ImageView imageProductPrice, ImageView imageSaleProductPrice,
      ConstraintLayout layoutProduct, ConstraintLayout layoutProductName,
      ConstraintLayout layoutProductPrice,
      ConstraintLayout layoutSaleProductPrice, TextView textBest,
      TextView textOriginProductPrice, TextView textProductBonus,
      TextView textProductName, TextView textProductPrice,
      TextView textSaleProductPrice) {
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

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach (false), and the root is added by hand only when
   * attachToParent is true. parent is still passed so the inflater can build layout params for the
   * root from it. When attachToParent is true, parent must be non-null or addView throws.
   */
  public static AutopassProductItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_global_autopass_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when a view is missing the break leaves id holding
   * exactly the id that failed, and later ids are never tried. Example: if barrier_price and
   * image_product_image resolve but image_product_price does not, control breaks with id equal to
   * R.id.image_product_price and the exception names that entry.
   */
  public static AutopassProductItemBinding bind(View rootView) {
    int id;
    // The labeled block is the single exit for all fourteen misses; only the path where every
    // lookup succeeds reaches the return inside it.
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

      // rootView is cast, not checked, so a root of any type other than ConstraintLayout fails
      // here with ClassCastException, after all children were found.
      return new AutopassProductItemBinding((ConstraintLayout) rootView, barrierPrice,
          imageProductImage, imageProductPrice, imageSaleProductPrice, layoutProduct,
          layoutProductName, layoutProductPrice, layoutSaleProductPrice, textBest,
          textOriginProductPrice, textProductBonus, textProductName, textProductPrice,
          textSaleProductPrice);
    }
    // getResourceName turns the numeric id into its package:type/entry name through the root's own
    // Resources, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding is never handed out with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
