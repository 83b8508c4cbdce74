/*
 * Concrete binding for the main activity layout, which has no binding expressions. The constructor
 * locates 12 view slots by id, passes them to MainActivityBinding, tags the root and schedules one
 * pass. That pass, like every later one, only clears the dirty flags. setViewModel discards its
 * argument, so no view here depends on a view model.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.custom.NonSwipePager;

import app.ui.main.ScenarioViewModel;

public class MainBindingImpl extends MainActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 11 by view id. Slot 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_main, 1);
    sViewsWithIds.put(R.id.text_title_main, 2);
    sViewsWithIds.put(R.id.btn_go_shop, 3);
    sViewsWithIds.put(R.id.image_shop_new_badge, 4);
    sViewsWithIds.put(R.id.btn_go_archive, 5);
    sViewsWithIds.put(R.id.btn_go_setting, 6);
    sViewsWithIds.put(R.id.text_notification_contents, 7);
    sViewsWithIds.put(R.id.pager_main, 8);
    sViewsWithIds.put(R.id.divider_1, 9);
    sViewsWithIds.put(R.id.navigation_main, 10);
    sViewsWithIds.put(R.id.divider_2, 11);
  }

  private long mDirtyFlags = -1L;

  public MainBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The slot count of 12 is the highest index used, 11, plus the root's slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means no observable fields are registered, which is why onFieldChange
    // can always return false.
    super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[6],
        (ImageView) bindings[3], (View) bindings[9], (View) bindings[11],
        (TextView) bindings[4], (ConstraintLayout) bindings[0], (BottomNavigationView) bindings[10],
        (NonSwipePager) bindings[8], (TextView) bindings[7], (TextView) bindings[2],
        (Toolbar) bindings[1]);
    // the root layout passed to the superclass
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 2 is the only dirty bit this binding uses, so hasPendingBindings stays true until the
        // next executeBindings clears it.
        mDirtyFlags = 2;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observers are ever registered, so no change notification can require a rebind.
    return false;
  }

  @Override
  public void setViewModel(ScenarioViewModel ViewModel) {
  }

  @Override
  protected void executeBindings() {
    // There is nothing to apply to the views. Resetting the flags is all that is needed for
    // hasPendingBindings to report false afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
