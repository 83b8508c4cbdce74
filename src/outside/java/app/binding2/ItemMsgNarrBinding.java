/*
 * Abstract holder for a narration message item that exposes an image, a Lottie animation view and
 * the message body text. Subclasses hand the views to the protected constructor, which initialises
 * ViewDataBinding before storing them. Callers create instances through the inflate methods over
 * R.layout.item_msg_narr.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka_english.R;

public abstract class ItemMsgNarrBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageMessageNarr;

  @NonNull
  public final LottieAnimationView lottieMessageNarr;

  @NonNull
  public final TextView textMessageBody;

  /**
   * The parameter order is the one ItemMsgNarrBindingImpl follows when it passes bindings[2], [3],
   * [4] and [1] in that sequence.
   */
  protected ItemMsgNarrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardImage, ImageView imageMessageNarr, LottieAnimationView lottieMessageNarr,
      TextView textMessageBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageMessageNarr = imageMessageNarr;
    this.lottieMessageNarr = lottieMessageNarr;
    this.textMessageBody = textMessageBody;
  }

  @NonNull
  public static ItemMsgNarrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from androidx.databinding.f_2.d() and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.f_2.d());
  }

  @NonNull
  @Deprecated
  public static ItemMsgNarrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.x(inflater, R.layout.item_msg_narr, root, attachToRoot, component);
  }
}
