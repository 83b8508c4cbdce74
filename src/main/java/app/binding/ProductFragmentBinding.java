/*
 * Binds the fragment_product layout, whose root ConstraintLayout holds one RecyclerView; inflate
 * builds the layout and passes it to bind, which requires list_product to be present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ProductFragmentBinding {
    private final ConstraintLayout rootView;

    /**
     * Non-null whenever a binding exists, because bind throws instead of constructing one when
     * list_product is absent.
     */
    public final RecyclerView listProduct;

    private ProductFragmentBinding(ConstraintLayout rootView, RecyclerView listProduct) {
        this.rootView = rootView;
        this.listProduct = listProduct;
    }

    public static ProductFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProductFragmentBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.list_product;
            RecyclerView listProduct = ViewBindings.findChildViewById(view, id);
            if (listProduct != null) {
                return new ProductFragmentBinding((ConstraintLayout) view, listProduct);
            }
        }
        // Reached only when the list lookup returned null; getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
