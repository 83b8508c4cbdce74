/*
 * Concrete binding for the lock-episode layout, built only from mapped views: two guidelines, the
 * inner lock layout, the lock image and the episode text, with the root in slot 0. It binds no
 * variables, so invalidateAll only marks a pending pass and executeBindings only clears the flags.
 * Every view reaches the base class through the constructor.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class LockEpisodeBinding extends LockBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_1, 1);
        sViewsWithIds.put(R.id.guide_2, 2);
        sViewsWithIds.put(R.id.layout_lock, 3);
        sViewsWithIds.put(R.id.image_lock, 4);
        sViewsWithIds.put(R.id.text_lock_episode, 5);
    }

    private long mDirtyFlags = -1L;

    public LockEpisodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root and 1 to 5 for the ids put in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LockEpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in a different order from their slots, so the image
        // in slot 4 is passed before the layout in slot 3; each cast must match the type
        // registered for that slot number.
        super(bindingComponent, root, 0, (Guideline) bindings[1], (Guideline) bindings[2],
                (ImageView) bindings[4], (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[0], (TextView) bindings[5]);
        this.layoutRoot.setTag(null);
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
            mDirtyFlags = 0x1L;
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
