/*
 * Declares typed views for one received sound-message item: background, play icon and status
 * images, a circular profile image, a seek bar, and title, time and duration texts. The bindable
 * variable is a PlayFriend record, set through the abstract setFriend. inflate obtains the
 * implementing class for the item layout from the data-binding library, and that class supplies
 * the resolved views to the protected constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ReceivedSoundMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final SeekBar soundSeekBar;

  @NonNull
  public final TextView titleText;

  /**
   * Bindable marks this as an observable property of the binding; it is protected, so outside code
   * changes it only through setFriend.
   */
  @Bindable
  protected PlayFriend friend;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  /**
   * Parameter names follow the layout ids and differ from the field names; for example, imageSoul
   * is stored as profileImage and textMsgBook as titleText.
   */
  protected ReceivedSoundMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageBackground, ImageView imagePlayIcon, ImageView imageStatus,
      CircleImageView imageSoul, SeekBar seekBarSound, TextView textMsgBook, TextView textMsgTitle,
      TextView textTime, TextView textTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = imageBackground;
    this.playIcon = imagePlayIcon;
    this.statusImage = imageStatus;
    this.profileImage = imageSoul;
    this.soundSeekBar = seekBarSound;
    this.titleText = textMsgBook;
    this.timeText = textTime;
    this.durationText = textTotalTime;
  }

  public abstract void setFriend(@Nullable PlayFriend friend);

  @NonNull
  public static ReceivedSoundMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component registered with DataBindingUtil, which is null
    // when none has been set.
    return inflate(inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceivedSoundMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and returns its binding. When attachToRoot is
    // false, root only provides layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_recv_sound, root, attachToRoot, component);
  }
}
