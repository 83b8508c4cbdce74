/*
 * Wraps the story section screen and exposes its section RecyclerView and the ComposeView that
 * hosts its loading indicator. inflate builds the tree from the layout and passes it to bind. bind
 * finds both views once and returns a binding, or throws if either is absent.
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
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * Binds fragment_story_section: the section list and the compose view for its loading indicator.
 */
public final class StorySectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView recyclerViewStorySection;

  private StorySectionBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView, @NonNull RecyclerView recyclerViewStorySection) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.recyclerViewStorySection = recyclerViewStorySection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params; it is added to
    // parent below only when asked.
    View root = inflater.inflate(R.layout.fragment_story_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorySectionBinding bind(@NonNull View rootView) {
    // id tracks the view being searched. If compose_view is missing, the error names it and
    // recycler_view_story_section is never looked up.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.recycler_view_story_section;
      RecyclerView recyclerViewStorySection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStorySection == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout; any other root fails this cast.
      return new StorySectionBinding((ConstraintLayout) rootView, composeView, recyclerViewStorySection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
