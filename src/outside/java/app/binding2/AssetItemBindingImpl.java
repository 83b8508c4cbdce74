/*
 * Implements the asset item binding for a layout with no variables or expressions. It maps the
 * root and nine views found by id into a slot array, passes them to the AssetItemBinding
 * constructor, and from then on tracks only whether a rebind is pending. That pending state is
 * dirtyFlags, always read and written under the instance lock: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it because there is nothing else to apply.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;

public class AssetItemBindingImpl extends AssetItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 is reserved for the root, which is
    // why mapBindings below is sized 10 for these nine entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_image, 1);
    sViewsWithIds.put(R.id.image_asset, 2);
    sViewsWithIds.put(R.id.lottie_asset_thumbnail, 3);
    sViewsWithIds.put(R.id.image_play, 4);
    sViewsWithIds.put(R.id.image_short_form, 5);
    sViewsWithIds.put(R.id.image_call_face, 6);
    sViewsWithIds.put(R.id.image_asset_dim, 7);
    sViewsWithIds.put(R.id.image_lock, 8);
    sViewsWithIds.put(R.id.text_asset_title, 9);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set; the constructor's invalidateAll replaces that with 1, and
   * executeBindings clears it to 0.
   */
  private long dirtyFlags = -1;

  public AssetItemBindingImpl(@NonNull DataBindingComponent bindable, @NonNull View root) {
    this(bindable, root, ViewDataBinding.mapBindings(bindable, root, 10, sIncludes, sViewsWithIds));
  }

  private AssetItemBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
    // Slots are passed in the order of the parent constructor's parameters, not in slot order. The
    // 0 is the count of observed local fields, and there are none here.
    super(bindable, root, 0
        , (RoundedImageView) bindings[2]
        , (RoundedImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (LottieAnimationView) bindings[3]
        , (TextView) bindings[9]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind, so hasPendingBindings reports true
    // until executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to apply, so executing only clears the pending flag.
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
    // No observable fields are registered, so no field change ever marks this binding dirty.
    return false;
  }
}
