/*
 * Binds the views of the item_msg_ai_bubble layout to public final fields: a card, a header image,
 * a content layout, two texts, and a text view used as an entry button. inflate creates the tree
 * unattached, optionally attaches it to parent, and hands the root to bind. bind resolves six
 * children by id in a fixed order and either builds the holder or throws, naming the absent id.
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

/**
 * Field names differ from the ids they are filled from; for instance, cardRennoVan comes from
 * card_ai_bubble, so trace a field to the layout by its id in bind.
 */
public final class RennoVanMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEnterRennoVanPlayRoom;

  @NonNull
  public final CardView cardRennoVan;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ConstraintLayout layoutRennoVanMessageContent;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RennoVanMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEnterRennoVanPlayRoom, @NonNull CardView cardRennoVan,
      @NonNull ImageView imgHeader, @NonNull ConstraintLayout layoutRennoVanMessageContent,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnEnterRennoVanPlayRoom = btnEnterRennoVanPlayRoom;
    this.cardRennoVan = cardRennoVan;
    this.imgHeader = imgHeader;
    this.layoutRennoVanMessageContent = layoutRennoVanMessageContent;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RennoVanMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // by hand on the next lines.
    View root = inflater.inflate(R.layout.item_msg_ai_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RennoVanMessageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id first, then breaks to the throw on null, so the first missing view
    // in this order is the one reported.
    missingId: {
      id = R.id.btn_enter_ai_bubble_play_room;
      TextView btnEnterRennoVanPlayRoom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnEnterRennoVanPlayRoom == null) {
        break missingId;
      }

      id = R.id.card_ai_bubble;
      CardView cardRennoVan = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardRennoVan == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.layout_ai_bubble_message_content;
      ConstraintLayout layoutRennoVanMessageContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRennoVanMessageContent == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RennoVanMessageBinding((ConstraintLayout) rootView, btnEnterRennoVanPlayRoom,
          cardRennoVan, imgHeader, layoutRennoVanMessageContent, subtitle, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
