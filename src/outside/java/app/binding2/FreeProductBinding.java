/*
 * Wraps the free-product fragment layout in a typed holder for its single RecyclerView. inflate
 * always inflates detached, adds the view to the parent only when asked, and then hands it to
 * bind, which looks up the list and throws if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import a1.a_2;

public final class FreeProductBinding {
  private final ConstraintLayout root;

  public final RecyclerView listFreeProduct;

  private FreeProductBinding(ConstraintLayout root, RecyclerView listFreeProduct) {
    this.root = root;
    this.listFreeProduct = listFreeProduct;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static FreeProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated view itself rather than the
    // parent, so bind receives the layout root; attaching is then done by addView.
    View root = inflater.inflate(R.layout.fragment_free_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FreeProductBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the message below can name it.
    missingId: {
      id = R.id.list_free_product;
      RecyclerView listFreeProduct = (RecyclerView) a_2.a(rootView, id);
      if (listFreeProduct == null) {
        break missingId;
      }

      // rootView is cast directly, so the layout root must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new FreeProductBinding((ConstraintLayout) rootView, listFreeProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
