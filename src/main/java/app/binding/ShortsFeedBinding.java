/*
 * Gives typed access to the views of the fragment_shorts_feed layout. These are back, profile and
 * story-editor buttons, a toolbar layout, a title with a badge, a ViewPager2 for the feed, and an
 * included guide overlay exposed as its own GuideOverlayBinding. inflate builds the tree and
 * passes it to bind. bind resolves each child by id in a fixed order and returns an instance, or
 * throws a NullPointerException naming the first missing id. The nested binding is built from the
 * included view during bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ShortsFeedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOpenMyProfile;

  @NonNull
  public final ImageView btnOpenStoryEditor;

  /**
   * Wraps the view found under layout_shorts_player_guide rather than holding it directly; its own
   * fields come from GuideOverlayBinding.bind.
   */
  @NonNull
  public final GuideOverlayBinding layoutShortsPlayerGuide;

  @NonNull
  public final ViewPager2 shortsFeedStackView;

  @NonNull
  public final TextView shortsPlayerTitle;

  @NonNull
  public final ImageView shortsPlayerTitleBadge;

  @NonNull
  public final ConstraintLayout toolbarShortsFeed;

  private ShortsFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnOpenMyProfile, @NonNull ImageView btnOpenStoryEditor,
      @NonNull GuideOverlayBinding layoutShortsPlayerGuide,
      @NonNull ViewPager2 shortsFeedStackView, @NonNull TextView shortsPlayerTitle,
      @NonNull ImageView shortsPlayerTitleBadge, @NonNull ConstraintLayout toolbarShortsFeed) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOpenMyProfile = btnOpenMyProfile;
    this.btnOpenStoryEditor = btnOpenStoryEditor;
    this.layoutShortsPlayerGuide = layoutShortsPlayerGuide;
    this.shortsFeedStackView = shortsFeedStackView;
    this.shortsPlayerTitle = shortsPlayerTitle;
    this.shortsPlayerTitleBadge = shortsPlayerTitleBadge;
    this.toolbarShortsFeed = toolbarShortsFeed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching false lets the inflater use parent's layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_shorts_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortsFeedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_open_my_profile;
      ImageView btnOpenMyProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMyProfile == null) {
        break missingId;
      }

      id = R.id.btn_open_story_editor;
      ImageView btnOpenStoryEditor = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStoryEditor == null) {
        break missingId;
      }

      id = R.id.layout_shorts_player_guide;
      // Taken as a plain View because it is only handed to GuideOverlayBinding.bind below.
      View layoutShortsPlayerGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortsPlayerGuide == null) {
        break missingId;
      }
      // Runs only after the null check, so bind never receives null here. Anything it throws
      // propagates before the remaining lookups run.
      GuideOverlayBinding binding_layoutShortsPlayerGuide = GuideOverlayBinding.bind(layoutShortsPlayerGuide);

      id = R.id.shorts_feed_stack_view;
      ViewPager2 shortsFeedStackView = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (shortsFeedStackView == null) {
        break missingId;
      }

      id = R.id.shorts_player_title;
      TextView shortsPlayerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortsPlayerTitle == null) {
        break missingId;
      }

      id = R.id.shorts_player_title_badge;
      ImageView shortsPlayerTitleBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shortsPlayerTitleBadge == null) {
        break missingId;
      }

      id = R.id.toolbar_shorts_feed;
      ConstraintLayout toolbarShortsFeed = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarShortsFeed == null) {
        break missingId;
      }

      return new ShortsFeedBinding((ConstraintLayout) rootView, btnBack, btnOpenMyProfile,
          btnOpenStoryEditor, binding_layoutShortsPlayerGuide, shortsFeedStackView,
          shortsPlayerTitle, shortsPlayerTitleBadge, toolbarShortsFeed);
    }
    // id holds the last looked-up id, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
