/*
 * Looks up the views of the activity_main layout once and keeps them in final fields, so callers
 * need no further findViewById calls. inflate builds the layout, adds it to a parent when asked,
 * and passes it to bind. bind can also take a view that was inflated elsewhere. bind checks each
 * required id in a fixed order. It throws a NullPointerException naming the first id it cannot
 * find, so a binding it returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.feature.main.popup.RewardFullPopup;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_main. layoutNavigation and tutorialLorvolinLayout are nested
 * bindings of included layouts, not plain views.
 */
public final class ActivityMainBinding {
  /**
   * The layout's top view, returned by getRoot; bind sets both this field and rootLayout to the
   * same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RewardFullPopup customRewardFullPopup;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomNavigationBinding layoutNavigation;

  @NonNull
  public final ClickHandBinding tutorialLorvolinLayout;

  @NonNull
  public final ViewPager2 pagerMain;

  @NonNull
  public final FragmentContainerView toolbarMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RewardFullPopup customRewardFullPopup, @NonNull View divider,
      @NonNull ConstraintLayout rootLayout, @NonNull BottomNavigationBinding layoutNavigation,
      @NonNull ClickHandBinding tutorialLorvolinLayout, @NonNull ViewPager2 pagerMain,
      @NonNull FragmentContainerView toolbarMain) {
    this.rootView = rootView;
    this.customRewardFullPopup = customRewardFullPopup;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.layoutNavigation = layoutNavigation;
    this.tutorialLorvolinLayout = tutorialLorvolinLayout;
    this.pagerMain = pagerMain;
    this.toolbarMain = toolbarMain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own top view, which bind casts; with
    // true, LayoutInflater would return parent instead. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    // The first failed lookup decides the message: if both divider_2 and pager_main are absent, id
    // still holds divider_2 when the block is left, so only that name is reported.
    missingId: {
      id = R.id.custom_reward_full_popup;
      RewardFullPopup customRewardFullPopup = (RewardFullPopup) ViewBindings.findChildViewById(rootView, id);
      if (customRewardFullPopup == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, because findChildViewById searches below
      // rootView. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_navigation;
      View layoutNavigation = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigation == null) {
        break missingId;
      }
      // The nested binding is built only after the include's top view is found, so a missing
      // include is reported with layout_navigation before BottomNavigationBinding.bind runs.
      BottomNavigationBinding binding_layoutNavigation = BottomNavigationBinding.bind(layoutNavigation);

      id = R.id.layout_tutorial_lorvolin;
      View tutorialLorvolinLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLorvolinLayout == null) {
        break missingId;
      }
      ClickHandBinding binding_tutorialLorvolinLayout = ClickHandBinding.bind(tutorialLorvolinLayout);

      id = R.id.pager_main;
      ViewPager2 pagerMain = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pagerMain == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      FragmentContainerView toolbarMain = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, customRewardFullPopup, divider,
          rootLayout, binding_layoutNavigation, binding_tutorialLorvolinLayout, pagerMain,
          toolbarMain);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
