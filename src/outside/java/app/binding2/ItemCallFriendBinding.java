/*
 * Data-binding class for an item that shows a PlayFriend. setFriend stores the friend, sets dirty
 * bit 0x1 and requests a rebind, and executeBindings copies the friend's actor image into
 * imageProfile and actor name into textName. invalidateAll uses bit 0x2, so the mask 0x3 covers
 * both a new friend and a full refresh.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemCallFriendBinding extends CallCompleteMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Adds image_call and text_call_body as slots 3 and 4. Slots 0 through 2 are filled from
     * binding tags, and those are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.image_call, 3);
        sViewsWithIds.put(R.id.text_call_body, 4);
    }

    public ItemCallFriendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCallFriendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (ImageView) bindings[3],
                (TextView) bindings[2], (TextView) bindings[4]);
        this.imageProfile.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
    public void setFriend(@Nullable com.jalnelia.picka_english.data.db.room.entity.PlayFriend friend) {
        this.mFriend = friend;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a setFriend that arrives during the pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String friendActorName = null;
        java.lang.String friendActorImage = null;
        com.jalnelia.picka_english.data.db.room.entity.PlayFriend friend = mFriend;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null friend both values stay null and are still applied, passing null to
                // loadImageUrl and to setText.
                if (friend != null) {
                    // read friend.actorImage
                    friendActorImage = friend.getActorImage();
                    // read friend.actorName
                    friendActorName = friend.getActorName();
                }
        }
        // This is the same mask as above, so the views are written only in a pass that followed
        // setFriend or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.ViewBindingsKt.loadImageUrl(this.imageProfile, friendActorImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, friendActorName);
        }
    }
}
