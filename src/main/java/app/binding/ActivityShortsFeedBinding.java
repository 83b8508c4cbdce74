/*
 * Holds the views of the activity_shorts_feed layout: a FrameLayout root and one
 * FragmentContainerView. bind fails fast with a NullPointerException carrying the resource name
 * when that container is absent. A returned binding therefore always has both references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class ActivityShortsFeedBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FragmentContainerView fragmentShortsFeed;

  private ActivityShortsFeedBinding(@NonNull FrameLayout rootLayout,
      @NonNull FragmentContainerView fragmentShortsFeed) {
    this.rootLayout = rootLayout;
    this.fragmentShortsFeed = fragmentShortsFeed;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShortsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A true attachToParent then calls
    // addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_shorts_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortsFeedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_shorts_feed;
      FragmentContainerView fragmentShortsFeed = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShortsFeed == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityShortsFeedBinding((FrameLayout) rootView, fragmentShortsFeed);
    }
    // This line is reached only by breaking out of the block above, so id still holds the one
    // lookup that returned null. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
