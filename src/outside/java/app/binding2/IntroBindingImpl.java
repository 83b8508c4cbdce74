/*
 * Binds the splash layout into ActivitySplashBinding. On the first execution, it applies a corner
 * background from one typed-array resource to the app name and slogan text views. dirtyFlags
 * records pending work under the instance lock: invalidateAll sets bit 1 and requests a rebind,
 * while executeBindings takes and clears the flags in one locked step and acts only if bit 1 was
 * set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingsKt;

import com.jalnelia.picka_english.R;

public class IntroBindingImpl extends ActivitySplashBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 3 to 7 are found by id. Slot 0 is the root, and slots 1 and 2 are the two text
    // views styled in executeBindings, which gives the array size of 8 used by mapBindings.
    sViewsWithIds.put(R.id.image_logo, 3);
    sViewsWithIds.put(R.id.image_main, 4);
    sViewsWithIds.put(R.id.btn_privacy_policy, 5);
    sViewsWithIds.put(R.id.text_line, 6);
    sViewsWithIds.put(R.id.btn_terms, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public IntroBindingImpl(@NonNull DataBindingComponent bindable, @NonNull View root) {
    this(bindable, root, ViewDataBinding.mapBindings(bindable, root, 8, sIncludes, sViewsWithIds));
  }

  private IntroBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
    super(bindable, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[6]
    );
    // These two text views and the root are the slots not looked up by id; their tags are cleared
    // once mapping has placed them.
    this.textAppName.setTag(null);
    this.textSlogan.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset inside the lock, and the views are then touched outside it.
    // An invalidateAll that arrives in the meantime sets bit 1 again, so it is not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 1 comes only from invalidateAll: with flags of 1 both backgrounds are applied, and with
    // 0 nothing happens.
    if ((dirtyFlags & 0x1L) != 0) {
        {
          // Each view reads the same array resource through its own getResources before it is
          // applied.
          ViewBindingsKt.applyCornerBackground(this.textAppName
              , this.textAppName.getResources().obtainTypedArray(R.array.coral2_24_24_24_0)
          );
          ViewBindingsKt.applyCornerBackground(this.textSlogan
              , this.textSlogan.getResources().obtainTypedArray(R.array.coral2_24_24_24_0)
          );
        }
    }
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
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
