/*
 * Binds a dialog layout whose ConstraintLayout root holds one FragmentContainerView. inflate
 * creates the tree and bind checks that the container exists before wrapping it; if it is absent,
 * a NullPointerException names fragment_shorts_editor_feed.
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

public final class FragmentShortsEditorFeedDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentShortsEditorFeed;

  private FragmentShortsEditorFeedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentShortsEditorFeed) {
    this.rootView = rootView;
    this.fragmentShortsEditorFeed = fragmentShortsEditorFeed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsEditorFeedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching lets the root take layout params generated from parent while
    // the inflater returns the root itself.
    View root = inflater.inflate(R.layout.fragment_shorts_editor_feed_dialog, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsEditorFeedDialogBinding bind(@NonNull View rootView) {
    // id holds the looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_shorts_editor_feed;
      FragmentContainerView fragmentShortsEditorFeed =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentShortsEditorFeed == null) {
        break missingId;
      }

      // The root cast runs only after the container is found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentShortsEditorFeedDialogBinding((ConstraintLayout) rootView,
          fragmentShortsEditorFeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
