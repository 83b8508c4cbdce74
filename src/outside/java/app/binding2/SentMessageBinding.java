/*
 * Abstract data binding for the item_msg_sent layout, exposing the message body text, the image
 * card, the image and a Lottie animation view. A subclass supplies the mapped views through the
 * constructor, and callers obtain an instance through inflate, whose short form adds
 * DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka_english.R;

public abstract class SentMessageBinding extends ViewDataBinding {

  @NonNull
  public final EmojiTextView bodyText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageMessageSent;

  @NonNull
  public final LottieAnimationView lottieMessageSent;

  /**
   * The parameter order differs from the field order, and subclasses must pass views in this
   * parameter order.
   */
  protected SentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageMessageSent, LottieAnimationView lottieMessageSent,
      EmojiTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageMessageSent = imageMessageSent;
    this.lottieMessageSent = lottieMessageSent;
    this.bodyText = bodyText;
  }

  @NonNull
  public static SentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_msg_sent and returns its binding, attaching the view to root
    // only if attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_sent, root, attachToRoot, component);
  }
}
