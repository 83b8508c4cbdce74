/*
 * Concrete binding for the call screen. It copies a PlayFriend's actor image into two image views
 * and the actor name into two text views. setPlayFriend and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and, when
 * bit 0 or 1 is set, pushes the current values to the views. The constructor maps the views into
 * an array first, so the view fields exist before invalidateAll queues the first pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.ViewBindingsKt;

public class CallOnBindingImpl extends CallOnBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slots in the bindings array. Slots 0 to 4 are not listed here; those
   * are the five views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_background, 5);
    sViewsWithIds.put(R.id.image_background_dim, 6);
    sViewsWithIds.put(R.id.guide_image_actor, 7);
    sViewsWithIds.put(R.id.text_call_time_voice, 8);
    sViewsWithIds.put(R.id.text_call_time_face, 9);
    sViewsWithIds.put(R.id.text_user_script, 10);
    sViewsWithIds.put(R.id.btn_cancel_call, 11);
    sViewsWithIds.put(R.id.progress_loading, 12);
  }

  // dirty flag: bit 0 is set when playFriend changes, bit 1 on invalidateAll
  private long mDirtyFlags = -1L;

  public CallOnBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 is the size of the bindings array, matching indices 0 through 12 read by the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CallOnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[11]
        , (Guideline) bindings[7]
        , null
        , (CircleImageView) bindings[3]
        , (CircleImageView) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[0]
        , (ContentLoadingProgressBar) bindings[12]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        );
    // Clears the tags of the five views in slots 0 to 4, which are not listed in sViewsWithIds.
    this.imageActorVoice.setTag(null);
    this.imageActorFace.setTag(null);
    this.layoutRoot.setTag(null);
    this.textActorNameVoice.setTag(null);
    this.textActorNameFace.setTag(null);
    // Attaches this binding to the root view.
    setRootTag(root);
    // Sets bit 1, so the first executeBindings pass writes every bound view even if setPlayFriend
    // is never called; in that case the values passed are null.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a setPlayFriend arriving during this pass sets a
    // fresh bit and queues another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      PlayFriend playFriend = mPlayFriend;

    String playFriendActorImage = null;
    String playFriendActorName = null;

    // Mask 3 covers both bits. With flags 2 after invalidateAll and no PlayFriend set, both
    // strings stay null, and null still reaches all four view calls below.
    if ((dirtyFlags & 3L) != 0 && playFriend != null) {
      // read playFriend.actorImage
      playFriendActorImage = playFriend.getActorImage();
      // read playFriend.actorName
      playFriendActorName = playFriend.getActorName();
    }
    if ((dirtyFlags & 3L) != 0) {

      ViewBindingsKt.loadImageUrl(this.imageActorVoice, playFriendActorImage);
      ViewBindingsKt.loadImageUrl(this.imageActorFace, playFriendActorImage);
      h0.b_2.b(this.textActorNameVoice, playFriendActorName);
      h0.b_2.b(this.textActorNameFace, playFriendActorName);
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
      // Assigns rather than ORs, replacing the initial all-ones value and any pending bit 0. Bit 1
      // alone still makes executeBindings rebind everything.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    // No observable fields are registered (the constructor passes 0), so this never asks for a
    // rebind.
    return false;
  }

  @Override
  public void setPlayFriend(PlayFriend PlayFriend) {
    this.mPlayFriend = PlayFriend;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(13);
    // Only schedules the update; the views change when executeBindings runs.
    super.requestRebind();
  }
}
