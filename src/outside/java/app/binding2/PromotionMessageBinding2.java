/*
 * Abstract data-binding base for the received promotion message layout. It inflates
 * item_msg_recv_promotion and exposes a profile image, an included overlay binding and a message
 * text, and it leaves the friend setter to subclasses.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PromotionMessageBinding2
  extends ViewDataBinding
{
  @Deprecated
  public static PromotionMessageBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    return (PromotionMessageBinding2)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.item_msg_recv_promotion, paramViewGroup, paramBoolean, paramObject);
  }
  
  public static PromotionMessageBinding2 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // Uses the default component registered on DataBindingUtil, which is null when none has been
    // set.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  public PlayFriend getFriend()
  {
    // Returns the stored friend, which is null until a subclass's setFriend stores one.
    return this.friend;
  }
  
  public abstract void setFriend(PlayFriend paramPlayFriend);
  
  public final CircleImageView profileImage;
  public final TextOverlayBinding includedBinding;
  public final TextView messageText;
  protected PlayFriend friend;
  /**
   * The included layout's binding arrives already built and is kept as is.
   */
  protected PromotionMessageBinding2(Object paramObject, View paramView, int paramInt, CircleImageView paramCircleImageView, TextOverlayBinding paramTextOverlayBinding, TextView paramTextView)
  {
    super(paramObject, paramView, paramInt);
    this.profileImage = paramCircleImageView;
    this.includedBinding = paramTextOverlayBinding;
    this.messageText = paramTextView;
  }
}
