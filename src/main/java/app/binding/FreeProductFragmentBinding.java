/*
 * Holds typed references to the views of the fragment_free_product layout: inflate builds the view
 * tree and hands its root to bind, which looks up the single RecyclerView and wraps it together
 * with the root, or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class FreeProductFragmentBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView listFreeProduct;

  private FreeProductFragmentBinding(ConstraintLayout rootView, RecyclerView listFreeProduct) {
    this.rootView = rootView;
    this.listFreeProduct = listFreeProduct;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the root gets layout params from parent without being
   * added, then adds it by hand only when asked; parent must be non-null in that case.
   */
  public static FreeProductFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FreeProductFragmentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.list_free_product;
      RecyclerView listFreeProduct = ViewBindings.findChildViewById(rootView, id);
      if (listFreeProduct == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new FreeProductFragmentBinding((ConstraintLayout) rootView, listFreeProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
