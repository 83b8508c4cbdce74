/*
 * Implements the asset sound binding for a layout with no variables or expressions. It maps the
 * root and five views found by id into slots, passes them to AssetSoundBinding, and tracks only a
 * pending-rebind flag. dirtyFlags is always touched under the instance lock: invalidateAll sets it
 * to 1 and requests a rebind, and executeBindings resets it to 0.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka_english.R;

public class AssetSoundBindingImpl extends AssetSoundBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root and slots 1 to 5 are these ids, which matches the size 6 given to
    // mapBindings.
    sViewsWithIds.put(R.id.layout_top, 1);
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.text_title, 3);
    sViewsWithIds.put(R.id.lottie_sound_wave, 4);
    sViewsWithIds.put(R.id.text_sound_time, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set until the constructor's invalidateAll narrows it to 1.
   */
  private long dirtyFlags = -1;

  public AssetSoundBindingImpl(@NonNull DataBindingComponent bindable, @NonNull View root) {
    this(bindable, root, ViewDataBinding.mapBindings(bindable, root, 6, sIncludes, sViewsWithIds));
  }

  private AssetSoundBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, so slot 1, layoutTop, comes
    // second and slot 2, the back button, comes first.
    super(bindable, root, 0
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (LottieAnimationView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first rebind so the binding counts as pending until it is executed.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so only the flag is cleared.
      dirtyFlags = 0;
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
    // No observed fields exist, so changes are never reported here.
    return false;
  }
}
