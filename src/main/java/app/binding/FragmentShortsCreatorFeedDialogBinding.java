/*
 * Gives typed access to a layout whose ConstraintLayout root wraps a single FragmentContainerView.
 * This lets a caller reach the container that holds a child fragment without looking up its id.
 * inflate builds the tree and passes its root to bind. bind returns a binding over the root and
 * the container, or throws naming the id when the container is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentShortsCreatorFeedDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentShortsFeed;

  private FragmentShortsCreatorFeedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentShortsFeed) {
    this.rootView = rootView;
    this.fragmentShortsFeed = fragmentShortsFeed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsCreatorFeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only sizes the root's layout params for that parent. The manual
    // add below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_shorts_creator_feed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsCreatorFeedDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.fragment_shorts_feed;
      // The cast needs the view with this id to be a FragmentContainerView. If the view is absent,
      // the block is left and the id's name goes into the exception.
      FragmentContainerView fragmentShortsFeed = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentShortsFeed == null) {
        break missingId;
      }

      // The root is taken by cast, so a root of any other type throws ClassCastException here.
      return new FragmentShortsCreatorFeedDialogBinding((ConstraintLayout) rootView,
          fragmentShortsFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
