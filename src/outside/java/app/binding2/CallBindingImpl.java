/*
 * Binds a PlayFriend to the call screen: setFriend stores the friend and sets dirty bit 0,
 * invalidateAll sets bit 1, and each one requests a rebind. When the binding pass runs
 * executeBindings, it snapshots and clears the dirty flags under the instance lock, reads the
 * actor name and image from the friend, and writes them into both the voice and the face variants
 * of the avatar and name views. mDirtyFlags is the state shared between the setters and the
 * binding pass.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import app.binding.ViewBindingsKt;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallBindingImpl extends CallOnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the 14-entry bindings array, covering slots 5 to 13.
        // Slots 0 to 4 are not listed here; those five views are the ones whose tags the
        // constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_background, 5);
        sViewsWithIds.put(R.id.image_background_dim, 6);
        sViewsWithIds.put(R.id.guide_image_actor, 7);
        sViewsWithIds.put(R.id.text_call_time_voice, 8);
        sViewsWithIds.put(R.id.text_call_time_face, 9);
        sViewsWithIds.put(R.id.guide_text_user_script, 10);
        sViewsWithIds.put(R.id.text_user_script, 11);
        sViewsWithIds.put(R.id.btn_cancel_call, 12);
        sViewsWithIds.put(R.id.progress_loading, 13);
    }

    public CallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array indexed by the slot numbers
        // above, so its size of 14 must be the highest slot, 13, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, which is why onFieldChange always returns
        // false. Each slot is cast to the view type the base constructor expects, so a layout
        // change that gives a view a different type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (Guideline) bindings[7]
            , (Guideline) bindings[10]
            , (CircleImageView) bindings[3]
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ContentLoadingProgressBar) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            );
        // Resets the tags on the five views in slots 0 to 4 to null once mapping has read them.
        this.imageActorVoice.setTag(null);
        this.imageActorFace.setTag(null);
        this.layoutRoot.setTag(null);
        this.textActorNameVoice.setTag(null);
        this.textActorNameFace.setTag(null);
        setRootTag(root);
        // Starts with a full-rebind flag so the first binding pass fills the views even if
        // setFriend is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending bit 0, which loses nothing because
                // bit 1 alone already passes the 0x3 mask in executeBindings.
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
        // Reports property id 13 as changed to anything observing this binding's properties.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the same lock the setters use, so a setFriend that
        // arrives during this pass sets bit 0 again and triggers a later pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String friendActorName = null;
        java.lang.String friendActorImage = null;
        com.jalnelia.picka_english.data.db.room.entity.PlayFriend friend = mFriend;

        // Mask 0x3 tests both bits, so a friend change and a full rebind each reload everything:
        // after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, which is not 0.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null friend both strings stay null and are still written to the views
                // below, so the views do not keep the previous friend's values.
                if (friend != null) {
                    friendActorName = friend.getActorName();
                    friendActorImage = friend.getActorImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.loadImageUrl(this.imageActorVoice, friendActorImage);
            ViewBindingsKt.loadImageUrl(this.imageActorFace, friendActorImage);
            TextViewBindingAdapter.setText(this.textActorNameVoice, friendActorName);
            TextViewBindingAdapter.setText(this.textActorNameFace, friendActorName);
        }
    }

    // bit 0: friend changed, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
