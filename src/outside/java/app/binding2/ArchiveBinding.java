/*
 * Binds the archive screen's layout to this object. The public constructor maps the inflated view
 * tree into a four-slot array using the ids in sViewsWithIds, with slot 0 for the root. It then
 * passes the toolbar, back button and list to the superclass and marks the binding dirty. The
 * layout has no variables or observed fields, so executeBindings only clears the dirty flag, and
 * hasPendingBindings stays true until the first rebind has run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public class ArchiveBinding extends ArchiveActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; index 0 is kept for the root, which
     * needs no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_archive, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.list_asset, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so a new instance already counts as pending before
     * invalidateAll replaces the value with 1.
     */
    private long dirtyFlags = -1;

    public ArchiveBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the root slot plus the three id'd views listed in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArchiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,  final Object object,  final int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
