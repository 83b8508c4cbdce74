/*
 * Concrete binding for a received-call row that shows a PlayFriend's actor image and name. The
 * constructor maps five view slots, keeps the root layout in its own field and calls
 * invalidateAll, so a first binding pass is queued before any data arrives. setPlayFriend and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings takes the bits
 * under the lock and writes the image URL and name whenever bit 0 or 1 was set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ViewBindingsKt;

public class ItemMsgRecvCallPassBindingImpl extends ItemMsgRecvCallPassBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the call icon and body text have fixed slots here. Slots 0 to 2 are the views whose
    // tags the constructor clears.
    sViewsWithIds.put(R.id.image_call, 3);
    sViewsWithIds.put(R.id.text_call_body, 4);
  }

  private final ConstraintLayout layoutRoot;
  // dirty flag: bit 0 is set when playFriend changes, bit 1 on invalidateAll
  private long mDirtyFlags = -1L;

  public ItemMsgRecvCallPassBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the array size, covering indices 0 to 4 as read by the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemMsgRecvCallPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.imageCallProfile.setTag(null);
    // Slot 0 is the root layout; the base constructor takes no parameter for it, so this class
    // keeps it itself.
    this.layoutRoot = (ConstraintLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.textActorName.setTag(null);
    setRootTag(root);
    // Queues the first pass, which writes the two bound views even before setPlayFriend is called.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together means a change made during this pass is kept for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      PlayFriend playFriend = this.mPlayFriend;

    String playFriendActorImage = null;
    String androidTextStringPlayFriendActorNameConfusedMsg = null;

    // Mask 3 covers both bits. With flags 2 from invalidateAll and no PlayFriend set, both values
    // stay null and null is still passed to the two views below.
    if ((dirtyFlags & 3L) != 0 && playFriend != null) {
      // read playFriend.actorImage
      playFriendActorImage = playFriend.getActorImage();
      // read playFriend.actorName
      androidTextStringPlayFriendActorNameConfusedMsg = playFriend.getActorName();
    }
    if ((dirtyFlags & 3L) != 0) {

      ViewBindingsKt.loadImageUrl(this.imageCallProfile, playFriendActorImage);
      h0.b_2.b(this.textActorName, androidTextStringPlayFriendActorNameConfusedMsg);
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
      // Overwrites the flags, so the initial -1 becomes 2 after the constructor's call.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    return false;
  }

  @Override
  public void setPlayFriend(PlayFriend PlayFriend) {
    this.mPlayFriend = PlayFriend;
    synchronized(this) {
      // ORs in bit 0 so a bit 1 already pending from invalidateAll is kept.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
}
