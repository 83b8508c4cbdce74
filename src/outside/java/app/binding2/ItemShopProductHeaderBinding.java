/*
 * Holds the item_shop_product_header root ConstraintLayout and its single header text view.
 * inflate creates the tree, optionally attaches it, then calls bind, which checks the header
 * lookup and returns the holder or throws naming text_header.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka_english.R;

public final class ItemShopProductHeaderBinding {

  private final ConstraintLayout rootView;

  public final TextView textHeader;

  private ItemShopProductHeaderBinding(ConstraintLayout rootView,
      TextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemShopProductHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_product_header, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShopProductHeaderBinding bind(View rootView) {
    // The required child is looked up; if missing, its id is reported.
    int id;
    missingId: {
      id = R.id.text_header;
      // A null result here sends control straight to the throw below.
      TextView textHeader = (TextView) a1.a_2.a(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemShopProductHeaderBinding((ConstraintLayout) rootView, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
