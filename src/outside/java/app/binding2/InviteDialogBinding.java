/*
 * Binds a dialog layout to a FriendPlayViewModel. Three LiveData values from the model drive the
 * visibility of the buttons and texts, the list adapter and the empty-message text, and three
 * click listeners call back into the model. Setting the model, or any change in an observed
 * LiveData, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes and
 * clears the flags under the lock and updates only the views whose inputs are marked, and
 * onFieldChange maps each LiveData's local field id (0, 1 or 2) back to its dirty bit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingsKt;
import app.callback.ClickListener;
import app.friendplay.FriendPlayViewModel;
import app.friendplay.PlayData;
import app.textbinding.TextBindingAdapter;
import com.jalnelia.picka_english.R;

public class InviteDialogBinding extends HistoryFragmentBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only layout_edit is found by id, at slot 6. Slot 0 is the root and slots 1 to 5 are
        // views the layout marks for binding, which makes the seven slots passed to mapBindings.
        sViewsWithIds.put(R.id.layout_edit, 6);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Each listener carries a source id (1 for true, 2 for false, 3 for close) that onClick
     * switches on. The listeners are built once in the constructor and attached during a full
     * pass.
     */
    @Nullable
    private final View.OnClickListener mCallbackFalse;
    @Nullable
    private final View.OnClickListener mCallbackClose;
    @Nullable
    private final View.OnClickListener mCallbackTrue;

    // 0x1: in-progress data, 0x2: friend play list, 0x4: empty message, 0x8: view model, 0x10: everything
    private long mDirtyFlags = -1L;

    public InviteDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InviteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields are reserved, one for each local id used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[1]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.titleText.setTag(null);
        this.historyList.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll so that they are set when the full pass it
        // requests runs.
        mCallbackFalse = new ClickListener(this, 2);
        mCallbackClose = new ClickListener(this, 3);
        mCallbackTrue = new ClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void setViewModel(@Nullable FriendPlayViewModel viewModel) {
        // Bit 0x8 passes every model-reading mask in executeBindings, so a new model re-reads all
        // three LiveData values and re-registers their observers. 7 is the property id reported to
        // observers of this binding.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // With no model every click does nothing. For example, the listener built with id 1 lands
        // in case 1 and calls respond(true).
        switch (sourceId) {
            case 1: {
                FriendPlayViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.respond(true);
                }
                break;
            }
            case 2: {
                FriendPlayViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.respond(false);
                }
                break;
            }
            case 3: {
                FriendPlayViewModel viewModel = mViewModel;
                if ((viewModel != null)) {
                    viewModel.close();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags together under the lock means a change that arrives
        // during this pass sets fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsInProgressGONEVISIBLE = 0;
        int viewModelIsInProgressVISIBLEGONE = 0;
        PlayData viewModelFriendPlayListGetValue = null;
        String viewModelRecommendEmptyMessageGetValue = null;
        FriendPlayViewModel viewModel = mViewModel;
        // 0x1f covers all five dirty bits. Each inner mask is 0x18 (a new model or a full pass)
        // plus the bit of one LiveData: 0x19 for progress, 0x1a for the list and 0x1c for the
        // message. For example, if only the list changes the flags are 0x2, which passes only the
        // 0x1a checks, so only the adapter is set again.
        if ((dirtyFlags & 0x1f) != 0) {

            if ((dirtyFlags & 0x19) != 0) {

                LiveData<Boolean> viewModelIsInProgress = null;
                Boolean viewModelIsInProgressGetValue = null;
                boolean viewModelJavaLangObjectNull = false;
                boolean viewModelIsInProgressGetValueJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelIsInProgress = viewModel.isInProgress();
                }

                // Registering a null LiveData drops the observer held at id 0, so replacing the
                // model with null stops updates from the old one.
                updateLiveDataRegistration(0, viewModelIsInProgress);


                if (viewModelIsInProgress != null) {
                    viewModelIsInProgressGetValue = viewModelIsInProgress.getValue();
                }
                // safeUnbox turns a null value (no model, or no value yet) into false, which
                // selects the not-in-progress visibilities.
                viewModelIsInProgressGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelIsInProgressGetValue);
                if ((dirtyFlags & 0x19) != 0) {
                    if (viewModelIsInProgressGetValueJavaLangObjectNull) {
                        // These bits go only into the local copy and record which branch of the
                        // progress value was taken.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // the two buttons show while in progress, the title and the empty text otherwise
                viewModelIsInProgressGONEVISIBLE = ((viewModelIsInProgressGetValueJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
                viewModelIsInProgressVISIBLEGONE = ((viewModelIsInProgressGetValueJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1a) != 0) {

                LiveData<PlayData> viewModelFriendPlayList = null;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelFriendPlayList = viewModel.getFriendPlayList();
                }

                updateLiveDataRegistration(1, viewModelFriendPlayList);


                if (viewModelFriendPlayList != null) {
                    viewModelFriendPlayListGetValue = viewModelFriendPlayList.getValue();
                }
            }
            if ((dirtyFlags & 0x1c) != 0) {

                LiveData<String> viewModelRecommendEmptyMessage = null;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelRecommendEmptyMessage = viewModel.getRecommendEmptyMessage();
                }

                updateLiveDataRegistration(2, viewModelRecommendEmptyMessage);


                if (viewModelRecommendEmptyMessage != null) {
                    viewModelRecommendEmptyMessageGetValue = viewModelRecommendEmptyMessage.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19) != 0) {

            this.firstButton.setVisibility(viewModelIsInProgressVISIBLEGONE);
            this.secondButton.setVisibility(viewModelIsInProgressVISIBLEGONE);
            this.titleText.setVisibility(viewModelIsInProgressGONEVISIBLE);
            this.emptyText.setVisibility(viewModelIsInProgressGONEVISIBLE);
        }
        if ((dirtyFlags & 0x10) != 0) {

            // Listeners are attached only on a full pass (0x10), which the constructor's
            // invalidateAll requests. Model and data changes do not attach them.
            this.firstButton.setOnClickListener(mCallbackFalse);
            this.secondButton.setOnClickListener(mCallbackClose);
            this.titleText.setOnClickListener(mCallbackTrue);
        }
        if ((dirtyFlags & 0x1a) != 0) {

            ViewBindingsKt.setAdapterIfNotNull(this.historyList, viewModelFriendPlayListGetValue);
        }
        if ((dirtyFlags & 0x1c) != 0) {

            TextBindingAdapter.setText(this.emptyText, viewModelRecommendEmptyMessageGetValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are those given to updateLiveDataRegistration: 0 for progress, 1 for the
        // list and 2 for the message. A true return makes the library schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVisibilityData((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFriendData((LiveData<PlayData>) object, fieldId);
            case 2:
                return onChangeTextData((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibilityData(LiveData<Boolean> VisibilityData, int fieldId) {
        // Only field id 0 sets the bit. Any other id leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFriendData(LiveData<PlayData> FriendData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextData(LiveData<String> TextData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial all-ones value.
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
            // Assigning 0x10 replaces any pending bits. 0x10 alone passes every mask in
            // executeBindings, so the next pass rebinds everything, including the click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
