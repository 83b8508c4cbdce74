/*
 * Gives typed access to a layout whose ConstraintLayout root holds a CardView, a divider, two
 * ImageViews and two TextViews. inflate builds the tree and passes its root to bind. bind looks up
 * the six views by id in a fixed order and builds the binding only when all six are found.
 * Otherwise it throws for the first one missing.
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

import androidx.viewbinding.ViewBindings;

public final class ItemMsgLinkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  /**
   * Bound from R.id.divider_1 and typed as plain View, so any kind of view with that id is
   * accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageLinkThumbnail;

  @NonNull
  public final TextView textClickHear;

  @NonNull
  public final TextView textClickMe;

  /**
   * Argument order in bind must match these parameters. Both ImageView pairs and both TextView
   * pairs would still compile if swapped, but they would point at the wrong views.
   */
  private ItemMsgLinkBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardImage,
      @NonNull View divider, @NonNull ImageView imageArrow, @NonNull ImageView imageLinkThumbnail,
      @NonNull TextView textClickHear, @NonNull TextView textClickMe) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.divider = divider;
    this.imageArrow = imageArrow;
    this.imageLinkThumbnail = imageLinkThumbnail;
    this.textClickHear = textClickHear;
    this.textClickMe = textClickMe;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The manual add below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if image_arrow is
    // missing, card_image and divider_1 have already been found, id stays R.id.image_arrow, and
    // the two text views are never searched.
    missingId: {
      id = R.id.card_image;
      CardView cardImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_link_thumbnail;
      ImageView imageLinkThumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLinkThumbnail == null) {
        break missingId;
      }

      id = R.id.text_click_hear;
      TextView textClickHear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textClickHear == null) {
        break missingId;
      }

      id = R.id.text_click_me;
      TextView textClickMe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textClickMe == null) {
        break missingId;
      }

      // All six lookups succeeded to get here. The root is cast, so it must itself be a
      // ConstraintLayout.
      return new ItemMsgLinkBinding((ConstraintLayout) rootView, cardImage, divider, imageArrow,
          imageLinkThumbnail, textClickHear, textClickMe);
    }
    // Only the break reaches this line, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
