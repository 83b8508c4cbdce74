/*
 * Concrete binding for the narration message item, with no bound variables. Four child view IDs
 * map to slots 1 to 4 and the root ConstraintLayout takes slot 0. The private constructor casts
 * each slot of the array returned by ViewDataBinding.B and hands the views to ItemMsgNarrBinding.
 * dirtyFlags is accessed only under a lock on this: y marks work pending, w reports it and l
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

public class ItemMsgNarrBindingImpl extends ItemMsgNarrBinding  {

    @Nullable
    private static final ViewDataBinding.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order differs from the parameter order: text_message_body is slot 1 but the last
        // constructor argument, so a change to either must be kept in step with the other.
        sViewsWithIds.put(R.id.text_message_body, 1);
        sViewsWithIds.put(R.id.card_image, 2);
        sViewsWithIds.put(R.id.image_message_narr, 3);
        sViewsWithIds.put(R.id.lottie_message_narr, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // runtime
    @NonNull
    private long dirtyFlags = -1;
    public ItemMsgNarrBindingImpl(@NonNull androidx.databinding.e_2 asset, 
            @NonNull View root) {
        // The 5 matches the indices 0 to 4 that the private constructor reads.
        this(asset, root, ViewDataBinding.B(asset, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMsgNarrBindingImpl(androidx.databinding.e_2 asset, View root, Object[] bindings) {
        super(asset, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        L(root);
        // Runs last, after the root and all views are in place, so the new binding is flagged as
        // pending (dirtyFlags becomes 1).
        y();
    }

    @Override
    public boolean w() {
        synchronized(this) {
                // Returns true while dirtyFlags is non-zero; the only non-zero values assigned are
                // -1 and 1.
                if (dirtyFlags != 0) {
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
