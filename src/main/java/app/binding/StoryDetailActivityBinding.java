/*
 * Binds the activity_story_detail layout to a ConstraintLayout root and one required
 * FragmentContainerView. inflate creates the tree and calls bind, which throws with the id's
 * resource name if that container is absent.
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

public final class StoryDetailActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FragmentContainerView from androidx.fragment; the view with id layout_scenario_detail must be
   * this class.
   */
  @NonNull
  public final FragmentContainerView layoutScenarioDetail;

  private StoryDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView layoutScenarioDetail) {
    this.rootView = rootView;
    this.layoutScenarioDetail = layoutScenarioDetail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the activity layout's own root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_story_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_scenario_detail;
      // The only lookup, so any missing-id failure for this binding always names
      // layout_scenario_detail.
      FragmentContainerView layoutScenarioDetail = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (layoutScenarioDetail == null) {
        break missingId;
      }

      return new StoryDetailActivityBinding((ConstraintLayout) rootView, layoutScenarioDetail);
    }
    // id can only be R.id.layout_scenario_detail here, because the block has a single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
