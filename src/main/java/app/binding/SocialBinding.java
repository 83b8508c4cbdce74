/*
 * Wraps the fragment_social layout: its root ConstraintLayout, a ComposeView found by
 * compose_progress and a RecyclerView found by list_friend. inflate builds the root unattached,
 * optionally adds it to parent, and calls bind. bind throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class SocialBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeProgress;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listFriend;

  private SocialBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeProgress,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listFriend) {
    this.rootView = rootView;
    this.composeProgress = composeProgress;
    this.contentLayout = contentLayout;
    this.listFriend = listFriend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.compose_progress;
      ComposeView composeProgress = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeProgress == null) {
        break missingId;
      }

      // contentLayout is the root itself, so this step has no null check and does not change id.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.list_friend;
      RecyclerView listFriend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listFriend == null) {
        break missingId;
      }

      // Both lookups passed; contentLayout and rootView are the same object, so getRoot and
      // contentLayout give back one view.
      return new SocialBinding((ConstraintLayout) rootView, composeProgress, contentLayout,
          listFriend);
    }
    // Reached after a break, with id equal to R.id.compose_progress or R.id.list_friend depending
    // on which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
