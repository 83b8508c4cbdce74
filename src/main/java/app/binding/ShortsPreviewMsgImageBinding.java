/*
 * Gives typed access to the CardView and the image inside the item_shorts_preview_msg_image
 * layout. inflate builds the layout and calls bind, and bind can also be used on an existing view.
 * bind checks both children in order and throws if either is absent, so a returned object holds
 * both. getRoot returns the top ConstraintLayout.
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

import com.jalnelia.picka.R;

public final class ShortsPreviewMsgImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView imageMessageSent;

  /**
   * Private, so every instance goes through bind's checks.
   */
  private ShortsPreviewMsgImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardImage, @NonNull ImageView imageMessageSent) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.imageMessageSent = imageMessageSent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsPreviewMsgImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent only when attachToParent is true, and then parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_shorts_preview_msg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsPreviewMsgImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // card_image is checked first and image_message_sent second. If both are absent, only
    // card_image is reported, because the break happens before the second lookup.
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

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ShortsPreviewMsgImageBinding((ConstraintLayout) rootView, cardImage,
          imageMessageSent);
    }
    // Only reached through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
