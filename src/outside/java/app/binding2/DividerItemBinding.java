/*
 * Concrete binding for a layout whose only mapped view besides the root is divider_1, with no
 * variables to bind, so the dirty flags only record whether a pass is pending. The constructor
 * maps the views, clears the root tag, registers the binding on the root and calls invalidateAll,
 * which sets one flag and schedules a rebind. executeBindings then clears the flags without
 * touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class DividerItemBinding extends DividerBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_1, 1);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; invalidateAll replaces it with 1, and only executeBindings brings
     * it back to 0.
     */
    private long mDirtyFlags = -1L;

    public DividerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a two-slot array: slot 0 is the root layout and slot 1 is
        // divider_1, as put in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DividerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
