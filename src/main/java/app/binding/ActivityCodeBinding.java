/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one FrameLayout. inflate
 * builds the view tree and passes its root to bind. bind looks up the FrameLayout by id and
 * returns a binding over both views, or throws with the name of the id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCodeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutFragment;

  private ActivityCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutFragment) {
    this.rootView = rootView;
    this.layoutFragment = layoutFragment;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // without adding the root to it. The add is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.layout_fragment;
      FrameLayout layoutFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityCodeBinding((ConstraintLayout) rootView, layoutFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
