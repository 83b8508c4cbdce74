/*
 * Binds item_ticket_product to nine typed children and its ConstraintLayout root. inflate builds
 * the tree and hands the root to bind, which resolves the children by id in a fixed order. It
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class TicketProductBinding {
  private final ConstraintLayout rootView;

  public final TextView btnBuy;

  public final ConstraintLayout layoutOriginalPrice;

  /**
   * The only LinearLayout among the children; a view of another type under layout_price_buy fails
   * with ClassCastException at its lookup.
   */
  public final LinearLayout layoutPriceBuy;

  public final ConstraintLayout layoutTicket;

  public final TextView textDescription;

  public final TextView textOriginalPrice;

  public final TextView textPrice;

  public final TextView textTag;

  public final TextView textTitle;

  /**
   * Private, so only bind constructs instances, and only after every child was found.
   */
  private TicketProductBinding(ConstraintLayout rootView, TextView btnBuy,
      ConstraintLayout layoutOriginalPrice, LinearLayout layoutPriceBuy,
      ConstraintLayout layoutTicket, TextView textDescription, TextView textOriginalPrice,
      TextView textPrice, TextView textTag, TextView textTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.layoutPriceBuy = layoutPriceBuy;
    this.layoutTicket = layoutTicket;
    this.textDescription = textDescription;
    this.textOriginalPrice = textOriginalPrice;
    this.textPrice = textPrice;
    this.textTag = textTag;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching so parent can still supply layout params; attachment
   * happens by hand when attachToParent is true, which makes a non-null parent a precondition in
   * that case.
   */
  public static TicketProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketProductBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Order matters only for the error: with btn_buy and text_tag both missing, the message names
    // btn_buy, since the block is left at the first null.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.layout_original_price;
      ConstraintLayout layoutOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      id = R.id.layout_price_buy;
      LinearLayout layoutPriceBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceBuy == null) {
        break missingId;
      }

      id = R.id.layout_ticket;
      ConstraintLayout layoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicket == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_original_price;
      TextView textOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      // text_title also appears in other layouts; the search is scoped to this root's children, so
      // a view with the same id elsewhere in the window is not picked up.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all nine lookups succeed.
      return new TicketProductBinding((ConstraintLayout) rootView, btnBuy, layoutOriginalPrice,
          layoutPriceBuy, layoutTicket, textDescription, textOriginalPrice, textPrice, textTag,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
