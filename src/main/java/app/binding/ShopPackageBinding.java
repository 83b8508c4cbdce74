/*
 * Binds one shop package item: product and price layouts with the product name and two price
 * texts, under a ConstraintLayout root exposed as container. inflate creates the item and passes
 * its root to bind, which finds the five children by ID. The first child not found ends binding
 * with a NullPointerException naming its ID. Fields are final references and carry no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ShopPackageBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  public final ConstraintLayout container;

  public final ConstraintLayout layoutPackagePrice;

  public final ConstraintLayout layoutProduct;

  public final TextView textOriginPackagePrice;

  public final TextView textProductName;

  public final TextView textSalePackagePrice;

  private ShopPackageBinding(ConstraintLayout rootView, ConstraintLayout container,
      ConstraintLayout layoutPackagePrice, ConstraintLayout layoutProduct,
      TextView textOriginPackagePrice, TextView textProductName, TextView textSalePackagePrice) {
    this.rootView = rootView;
    this.container = container;
    this.layoutPackagePrice = layoutPackagePrice;
    this.layoutProduct = layoutProduct;
    this.textOriginPackagePrice = textOriginPackagePrice;
    this.textProductName = textProductName;
    this.textSalePackagePrice = textSalePackagePrice;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ShopPackageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params; attaching is done below.
    View root = inflater.inflate(R.layout.item_shop_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ShopPackageBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before id is first assigned, so a root that is not a ConstraintLayout
      // throws ClassCastException before any lookup; every break below follows an assignment, so
      // id is set whenever the message is built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_package_price;
      ConstraintLayout layoutPackagePrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPackagePrice == null) {
        break missingId;
      }

      id = R.id.layout_product;
      ConstraintLayout layoutProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.text_origin_package_price;
      // The original and sale prices are separate TextViews; nothing here relates their values.
      TextView textOriginPackagePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOriginPackagePrice == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView textProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textProductName == null) {
        break missingId;
      }

      id = R.id.text_sale_package_price;
      TextView textSalePackagePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSalePackagePrice == null) {
        break missingId;
      }

      return new ShopPackageBinding((ConstraintLayout) rootView, container, layoutPackagePrice,
          layoutProduct, textOriginPackagePrice, textProductName, textSalePackagePrice);
    }
    // The name comes from the ID that the breaking lookup stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
