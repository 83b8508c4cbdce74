/*
 * Binds the activity_ai_companion_info layout, a ConstraintLayout root holding a toolbar with back
 * button and title, and a scroll view. The scroll view contains banner and lab images, promotion,
 * actor-list and room-list sections, a skeleton-loading area, dividers and footer texts. inflate
 * creates the tree and calls bind. bind resolves eighteen descendants by id and returns a holder
 * with fixed, non-null fields. Unlike several sibling bindings, this one keeps the root only
 * behind getRoot and exposes no rootLayout field. A missing descendant throws a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.picka.R;

public final class PriviZaInfoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Each of the four ComposeView fields is only located by bind. Their composable content must be
   * set by callers.
   */
  @NonNull
  public final ComposeView composeActorList;

  @NonNull
  public final ComposeView composePromotion;

  @NonNull
  public final ComposeView composeRoomList;

  @NonNull
  public final ComposeView composeSkeletonLoading;

  /**
   * Filled from the id container_ai_companion_info. It is a descendant found by lookup, not the
   * root view.
   */
  @NonNull
  public final ConstraintLayout containerPriviZaInfo;

  @NonNull
  public final View dividerActorList;

  @NonNull
  public final View dividerPromotion;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgLab;

  /**
   * Filled from the id scroll_view_ai_companion_info. It is cast to ScrollView when assigned, so a
   * view of another type there throws ClassCastException.
   */
  @NonNull
  public final ScrollView scrollViewPriviZaInfo;

  @NonNull
  public final TextView textActorListTitle;

  @NonNull
  public final TextView textCopyRight;

  @NonNull
  public final TextView textFooterWarningMessage;

  @NonNull
  public final TextView textPromotionSubtitle;

  @NonNull
  public final TextView textPromotionTitle;

  @NonNull
  public final TextView textRoomListTitle;

  @NonNull
  public final TextView textToolbarTitle;

  /**
   * Filled from the id toolbar_ai_companion_info, a ConstraintLayout descendant that is separate
   * from the root.
   */
  @NonNull
  public final ConstraintLayout toolbarPriviZaInfo;

  /**
   * The constructor only stores references. All lookup and validation happens in bind before it is
   * called.
   */
  private PriviZaInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ComposeView composeActorList, @NonNull ComposeView composePromotion,
      @NonNull ComposeView composeRoomList, @NonNull ComposeView composeSkeletonLoading,
      @NonNull ConstraintLayout containerPriviZaInfo, @NonNull View dividerActorList,
      @NonNull View dividerPromotion, @NonNull ImageView imgBanner, @NonNull ImageView imgLab,
      @NonNull ScrollView scrollViewPriviZaInfo, @NonNull TextView textActorListTitle,
      @NonNull TextView textCopyRight, @NonNull TextView textFooterWarningMessage,
      @NonNull TextView textPromotionSubtitle, @NonNull TextView textPromotionTitle,
      @NonNull TextView textRoomListTitle, @NonNull TextView textToolbarTitle,
      @NonNull ConstraintLayout toolbarPriviZaInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.composeActorList = composeActorList;
    this.composePromotion = composePromotion;
    this.composeRoomList = composeRoomList;
    this.composeSkeletonLoading = composeSkeletonLoading;
    this.containerPriviZaInfo = containerPriviZaInfo;
    this.dividerActorList = dividerActorList;
    this.dividerPromotion = dividerPromotion;
    this.imgBanner = imgBanner;
    this.imgLab = imgLab;
    this.scrollViewPriviZaInfo = scrollViewPriviZaInfo;
    this.textActorListTitle = textActorListTitle;
    this.textCopyRight = textCopyRight;
    this.textFooterWarningMessage = textFooterWarningMessage;
    this.textPromotionSubtitle = textPromotionSubtitle;
    this.textPromotionTitle = textPromotionTitle;
    this.textRoomListTitle = textRoomListTitle;
    this.textToolbarTitle = textToolbarTitle;
    this.toolbarPriviZaInfo = toolbarPriviZaInfo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params only. attachToParent true adds the root through addView and
   * needs a non-null parent.
   */
  @NonNull
  public static PriviZaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_companion_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriviZaInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The order is btn_back, the four compose_ ids, container_ai_companion_info, the two dividers,
    // the two images, the scroll view, then seven texts ending with the toolbar. If both img_lab
    // and text_copy_right are missing, img_lab is named.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.compose_actor_list;
      ComposeView composeActorList = ViewBindings.findChildViewById(rootView, id);
      if (composeActorList == null) {
        break missingId;
      }

      id = R.id.compose_promotion;
      ComposeView composePromotion = ViewBindings.findChildViewById(rootView, id);
      if (composePromotion == null) {
        break missingId;
      }

      id = R.id.compose_room_list;
      ComposeView composeRoomList = ViewBindings.findChildViewById(rootView, id);
      if (composeRoomList == null) {
        break missingId;
      }

      id = R.id.compose_skeleton_loading;
      ComposeView composeSkeletonLoading = ViewBindings.findChildViewById(rootView, id);
      if (composeSkeletonLoading == null) {
        break missingId;
      }

      id = R.id.container_ai_companion_info;
      ConstraintLayout containerPriviZaInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerPriviZaInfo == null) {
        break missingId;
      }

      id = R.id.divider_actor_list;
      View dividerActorList = ViewBindings.findChildViewById(rootView, id);
      if (dividerActorList == null) {
        break missingId;
      }

      id = R.id.divider_promotion;
      View dividerPromotion = ViewBindings.findChildViewById(rootView, id);
      if (dividerPromotion == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_lab;
      ImageView imgLab = ViewBindings.findChildViewById(rootView, id);
      if (imgLab == null) {
        break missingId;
      }

      id = R.id.scroll_view_ai_companion_info;
      ScrollView scrollViewPriviZaInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPriviZaInfo == null) {
        break missingId;
      }

      id = R.id.text_actor_list_title;
      TextView textActorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActorListTitle == null) {
        break missingId;
      }

      id = R.id.text_copy_right;
      TextView textCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (textCopyRight == null) {
        break missingId;
      }

      id = R.id.text_footer_warning_message;
      TextView textFooterWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (textFooterWarningMessage == null) {
        break missingId;
      }

      id = R.id.text_promotion_subtitle;
      TextView textPromotionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionSubtitle == null) {
        break missingId;
      }

      id = R.id.text_promotion_title;
      TextView textPromotionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromotionTitle == null) {
        break missingId;
      }

      id = R.id.text_room_list_title;
      TextView textRoomListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRoomListTitle == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_ai_companion_info;
      ConstraintLayout toolbarPriviZaInfo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPriviZaInfo == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. With four ComposeViews, seven
      // TextViews and two ImageViews of the same types, a swap compiles but binds the wrong views.
      return new PriviZaInfoBinding((ConstraintLayout) rootView, btnBack, composeActorList,
          composePromotion, composeRoomList, composeSkeletonLoading, containerPriviZaInfo,
          dividerActorList, dividerPromotion, imgBanner, imgLab, scrollViewPriviZaInfo,
          textActorListTitle, textCopyRight, textFooterWarningMessage, textPromotionSubtitle,
          textPromotionTitle, textRoomListTitle, textToolbarTitle, toolbarPriviZaInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
