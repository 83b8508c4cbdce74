/*
 * Gives typed access to the fragment_shorts_scenario_selection layout: two LinearLayouts, a
 * ViewPager2 and a material TabLayout under a ConstraintLayout root. bind checks the children in a
 * fixed order (layout_indicator, layout_info, pager_scenario, tab_guide) and constructs the
 * binding only when all four exist, so the public fields are never null. inflate inflates the
 * layout and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentShortsScenarioSelectionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ViewPager2 pagerScenario;

  @NonNull
  public final TabLayout tabGuide;

  /**
   * Private; bind is its only caller, and it calls it only after every child was found.
   */
  private FragmentShortsScenarioSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutIndicator, @NonNull LinearLayout layoutInfo,
      @NonNull ViewPager2 pagerScenario, @NonNull TabLayout tabGuide) {
    this.rootView = rootView;
    this.layoutIndicator = layoutIndicator;
    this.layoutInfo = layoutInfo;
    this.pagerScenario = pagerScenario;
    this.tabGuide = tabGuide;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsScenarioSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so bind receives the layout's own root rather than the parent.
    // With attachToParent true the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_shorts_scenario_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsScenarioSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.pager_scenario;
      ViewPager2 pagerScenario = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pagerScenario == null) {
        break missingId;
      }

      id = R.id.tab_guide;
      // A view with this ID that is not a TabLayout fails the cast with ClassCastException, not
      // the NullPointerException below.
      TabLayout tabGuide = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabGuide == null) {
        break missingId;
      }

      return new FragmentShortsScenarioSelectionBinding((ConstraintLayout) rootView,
          layoutIndicator, layoutInfo, pagerScenario, tabGuide);
    }
    // The message uses the full resource name. For example, if tab_guide is missing and the other
    // three are present, the message ends in id/tab_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
