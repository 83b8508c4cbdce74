/*
 * Holds the item_shop_product row's root ConstraintLayout and the views that show a product's
 * image, name, bonus, best label, and regular and sale prices. bind tries twelve child ids one
 * after another, using a1.a_2.a for each lookup, and stops at the first null result to throw
 * NullPointerException naming that id. When all twelve are present, bind passes them to the
 * private constructor. inflate always builds the tree unattached first, then optionally adds it to
 * the parent and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class ItemShopProductBinding {

  private final ConstraintLayout rootView;

  public final ImageView imageProductImage;

  /**
   * An image view tied to the price area, separate from the price text view below.
   */
  public final ImageView imageProductPrice;

  public final ConstraintLayout layoutProductPrice;

  /**
   * Container for the sale price, kept apart from layoutProductPrice so each price area can be
   * reached on its own.
   */
  public final ConstraintLayout layoutSaleProductPrice;

  public final TextView textBest;

  public final TextView textOriginProductPrice;

  public final TextView textProductBonus;

  public final TextView textProductName;

  public final TextView textProductPrice;

  public final TextView textSaleProductPrice;

  private ItemShopProductBinding(ConstraintLayout rootView,
      ImageView imageProductImage, ImageView imageProductPrice,
      ConstraintLayout layoutProduct, ConstraintLayout layoutProductName,
      ConstraintLayout layoutProductPrice,
      ConstraintLayout layoutSaleProductPrice, TextView textBest,
      TextView textOriginProductPrice, TextView textProductBonus,
      TextView textProductName, TextView textProductPrice,
      TextView textSaleProductPrice) {
    this.rootView = rootView;
    this.imageProductImage = imageProductImage;
    this.imageProductPrice = imageProductPrice;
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

  public static ItemShopProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it receives the view below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_shop_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, so attaching does not change which
    // children are found.
    return bind(root);
  }

  public static ItemShopProductBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.image_product_image;
      // A null result counts as missing. For example, a layout lacking image_product_price fails
      // at the second step with that name, and the ten lookups after it never run.
      ImageView imageProductImage = (ImageView) a1.a_2.a(rootView, id);
      if (imageProductImage == null) {
        break missingId;
      }

      id = R.id.image_product_price;
      ImageView imageProductPrice = (ImageView) a1.a_2.a(rootView, id);
      if (imageProductPrice == null) {
        break missingId;
      }

      // The product and product_name containers must both exist for bind to succeed.
      id = R.id.layout_product;
      ConstraintLayout layoutProduct = (ConstraintLayout) a1.a_2.a(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layout_product_name;
      ConstraintLayout layoutProductName = (ConstraintLayout) a1.a_2.a(rootView, id);
      if (layoutProductName == null) {
        break missingId;
      }

      id = R.id.layout_product_price;
      ConstraintLayout layoutProductPrice = (ConstraintLayout) a1.a_2.a(rootView, id);
      if (layoutProductPrice == null) {
        break missingId;
      }

      id = R.id.layout_sale_product_price;
      ConstraintLayout layoutSaleProductPrice = (ConstraintLayout) a1.a_2.a(rootView, id);
      if (layoutSaleProductPrice == null) {
        break missingId;
      }

      id = R.id.text_best;
      TextView textBest = (TextView) a1.a_2.a(rootView, id);
      if (textBest == null) {
        break missingId;
      }

      id = R.id.text_origin_product_price;
      TextView textOriginProductPrice = (TextView) a1.a_2.a(rootView, id);
      if (textOriginProductPrice == null) {
        break missingId;
      }

      id = R.id.text_product_bonus;
      TextView textProductBonus = (TextView) a1.a_2.a(rootView, id);
      if (textProductBonus == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = (TextView) a1.a_2.a(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_product_price;
      TextView textProductPrice = (TextView) a1.a_2.a(rootView, id);
      if (textProductPrice == null) {
        break missingId;
      }

      id = R.id.text_sale_product_price;
      TextView textSaleProductPrice = (TextView) a1.a_2.a(rootView, id);
      if (textSaleProductPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException, and only
      // after all twelve lookups have succeeded.
      return new ItemShopProductBinding((ConstraintLayout) rootView, imageProductImage,
          imageProductPrice, layoutProduct, layoutProductName, layoutProductPrice,
          layoutSaleProductPrice, textBest, textOriginProductPrice, textProductBonus,
          textProductName, textProductPrice, textSaleProductPrice);
    }
    // id holds the id that failed, and getResourceName turns it into the package:type/entry form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
