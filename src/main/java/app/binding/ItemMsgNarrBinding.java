/*
 * Gives typed access to a layout whose ConstraintLayout root holds a CardView, an ImageView, a
 * Lottie animation view and a TextView. inflate builds the tree and passes its root to bind. bind
 * looks up the four views by id in order and returns the binding only when every one is found.
 * Otherwise it throws naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMsgNarrBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView imageMessageNarr;

  /**
   * Holds a LottieAnimationView, so the layout must declare that type under this id, or the cast
   * in bind fails.
   */
  @NonNull
  public final LottieAnimationView lottieMessageNarr;

  @NonNull
  public final TextView textMessageBody;

  private ItemMsgNarrBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull ImageView imageMessageNarr, @NonNull LottieAnimationView lottieMessageNarr,
      @NonNull TextView textMessageBody) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imageMessageNarr = imageMessageNarr;
    this.lottieMessageNarr = lottieMessageNarr;
    this.textMessageBody = textMessageBody;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgNarrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.item_msg_narr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgNarrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // card_image is also an id in another binding in this package. Each bind searches only under
      // its own root, so the shared name does not mix up the views.
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image_message_narr;
      ImageView imageMessageNarr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMessageNarr == null) {
        break missingId;
      }

      id = R.id.lottie_message_narr;
      // A wrong view type under this id throws ClassCastException, not the missing-view exception.
      LottieAnimationView lottieMessageNarr = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieMessageNarr == null) {
        break missingId;
      }

      id = R.id.text_message_body;
      TextView textMessageBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessageBody == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout.
      return new ItemMsgNarrBinding((ConstraintLayout) rootView, cardImage, imageMessageNarr,
          lottieMessageNarr, textMessageBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
