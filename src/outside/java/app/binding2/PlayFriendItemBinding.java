/*
 * Data-binding class for a friend list item that shows a PlayFriend's actor name and profile
 * image. setFriend stores the friend, marks bit 0x1 and schedules a rebind, and invalidateAll
 * marks bit 0x2. executeBindings snapshots and clears the flags under the lock and, if either bit
 * was set, pushes the name and image URL into their views. Other mapped views, such as the video
 * thumbnail and play icon, are handed to the base class but not bound here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import app.binding.ViewBindingsKt;
import de.hdodenhof.circleimageview.CircleImageView;

public class PlayFriendItemBinding extends PlayFriendBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_image, 3);
        sViewsWithIds.put(R.id.layout_video, 4);
        sViewsWithIds.put(R.id.image_video_thumbnail, 5);
        sViewsWithIds.put(R.id.image_play, 6);
        sViewsWithIds.put(R.id.text_click_hear, 7);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PlayFriendItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, the five ids of sViewsWithIds at 3 to 7, and slots 1 and 2,
        // which have no id entry and hold the circle image and text view whose tags the
        // constructor clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PlayFriendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3], (CircleImageView) bindings[1],
                (ImageView) bindings[6], (ImageView) bindings[5], (ConstraintLayout) bindings[4],
                (TextView) bindings[2], (TextView) bindings[7]);
        this.profileImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textActorName.setTag(null);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFriend(@Nullable PlayFriend Friend) {
        this.friend = Friend;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayFriend Friend = this.friend;
        String friendActorName = null;
        String friendImage = null;


        // Bit 0x1 comes from setFriend and 0x2 from invalidateAll, so either one leads to a
        // rebind. For example, after construction the flags are 2, setFriend makes them 3, and 3 &
        // 0x3 is non-zero. With a null friend, both values stay null and are passed to the views
        // as null.
        if ((0x3L & dirtyFlags) != 0) {

            if (Friend != null) {
                friendActorName = Friend.getActorName();
                friendImage = Friend.getImage();
            }
        }
        if ((0x3L & dirtyFlags) != 0) {
            ViewBindingsKt.loadImageUrl(this.profileImage, friendImage);
            h0.b_2.b(this.textActorName, friendActorName);
        }
    }
}
