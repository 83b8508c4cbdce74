/*
 * Concrete binding for the save marker item, with no bound variables. Three IDs map to slots 1 to
 * 3, and the root ConstraintLayout sits at slot 0. The private constructor casts the slots of the
 * array returned by ViewDataBinding.B and passes them up to ItemMsgSaveBinding. A dirtyFlags word
 * accessed under a lock on this records pending work; y sets it, w reports it and l clears it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class ItemMsgSaveBindingImpl extends ItemMsgSaveBinding  {

    @Nullable
    private static final ViewDataBinding.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // divider_2 takes slot 3 and text_save takes slot 2, which is why the constructor passes
        // bindings[3] before bindings[2].
        sViewsWithIds.put(R.id.divider_1, 1);
        sViewsWithIds.put(R.id.text_save, 2);
        sViewsWithIds.put(R.id.divider_2, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // runtime
    @NonNull
    private long dirtyFlags = -1;
    public ItemMsgSaveBindingImpl(@NonNull androidx.databinding.e_2 asset, 
            @NonNull View root) {
        // The 4 covers indices 0 through 3 read by the private constructor.
        this(asset, root, ViewDataBinding.B(asset, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMsgSaveBindingImpl(androidx.databinding.e_2 asset, View root, Object[] bindings) {
        super(asset, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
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
        // No local field id is handled, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void l() {
        synchronized(this) {
            // Resetting the flags is all that is needed, because no view takes a bound value.
            dirtyFlags = 0;
        }
    }

}
