/*
 * Binds a received short-form video item and fills the profile image and name from a PlayFriend.
 * The public constructor maps an eight-slot array. Slots 3 to 7 come from the ids in
 * sViewsWithIds. Slots 1 and 2 are not listed, so mapBindings fills them from the layout's binding
 * tags, and slot 0 holds the root. setFriend and invalidateAll set bits in dirtyFlags and request
 * a rebind. executeBindings takes and clears the flags under the lock, then writes the friend's
 * image URL and actor name into the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindingsKt;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoShortFormItemBinding extends RecvVideoShortFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_1, 3);
        sViewsWithIds.put(R.id.card_image, 4);
        sViewsWithIds.put(R.id.layout_video, 5);
        sViewsWithIds.put(R.id.image_video_thumbnail, 6);
        sViewsWithIds.put(R.id.image_play, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets both used bits, so a new instance reports pending work until its first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public VideoShortFormItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: root, two views found by binding tag, and the five id'd views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoShortFormItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows RecvVideoShortFormBinding's constructor. Slot 4 is the card,
        // 3 the divider, 1 the profile image, 7 and 6 the two images, 5 the video layout, and 2
        // the name.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (View) bindings[3]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[2]
            );
        // Clears the tags on the two views read by binding tag, along with the root, now that
        // mapBindings has used them.
        this.profileImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 (0x2) is the "all" flag. After invalidateAll, 2 & 0x3 is nonzero, so
            // executeBindings refreshes both views even if setFriend was never called, writing
            // null values.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setFriend( final PlayFriend Friend) {
        this.friend = Friend;
        synchronized(this) {
            // OR-ing keeps any pending "all" bit. For example, flags of 2 become 3, and both bits
            // are cleared together on the next pass.
            dirtyFlags |= 0x1L;
        }
        // property id of the friend variable
        notifyPropertyChanged(13);
        // Schedules executeBindings, which applies the new friend to the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,  final Object object,  final int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
         // Copies and clears the flags inside the lock. A setFriend that runs during this pass
         // then sets a fresh bit for the next pass instead of being lost.
         long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
         // Reads the field once so both getters see the same friend for this pass.
         com.jalnelia.picka_english.data.db.room.entity.PlayFriend Friend = this.friend;
         java.lang.String friendImage = null;
         java.lang.String friendActorName = null;
        // 0x3 covers bit 0 (friend) and bit 1 (all), so either change triggers the reads.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null friend leaves both strings null, so the image loader receives null and the
            // name text is set to null.
            if (Friend != null) {
                // read Friend.actorName
                friendActorName = Friend.getActorName();
                // read Friend.image
                friendImage = Friend.getImage();
            }
        }
        // Writes happen only when a relevant bit was set. With flags of 0, the views keep their
        // previous values.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImageUrl(this.profileImage, friendImage);
            TextViewBindingAdapter.setText(this.nameText, friendActorName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): friend
        flag 1 (0x2L): all
    flag mapping end*/
}
