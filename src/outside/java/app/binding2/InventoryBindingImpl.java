/*
 * Binds the inventory list screen, whose only binding work is forwarding to the included gifticon
 * detail binding held in toolbarBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the included one, which keeps the two in
 * step. The included binding is watched as local field 0; a whole-object change reported for it
 * sets bit 0 of the dirty flags. The next binding pass clears the flags and runs the included
 * binding's pending work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public class InventoryBindingImpl extends ActivityListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes one layout, dialog_detail_gifticon, which is placed in slot
        // 1 of the 8-element bindings array; the views listed below fill slots 2 to 7 by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"dialog_detail_gifticon"}, new int[] {1}, new int[] {R.layout.dialog_detail_gifticon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_inventory, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.divider_1, 4);
        sViewsWithIds.put(R.id.layout_unavailable_gifticon, 5);
        sViewsWithIds.put(R.id.text_unavailable_gifticon, 6);
        sViewsWithIds.put(R.id.list_gifticon, 7);
    }
    @NonNull
    private final ConstraintLayout rootView;

    public InventoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private InventoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the included binding, which onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (View) bindings[4]
            , (GifticonDetailBinding) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[6]
            , (Toolbar) bindings[2]
            );
        // Registers the included binding as contained in this one, so its rebind requests are
        // handled by this outer binding.
        this.setContainedBinding(this.toolbarBinding);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well means one call refreshes the whole tree.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts as pending for this binding.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so lifecycle-aware observers in the included binding follow the same
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included gifticon binding; any other local id falls through and
                // returns false.
                return onChangeGifticon((GifticonDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGifticon(GifticonDetailBinding Gifticon, int fieldId) {
        // Only fieldId 0, the whole-object change, marks bit 0. A change to any single property of
        // the included binding is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because this binding has no expressions of its
        // own. Its only work is running the included binding's pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    // bit 0: included binding changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
