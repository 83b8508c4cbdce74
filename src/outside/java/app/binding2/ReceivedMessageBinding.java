/*
 * Binds a received-message row, passing its guideline, emoji body text and time text to the
 * superclass and keeping the root ConstraintLayout itself. No variables are bound, so
 * executeBindings only clears the dirty flag. invalidateAll sets it to 1 and requests a rebind,
 * and hasPendingBindings stays true until that pass runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.jalnelia.picka_english.R;

public class ReceivedMessageBinding extends MsgRecvTextBodyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * -1 reports pending bindings until the first executeBindings clears it.
     */
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_1, 1);
        sViewsWithIds.put(R.id.text_message_recv_body, 2);
        sViewsWithIds.put(R.id.text_message_recv_text_time, 3);
    }

    public ReceivedMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReceivedMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[1], (EmojiTextView) bindings[2], (TextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root is the only view this class handles directly; its tag is reset after
        // mapBindings has used it.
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
            // There are no values to apply; zeroing the flag only marks the bindings as current.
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
            // Any nonzero value marks a pending pass; 1 is enough because there is only one group.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
