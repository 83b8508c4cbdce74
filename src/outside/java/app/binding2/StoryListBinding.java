/*
 * Data binding for a layout whose only mapped child is the story RecyclerView. It declares no
 * variables, so its dirty flags only track whether a bind pass is still due after construction or
 * invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka_english.R;

public class StoryListBinding
  extends StoryPageItemBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  
  static
  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is the list and slot 0 is the root, which gives the two slots mapped below.
    sViewsWithIds.put(R.id.list_story, 1);
  }
  
  private final ConstraintLayout mboundView0;
  
  private long mDirtyFlags = -1L;
  
  public StoryListBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds));
  }
  
  private StoryListBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (RecyclerView)paramArrayOfObject[1]);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // No view is updated here. Clearing the flags only ends the pending state.
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        // The flags start at -1, so this stays true from construction, and again after each
        // invalidateAll, until the next executeBindings.
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
