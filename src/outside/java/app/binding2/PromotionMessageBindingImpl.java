/*
 * Wires the promotion message root to its one included layout and keeps the two bindings in step,
 * since invalidating, checking for pending work and executing all pass through to scriptPromotion.
 * dirtyFlags uses bit 0x2 for invalidateAll and bit 0x1 for a change reported by the included
 * binding. Because the layout has no expressions of its own, executeBindings only clears these
 * bits.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;

public class PromotionMessageBindingImpl extends PromotionMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 2 for the root plus one include. Index 0, the root, includes item_script_promotion,
    // and that layout's binding goes in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"item_script_promotion"},
        new int[] {1}, new int[] {R.layout.item_script_promotion});
    // No views are looked up by id, since the root and the include fill both slots.
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1;

  public PromotionMessageBindingImpl(@NonNull DataBindingComponent bindable, @NonNull View root) {
    this(bindable, root, ViewDataBinding.mapBindings(bindable, root, 2, sIncludes, sViewsWithIds));
  }

  private PromotionMessageBindingImpl(DataBindingComponent bindable, View root, Object[] bindings) {
    // The 1 declares a single observed local field, the included binding, which onFieldChange
    // receives as localFieldId 0.
    super(bindable, root, 1
        , (ConstraintLayout) bindings[0]
        , (TextOverlayBinding) bindings[1]
    );
    this.rootLayout.setTag(null);
    // Registers scriptPromotion as contained in this binding; executeBindings and invalidateAll
    // below drive it from here.
    setContainedBinding(this.scriptPromotion);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    // Runs the included binding's pending work after this binding's flags are cleared.
    ViewDataBinding.executeBindingsOn(scriptPromotion);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Work pending only in the included binding still counts as pending for this binding.
    if (scriptPromotion.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 0x2 by assignment, which drops any 0x1 bit already set. The nested invalidateAll
      // makes the included binding rebind as well.
      dirtyFlags = 2;
    }
    scriptPromotion.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is reported as handled and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included binding; any other id is ignored.
        return onChangeScriptPromotion((TextOverlayBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeScriptPromotion(TextOverlayBinding ScriptPromotion, int fieldId) {
    switch (fieldId) {
      // A fieldId of 0 sets bit 0x1 and reports the change; other field ids leave the flags
      // untouched and return false.
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
