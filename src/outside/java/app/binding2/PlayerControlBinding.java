/*
 * Binds a sound player layout to a PlayFriend by loading the friend's image into the profile view
 * and the friend's name into the title text. No fields are observed. setFriend marks bit 0x1 and
 * invalidateAll marks 0x2, each then asking for a rebind, and executeBindings reads and clears the
 * flags and updates both views when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingsKt;
import app.textbinding.TextBindingAdapter;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerControlBinding extends ReceivedSoundMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 3 to 9 are found by id. Slots 1 and 2 are the profile image and the title marked
        // for binding, and slot 0 is the root, which makes the ten slots passed to mapBindings.
        sViewsWithIds.put(R.id.btn_player_start, 3);
        sViewsWithIds.put(R.id.btn_player_pause, 4);
        sViewsWithIds.put(R.id.btn_player_stop, 5);
        sViewsWithIds.put(R.id.text_player_now_time, 6);
        sViewsWithIds.put(R.id.text_player_dividing_text, 7);
        sViewsWithIds.put(R.id.text_player_total_time, 8);
        sViewsWithIds.put(R.id.seek_player, 9);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    // 0x1: friend, 0x2: everything
    private long mDirtyFlags = -1L;

    public PlayerControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlayerControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (CircleImageView) bindings[1]
                , (SeekBar) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
        );
        this.profileImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void setFriend(@Nullable PlayFriend friend) {
        // The friend field is inherited. 13 is the property id reported to observers of this
        // binding.
        this.friend = friend;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps any change made during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayFriend friend = this.friend;
        // 0x3 covers a new friend or a full pass. A null friend passes null for both the image and
        // the name to the adapters.
        if ((dirtyFlags & 0x3) != 0) {

            ViewBindingsKt.loadImageUrl(this.profileImage, friend == null ? null : friend.getImage());
            TextBindingAdapter.setText(this.titleText, friend == null ? null : friend.getActorName());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered (the count passed up is 0), so no change is ever handled.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
