/*
 * Pushes a CallInfo and a PlayFriend into the call dialog views through data binding. Each setter
 * stores its value, sets a dirty bit and requests a rebind; executeBindings later reads and clears
 * the bits and updates only the views whose inputs changed. Bit 0x1 marks callInfo, 0x2 friend,
 * and 0x4 a full refresh from invalidateAll. The call type chooses textName's string, a null gold
 * hides btnStart, and the friend supplies the actor image and name.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;
import com.jalnelia.picka_english.data.protocol.model.CallInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallDialogBinding extends CallingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 through 12 of the array that mapBindings returns. Slots 0 through 4
     * are the views found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * narrows the flags.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image_background, 5);
        sViewsWithIds.put(R.id.guide_image_actor, 6);
        sViewsWithIds.put(R.id.layout_call_type, 7);
        sViewsWithIds.put(R.id.image_call_type, 8);
        sViewsWithIds.put(R.id.guide_pass_call, 9);
        sViewsWithIds.put(R.id.btn_pass_call, 10);
        sViewsWithIds.put(R.id.guide_ok_call, 11);
        sViewsWithIds.put(R.id.btn_ok_call, 12);
    }

    public CallDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CallDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[12], (ImageView) bindings[10],
                (Guideline) bindings[6], (Guideline) bindings[11], (Guideline) bindings[9],
                (CircleImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[8],
                (LinearLayout) bindings[7], (ConstraintLayout) bindings[0], (TextView) bindings[2],
                (TextView) bindings[3]);
        // Clears the tags that data binding used to locate these views, now that mapBindings has
        // placed them in the array.
        this.btnStart.setTag(null);
        this.imageActor.setTag(null);
        this.rootLayout.setTag(null);
        this.textActorName.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view, even if neither setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
    public void setCallInfo(@Nullable com.jalnelia.picka_english.data.protocol.model.CallInfo callInfo) {
        this.mCallInfo = callInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the property changed, then schedules a binding
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFriend(@Nullable com.jalnelia.picka_english.data.db.room.entity.PlayFriend friend) {
        this.mFriend = friend;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            // Snapshot and reset happen under the lock. A setter that runs during the pass sets
            // its bit again and triggers the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallInfo callInfo = mCallInfo;
        PlayFriend friend = mFriend;
        int callInfoGoldViewGONEViewVISIBLE = 0;
        java.lang.String friendActorImage = null;
        // Worked case: after only setFriend the flags are 0x2. Since 0x2 & 0x5 is 0, the call
        // views are left alone, while 0x2 & 0x6 is 2, so the friend views update. The 0x4 bit from
        // invalidateAll passes both masks.
        long dirtyCallInfo = dirtyFlags & 0x5L;
        java.lang.String callTypeText;

        if (dirtyCallInfo != 0) {
            CallInfo.CallType callInfoCallType;
            java.lang.Integer callInfoGold;
            if (callInfo != null) {
                // read callInfo.callType
                callInfoCallType = callInfo.getCallType();
                // read callInfo.gold
                callInfoGold = callInfo.getGold();
            } else {
                callInfoGold = null;
                callInfoCallType = null;
            }
            // read callInfo.callType == CallType.VOICE
            boolean callInfoCallTypeVoice = callInfoCallType == CallInfo.CallType.VOICE;
            // read callInfo.gold == null
            boolean callInfoGoldNull = callInfoGold == null;
            if (dirtyCallInfo != 0) {
                dirtyFlags |= callInfoCallTypeVoice ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= callInfoGoldNull ? 0x10L : 0x8L;
            }
            // A null callInfo, or any call type other than VOICE, falls through to call_type_face.
            callTypeText = this.textName.getResources().getString(
                    callInfoCallTypeVoice ? R.string.call_type_voice : R.string.call_type_face);
            // read callInfo.gold == null ? View.GONE : View.VISIBLE
            if (callInfoGoldNull) {
                // The variable starts at 0, which is View.VISIBLE. So btnStart shows whenever gold
                // is non-null, and is hidden when gold or callInfo itself is null.
                callInfoGoldViewGONEViewVISIBLE = View.GONE;
            }
        } else {
            callTypeText = null;
        }
        long dirtyFriend = 0x6L & dirtyFlags;
        java.lang.String friendActorName;
        // When friend is null but its bit is dirty, both name and image stay null and are still
        // pushed to the views below.
        if (dirtyFriend != 0 && friend != null) {
            // read friend.actorName
            friendActorName = friend.getActorName();
            // read friend.actorImage
            friendActorImage = friend.getActorImage();
        } else {
            friendActorName = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnStart.setVisibility(callInfoGoldViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, callTypeText);
        }
        if (dirtyFriend != 0) {
            app.binding.ViewBindingsKt.loadImageUrl(this.imageActor, friendActorImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textActorName, friendActorName);
        }
    }
}
