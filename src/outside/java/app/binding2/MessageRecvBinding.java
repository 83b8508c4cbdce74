/*
 * Binds the received-message layout to the fields of ReceivedMessageBeginBinding: the profile
 * image, actor name, body and time. The public constructor lets mapBindings fill a five-slot array
 * from the id table. The private constructor passes slots 1 to 4 to the base class and keeps slot
 * 0, the root, in rootLayout. There are no data variables, so dirtyFlags only tracks whether the
 * first rebind is still pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageRecvBinding extends ReceivedMessageBeginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 marks everything dirty until executeBindings first runs and sets it to 0;
     * invalidateAll sets it back to 1.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.ViewIds.image_profile, 1);
        sViewsWithIds.put(R.ViewIds.text_actor_name, 2);
        sViewsWithIds.put(R.ViewIds.text_message_recv_body, 3);
        sViewsWithIds.put(R.ViewIds.text_message_recv_text_time, 4);
    }

    public MessageRecvBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageRecvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout: the name and body are EmojiTextView
        // and the time is a plain TextView; a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (EmojiTextView) bindings[2], (EmojiTextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
