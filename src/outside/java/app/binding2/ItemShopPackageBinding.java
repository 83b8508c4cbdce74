/*
 * Binds the item_shop_package layout. inflate creates it, and bind casts the root to
 * ConstraintLayout, then checks five child ids in order, throwing on the first missing one. The
 * root is stored twice, as the private rootView behind getRoot and as the public rootLayout field,
 * so both refer to the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka_english.R;

public final class ItemShopPackageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView originPackagePrice;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView salePackagePrice;

  private ItemShopPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout layoutPackagePrice,
      @NonNull ConstraintLayout layoutProduct, @NonNull TextView originPackagePrice,
      @NonNull TextView productName, @NonNull TextView salePackagePrice) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.originPackagePrice = originPackagePrice;
    this.productName = productName;
    this.salePackagePrice = salePackagePrice;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only. With attachToParent true the view is
    // then added to parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.item_shop_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when a child id is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Both container layouts must be present for bind to succeed, and they are checked before
      // the price and name texts.
      id = R.id.layout_package_price;
      ConstraintLayout layoutPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackagePrice == null) {
        break missingId;
      }

      id = R.id.layout_product;
      ConstraintLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      // Field names drop the text_ prefix of their ids: text_origin_package_price becomes
      // originPackagePrice, and the same holds for the product name and sale price.
      id = R.id.text_origin_package_price;
      TextView originPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (originPackagePrice == null) {
        break missingId;
      }

      id = R.id.text_product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.text_sale_package_price;
      TextView salePackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (salePackagePrice == null) {
        break missingId;
      }

      return new ItemShopPackageBinding(rootLayout, rootLayout,
          layoutPackagePrice, layoutProduct, originPackagePrice, productName, salePackagePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
