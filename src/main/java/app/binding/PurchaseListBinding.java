/*
 * Resolves the purchase list screen: a back button, a RecyclerView of purchases, an empty-state
 * layout with its text, a warning text and a toolbar layout. inflate creates the layout and
 * delegates to bind, which finds all six children by ID and throws naming the first one absent.
 * Unlike bindings that alias their root, every field here is a separate descendant, so the root is
 * reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class PurchaseListBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnBack;

  public final ConstraintLayout layoutNoPurchase;

  public final RecyclerView listPurchase;

  public final TextView textNoPurchase;

  public final TextView textWarning;

  /**
   * Found by ID below the root rather than cast from it, so it is a distinct ConstraintLayout from
   * rootView.
   */
  public final ConstraintLayout toolbarPurchaseList;

  private PurchaseListBinding(ConstraintLayout rootView, ImageView btnBack,
      ConstraintLayout layoutNoPurchase, RecyclerView listPurchase, TextView textNoPurchase,
      TextView textWarning, ConstraintLayout toolbarPurchaseList) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.layoutNoPurchase = layoutNoPurchase;
    this.listPurchase = listPurchase;
    this.textNoPurchase = textNoPurchase;
    this.textWarning = textWarning;
    this.toolbarPurchaseList = toolbarPurchaseList;
  }

  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PurchaseListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; with attachToParent true it must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_purchase_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PurchaseListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches beneath each child of the root, so views nested inside the
      // toolbar or the empty-state layout are still found.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.layout_no_purchase;
      ConstraintLayout layoutNoPurchase = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPurchase == null) {
        break missingId;
      }

      id = R.id.list_purchase;
      // The list's adapter and layout manager are not set here; callers configure them on this
      // field.
      RecyclerView listPurchase = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listPurchase == null) {
        break missingId;
      }

      id = R.id.text_no_purchase;
      TextView textNoPurchase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoPurchase == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.toolbar_purchase_list;
      ConstraintLayout toolbarPurchaseList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPurchaseList == null) {
        break missingId;
      }

      return new PurchaseListBinding((ConstraintLayout) rootView, btnBack, layoutNoPurchase,
          listPurchase, textNoPurchase, textWarning, toolbarPurchaseList);
    }
    // The block is left only by a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
