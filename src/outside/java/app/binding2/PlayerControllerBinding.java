/*
 * Data-binding class for a player controller layout that has no variables. Its only binding work
 * is giving the inner ConstraintLayout a corner background from a typed-array resource.
 * invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings applies the
 * background only when that bit is set. So the background is applied after construction and after
 * any later invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class PlayerControllerBinding extends SoundMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the buttons, time texts and seek bar to slots 2 through 8. Slots 0 and 1 are the two
     * layouts found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    static {
        sViewsWithIds.put(R.id.btn_player_start, 2);
        sViewsWithIds.put(R.id.btn_player_pause, 3);
        sViewsWithIds.put(R.id.btn_player_stop, 4);
        sViewsWithIds.put(R.id.text_player_now_time, 5);
        sViewsWithIds.put(R.id.text_player_dividing_text, 6);
        sViewsWithIds.put(R.id.text_player_total_time, 7);
        sViewsWithIds.put(R.id.seek_player, 8);
    }

    public PlayerControllerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots, indexes 0 through 8, which the private constructor then casts
        // into place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlayerControllerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4],
                (SeekBar) bindings[8], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7]);
        // The root and inner layouts are kept in this class rather than passed upward, and their
        // tags are cleared after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change schedules a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // mboundView1 is the slot 1 layout, not the root, so the background goes on this inner
            // container only.
            ViewGroup group = this.mboundView1;
            app.binding.ViewBindingsKt.applyCornerBackground(group, group.getResources().obtainTypedArray(R.array.white_18_18_18_0));
        }
    }
}
