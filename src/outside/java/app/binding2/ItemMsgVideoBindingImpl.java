/*
 * Concrete binding for the video message row, which has no bound variables or expressions. The
 * constructor maps six view slots, passes them to the base class and calls invalidateAll. The pass
 * through executeBindings that follows only clears mDirtyFlags, so hasPendingBindings turns false
 * once it has run.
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

import com.jalnelia.picka_english.R;

public class ItemMsgVideoBindingImpl extends ItemMsgVideoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 are found by id; slot 0 is the root, stored separately below.
    sViewsWithIds.put(R.id.card_image, 1);
    sViewsWithIds.put(R.id.layout_video, 2);
    sViewsWithIds.put(R.id.image_video_thumbnail, 3);
    sViewsWithIds.put(R.id.image_play, 4);
    sViewsWithIds.put(R.id.text_click_hear, 5);
  }

  private final ConstraintLayout mboundView0;
  // dirty flag: bit 0 is set on invalidateAll
  private long mDirtyFlags = -1L;

  public ItemMsgVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 is the array size, covering slot 0 and the five ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMsgVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag, as mapBindings no longer needs it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // No view values are written; clearing the flags is all a pass does.
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single bit, replacing the initial -1 from the field's declaration.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    // No observable fields exist, so field changes never trigger a rebind.
    return false;
  }
}
