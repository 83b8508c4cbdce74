/*
 * Concrete binding for a promotion item built on TextOverlayBinding, with no bound variables. An
 * image, a description and three buttons map to slots 1 to 5, with the root ConstraintLayout at
 * slot 0. The private constructor casts each slot of the array returned by ViewDataBinding.B and
 * passes the views up. dirtyFlags is accessed under a lock on this; y sets it, w checks it and l
 * clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class ItemPromotionBinding extends TextOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_promotion, 1);
        sViewsWithIds.put(R.id.text_description, 2);
        // The three buttons in slots 3 to 5 are passed to the superclass first, ahead of the image
        // in slot 1 and the description in slot 2.
        sViewsWithIds.put(R.id.btn_1, 3);
        sViewsWithIds.put(R.id.btn_2, 4);
        sViewsWithIds.put(R.id.btn_3, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // runtime
    @NonNull
    private long dirtyFlags = -1;
    public ItemPromotionBinding(@NonNull androidx.databinding.e_2 asset, 
            @NonNull View root) {
        // The 6 matches the indices 0 to 5 that the private constructor reads.
        this(asset, root, ViewDataBinding.B(asset, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPromotionBinding(androidx.databinding.e_2 asset, View root, Object[] bindings) {
        super(asset, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        L(root);
        y();
    }

    @Override
    public boolean w() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    // The constructor's call to y replaces the initial -1 with 1, so this returns
                    // true until l resets the flags to 0.
                    return true;
                }
        }
        return false;
    }

    @Override
    public void y() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    protected boolean C(
        int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every local field id returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void l() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
