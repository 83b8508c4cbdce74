/*
 * Concrete binding for the history list item that turns a PlayScenario plus checked and expanded
 * flags into image, text, drawable and visibility updates. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind, and setVariable routes generic variable ids to those
 * setters. executeBindings takes and clears the bits, then updates only the view groups whose own
 * bit or the full-rebind bit is set. Unrelated views are therefore not touched on each change.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayScenario;

import app.binding.ViewBindingsKt;

public class ItemHistoryBindingImpl
  extends ItemHistoryBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  
  static
  {
    sIncludes = null;
    // Slots 7 and 8 come from these ids, slots 1 to 6 are tagged views and slot 0 is the root,
    // which gives the nine slots mapped below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_wait_status, 7);
    sViewsWithIds.put(R.id.image_episode, 8);
  }
  
  private final ConstraintLayout mboundView0;
  
  // 0x1: scenario, 0x2: checked, 0x4: expanded, 0x8: full rebind requested
  private long mDirtyFlags = -1L;
  
  public ItemHistoryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
  }
  
  private ItemHistoryBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Slot order here must match the base constructor's parameter order. Slots 8 and 7 fill the
    // two ImageView parameters around the thumbnail.
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[6], (ImageView)paramArrayOfObject[1], (ImageView)paramArrayOfObject[8], (RoundedImageView)paramArrayOfObject[2], (ImageView)paramArrayOfObject[7], (TextView)paramArrayOfObject[5], (TextView)paramArrayOfObject[4], (TextView)paramArrayOfObject[3]);
    this.statusText.setTag(null);
    this.checkIcon.setTag(null);
    this.thumbnailImage.setTag(null);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    this.episodeText.setTag(null);
    this.progressText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // These ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
    // returns false so the caller knows nothing was set, and a value of the wrong type fails the
    // cast.
    if (15 == paramInt) {
      setScenario((PlayScenario)paramObject);
    } else if (9 == paramInt) {
      setChecked((Boolean)paramObject);
    } else if (10 == paramInt) {
      setExpanded((Boolean)paramObject);
    } else {
      return false;
    }
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void setChecked(Boolean paramBoolean)
  {
    this.checked = paramBoolean;
    synchronized (this)
    {
      // Each setter sets its own bit under the lock that executeBindings also takes, so a change
      // made while bindings run is kept for the next pass.
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  
  @Override
  public void setExpanded(Boolean paramBoolean)
  {
    this.expanded = paramBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  
  @Override
  public void setScenario(PlayScenario paramPlayScenario)
  {
    this.scenario = paramPlayScenario;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      // The flags are read and cleared in one locked step, and the fields are then read outside
      // the lock.
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PlayScenario localPlayScenario = this.scenario;
    Boolean localBoolean1 = this.checked;
    Boolean localBoolean2 = this.expanded;
    Drawable localDrawable = null;
    String str1;
    String str3;
    // Mask 0x9 means scenario changed or full rebind. A null scenario leaves the image and title
    // null, but the views below are still updated.
    if (((l1 & 0x9) != 0L) && (localPlayScenario != null))
    {
      str1 = localPlayScenario.getScenarioImage();
      str3 = localPlayScenario.getScenarioTitle();
    }
    else
    {
      str1 = null;
      str3 = null;
    }
    long l2 = l1 & 0xA;
    if (l2 != 0L)
    {
      // safeUnbox turns a null Boolean into false, so an unset checked value selects the
      // deactivated check drawable.
      boolean bool1 = ViewDataBinding.safeUnbox(localBoolean1);
      if (l2 != 0L) {
        l1 |= bool1 ? 0x80 : 0x40;
      }
      Context localContext;
      int i3;
      if (bool1)
      {
        localContext = this.checkIcon.getContext();
        i3 = R.drawable.ic_check_activated;
      }
      else
      {
        localContext = this.checkIcon.getContext();
        i3 = R.drawable.ic_check_deactivated;
      }
      // For example, setChecked(true) gives flags 0x2. Since 0x2 & 0xA is nonzero,
      // ic_check_activated is chosen together with the check icon's context.
      localDrawable = e.a_2.d(localContext, i3);
    }
    int i1 = 0;
    long l3 = l1 & 0xC;
    int i2;
    if (l3 != 0L)
    {
      boolean bool2 = ViewDataBinding.safeUnbox(localBoolean2);
      if (l3 != 0L)
      {
        long l4;
        long l5;
        if (bool2)
        {
          l4 = l1 | 0x20;
          l5 = 512L;
        }
        else
        {
          l4 = l1 | 0x10;
          l5 = 256L;
        }
        l1 = l4 | l5;
      }
      // Expanded gives the check icon 0 (visible) and the status text 8 (gone). Collapsed or null
      // gives the reverse.
      i2 = bool2 ? 0 : 8;
      if (bool2) {
        i1 = 8;
      }
    }
    else
    {
      i2 = 0;
    }
    if ((l1 & 0xC) != 0L)
    {
      // For example, setExpanded(true) alone sets 0x4. Because 0x4 & 0xC is nonzero, both
      // visibilities change, while masks 0x9 and 0xA are zero and leave the drawable, images and
      // texts as they are.
      this.statusText.setVisibility(i1);
      this.checkIcon.setVisibility(i2);
    }
    if ((l1 & 0xA) != 0L) {
      h0.a_2.a(this.checkIcon, localDrawable);
    }
    if ((l1 & 0x9) != 0L)
    {
      ViewBindingsKt.loadImageUrl(this.thumbnailImage, str1);
      // The whole scenario, possibly null, is passed here rather than a string taken from it.
      ViewBindingsKt.setSaveCount(this.episodeText, localPlayScenario);
      ViewBindingsKt.setRoleName(this.progressText, localPlayScenario);
      h0.b_2.b(this.titleText, str3);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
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
      // Sets only the full-rebind bit, which is part of every mask used above (0x9, 0xA, 0xC), so
      // one pass refreshes all views.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }
}
