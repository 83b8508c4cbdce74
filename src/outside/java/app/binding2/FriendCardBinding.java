/*
 * Binds a PlayFriend to a received-message card layout through AndroidX data binding. The
 * constructor maps the inflated layout into an eight-slot view array, hands the typed views to the
 * MsgRecvLinkItemBinding superclass and then forces a first full bind. setFriend stores the
 * friend, sets a dirty bit and schedules a rebind. executeBindings later takes the dirty bits
 * under the same lock and pushes the friend's actor name and image into the views.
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
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import app.binding.ViewBindingsKt;
import de.hdodenhof.circleimageview.CircleImageView;

public class FriendCardBinding
  extends MsgRecvLinkItemBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  
  static
  {
    sIncludes = null;
    // Slots 3 to 7 are views found by these ids, slots 1 and 2 are tagged views in the layout, and
    // slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_image, 3);
    sViewsWithIds.put(R.id.image_link_thumbnail, 4);
    sViewsWithIds.put(R.id.divider_1, 5);
    sViewsWithIds.put(R.id.text_click_hear, 6);
    sViewsWithIds.put(R.id.text_click_me, 7);
  }
  
  private final ConstraintLayout mboundView0;
  
  // 0x1: friend changed, 0x2: full rebind requested
  private long mDirtyFlags = -1L;
  
  public FriendCardBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 8, sIncludes, sViewsWithIds));
  }
  
  private FriendCardBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Array slots are cast in the order the superclass constructor expects, so changing the
    // id-to-slot table above requires matching changes here.
    super(paramDataBindingComponent, paramView, 0, (CardView)paramArrayOfObject[3], (View)paramArrayOfObject[5], (CircleImageView)paramArrayOfObject[1], (ImageView)paramArrayOfObject[4], (TextView)paramArrayOfObject[2], (TextView)paramArrayOfObject[6], (TextView)paramArrayOfObject[7]);
    this.imageProfile.setTag(null);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    this.mboundView0.setTag(null);
    this.textMessage.setTag(null);
    setRootTag(paramView);
    // Sets the full-rebind bit, so the first pass updates the views even if setFriend is never
    // called.
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public void setFriend(PlayFriend paramPlayFriend)
  {
    // The field is written before the dirty bit, so a binding pass that sees bit 0x1 also sees the
    // new friend.
    this.playFriend = paramPlayFriend;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this)
    {
      // The flags are read and cleared together under the lock. A setFriend that runs during the
      // pass sets a fresh bit for the next pass instead of being lost.
      l1 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PlayFriend localPlayFriend = this.playFriend;
    String str3 = null;
    // Masking with 0x3 accepts either a friend change or a full rebind. For example, after
    // invalidateAll the flags are 2, 2 & 3 = 2, and the views are refreshed.
    long l2 = l1 & 0x3;
    String str1;
    if ((l2 != 0L) && (localPlayFriend != null))
    {
      str1 = localPlayFriend.getActorName();
      str3 = localPlayFriend.getImage();
    }
    else
    {
      // With a null friend both strings stay null, and the views still receive those null values
      // below.
      str1 = null;
    }
    if (l2 != 0L)
    {
      ViewBindingsKt.loadImageUrl(this.imageProfile, str3);
      h0.b_2.b(this.textMessage, str1);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any set bit counts as pending, including the all-ones starting value the flags hold before
      // the constructor's invalidateAll.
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
      // Assigning replaces any pending bits rather than OR-ing into them, which loses nothing
      // because executeBindings treats bit 0x2 like bit 0x1.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
}
