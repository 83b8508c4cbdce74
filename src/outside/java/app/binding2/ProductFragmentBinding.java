/*
 * View binding for the product fragment layout: inflate creates the root from
 * R.layout.fragment_product, and bind finds the required product list beneath it. A missing list
 * raises a NullPointerException naming its id, and the root must be a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public final class ProductFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listProduct;

    private ProductFragmentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView listProduct) {
        this.rootView = rootView;
        this.listProduct = listProduct;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view only when asked; attachToParent true needs
        // a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The list is the only required child, so when the block is left by the break, id can only
        // be list_product.
        missingId: {
            id = R.id.list_product;
            RecyclerView listProduct = a1.a_2.a(rootView, id);
            if (listProduct == null) {
                break missingId;
            }

            return new ProductFragmentBinding((ConstraintLayout) rootView, listProduct);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
