/*
 * Binds one small story item layout, rooted at a ConstraintLayout, to typed fields for a card, a
 * story image, a dim image, a lock icon and the story text. inflate builds the view tree and
 * passes it to bind. bind verifies each of the five children by id before constructing the object,
 * and throws with the resource name of the first missing view. getRoot returns the root that bind
 * cast.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalnelia.picka_english.R;

public final class StoryItemSmallBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Holds the view found under the card_empty id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RoundedImageView storyImage;

  /**
   * The view found under item_story_small_image_dim: a second RoundedImageView, distinct from
   * storyImage.
   */
  @NonNull
  public final RoundedImageView dimmedStoryImage;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView storyText;

  private StoryItemSmallBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView cardEmpty,
      @NonNull RoundedImageView imageStory, @NonNull RoundedImageView itemStorySmallImageDim,
      @NonNull ImageView itemStorySmallImageLock, @NonNull TextView textStory) {
    this.rootLayout = rootLayout;
    this.cardView = cardEmpty;
    this.storyImage = imageStory;
    this.dimmedStoryImage = itemStorySmallImageDim;
    this.lockImage = itemStorySmallImageLock;
    this.storyText = textStory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StoryItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps the returned view the item root
    // rather than the parent, so bind gets the right tree.
    View root = inflater.inflate(R.layout.item_story_small_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemSmallBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Ids are checked in a fixed order, and id is updated before each search, so after a break it
    // names the view that was not found.
    missingId: {
      id = R.id.card_empty;
      CardView cardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardEmpty == null) {
        break missingId;
      }

      id = R.id.image_story;
      RoundedImageView imageStory = ViewBindings.findChildViewById(rootView, id);
      if (imageStory == null) {
        break missingId;
      }

      id = R.id.item_story_small_image_dim;
      RoundedImageView itemStorySmallImageDim = ViewBindings.findChildViewById(rootView, id);
      if (itemStorySmallImageDim == null) {
        break missingId;
      }

      id = R.id.item_story_small_image_lock;
      ImageView itemStorySmallImageLock = ViewBindings.findChildViewById(rootView, id);
      if (itemStorySmallImageLock == null) {
        break missingId;
      }

      id = R.id.text_story;
      TextView textStory = ViewBindings.findChildViewById(rootView, id);
      if (textStory == null) {
        break missingId;
      }

      // The cast assumes the top-level view is a ConstraintLayout. Another root type throws
      // ClassCastException, even after all five lookups succeed.
      return new StoryItemSmallBinding((ConstraintLayout) rootView, cardEmpty, imageStory,
          itemStorySmallImageDim, itemStorySmallImageLock, textStory);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
