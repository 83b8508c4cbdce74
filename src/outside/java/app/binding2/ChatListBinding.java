/*
 * Connects the chat list layout's views to the fields of HomeFragmentBinding. The layout has no
 * data variables, so nothing is ever written into the views. The public constructor has
 * ViewDataBinding.mapBindings sort the view tree into a five-slot array. The private constructor
 * passes slots 1 to 4 to the base class and keeps slot 0 as the root, and dirtyFlags only records
 * whether a rebind is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public class ChatListBinding extends HomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout3;
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work; invalidateAll sets
     * it to 1 and executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is left for the root, which the private constructor casts from bindings[0].
        sparseIntArray.put(R.ViewIds.list_room, 1);
        sViewsWithIds.put(R.ViewIds.layout_chat_list_empty, 2);
        sViewsWithIds.put(R.ViewIds.image_ic_chat, 3);
        sViewsWithIds.put(R.ViewIds.text_reconnect_notice, 4);
    }

    public ChatListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ConstraintLayout) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[4]);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class is given zero local fields, so no observed change can occur and nothing
        // here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
