/*
 * Binds an item layout with a background and lock image, title, description, like-count and
 * view-count texts, and a ConstraintLayout Group. inflate creates the tree for a parent and defers
 * to bind, which fetches each of the seven children by id in order and builds the instance only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.Group;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCreatorShortsStoryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself; changing its visibility applies to the views listed for it in
   * the layout.
   */
  @NonNull
  public final Group groupPublicMetrics;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textShortsDescription;

  @NonNull
  public final TextView textShortsTitle;

  @NonNull
  public final TextView textViewCount;

  private ItemCreatorShortsStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPublicMetrics, @NonNull ImageView imgBackground,
      @NonNull ImageView imgLock, @NonNull TextView textLikeCount,
      @NonNull TextView textShortsDescription, @NonNull TextView textShortsTitle,
      @NonNull TextView textViewCount) {
    this.rootView = rootView;
    this.groupPublicMetrics = groupPublicMetrics;
    this.imgBackground = imgBackground;
    this.imgLock = imgLock;
    this.textLikeCount = textLikeCount;
    this.textShortsDescription = textShortsDescription;
    this.textShortsTitle = textShortsTitle;
    this.textViewCount = textViewCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatorShortsStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent and
    // returns the root itself, which bind then searches.
    View root = inflater.inflate(R.layout.item_creator_shorts_story, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatorShortsStoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null; if img_lock and text_view_count are both absent, only
    // img_lock is named in the exception.
    missingId: {
      id = R.id.group_public_metrics;
      // Group is a View subclass, so findChildViewById returns it like any widget and the cast
      // succeeds.
      Group groupPublicMetrics = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPublicMetrics == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      TextView textLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.text_shorts_description;
      TextView textShortsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShortsDescription == null) {
        break missingId;
      }

      id = R.id.text_shorts_title;
      TextView textShortsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textShortsTitle == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      return new ItemCreatorShortsStoryBinding((ConstraintLayout) rootView, groupPublicMetrics,
          imgBackground, imgLock, textLikeCount, textShortsDescription, textShortsTitle,
          textViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
