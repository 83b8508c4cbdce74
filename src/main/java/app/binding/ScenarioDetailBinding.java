/*
 * Gives typed, final references to the views of the fragment_scenario_detail layout: toolbar and
 * app bar parts, text views, RecyclerView lists, ComposeView hosts, ConstraintLayout helpers
 * (Barrier, Group, Guideline) and two nested bindings. inflate builds the view tree and hands it
 * to bind, which runs 54 id lookups in alphabetical field order and stops at the first one it
 * cannot find. When every lookup succeeds, bind passes all results to the private constructor in
 * one call; otherwise it throws, naming the failed id. The object is tied to one tree, so a newly
 * inflated tree needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalnelia.picka.R;

/**
 * Instances come only from bind, so a caller holding one knows that each field referred to a view
 * present under the root when bind ran.
 */
public final class ScenarioDetailBinding {
  /**
   * The tree's top view; bind casts its argument to ConstraintLayout only in the final return,
   * after all ids were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier places itself at the outermost edge of the views it references in the layout, so
   * views constrained to it move when those referenced views change size.
   */
  @NonNull
  public final Barrier barrierBottomOfTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnMoreFirstViewScenario;

  @NonNull
  public final FrameLayout btnMoreSharedViewingScenario;

  /**
   * This and the other ComposeView fields (the compose ones, layoutBanner and listPreview) draw
   * nothing until content is set on them with setContent.
   */
  @NonNull
  public final ComposeView btnStart;

  @NonNull
  public final ImageView btnStoryShare;

  @NonNull
  public final ComposeView composeFloatingButton;

  @NonNull
  public final ComposeView composeKeywordList;

  @NonNull
  public final ComposeView composeNotice;

  @NonNull
  public final ComposeView composeTagList;

  /**
   * Bound as TextView, so bind throws ClassCastException if the view under creator_info_container
   * is not a TextView.
   */
  @NonNull
  public final TextView creatorInfoContainer;

  /**
   * Divider fields are typed plain View, so bind accepts any view class under these ids; only View
   * members are reachable through them.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerPreview;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies it to every view it
   * references, so a whole section can be shown or hidden through this one reference.
   */
  @NonNull
  public final Group groupActorList;

  @NonNull
  public final Group groupFirstViewScenario;

  @NonNull
  public final Group groupPreviewList;

  @NonNull
  public final Group groupSharedViewingScenario;

  @NonNull
  public final Group groupSimilarScenario;

  /**
   * A Guideline draws nothing; it only anchors constraints, and its position can be changed at run
   * time through its layout params.
   */
  @NonNull
  public final Guideline guidelineSwitchNotificationMinWidth;

  @NonNull
  public final ImageView imageScenarioActionbar;

  @NonNull
  public final AppBarLayout layoutAppbar;

  @NonNull
  public final ComposeView layoutBanner;

  /**
   * A ConstraintLayout distinct from rootView; bind finds it among the root's descendants like any
   * other id.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Holds the nested binding returned by LockHintBinding.bind for the view under layout_lock, not
   * the view itself; children of that subtree are reached through this object.
   */
  @NonNull
  public final LockHintBinding layoutLock;

  @NonNull
  public final ConstraintLayout layoutProductDetailDim;

  /**
   * Nested binding built the same way by ProductDetailBinding.bind from the view under
   * layout_ticket_product.
   */
  @NonNull
  public final ProductDetailBinding layoutTicketProduct;

  /**
   * These RecyclerView references show no items until the caller gives each an adapter, and a
   * layout manager unless the layout already declares one.
   */
  @NonNull
  public final RecyclerView listActor;

  @NonNull
  public final RecyclerView listFirstViewScenario;

  @NonNull
  public final ComposeView listPreview;

  @NonNull
  public final RecyclerView listSharedViewingScenario;

  @NonNull
  public final RecyclerView listSimilarScenario;

  @NonNull
  public final NestedScrollView nestedScrollContent;

  @NonNull
  public final TextView switchNotification;

  @NonNull
  public final TextView textLessFirstViewScenario;

  @NonNull
  public final TextView textLessSharedViewingScenario;

  @NonNull
  public final TextView textMoreFirstViewScenario;

  @NonNull
  public final TextView textMoreSharedViewingScenario;

  @NonNull
  public final TextView textScenarioDescription;

  @NonNull
  public final TextView textScenarioEpisodeCount;

  @NonNull
  public final TextView textScenarioPlayTime;

  @NonNull
  public final TextView textScenarioSubtitle;

  @NonNull
  public final TextView textScenarioTitle;

  @NonNull
  public final TextView titleFirstViewScenario;

  @NonNull
  public final TextView titleListActor;

  @NonNull
  public final TextView titleListPreview;

  @NonNull
  public final TextView titleScenarioDescription;

  @NonNull
  public final TextView titleSharedViewingScenario;

  @NonNull
  public final TextView titleSimilarScenario;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  @NonNull
  public final TextView toolbarTitle;

  private ScenarioDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottomOfTitle, @NonNull ImageView btnBack,
      @NonNull FrameLayout btnMoreFirstViewScenario,
      @NonNull FrameLayout btnMoreSharedViewingScenario, @NonNull ComposeView btnStart,
      @NonNull ImageView btnStoryShare, @NonNull ComposeView composeFloatingButton,
      @NonNull ComposeView composeKeywordList, @NonNull ComposeView composeNotice,
      @NonNull ComposeView composeTagList, @NonNull TextView creatorInfoContainer,
      @NonNull View divider0, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View dividerPreview,
      @NonNull Group groupActorList, @NonNull Group groupFirstViewScenario,
      @NonNull Group groupPreviewList, @NonNull Group groupSharedViewingScenario,
      @NonNull Group groupSimilarScenario,
      @NonNull Guideline guidelineSwitchNotificationMinWidth,
      @NonNull ImageView imageScenarioActionbar, @NonNull AppBarLayout layoutAppbar,
      @NonNull ComposeView layoutBanner, @NonNull ConstraintLayout layoutContent,
      @NonNull LockHintBinding layoutLock, @NonNull ConstraintLayout layoutProductDetailDim,
      @NonNull ProductDetailBinding layoutTicketProduct, @NonNull RecyclerView listActor,
      @NonNull RecyclerView listFirstViewScenario, @NonNull ComposeView listPreview,
      @NonNull RecyclerView listSharedViewingScenario, @NonNull RecyclerView listSimilarScenario,
      @NonNull NestedScrollView nestedScrollContent, @NonNull TextView switchNotification,
      @NonNull TextView textLessFirstViewScenario, @NonNull TextView textLessSharedViewingScenario,
      @NonNull TextView textMoreFirstViewScenario, @NonNull TextView textMoreSharedViewingScenario,
      @NonNull TextView textScenarioDescription, @NonNull TextView textScenarioEpisodeCount,
      @NonNull TextView textScenarioPlayTime, @NonNull TextView textScenarioSubtitle,
      @NonNull TextView textScenarioTitle, @NonNull TextView titleFirstViewScenario,
      @NonNull TextView titleListActor, @NonNull TextView titleListPreview,
      @NonNull TextView titleScenarioDescription, @NonNull TextView titleSharedViewingScenario,
      @NonNull TextView titleSimilarScenario, @NonNull CollapsingToolbarLayout toolbarCollapsing,
      @NonNull TextView toolbarTitle) {
    // Adding a view means a new field, a parameter here, an assignment, a lookup in bind and an
    // argument in bind's constructor call, each in matching position.
    this.rootView = rootView;
    this.barrierBottomOfTitle = barrierBottomOfTitle;
    this.btnBack = btnBack;
    this.btnMoreFirstViewScenario = btnMoreFirstViewScenario;
    this.btnMoreSharedViewingScenario = btnMoreSharedViewingScenario;
    this.btnStart = btnStart;
    this.btnStoryShare = btnStoryShare;
    this.composeFloatingButton = composeFloatingButton;
    this.composeKeywordList = composeKeywordList;
    this.composeNotice = composeNotice;
    this.composeTagList = composeTagList;
    this.creatorInfoContainer = creatorInfoContainer;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerPreview = dividerPreview;
    this.groupActorList = groupActorList;
    this.groupFirstViewScenario = groupFirstViewScenario;
    this.groupPreviewList = groupPreviewList;
    this.groupSharedViewingScenario = groupSharedViewingScenario;
    this.groupSimilarScenario = groupSimilarScenario;
    this.guidelineSwitchNotificationMinWidth = guidelineSwitchNotificationMinWidth;
    this.imageScenarioActionbar = imageScenarioActionbar;
    this.layoutAppbar = layoutAppbar;
    this.layoutBanner = layoutBanner;
    this.layoutContent = layoutContent;
    this.layoutLock = layoutLock;
    this.layoutProductDetailDim = layoutProductDetailDim;
    this.layoutTicketProduct = layoutTicketProduct;
    this.listActor = listActor;
    this.listFirstViewScenario = listFirstViewScenario;
    this.listPreview = listPreview;
    this.listSharedViewingScenario = listSharedViewingScenario;
    this.listSimilarScenario = listSimilarScenario;
    this.nestedScrollContent = nestedScrollContent;
    this.switchNotification = switchNotification;
    this.textLessFirstViewScenario = textLessFirstViewScenario;
    this.textLessSharedViewingScenario = textLessSharedViewingScenario;
    this.textMoreFirstViewScenario = textMoreFirstViewScenario;
    this.textMoreSharedViewingScenario = textMoreSharedViewingScenario;
    this.textScenarioDescription = textScenarioDescription;
    this.textScenarioEpisodeCount = textScenarioEpisodeCount;
    this.textScenarioPlayTime = textScenarioPlayTime;
    this.textScenarioSubtitle = textScenarioSubtitle;
    this.textScenarioTitle = textScenarioTitle;
    this.titleFirstViewScenario = titleFirstViewScenario;
    this.titleListActor = titleListActor;
    this.titleListPreview = titleListPreview;
    this.titleScenarioDescription = titleScenarioDescription;
    this.titleSharedViewingScenario = titleSharedViewingScenario;
    this.titleSimilarScenario = titleSimilarScenario;
    this.toolbarCollapsing = toolbarCollapsing;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same root for the object's lifetime; since inflate returns the binding rather than
   * a view, this is how callers obtain the tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step. When attaching, the root is added to parent before bind runs,
   * so if a lookup then throws, the root stays in parent and no binding is returned.
   */
  @NonNull
  public static ScenarioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still provides LayoutParams
    // for the root; parent may be null only if attachToParent is false, because it is dereferenced
    // below.
    View root = inflater.inflate(R.layout.fragment_scenario_detail, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after parent's existing children.
      parent.addView(root);
    }
    // The returned binding's getRoot is this same root view, whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated; rootView must be a ConstraintLayout whose
   * descendants carry every id looked up below.
   */
  @NonNull
  public static ScenarioDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Every break jumps past the return to the throw after the block; the block never ends
    // normally except by returning, so reaching the throw always means a failed lookup.
    missingId: {
      id = R.id.barrier_bottom_of_title;
      // findChildViewById searches rootView's descendants, and its result is assigned to the
      // declared type without a check, so a view of another type under this id throws
      // ClassCastException here instead of the missing-view exception.
      Barrier barrierBottomOfTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_more_first_view_scenario;
      FrameLayout btnMoreFirstViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreFirstViewScenario == null) {
        break missingId;
      }

      id = R.id.btn_more_shared_viewing_scenario;
      FrameLayout btnMoreSharedViewingScenario = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreSharedViewingScenario == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ComposeView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_story_share;
      ImageView btnStoryShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStoryShare == null) {
        break missingId;
      }

      id = R.id.compose_floating_button;
      ComposeView composeFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (composeFloatingButton == null) {
        break missingId;
      }

      id = R.id.compose_keyword_list;
      ComposeView composeKeywordList = ViewBindings.findChildViewById(rootView, id);
      if (composeKeywordList == null) {
        break missingId;
      }

      id = R.id.compose_notice;
      ComposeView composeNotice = ViewBindings.findChildViewById(rootView, id);
      if (composeNotice == null) {
        break missingId;
      }

      id = R.id.compose_tag_list;
      ComposeView composeTagList = ViewBindings.findChildViewById(rootView, id);
      if (composeTagList == null) {
        break missingId;
      }

      id = R.id.creator_info_container;
      TextView creatorInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (creatorInfoContainer == null) {
        break missingId;
      }

      id = R.id.divider_0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_preview;
      View dividerPreview = ViewBindings.findChildViewById(rootView, id);
      if (dividerPreview == null) {
        break missingId;
      }

      id = R.id.group_actor_list;
      Group groupActorList = ViewBindings.findChildViewById(rootView, id);
      if (groupActorList == null) {
        break missingId;
      }

      id = R.id.group_first_view_scenario;
      Group groupFirstViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (groupFirstViewScenario == null) {
        break missingId;
      }

      id = R.id.group_preview_list;
      Group groupPreviewList = ViewBindings.findChildViewById(rootView, id);
      if (groupPreviewList == null) {
        break missingId;
      }

      id = R.id.group_shared_viewing_scenario;
      Group groupSharedViewingScenario = ViewBindings.findChildViewById(rootView, id);
      if (groupSharedViewingScenario == null) {
        break missingId;
      }

      id = R.id.group_similar_scenario;
      Group groupSimilarScenario = ViewBindings.findChildViewById(rootView, id);
      if (groupSimilarScenario == null) {
        break missingId;
      }

      id = R.id.guideline_switch_notification_min_width;
      Guideline guidelineSwitchNotificationMinWidth = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSwitchNotificationMinWidth == null) {
        break missingId;
      }

      id = R.id.image_scenario_actionbar;
      ImageView imageScenarioActionbar = ViewBindings.findChildViewById(rootView, id);
      if (imageScenarioActionbar == null) {
        break missingId;
      }

      id = R.id.layout_appbar;
      AppBarLayout layoutAppbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppbar == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      ComposeView layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_lock;
      // Found as a plain View because the nested binding, not this method, defines what that
      // subtree must contain.
      View layoutLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutLock == null) {
        break missingId;
      }
      // Runs in the middle of the sequence: if LockHintBinding.bind throws, that exception leaves
      // this method and the ids after layout_lock are never checked.
      LockHintBinding binding_layoutLock = LockHintBinding.bind(layoutLock);

      id = R.id.layout_product_detail_dim;
      ConstraintLayout layoutProductDetailDim = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDetailDim == null) {
        break missingId;
      }

      id = R.id.layout_ticket_product;
      // Also fetched as a plain View and handed to ProductDetailBinding.bind below; if that call
      // throws, list_actor and every later id go unchecked.
      View layoutTicketProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketProduct == null) {
        break missingId;
      }
      ProductDetailBinding binding_layoutTicketProduct = ProductDetailBinding.bind(layoutTicketProduct);

      id = R.id.list_actor;
      RecyclerView listActor = ViewBindings.findChildViewById(rootView, id);
      if (listActor == null) {
        break missingId;
      }

      id = R.id.list_first_view_scenario;
      RecyclerView listFirstViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (listFirstViewScenario == null) {
        break missingId;
      }

      id = R.id.list_preview;
      // Unlike the neighbouring list lookups, this id must hold a ComposeView, so its content
      // comes through setContent rather than an adapter.
      ComposeView listPreview = ViewBindings.findChildViewById(rootView, id);
      if (listPreview == null) {
        break missingId;
      }

      id = R.id.list_shared_viewing_scenario;
      RecyclerView listSharedViewingScenario = ViewBindings.findChildViewById(rootView, id);
      if (listSharedViewingScenario == null) {
        break missingId;
      }

      id = R.id.list_similar_scenario;
      RecyclerView listSimilarScenario = ViewBindings.findChildViewById(rootView, id);
      if (listSimilarScenario == null) {
        break missingId;
      }

      id = R.id.nested_scroll_content;
      NestedScrollView nestedScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContent == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      TextView switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.text_less_first_view_scenario;
      TextView textLessFirstViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (textLessFirstViewScenario == null) {
        break missingId;
      }

      id = R.id.text_less_shared_viewing_scenario;
      TextView textLessSharedViewingScenario = ViewBindings.findChildViewById(rootView, id);
      if (textLessSharedViewingScenario == null) {
        break missingId;
      }

      id = R.id.text_more_first_view_scenario;
      TextView textMoreFirstViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (textMoreFirstViewScenario == null) {
        break missingId;
      }

      id = R.id.text_more_shared_viewing_scenario;
      TextView textMoreSharedViewingScenario = ViewBindings.findChildViewById(rootView, id);
      if (textMoreSharedViewingScenario == null) {
        break missingId;
      }

      id = R.id.text_scenario_description;
      TextView textScenarioDescription = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioDescription == null) {
        break missingId;
      }

      id = R.id.text_scenario_episode_count;
      TextView textScenarioEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioEpisodeCount == null) {
        break missingId;
      }

      id = R.id.text_scenario_play_time;
      TextView textScenarioPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioPlayTime == null) {
        break missingId;
      }

      id = R.id.text_scenario_subtitle;
      TextView textScenarioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioSubtitle == null) {
        break missingId;
      }

      id = R.id.text_scenario_title;
      TextView textScenarioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textScenarioTitle == null) {
        break missingId;
      }

      id = R.id.title_first_view_scenario;
      TextView titleFirstViewScenario = ViewBindings.findChildViewById(rootView, id);
      if (titleFirstViewScenario == null) {
        break missingId;
      }

      id = R.id.title_list_actor;
      TextView titleListActor = ViewBindings.findChildViewById(rootView, id);
      if (titleListActor == null) {
        break missingId;
      }

      id = R.id.title_list_preview;
      TextView titleListPreview = ViewBindings.findChildViewById(rootView, id);
      if (titleListPreview == null) {
        break missingId;
      }

      id = R.id.title_scenario_description;
      TextView titleScenarioDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleScenarioDescription == null) {
        break missingId;
      }

      id = R.id.title_shared_viewing_scenario;
      TextView titleSharedViewingScenario = ViewBindings.findChildViewById(rootView, id);
      if (titleSharedViewingScenario == null) {
        break missingId;
      }

      id = R.id.title_similar_scenario;
      TextView titleSimilarScenario = ViewBindings.findChildViewById(rootView, id);
      if (titleSimilarScenario == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // Last of the 54 lookups; each one searches again from rootView, so a tree that fails here
      // has already run all the earlier searches.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, so a root of another type fails with
      // ClassCastException even after all ids were found. The 55 arguments (root plus 54 lookups)
      // must follow the constructor's parameter order; many share a type, so swapping two of them
      // still compiles and binds the wrong view.
      return new ScenarioDetailBinding((ConstraintLayout) rootView, barrierBottomOfTitle, btnBack,
          btnMoreFirstViewScenario, btnMoreSharedViewingScenario, btnStart, btnStoryShare,
          composeFloatingButton, composeKeywordList, composeNotice, composeTagList,
          creatorInfoContainer, divider0, divider1, divider2, divider3, divider4, dividerPreview,
          groupActorList, groupFirstViewScenario, groupPreviewList, groupSharedViewingScenario,
          groupSimilarScenario, guidelineSwitchNotificationMinWidth, imageScenarioActionbar,
          layoutAppbar, layoutBanner, layoutContent, binding_layoutLock, layoutProductDetailDim,
          binding_layoutTicketProduct, listActor, listFirstViewScenario, listPreview,
          listSharedViewingScenario, listSimilarScenario, nestedScrollContent, switchNotification,
          textLessFirstViewScenario, textLessSharedViewingScenario, textMoreFirstViewScenario,
          textMoreSharedViewingScenario, textScenarioDescription, textScenarioEpisodeCount,
          textScenarioPlayTime, textScenarioSubtitle, textScenarioTitle, titleFirstViewScenario,
          titleListActor, titleListPreview, titleScenarioDescription, titleSharedViewingScenario,
          titleSimilarScenario, toolbarCollapsing, toolbarTitle);
    }
    // Only reached through a break. With btn_back absent, for example, id was last set to
    // R.id.btn_back, getResourceName returns a name ending in id/btn_back, and none of the lookups
    // after it ran.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException with this fixed prefix, so callers that want
    // to recover from an incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
