/*
 * Binding for the story tab layout that keeps the chapter pager's height in step with the view
 * model's tab index. dirtyFlags uses three bits: onChangeData sets 1 for the tab index LiveData,
 * setViewModel sets 2, and y assigns 4. C forwards local field 0 to onChangeData. l takes and
 * clears the flags under the lock, reads the current tab index from the view model, and passes it
 * to ViewBindingsKt.setStoryLayoutHeight.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewBindingsKt;
import app.viewmodel.MainViewModel;
import com.jalnelia.picka_english.R;

public class StoryTabBinding extends StoryTabBaseBinding  {

    @Nullable
    private static final ViewDataBinding.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots in this table start at 2. The constructor also reads bindings[1] as the chapter
        // pager, which is not listed here, and bindings[0] as the root.
        sViewsWithIds.put(R.id.nested_scroll_story, 2);
        sViewsWithIds.put(R.id.pager_banner, 3);
        sViewsWithIds.put(R.id.tab_indicator, 4);
        sViewsWithIds.put(R.id.tab_story, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // runtime
    @NonNull
    private long dirtyFlags = -1;

    /**
     * Only index 0 counts: it ORs in bit 1 and returns true. Any other index leaves the flags
     * unchanged and returns false.
     */
    private boolean onChangeData(androidx.lifecycle.x_2<Integer> _data, int _index) {
        switch (_index) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }
    public StoryTabBinding(@NonNull androidx.databinding.e_2 asset, 
            @NonNull View root) {
        // The 6 covers indices 0 through 5 read by the private constructor.
        this(asset, root, ViewDataBinding.B(asset, root, 6, sIncludes, sViewsWithIds));
    }
    private StoryTabBinding(androidx.databinding.e_2 asset, View root, Object[] bindings) {
        // Passes 1 where the variable-free bindings in this package pass 0; C handles local field
        // id 0.
        super(asset, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.jalnelia.picka_english.ui.custom.NonSwipePager) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        this.pagerChapter.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        L(root);
        y();
    }

    @Override
    public boolean w() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void y() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced. That is harmless because
            // 4 alone already passes the 7 mask in l.
            dirtyFlags = 4;
        }
        G();
    }

    @Override
    protected boolean C(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast assumes local field 0 holds the Integer LiveData; fieldId
                // goes through as onChangeData's index.
                return onChangeData((androidx.lifecycle.x_2<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // The view model is stored before bit 2 is set, so the next l, which reads mViewModel,
        // uses the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        d(22);
        super.G();
    }


    @Override
    protected void l() {
        // Copying and zeroing the flags in one synchronized block means a bit set while the rest
        // of this method runs survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData tabIndexLiveDataGetValue = null;
        MainViewModel viewModel = mViewModel;
        java.lang.Integer viewModelTabIndexLiveDataGetValue = null;

        // Mask 7 covers all three bits, so a tab index change (1), a new view model (2) or a y
        // call (4) each recompute the height. For example, dirtyFlags 2 gives 2 & 7 = 2, which is
        // non-zero.
        if ((dirtyFlags & 7L) != 0) {
                // With no view model, tabIndexLiveDataGetValue stays null; it is still passed to
                // N, and the height is set with a null index.
                if (viewModel != null) {
                    // read viewModel.tabIndexLiveData
                    tabIndexLiveDataGetValue = viewModel.getTabIndexLiveData();
                }
                N(0, tabIndexLiveDataGetValue);


                if (tabIndexLiveDataGetValue != null) {
                    // read viewModel.tabIndexLiveData.getValue()
                    viewModelTabIndexLiveDataGetValue = (java.lang.Integer) tabIndexLiveDataGetValue.f();
                }
        }
        // Tests the same mask as above, so the height is set exactly when the read ran. If the
        // view model or its LiveData is null, the index passed is null.
        if ((dirtyFlags & 7L) != 0) {
            ViewBindingsKt.setStoryLayoutHeight(this.pagerChapter, viewModelTabIndexLiveDataGetValue);
        }
    }

}
