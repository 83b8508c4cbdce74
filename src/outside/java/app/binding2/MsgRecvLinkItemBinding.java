/*
 * Abstract data-binding class for the item_msg_recv_link layout. It exposes the card, background,
 * profile image, link image and message text views, and it holds a PlayFriend that the concrete
 * subclass binds into those views. inflate funnels through ViewDataBinding.inflateInternal using
 * the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MsgRecvLinkItemBinding extends ViewDataBinding {
  public final CardView cardRoot;

  public final View viewMsgBackground;

  public final CircleImageView imageProfile;

  public final ImageView imageLink;

  public final TextView textMessage;

  /**
   * Written by the subclass's setPlayFriend. It is null until that is called.
   */
  protected PlayFriend mPlayFriend;

  /**
   * Receives the name and time text views as well, but exposes only the five views stored below.
   */
  protected MsgRecvLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, View viewMsgBackground, CircleImageView imageProfile,
      ImageView imageLink, TextView textMessage, TextView textName, TextView textTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.viewMsgBackground = viewMsgBackground;
    this.imageProfile = imageProfile;
    this.imageLink = imageLink;
    this.textMessage = textMessage;
  }

  public abstract void setPlayFriend(PlayFriend playFriend);

  /**
   * Convenience overload that supplies the process-wide default binding component.
   */
  public static MsgRecvLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgRecvLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes that the binding registered for R.layout.item_msg_recv_link extends this
    // class. When attachToRoot is true, root also receives the inflated view.
    return (MsgRecvLinkItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_recv_link, root,
              attachToRoot, component);
  }
}
