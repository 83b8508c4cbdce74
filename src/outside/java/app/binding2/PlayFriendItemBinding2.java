/*
 * Data-binding implementation that fills a friend item with a PlayFriend's actor name and image
 * and carries an included item_script_promotion binding. A long bit mask records pending work: 1
 * marks a change reported for the included binding, 2 a new friend, and 4 a full rebind.
 * setFriend, y and the change callback set bits under the object's lock. l snapshots and clears
 * the mask, then updates the views only when bit 2 or 4 is set. w reports pending work here or in
 * the included binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ViewBindingsKt;
import h0.b_2;

public class PlayFriendItemBinding2 extends PromotionMessageBinding2 {

    private static final i_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's call to y then replaces it with 4.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout root;

    static {
        // Index 3 given here matches objArr[3], which the constructor casts to TextOverlayBinding,
        // so the included layout is expected in that slot.
        sIncludes = new i_2(4);
        sIncludes.a(0, new String[]{"item_script_promotion"}, new int[]{3}, new int[]{R.layout.item_script_promotion});
        sViewsWithIds = null;
    }

    public PlayFriendItemBinding2(e_2 bindingComponent, View view) {
        this(bindingComponent, view, B(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private PlayFriendItemBinding2(e_2 bindingComponent, View view, Object[] objArr) {
        // View slots: 1 is the profile image, 3 the included binding, 2 the message text, and 0
        // the root assigned below.
        super(bindingComponent, view, 1, (CircleImageView) objArr[1], (TextOverlayBinding) objArr[3], (TextView) objArr[2]);
        this.profileImage.setTag(null);
        J(this.includedBinding);
        this.root = (ConstraintLayout) objArr[0];
        this.root.setTag(null);
        this.messageText.setTag(null);
        L(view);
        y();
    }

    @Override
    public boolean w() {
        // This binding's own flags are read under the lock, while the included binding is asked
        // outside it; pending work in either one gives true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.w()) {
            return true;
        }
        return false;
    }

    @Override
    public void y() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits, which loses nothing because l
            // redraws on bit 2 or bit 4 alike.
            this.mDirtyFlags = 4;
        }
        this.includedBinding.y();
        G();
    }

    private boolean onChangeScriptPromotion(TextOverlayBinding scriptPromotion, int fieldId) {
        // Only field id 0 counts as a change; any other id is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 lies outside the mask 6 tested in l, so on its own it leaves the profile image
            // and message text as they are.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setFriend(PlayFriend friend) {
        this.mFriend = friend;
        synchronized (this) {
            // Bit 2 makes the next pass of l reread the friend's name and image.
            mDirtyFlags |= 0x2L;
        }
        d(13);
        super.G();
    }

    @Override
    protected boolean C(int i2, Object obj, int fieldId) {
        // Only local field 0, the included binding, is observed; any other field is rejected.
        if (i2 != 0) {
            return false;
        }
        return onChangeScriptPromotion((TextOverlayBinding) obj, fieldId);
    }

    @Override
    protected void l() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen inside the lock, so a change that arrives during the
            // update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        PlayFriend playFriend = mFriend;
        String nMessageText = null;
        String str2 = null;

        // Example: after setFriend the mask is 2, and 2 & 6 = 2, so name and image are read; with
        // a null friend both stay null and are still written below, which clears the views.
        if ((dirtyFlags & 6) != 0 && playFriend != null) {
            nMessageText = playFriend.getActorName();
            str2 = playFriend.getImage();
        }

        if ((dirtyFlags & 6) != 0) {
            ViewBindingsKt.loadImageUrl(this.profileImage, str2);

            b_2.b(this.messageText, nMessageText);
        }
        ViewDataBinding.n(this.includedBinding);
    }
}
