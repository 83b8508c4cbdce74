/*
 * Wraps the item_actor_header layout so callers reach its divider, arrow image and title text
 * through typed fields instead of repeated id lookups. inflate builds the view tree, optionally
 * adds it to a parent, and hands it to bind. bind resolves each child once and returns an
 * immutable holder, or throws. bind can also be called on its own for a tree inflated elsewhere
 * whose root is a ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * Binding for item_actor_header. Ids come from the app's R, com.jalnelia.picka.R.
 */
public final class ActorHeaderItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageArrow;

  /**
   * This is the same object as the one getRoot returns: the layout's root is exposed under this
   * name and is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textTitle;

  private ActorHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageArrow, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageArrow = imageArrow;
    this.rootLayout = rootLayout;
    this.textTitle = textTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent only for layout params and never attaches. This method adds the
   * root itself, so passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActorHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.jalnelia.picka.R.layout.item_actor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorHeaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips the return, so any code reached after this block means some lookup returned
    // null and id still holds that lookup's id. Example: if divider is found but image_arrow is
    // not, the exception names image_arrow.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.jalnelia.picka.R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout, before
      // text_title is ever checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.jalnelia.picka.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActorHeaderItemBinding((ConstraintLayout) rootView, divider, imageArrow,
          rootLayout, textTitle);
    }
    // The resource name is resolved from whichever id was last tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
