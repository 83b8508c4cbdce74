/*
 * Holds typed references to the root ConstraintLayout of the item_msg_image layout and three of
 * its children: a CardView, an ImageView and a LottieAnimationView. inflate creates the tree and
 * delegates to bind, which looks the children up by id in that order. bind either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

public final class ItemMsgImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView imageMessageSent;

  @NonNull
  public final LottieAnimationView lottieMessageSent;

  private ItemMsgImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull ImageView imageMessageSent, @NonNull LottieAnimationView lottieMessageSent) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imageMessageSent = imageMessageSent;
    this.lottieMessageSent = lottieMessageSent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failed id: if
    // card_image is found but image_message_sent is not, the message names image_message_sent and
    // lottie_message_sent is never searched.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image_message_sent;
      ImageView imageMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageSent == null) {
        break missingId;
      }

      id = R.id.lottie_message_sent;
      LottieAnimationView lottieMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (lottieMessageSent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups succeed, so a root
      // of another type throws ClassCastException at this point.
      return new ItemMsgImageBinding((ConstraintLayout) rootView, cardImage, imageMessageSent,
          lottieMessageSent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
