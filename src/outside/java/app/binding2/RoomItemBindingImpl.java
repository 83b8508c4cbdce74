/*
 * Binds a room row to a PlayRoom and draws the room into the included profile layout. The row owns
 * the included binding: it registers it as contained, invalidates it together with itself, counts
 * its pending work in hasPendingBindings, and runs its bindings at the end of every pass. setRoom,
 * or setVariable with id 14, marks bit 0x2, and a change in the included binding marks 0x1.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.RoomBindingsKt;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom;

public class RoomItemBindingImpl extends RoomItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // custom_multi_profile is included under the root (slot 0) and its binding is placed in
        // slot 1. With slots 2 to 7 found by id, this fills the eight slots given to
        // IncludedLayouts and mapBindings.
        sIncludes.setIncludes(0
                , new String[]{"custom_multi_profile"}
                , new int[]{1}
                , new int[]{R.layout.custom_multi_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_1, 2);
        sViewsWithIds.put(R.id.text_room_title, 3);
        sViewsWithIds.put(R.id.text_recent_message, 4);
        sViewsWithIds.put(R.id.text_recv_time, 5);
        sViewsWithIds.put(R.id.text_unread_count, 6);
        sViewsWithIds.put(R.id.guide_2, 7);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    // 0x1: included profile, 0x2: room, 0x4: everything
    private long mDirtyFlags = -1L;

    public RoomItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0 is the included profile binding, which onFieldChange maps
        // to bit 0x1.
        super(bindingComponent, root, 1
                , (Guideline) bindings[2]
                , (Guideline) bindings[7]
                , (CircleImageGridBinding) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // Makes this row the container of the included binding, so that binding's rebind requests
        // go through this row.
        setContainedBinding(this.mIncludedProfile);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void setRoom(@Nullable PlayRoom room) {
        this.mPlayRoom = room;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the same variable id that setRoom reports. Any other id is rejected with false.
        if (14 == variableId) {
            setRoom((PlayRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock keeps a change made during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayRoom Room = mPlayRoom;
        // 0x6 covers a new room or a full pass. A change only in the included binding (0x1) skips
        // bindPlayRoom and only runs the included bindings below.
        if ((dirtyFlags & 0x6) != 0) {

            RoomBindingsKt.bindPlayRoom(this.mIncludedProfile.getRoot(), Room);
        }
        // This runs after the row's own updates on every pass, so the included layout's pending
        // bindings are carried out together with the row's.
        ViewDataBinding.executeBindingsOn(mIncludedProfile);
    }


    private boolean onChangeIncludedProfile(CircleImageGridBinding IncludedProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row whose own flags are clear still reports pending work if the included binding has
        // any.
        if (mIncludedProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding too makes a full refresh reach both layouts.
        mIncludedProfile.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. Other ids return false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedProfile((CircleImageGridBinding) object, fieldId);
        }
        return false;
    }
}
