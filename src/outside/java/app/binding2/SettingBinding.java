/*
 * Data-binding class for the settings screen that shows two LiveData strings from a
 * SettingViewModel and sends close-button clicks to the view model. Dirty bits decide what each
 * executeBindings pass touches. A new view model re-reads and re-registers both LiveData, a change
 * in one LiveData refreshes only its own text view, and invalidateAll refreshes everything,
 * including the click listener. LiveData changes arrive through onFieldChange, which maps the two
 * registration slots to their bits, and clicks come back through onClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import app.callback.ClickListener;
import setting.SettingViewModel;

public class SettingBinding extends SettingBindingBase implements ClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_setting, 4);
        sViewsWithIds.put(R.id.text_title_main, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
        sViewsWithIds.put(R.id.layout_header, 7);
        sViewsWithIds.put(R.id.divider_1, 8);
        sViewsWithIds.put(R.id.text_empty_1, 9);
        sViewsWithIds.put(R.id.divider_2, 10);
        sViewsWithIds.put(R.id.layout_user_email, 11);
        sViewsWithIds.put(R.id.text_empty_2, 12);
        sViewsWithIds.put(R.id.text_delete_notice, 13);
        sViewsWithIds.put(R.id.list_setting, 14);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    // Bits: 0x1 user info, 0x2 user id, 0x4 view model, 0x8 click listener
    private long mDirtyFlags = -1L;

    public SettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0, the eleven ids of sViewsWithIds at 4 to 14, and slots 1 to
        // 3 with no id entry, among them the two text views whose tags are cleared below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves the two LiveData registration slots, 0 and 1, that
        // executeBindings fills through updateLiveDataRegistration.
        super(bindingComponent, root, 2, (ImageView) bindings[6], (View) bindings[8], (View) bindings[10],
                (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[1],
                (RecyclerView) bindings[14], (TextView) bindings[13], (TextView) bindings[9],
                (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[2], (Toolbar) bindings[4]);
        this.buttonClose.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textUserInfo.setTag(null);
        this.textUserId.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first pass can set it on the close button; it
        // passes this binding as the callback with id 1, which onClick does not check.
        this.clickListener = new ClickListener(this, 1);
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
            // Setting only 0x8 refreshes everything, because 0x8 falls inside both masks 0xd and
            // 0xe as well as the listener test.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the user-info LiveData and slot 1 the user-id LiveData, as registered in
        // executeBindings; returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeTitleData((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeContentData((LiveData<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeTitleData(LiveData<String> TitleData, int fieldId) {
        // Only field id 0 sets the user-info bit and asks for a rebind; any other id leaves the
        // flags unchanged.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeContentData(LiveData<String> ContentData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> ContentData = null;
        String viewModelUserEmailText = null;
        LiveData<String> titleData = null;
        String viewModelUserEmailTextTitleDataGetValue = null;

        SettingViewModel ViewModel = this.viewModel;

        // Mask 0xd covers bits 0x1, 0x4 and 0x8, so the user-info LiveData is re-read after its
        // own change, a new view model or invalidateAll, but not after a user-id change.
        // Re-registering keeps slot 0 observing the current view model's LiveData in place of the
        // old one.
        if ((0xdL & dirtyFlags) != 0) {

            titleData = ((ViewModel) != null) ? ViewModel.getUserInfo() : null;

            updateLiveDataRegistration(0, titleData);


            if (titleData != null) {
                viewModelUserEmailTextTitleDataGetValue = titleData.getValue();
            }
        }
        // Mask 0xe covers 0x2, 0x4 and 0x8. For example, a user-id change alone sets the flags to
        // 2, and 2 & 0xe is 2 while 2 & 0xd is 0, so only textUserId is refreshed.
        if ((0xeL & dirtyFlags) != 0) {

            ContentData = ((ViewModel) != null) ? ViewModel.getUserId() : null;

            updateLiveDataRegistration(1, ContentData);


            if (ContentData != null) {
                viewModelUserEmailText = ContentData.getValue();
            }
        }
        // Only invalidateAll sets 0x8, so setViewModel does not reattach the listener; onClick
        // reads the current view model at click time instead, and does nothing while it is null.
        if ((0x8L & dirtyFlags) != 0) {
            this.buttonClose.setOnClickListener(clickListener);
        }
        if ((0xdL & dirtyFlags) != 0) {
            h0.b_2.b(this.textUserInfo, viewModelUserEmailTextTitleDataGetValue);
        }
        if ((0xeL & dirtyFlags) != 0) {
            h0.b_2.b(this.textUserId, viewModelUserEmailText);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {
        boolean viewModelJavaLangObjectNull = false;
        SettingViewModel ViewModel = this.viewModel;


        viewModelJavaLangObjectNull = (ViewModel) != null;
        if (viewModelJavaLangObjectNull) {


            ViewModel.showDuplicateIdMessage();
        }
    }
}
