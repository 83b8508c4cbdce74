/*
 * Binds the item_vote_list layout, holding nine public view fields: a circular vote image, a
 * check-mark image, a description container, a stroke image, four text labels, and the root again
 * as rootContainer. bind resolves eight ids in order and throws on the first one missing. The root
 * is cast to ConstraintLayout once, and that single reference serves as both getRoot's value and
 * rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VoteItemBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView imageVote;

  public final ImageView imageVoteChecked;

  public final ConstraintLayout layoutDescription;

  /**
   * Same object as the private rootView, so getRoot() == rootContainer for every instance.
   */
  public final ConstraintLayout rootContainer;

  public final ImageView strokeVoteImage;

  public final TextView textDescription1;

  public final TextView textDescription2;

  public final TextView textTitle;

  public final TextView textVoteRank;

  /**
   * The root appears as the first and fifth arguments; bind passes the same reference to both.
   */
  private VoteItemBinding(ConstraintLayout rootView, CircleImageView imageVote,
      ImageView imageVoteChecked, ConstraintLayout layoutDescription,
      ConstraintLayout rootContainer, ImageView strokeVoteImage,
      TextView textDescription1, TextView textDescription2,
      TextView textTitle, TextView textVoteRank) {
    this.rootView = rootView;
    this.imageVote = imageVote;
    this.imageVoteChecked = imageVoteChecked;
    this.layoutDescription = layoutDescription;
    this.rootContainer = rootContainer;
    this.strokeVoteImage = strokeVoteImage;
    this.textDescription1 = textDescription1;
    this.textDescription2 = textDescription2;
    this.textTitle = textTitle;
    this.textVoteRank = textVoteRank;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must then
   * be non-null; otherwise the root is returned detached.
   */
  public static VoteItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds whichever lookup is running. Example: if image_vote is found but image_vote_checked
   * is missing, the block breaks with id equal to R.id.image_vote_checked, and that name is
   * reported.
   */
  public static VoteItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_vote;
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

      // The root layout is exposed a second time as a container field.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The root cast just above happens after three successful lookups. A root of the wrong class
      // throws ClassCastException before any later id is checked, while a missing earlier view
      // still produces the NullPointerException first.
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

      // text_title is also looked up by the index item and snack bar bindings; each lookup is
      // confined to the views under its own root, so the shared id does not clash.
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

      return new VoteItemBinding(rootContainer, imageVote, imageVoteChecked,
          layoutDescription, rootContainer, strokeVoteImage, textDescription1, textDescription2,
          textTitle, textVoteRank);
    }
    // The message uses the resource entry name of the failed id, resolved through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
