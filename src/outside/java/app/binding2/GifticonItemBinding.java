/*
 * Binds the inventory gifticon item layout by mapping its eight views into an array, passing slots
 * 1 to 7 to the parent binding and keeping slot 0 as the root. The layout has no bound expressions
 * and no observed fields, so the dirty flag only records whether a pass is pending. invalidateAll
 * sets the flag, executeBindings clears it and hasPendingBindings reports it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class GifticonItemBinding extends InventoryGifticonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 7 and mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.btn_gifticon, 1);
        sViewsWithIds.put(R.id.image_gifticon, 2);
        sViewsWithIds.put(R.id.text_gifticon_value, 3);
        sViewsWithIds.put(R.id.divider_1, 4);
        sViewsWithIds.put(R.id.text_gifticon_name, 5);
        sViewsWithIds.put(R.id.divider_2, 6);
        sViewsWithIds.put(R.id.image_use_tag, 7);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces that with 0x1.
     */
    private long mDirtyFlags = -1L;

    public GifticonItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GifticonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (View) bindings[4]
                , (View) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed up is 0), so no change is ever handled.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
