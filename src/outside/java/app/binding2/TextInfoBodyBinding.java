/*
 * Binds a one-line info message row: the text view is passed to the superclass and the root
 * ConstraintLayout is kept here. With nothing to bind, executeBindings just clears the flag that
 * invalidateAll sets to 1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class TextInfoBodyBinding extends MsgInfoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the info text; slot 0 is the root, which the constructor casts without needing
        // an id entry.
        sViewsWithIds.put(R.id.text_info_body, 1);

    }

    public TextInfoBodyBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, the root and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextInfoBodyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is reset once mapBindings has resolved it.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a pass only marks the binding as up to date.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 makes hasPendingBindings true until the requested pass clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
