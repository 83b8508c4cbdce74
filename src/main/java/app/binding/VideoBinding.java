/*
 * Binds activity_video, holding an ExoPlayer PlayerView and a ContentLoadingProgressBar under a
 * ConstraintLayout root; inflate builds the tree and bind resolves both views or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class VideoBinding {
  private final ConstraintLayout rootView;

  /**
   * The binding only holds the player view; no player is attached to it here.
   */
  public final PlayerView playerView;

  public final ContentLoadingProgressBar progressLoading;

  private VideoBinding(ConstraintLayout rootView, PlayerView playerView,
      ContentLoadingProgressBar progressLoading) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressLoading = progressLoading;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent may be null only when attachToParent is false, because the root is added to parent by
   * hand after a detached inflate.
   */
  public static VideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // progress_loading is checked after player_view, so if both are missing the exception names
      // player_view.
      id = R.id.progress_loading;
      ContentLoadingProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new VideoBinding((ConstraintLayout) rootView, playerView, progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
