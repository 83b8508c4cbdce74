/*
 * Binds the item_shorts_preview_msg_recv_image layout: a card view, the received message image, a
 * circular profile picture and the actor's name text. inflate builds the layout and passes the
 * root to bind. bind fetches the four children by id in alphabetical order and either returns the
 * binding or throws NullPointerException naming the first missing id.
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

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemShortsPreviewMsgRecvImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView imageMessageRecv;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library. The view in the layout must
   * be that class, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageProfile;

  @NonNull
  public final TextView textActorName;

  private ItemShortsPreviewMsgRecvImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull ImageView imageMessageRecv,
      @NonNull CircleImageView imageProfile, @NonNull TextView textActorName) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imageMessageRecv = imageMessageRecv;
    this.imageProfile = imageProfile;
    this.textActorName = textActorName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsPreviewMsgRecvImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while false leaves attaching to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shorts_preview_msg_recv_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsPreviewMsgRecvImageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves it on the missing view. For example, a layout
    // without text_actor_name fails after the first three lookups pass.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image_message_recv;
      ImageView imageMessageRecv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageMessageRecv == null) {
        break missingId;
      }

      id = R.id.image_profile;
      CircleImageView imageProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.text_actor_name;
      TextView textActorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textActorName == null) {
        break missingId;
      }

      return new ItemShortsPreviewMsgRecvImageBinding((ConstraintLayout) rootView, cardImage,
          imageMessageRecv, imageProfile, textActorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
