/*
 * Binds the item_vote_thumbnail layout: a CircleImageView from the circleimageview library, two
 * ImageViews, a nested ConstraintLayout and four TextViews found under the root. The root itself
 * is exposed a second time as the field root. bind checks the eight child IDs in a fixed order and
 * builds the object only when all of them exist. The first absent ID ends it with a
 * NullPointerException naming the resource. inflate inflates without attaching, optionally adds
 * the result to parent, then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBindings;

public final class ItemVoteThumbnailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageVote;

  @NonNull
  public final ImageView imageVoteChecked;

  @NonNull
  public final ConstraintLayout layoutDescription;

  /**
   * Same object as rootView and as the result of getRoot. It is not looked up by ID, so it can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView strokeVoteImage;

  @NonNull
  public final TextView textDescription1;

  @NonNull
  public final TextView textDescription2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVoteRank;

  private ItemVoteThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageVote, @NonNull ImageView imageVoteChecked,
      @NonNull ConstraintLayout layoutDescription, @NonNull ConstraintLayout root,
      @NonNull ImageView strokeVoteImage, @NonNull TextView textDescription1,
      @NonNull TextView textDescription2, @NonNull TextView textTitle,
      @NonNull TextView textVoteRank) {
    this.rootView = rootView;
    this.imageVote = imageVote;
    this.imageVoteChecked = imageVoteChecked;
    this.layoutDescription = layoutDescription;
    this.root = root;
    this.strokeVoteImage = strokeVoteImage;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textTitle = textTitle;
    this.textVoteRank = textVoteRank;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the inflated view, not the field of the same name. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_vote_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteThumbnailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.image_vote;
      // A view with this ID that is not a CircleImageView fails the cast with ClassCastException
      // before the null check.
      CircleImageView imageVote = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVote == null) {
        break missingId;
      }

      id = R.id.image_vote_checked;
      ImageView imageVoteChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageVoteChecked == null) {
        break missingId;
      }

      id = R.id.layout_description;
      ConstraintLayout layoutDescription = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      // Cast from the root directly. id is not changed here, so it still holds layout_description,
      // which was already found and can never be the reported ID.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.stroke_vote_image;
      ImageView strokeVoteImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (strokeVoteImage == null) {
        break missingId;
      }

      id = R.id.text_description_1;
      TextView textDescription1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription1 == null) {
        break missingId;
      }

      id = R.id.text_description_2;
      TextView textDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_vote_rank;
      TextView textVoteRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVoteRank == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and root fields end up pointing to the same
      // ConstraintLayout.
      return new ItemVoteThumbnailBinding((ConstraintLayout) rootView, imageVote, imageVoteChecked,
          layoutDescription, root, strokeVoteImage, textDescription1, textDescription2, textTitle,
          textVoteRank);
    }
    // Example: with text_vote_rank the only absent child, the seven earlier lookups pass, id is
    // text_vote_rank, and the message ends in id/text_vote_rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
