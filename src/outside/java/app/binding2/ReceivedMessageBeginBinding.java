/*
 * Declares the binding for the item_msg_recv_text_begin row layout and exposes the profile image,
 * the name, message and time texts. The name and message views are emoji-capable text views.
 * inflate passes the layout id to the data binding library and casts the result, so the concrete
 * binding for that layout must extend this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.jalnelia.picka_english.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ReceivedMessageBeginBinding extends ViewDataBinding {

  @NonNull
  public final CircleImageView profileImage;
  @NonNull
  public final EmojiTextView messageText;
  @NonNull
  public final EmojiTextView nameText;
  @NonNull
  public final TextView timeText;

  protected ReceivedMessageBeginBinding(Object bindingComponent, View root, int localFieldCount
          , @NonNull CircleImageView profileImage
          , @NonNull EmojiTextView messageText
          , @NonNull EmojiTextView nameText
          , @NonNull TextView timeText
  ) {
    // localFieldCount is forwarded to the library as the number of fields the concrete binding may
    // observe.
    super(bindingComponent, root, localFieldCount);
    this.profileImage = profileImage;
    this.messageText = messageText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @NonNull
  public static ReceivedMessageBeginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReceivedMessageBeginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ReceivedMessageBeginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_recv_text_begin, root, attachToRoot, bindingComponent);
  }

}
