/*
 * Binds the views of the activity_tarot_market layout: a back button image, a title, a toolbar
 * container, a ComposeView, and skeleton views made of a container, a banner and three content
 * views. inflate builds the layout without attaching it, adds it to parent on request and hands it
 * to bind. bind looks up nine child ids in a fixed order and takes the root by cast. It returns a
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id.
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

import com.jalnelia.picka.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityTarotMarketBinding {
  /**
   * Same object as rootLayout; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * bind only finds this view and sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout layoutSkeleton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ConstraintLayout toolbarTarotMarket;

  /**
   * viewSkeletonBanner and the three viewSkeletonContents fields are typed as plain View, so bind
   * casts nothing for them and accepts a view of any type under those ids.
   */
  @NonNull
  public final View viewSkeletonBanner;

  @NonNull
  public final View viewSkeletonContents1;

  @NonNull
  public final View viewSkeletonContents2;

  @NonNull
  public final View viewSkeletonContents3;

  private ActivityTarotMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout layoutSkeleton, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textTitle, @NonNull ConstraintLayout toolbarTarotMarket,
      @NonNull View viewSkeletonBanner, @NonNull View viewSkeletonContents1,
      @NonNull View viewSkeletonContents2, @NonNull View viewSkeletonContents3) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.composeView = composeView;
    this.layoutSkeleton = layoutSkeleton;
    this.rootLayout = rootLayout;
    this.textTitle = textTitle;
    this.toolbarTarotMarket = toolbarTarotMarket;
    this.viewSkeletonBanner = viewSkeletonBanner;
    this.viewSkeletonContents1 = viewSkeletonContents1;
    this.viewSkeletonContents2 = viewSkeletonContents2;
    this.viewSkeletonContents3 = viewSkeletonContents3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTarotMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout's top view; LayoutInflater returns the
    // parent instead when told to attach.
    View root = inflater.inflate(R.layout.activity_tarot_market, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTarotMarketBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each cast to a concrete type throws ClassCastException if the view found under that id has
      // another type. A null result passes the cast and leads to the missing-id path.
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.layout_skeleton;
      ConstraintLayout layoutSkeleton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeleton == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because the search runs below rootView; rootLayout and
      // the constructor's first argument are therefore the same view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_tarot_market;
      ConstraintLayout toolbarTarotMarket = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTarotMarket == null) {
        break missingId;
      }

      id = R.id.view_skeleton_banner;
      View viewSkeletonBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonBanner == null) {
        break missingId;
      }

      id = R.id.view_skeleton_contents_1;
      View viewSkeletonContents1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonContents1 == null) {
        break missingId;
      }

      id = R.id.view_skeleton_contents_2;
      View viewSkeletonContents2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonContents2 == null) {
        break missingId;
      }

      // Checked last, so it is named in the exception only when all eight earlier lookups have
      // succeeded.
      id = R.id.view_skeleton_contents_3;
      View viewSkeletonContents3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSkeletonContents3 == null) {
        break missingId;
      }

      return new ActivityTarotMarketBinding((ConstraintLayout) rootView, btnBack, composeView,
          layoutSkeleton, rootLayout, textTitle, toolbarTarotMarket, viewSkeletonBanner,
          viewSkeletonContents1, viewSkeletonContents2, viewSkeletonContents3);
    }
    // For example, a layout that has btn_back, compose_view and layout_skeleton but lacks
    // text_title produces a message ending in the full resource name of text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
