/*
 * Binds the item_msg_recv_link layout: a card holding a link thumbnail, a divider, a circular
 * profile image, an arrow image and three text views, all under a ConstraintLayout root. inflate
 * creates the tree and hands it to bind. bind resolves eight ids in a fixed order and either
 * returns a fully filled binding or throws a NullPointerException naming the first id that could
 * not be found. The fields are final and are set once, in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ItemMsgRecvLinkBinding {
    /**
     * The view bind received, cast to ConstraintLayout and returned by getRoot.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.cardview.widget.CardView cardImage;

    /**
     * Typed as plain View, so no widget-specific methods are available through it; it is filled
     * from the divider_1 id.
     */
    public final android.view.View divider;

    /**
     * A CircleImageView from the de.hdodenhof library, filled from the image_actor_profile id.
     */
    public final de.hdodenhof.circleimageview.CircleImageView actorProfileImage;

    public final android.widget.ImageView imageArrow;

    public final android.widget.ImageView imageLinkThumbnail;

    public final android.widget.TextView textActorName;

    public final android.widget.TextView textClickHear;

    public final android.widget.TextView textClickMe;

    private ItemMsgRecvLinkBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
        androidx.cardview.widget.CardView cardImage, android.view.View divider,
        de.hdodenhof.circleimageview.CircleImageView actorProfileImage,
        android.widget.ImageView imageArrow, android.widget.ImageView imageLinkThumbnail,
        android.widget.TextView textActorName, android.widget.TextView textClickHear,
        android.widget.TextView textClickMe) {
      this.rootView = rootView;
      this.cardImage = cardImage;
      this.divider = divider;
      this.actorProfileImage = actorProfileImage;
      this.imageArrow = imageArrow;
      this.imageLinkThumbnail = imageLinkThumbnail;
      this.textActorName = textActorName;
      this.textClickHear = textClickHear;
      this.textClickMe = textClickMe;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * The inflater is always called with attach set to false; attaching happens afterwards through
     * addView, only when attachToParent is true and parent is non-null.
     */
    public static ItemMsgRecvLinkBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_msg_recv_link, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Lookup order is card_image, divider_1, image_actor_profile, image_arrow,
     * image_link_thumbnail, text_actor_name, text_click_hear, text_click_me. For example, if only
     * image_arrow is missing, the first three lookups succeed, the fourth breaks with id equal to
     * R.id.image_arrow, and the later ids are never tried.
     */
    public static ItemMsgRecvLinkBinding bind(View rootView) {
      int id;
      missingId: {
        id = R.id.card_image;
        androidx.cardview.widget.CardView cardImage = ViewBindings.findChildViewById(rootView, id);
        if (cardImage == null) {
          break missingId;
        }

        id = R.id.divider_1;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = R.id.image_actor_profile;
        de.hdodenhof.circleimageview.CircleImageView actorProfileImage = ViewBindings.findChildViewById(rootView, id);
        if (actorProfileImage == null) {
          break missingId;
        }

        id = R.id.image_arrow;
        android.widget.ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
        if (imageArrow == null) {
          break missingId;
        }

        id = R.id.image_link_thumbnail;
        android.widget.ImageView imageLinkThumbnail = ViewBindings.findChildViewById(rootView, id);
        if (imageLinkThumbnail == null) {
          break missingId;
        }

        id = R.id.text_actor_name;
        android.widget.TextView textActorName = ViewBindings.findChildViewById(rootView, id);
        if (textActorName == null) {
          break missingId;
        }

        id = R.id.text_click_hear;
        android.widget.TextView textClickHear = ViewBindings.findChildViewById(rootView, id);
        if (textClickHear == null) {
          break missingId;
        }

        id = R.id.text_click_me;
        android.widget.TextView textClickMe = ViewBindings.findChildViewById(rootView, id);
        if (textClickMe == null) {
          break missingId;
        }

        // Argument order must match the constructor's parameter order; several parameters share a
        // type, so a swap would still compile and quietly store the wrong view.
        return new ItemMsgRecvLinkBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, cardImage,
            divider, actorProfileImage, imageArrow, imageLinkThumbnail, textActorName, textClickHear,
            textClickMe);
      }
      // Only reached through a break, and id then holds the first id that failed.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
