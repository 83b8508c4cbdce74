/*
 * Binds the purchase list screen and shows or hides one layout according to the purchase count
 * held by PurchaseListViewModel. setViewModel stores the model and marks it dirty. The
 * data-binding runtime then calls executeBindings, which reads getPurchaseCount, registers that
 * LiveData as local field 0 and sets the visibility. Later count changes come back through
 * onFieldChange and mark the binding dirty again, and all these paths share dirtyFlags under this
 * object's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

import app.purchase.PurchaseListViewModel;

public class PurchaseListBinding extends PurchaseListActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout4;
    /**
     * Bit 1 marks a count change, bit 2 a new view model and bit 4 a full invalidation;
     * executeBindings tests all three with the mask 7.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids map to slots 2 to 6. Slot 0 is the root, and slot 1, which is absent here, is the
        // layout the constructor passes to the base class as a ConstraintLayout.
        sparseIntArray.put(R.ViewIds.toolbar_purchase_list, 2);
        sViewsWithIds.put(R.ViewIds.btn_back, 3);
        sViewsWithIds.put(R.ViewIds.text_warning, 4);
        sViewsWithIds.put(R.ViewIds.list_purchase, 5);
        sViewsWithIds.put(R.ViewIds.text_no_purchase, 6);
    }

    public PurchaseListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PurchaseListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field, id 0, used for the purchase
        // count LiveData.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (ConstraintLayout) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (Toolbar) bindings[2]);
        this.rootLayout.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Only local field 0 exists, and the cast matches the LiveData registered under
                // that id in executeBindings.
                return onChangeViewModelCount((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelCount(LiveData<Integer> viewModelCount, int fieldId) {
        // Only fieldId 0 marks the count dirty; any other id returns false, so no rebind is
        // requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setViewModel(PurchaseListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Notifies property listeners first, then requests a rebind, so the visibility is
        // recomputed on the next executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // update sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PurchaseListViewModel viewModel = this.mViewModel;
        boolean viewModelCountZero = false;
        int viewModelCountZeroViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 7) != 0) {
            Integer viewModelCountGetValue = null;
            LiveData<Integer> viewModelCount = null;
            if (viewModel != null) {
                viewModelCount = viewModel.getPurchaseCount();
            }
            // Registering again on every pass moves observation to the current model's LiveData,
            // or drops it when viewModel or its count is null.
            updateLiveDataRegistration(0, viewModelCount);

            if (viewModelCount != null) {
                viewModelCountGetValue = viewModelCount.getValue();
            }

            // safeUnbox turns a null count into 0, so a missing model or an unset LiveData counts
            // as zero and the layout is shown. For example, a value of 3 gives false and
            // visibility 8 (View.GONE), while 0 gives View.VISIBLE.
            viewModelCountZero = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(viewModelCountGetValue) == 0);
            if ((dirtyFlags & 7) != 0) {
                if (viewModelCountZero) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Visible only while the count is zero.
            viewModelCountZeroViewVISIBLEViewGONE = viewModelCountZero ? 0 : 8;
        }
        if ((dirtyFlags & 7) != 0) {
            this.rootLayout.setVisibility(viewModelCountZeroViewVISIBLEViewGONE);
        }
    }
}
