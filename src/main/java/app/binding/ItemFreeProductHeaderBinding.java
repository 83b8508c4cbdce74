/*
 * Binds item_free_product_header, whose single required child is the header text view under a
 * ConstraintLayout root. inflate creates the tree and bind checks it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ItemFreeProductHeaderBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.TextView textHeader;

    private ItemFreeProductHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        android.widget.TextView textHeader) {
      this.rootView = rootView;
      this.textHeader = textHeader;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Adds the inflated root to parent only when attachToParent is true; parent must then be
     * non-null.
     */
    public static ItemFreeProductHeaderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_free_product_header, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * With only one view there is no labelled block. The lookup uses R.id.text_header directly,
     * and a null result throws at once with that id's resource name. rootView must be a
     * ConstraintLayout for the cast.
     */
    public static ItemFreeProductHeaderBinding bind(View rootView) {
      android.widget.TextView textHeader = ViewBindings.findChildViewById(rootView, R.id.text_header);
      if (textHeader == null) {
        String missingId =
            rootView.getResources().getResourceName(R.id.text_header);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      return new ItemFreeProductHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          textHeader);
    }
}
