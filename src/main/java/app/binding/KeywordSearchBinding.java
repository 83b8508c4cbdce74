/*
 * Holds typed references to the views of the fragment_keyword_search layout so callers can reach
 * them without repeated lookups. inflate builds the view tree, attaches it to a parent if asked,
 * and passes the root to bind. bind looks up each child by id, checks that it is present, and
 * hands every reference to the private constructor. No instance can exist with a missing view:
 * bind throws instead, and the exception names the first absent id in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and is set once by the constructor, which only bind calls, so a holder
 * keeps the same view instances for its whole life.
 */
public final class KeywordSearchBinding {
  /**
   * The root stays private and is reached through getRoot; the public rootLayout field below
   * refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnClearAll;

  @NonNull
  public final ComposeView composeKeywordList;

  /**
   * This is a ConstraintLayout helper, but bind finds it by id like any other view and fails if
   * the layout lacks it.
   */
  @NonNull
  public final Group groupSearchResult;

  @NonNull
  public final RecyclerView keywordCategoryList;

  @NonNull
  public final ConstraintLayout keywordSearchContainer;

  /**
   * bind does not look this up by id; it fills it with the root view itself, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView nsvKeywordSearch;

  @NonNull
  public final ContentLoadingProgressBar progressBarKeywordSearch;

  @NonNull
  public final RecyclerView rvKeywordSearch;

  @NonNull
  public final RecyclerView selectedKeywordContainer;

  @NonNull
  public final TextView textKeywordSearchCount;

  @NonNull
  public final ComposeView textScenarioNotFound;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ConstraintLayout toolbarKeywordSearch;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private KeywordSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnClearAll, @NonNull ComposeView composeKeywordList,
      @NonNull Group groupSearchResult, @NonNull RecyclerView keywordCategoryList,
      @NonNull ConstraintLayout keywordSearchContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView nsvKeywordSearch,
      @NonNull ContentLoadingProgressBar progressBarKeywordSearch,
      @NonNull RecyclerView rvKeywordSearch, @NonNull RecyclerView selectedKeywordContainer,
      @NonNull TextView textKeywordSearchCount, @NonNull ComposeView textScenarioNotFound,
      @NonNull TextView textTitle, @NonNull ConstraintLayout toolbarKeywordSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearAll = btnClearAll;
    this.composeKeywordList = composeKeywordList;
    this.groupSearchResult = groupSearchResult;
    this.keywordCategoryList = keywordCategoryList;
    this.keywordSearchContainer = keywordSearchContainer;
    this.rootLayout = rootLayout;
    this.nsvKeywordSearch = nsvKeywordSearch;
    this.progressBarKeywordSearch = progressBarKeywordSearch;
    this.rvKeywordSearch = rvKeywordSearch;
    this.selectedKeywordContainer = selectedKeywordContainer;
    this.textKeywordSearchCount = textKeywordSearchCount;
    this.textScenarioNotFound = textScenarioNotFound;
    this.textTitle = textTitle;
    this.toolbarKeywordSearch = toolbarKeywordSearch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater only so it can build layout params for the root; attaching is
   * done by hand below.
   */
  @NonNull
  public static KeywordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_keyword_search, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Each child is fetched with ViewBindings.findChildViewById
   * and cast to its declared type, so a view of the wrong class throws ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public static KeywordSearchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below; a successful run never
    // reaches the throw because the block ends in a return.
    missingId: {
      // The id is set before each lookup so that it always names the view that failed. Example: if
      // btn_back is found but btn_clear_all is not, id holds R.id.btn_clear_all at the break, and
      // the message ends with that id's resource name.
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_all;
      TextView btnClearAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.compose_keyword_list;
      ComposeView composeKeywordList = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeKeywordList == null) {
        break missingId;
      }

      id = R.id.group_search_result;
      Group groupSearchResult = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSearchResult == null) {
        break missingId;
      }

      id = R.id.keyword_category_list;
      RecyclerView keywordCategoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (keywordCategoryList == null) {
        break missingId;
      }

      id = R.id.keyword_search_container;
      ConstraintLayout keywordSearchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchContainer == null) {
        break missingId;
      }

      // The root doubles as rootLayout, so this step needs no lookup or null check and leaves id
      // unchanged.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.nsv_keyword_search;
      NestedScrollView nsvKeywordSearch = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvKeywordSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar_keyword_search;
      ContentLoadingProgressBar progressBarKeywordSearch = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarKeywordSearch == null) {
        break missingId;
      }

      id = R.id.rv_keyword_search;
      RecyclerView rvKeywordSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvKeywordSearch == null) {
        break missingId;
      }

      id = R.id.selected_keyword_container;
      RecyclerView selectedKeywordContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (selectedKeywordContainer == null) {
        break missingId;
      }

      id = R.id.text_keyword_search_count;
      TextView textKeywordSearchCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textKeywordSearchCount == null) {
        break missingId;
      }

      id = R.id.text_scenario_not_found;
      ComposeView textScenarioNotFound = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (textScenarioNotFound == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_keyword_search;
      ConstraintLayout toolbarKeywordSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarKeywordSearch == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast again here to fill the
      // private rootView field.
      return new KeywordSearchBinding((ConstraintLayout) rootView, btnBack, btnClearAll,
          composeKeywordList, groupSearchResult, keywordCategoryList, keywordSearchContainer,
          rootLayout, nsvKeywordSearch, progressBarKeywordSearch, rvKeywordSearch,
          selectedKeywordContainer, textKeywordSearchCount, textScenarioNotFound, textTitle,
          toolbarKeywordSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // exception type is NullPointerException even though no null is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
