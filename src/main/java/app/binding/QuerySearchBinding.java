/*
 * Binds the fragment_query_search layout: a back button, a title, a search icon, an AppCompat
 * SearchView, a toolbar layout and a ComposeView, which can host Jetpack Compose content inside
 * this view hierarchy. inflate leads to bind, which finds these views in order and throws, naming
 * the first absent one. The root itself is exposed twice, once through getRoot and once as
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class QuerySearchBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final ComposeView composeSearchResult;

  /**
   * Always the same object as the root, so changes made through contentLayout also apply to
   * getRoot().
   */
  public final ConstraintLayout contentLayout;

  public final ImageView searchIcon;

  public final SearchView searchView;

  public final TextView textTitle;

  public final ConstraintLayout toolbarQuerySearch;

  private QuerySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ComposeView composeSearchResult, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView searchIcon, @NonNull SearchView searchView, @NonNull TextView textTitle,
      @NonNull ConstraintLayout toolbarQuerySearch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.composeSearchResult = composeSearchResult;
    this.contentLayout = contentLayout;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.textTitle = textTitle;
    this.toolbarQuerySearch = toolbarQuerySearch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuerySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_query_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuerySearchBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.compose_search_result;
      ComposeView composeSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (composeSearchResult == null) {
        break missingId;
      }

      // There is no lookup or null check here because the content layout is the root itself, and
      // findChildViewById searches only below the root, so it could never return it. id still
      // holds R.id.compose_search_result, but no break can happen at this step. A root that is not
      // a ConstraintLayout fails at this cast, before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_query_search;
      ConstraintLayout toolbarQuerySearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarQuerySearch == null) {
        break missingId;
      }

      return new QuerySearchBinding((ConstraintLayout) rootView, backButton, composeSearchResult,
          contentLayout, searchIcon, searchView, textTitle, toolbarQuerySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
