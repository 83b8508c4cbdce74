/*
 * Declares the data-binding holder for item_msg_recv_callback. It exposes the accept and pass
 * buttons, the profile image and two text views, and keeps the bound PlayFriend in mFriend.
 * setFriend is left to the subclass, which updates the views from the friend. The static inflate
 * methods go through ViewDataBinding so the binding mapped to this layout is created.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMsgRecvCallbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOkCallback;

  @NonNull
  public final TextView btnPassCallback;

  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final TextView textActorName;

  @NonNull
  public final TextView textSubtitle;

  /**
   * Written by the subclass's setFriend and read back by getFriend; it is null until a friend is
   * set.
   */
  protected PlayFriend mFriend;

  protected ItemMsgRecvCallbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOkCallback, TextView btnPassCallback, CircleImageView imageProfile,
      ImageView imageThumbnail, TextView textActorName, TextView textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOkCallback = btnOkCallback;
    this.btnPassCallback = btnPassCallback;
    this.imageProfile = imageProfile;
    this.textActorName = textActorName;
    this.textSubtitle = textSubtitle;
  }

  /**
   * The subclass in this package stores the friend in mFriend, marks it dirty and schedules a
   * rebind that loads the friend's image and name.
   */
  public abstract void setFriend(@Nullable PlayFriend Friend);

  @Nullable
  public PlayFriend getFriend() {
    return mFriend;
  }

  @NonNull
  public static ItemMsgRecvCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component currently held by DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMsgRecvCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if R.layout.item_msg_recv_callback is bound to a subclass of this type.
    return ViewDataBinding.<ItemMsgRecvCallbackBinding>inflateInternal(inflater, R.layout.item_msg_recv_callback, root, attachToRoot, bindingComponent);
  }
}
