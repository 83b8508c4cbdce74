/*
 * Renders a PlayFriend into a received-callback message item. setFriend stores the friend and sets
 * dirty bit 0, invalidateAll sets bit 1, and both request a rebind. executeBindings then takes and
 * clears the flags under the lock. If either bit was set, it loads the friend's actor image into
 * the profile view and its actor name into the name text. The dirty flags are the state that the
 * setter and the binding pass share.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import app.binding.ViewBindingsKt;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemMsgRecvCallbackBindingImpl extends ItemMsgRecvCallbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 of the 7-element bindings array are found by id. Slots 0 to 2 hold the
        // root, the profile image and the name text, which are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_callback_type, 3);
        sViewsWithIds.put(R.id.text_description, 4);
        sViewsWithIds.put(R.id.btn_ok_callback, 5);
        sViewsWithIds.put(R.id.btn_pass_callback, 6);
    }
    @NonNull
    private final ConstraintLayout rootView;

    public ItemMsgRecvCallbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMsgRecvCallbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to handle. The casts fix each
        // slot's view type, so a layout change to a different view type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.imageProfile.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.textActorName.setTag(null);
        setRootTag(root);
        // Starts with a full-rebind flag so the first pass sets the views even before setFriend is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags with 0x2 discards a pending 0x1, which loses nothing
                // because executeBindings treats either bit the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFriend(@Nullable PlayFriend Friend) {
        this.mFriend = Friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 13 as changed to observers of this binding.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a setFriend that arrives
            // during the pass sets bit 0 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalnelia.picka_english.data.db.room.entity.PlayFriend friend = mFriend;
        java.lang.String friendActorImage = null;
        java.lang.String friendActorName = null;

        // 0x3 covers both bits: after setFriend the flags are 0x1, and 0x1 & 0x3 = 1, so the views
        // reload.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null friend, both values stay null and are still passed to the image
                // loader and the text setter below.
                if (friend != null) {
                    friendActorImage = friend.getActorImage();
                    friendActorName = friend.getActorName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImageUrl(this.imageProfile, friendActorImage);
            TextViewBindingAdapter.setText(this.textActorName, friendActorName);
        }
    }

    // bit 0: friend changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
