/*
 * Binds the fragment_shorts_editor_feed layout: a toolbar with a back button, a title and a title
 * badge, plus a FragmentContainerView for a player. inflate makes the view tree, and bind resolves
 * the required children under its root in the order the fields are declared. The root
 * ConstraintLayout is reachable twice, through getRoot and through the container field, which
 * refer to the same object. A missing child ends binding with a NullPointerException that names
 * the first absent ID.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

/**
 * fragment_shorts_editor_feed 레이아웃 바인딩
 */
public final class FragmentShortsEditorFeedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView layoutShortsPlayer;

  @NonNull
  public final TextView shortsPlayerTitle;

  @NonNull
  public final ImageView shortsPlayerTitleBadge;

  @NonNull
  public final ConstraintLayout toolbarShortsFeed;

  private FragmentShortsEditorFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ConstraintLayout container,
      @NonNull FragmentContainerView layoutShortsPlayer, @NonNull TextView shortsPlayerTitle,
      @NonNull ImageView shortsPlayerTitleBadge, @NonNull ConstraintLayout toolbarShortsFeed) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.container = container;
    this.layoutShortsPlayer = layoutShortsPlayer;
    this.shortsPlayerTitle = shortsPlayerTitle;
    this.shortsPlayerTitleBadge = shortsPlayerTitleBadge;
    this.toolbarShortsFeed = toolbarShortsFeed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsEditorFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_shorts_editor_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsEditorFeedBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned just before each lookup, the code after this block always reports
    // the lookup that failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself. The cast happens after btn_back
      // is found, so a wrong root type surfaces as ClassCastException only then.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_shorts_player;
      FragmentContainerView layoutShortsPlayer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (layoutShortsPlayer == null) {
        break missingId;
      }

      id = R.id.shorts_player_title;
      TextView shortsPlayerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shortsPlayerTitle == null) {
        break missingId;
      }

      // The badge is required like every other child, so a layout without
      // shorts_player_title_badge cannot be bound even when the title exists.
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

      // rootView is cast again for the private field. It is the same object already held in
      // container.
      return new FragmentShortsEditorFeedBinding((ConstraintLayout) rootView, btnBack, container,
          layoutShortsPlayer, shortsPlayerTitle, shortsPlayerTitleBadge, toolbarShortsFeed);
    }
    // getResourceName gives the package-qualified name. For example, the message ends in
    // id/layout_shorts_player when the player container is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
