/*
 * Abstract data-binding base for the item_msg_recv_call_pass row. It exposes the caller's profile
 * image and actor-name text and carries a PlayFriend variable. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component unless one is given. Callers
 * then set data with setPlayFriend, which the subclass implements by storing the value and queuing
 * a rebind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemMsgRecvCallPassBinding extends ViewDataBinding {

  public final CircleImageView imageCallProfile;

  public final TextView textActorName;

  /**
   * Written by setPlayFriend and read by executeBindings and getPlayFriend.
   */
  protected PlayFriend mPlayFriend;

  protected ItemMsgRecvCallPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imageCallProfile, ImageView imageCall, TextView textActorName,
      TextView textCallBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCallProfile = imageCallProfile;
    this.textActorName = textActorName;
  }

  public abstract void setPlayFriend(PlayFriend playFriend);

  /**
   * Returns whatever setPlayFriend last stored, or null before the first call.
   */
  public PlayFriend getPlayFriend() {
    return mPlayFriend;
  }

  public static ItemMsgRecvCallPassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgRecvCallPassBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_recv_call_pass, root, attachToRoot, component);
  }
}
