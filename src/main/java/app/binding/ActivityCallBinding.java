/*
 * Wraps the views of the activity_call layout: a ConstraintLayout root holding a FrameLayout and
 * an ExoPlayer PlayerView. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id, then either builds the binding or throws an error naming the first missing
 * id. The binding only holds view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnelia.picka.R;

public final class ActivityCallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final PlayerView playerView;

  private ActivityCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutFragment, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.layoutFragment = layoutFragment;
    this.playerView = playerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the call returns the layout's own
    // root rather than the parent. Attaching is then done by hand, so parent must not be null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_fragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The lookup's return type is inferred from the local variable. A view with this id but
      // another class fails the assignment with ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of any other type fails here with
      // ClassCastException rather than with the missing-view error.
      return new ActivityCallBinding((ConstraintLayout) rootView, layoutFragment, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
