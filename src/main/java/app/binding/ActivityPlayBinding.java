/*
 * Gives typed fields for the views of the play screen's layout, so callers read fields instead of
 * searching by id. inflate builds the view tree from R.layout.activity_play and passes its root to
 * bind. bind looks up each required id beneath that root in a fixed sequence, wraps each included
 * sub-layout in its own binding object, and hands everything to the private constructor. The first
 * id that cannot be found ends the lookup with a NullPointerException naming that id, so any
 * instance bind returns has every looked-up view non-null. The root is a DrawerLayout and is
 * exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jalnelia.picka.R;
import com.jalnelia.picka.ui.custom.MyTicketDetailView;
import com.jalnelia.picka.ui.feature.main.popup.RewardFullPopup;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are immutable once built: every field is final and is set only by the private
 * constructor, which only bind calls, so the only ways to get one are bind and inflate.
 */
public final class ActivityPlayBinding {
  /**
   * Kept private and reached through getRoot; bind passes the same cast root object here and to
   * drawerLayout, so the two refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Like every view field below, this is filled by an id lookup in bind that must succeed, so it
   * is never null on a returned instance.
   */
  @NonNull
  public final TextView badgeListSelectScrollableFlag;

  /**
   * A ConstraintLayout helper rather than a drawn widget; bind still requires it to be present
   * under its id like any other view.
   */
  @NonNull
  public final Barrier barrierFloatingBtn;

  @NonNull
  public final LottieAnimationView btnFloating;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View btnOpenDrawerlayout;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final CardView cardVoteBanner;

  @NonNull
  public final LinearLayout containerWaitInfo;

  /**
   * A custom view class from the app's own code; bind's lookup casts to this type, so the layout
   * element with this id must be this class.
   */
  @NonNull
  public final RewardFullPopup customRewardFullPopup;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerSending;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText editInput;

  /**
   * A ConstraintLayout guideline, found by id and held here like the other views.
   */
  @NonNull
  public final Guideline guideSelect;

  @NonNull
  public final CircleImageView imageFloating;

  @NonNull
  public final ImageView imageFloatingBadge;

  @NonNull
  public final ImageView imageFullScreen;

  @NonNull
  public final ImageView imageListMessageBackground;

  @NonNull
  public final ImageView imageNewImage;

  @NonNull
  public final ImageView imageSending;

  @NonNull
  public final ImageView imageTimerBackground;

  @NonNull
  public final ImageView imageTimerSector;

  @NonNull
  public final ImageView imageVoteBanner;

  /**
   * Holds a nested binding object rather than a view; the included layout's own root and children
   * are reached through it.
   */
  @NonNull
  public final ScenarioEndBinding layoutDialogScenarioEnd;

  /**
   * Nested binding for an included dialog layout; bind builds it by calling
   * LorvoLinDialogBinding.bind on the view found under layout_dialog_lorvolin.
   */
  @NonNull
  public final LorvoLinDialogBinding layoutDialogLorvolin;

  @NonNull
  public final ConstraintLayout layoutFloating;

  /**
   * Built with SpeedPanelBinding, not the panel binding used for the deactivated state, so the two
   * autopass panels expose different child fields.
   */
  @NonNull
  public final SpeedPanelBinding layoutGlobalAutopassActivatedPanel;

  /**
   * Built with AutopassPanelBinding from the view under layout_global_autopass_deactivated_panel.
   */
  @NonNull
  public final AutopassPanelBinding layoutGlobalAutopassDeactivatedPanel;

  @NonNull
  public final LinearLayout layoutGlobalAutopassGuide;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final ConstraintLayout layoutInputInner;

  @NonNull
  public final ConstraintLayout layoutNewMessage;

  @NonNull
  public final ConstraintLayout layoutPlay;

  /**
   * Nested binding for the side menu included in the drawer; its children are reached through this
   * object.
   */
  @NonNull
  public final SideMenuDrawerBinding layoutPlaySideMenu;

  @NonNull
  public final UserTicketListBinding layoutPlayTicket;

  @NonNull
  public final OpenScenarioBinding layoutPopupEffect;

  @NonNull
  public final ConstraintLayout layoutSelect;

  @NonNull
  public final ConstraintLayout layoutSelectTimer;

  @NonNull
  public final LinearLayout layoutSending;

  /**
   * Custom view type; bind's lookup must find an instance of this class under layout_ticket_detail
   * or the cast fails.
   */
  @NonNull
  public final MyTicketDetailView layoutTicketDetail;

  /**
   * Nested binding built by HandArrowBinding.bind from the included tutorial layout.
   */
  @NonNull
  public final HandArrowBinding layoutTutorialSideMenu;

  @NonNull
  public final SwipeHintBinding layoutTutorialSwipe;

  @NonNull
  public final ConstraintLayout layoutVoteBanner;

  @NonNull
  public final ConstraintLayout layoutWaitInfo;

  /**
   * bind only finds this list; adapters and layout managers must be attached by the caller.
   */
  @NonNull
  public final RecyclerView listMessage;

  @NonNull
  public final RecyclerView listSelect;

  @NonNull
  public final LottieAnimationView lottieFullScreen;

  @NonNull
  public final LottieAnimationView lottieSending;

  /**
   * ExoPlayer's PlayerView; bind only locates it, and the caller supplies the player.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ScrollView scrollInput;

  @NonNull
  public final FrameLayout selectTimeoutInfo;

  @NonNull
  public final TextView textDummyInput;

  @NonNull
  public final TextView textNewMessage;

  @NonNull
  public final TextView textTimerMessage;

  @NonNull
  public final TextView textTimerSecond;

  @NonNull
  public final TextView textWaitInfoMessage;

  /**
   * A fragment container, so the toolbar content is a fragment placed here by the caller, not
   * something bind creates.
   */
  @NonNull
  public final FragmentContainerView toolbarPlay;

  /**
   * Takes the root first and then one argument per public field in declaration order; bind must
   * pass them in this same order, because several parameters share a type and a swap would still
   * compile.
   */
  private ActivityPlayBinding(@NonNull DrawerLayout rootView,
      @NonNull TextView badgeListSelectScrollableFlag, @NonNull Barrier barrierFloatingBtn,
      @NonNull LottieAnimationView btnFloating, @NonNull View btnOpenDrawerlayout,
      @NonNull ImageView btnSend, @NonNull CardView cardVoteBanner,
      @NonNull LinearLayout containerWaitInfo, @NonNull RewardFullPopup customRewardFullPopup,
      @NonNull View divider3, @NonNull View dividerSending, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText editInput, @NonNull Guideline guideSelect,
      @NonNull CircleImageView imageFloating, @NonNull ImageView imageFloatingBadge,
      @NonNull ImageView imageFullScreen, @NonNull ImageView imageListMessageBackground,
      @NonNull ImageView imageNewImage, @NonNull ImageView imageSending,
      @NonNull ImageView imageTimerBackground, @NonNull ImageView imageTimerSector,
      @NonNull ImageView imageVoteBanner, @NonNull ScenarioEndBinding layoutDialogScenarioEnd,
      @NonNull LorvoLinDialogBinding layoutDialogLorvolin,
      @NonNull ConstraintLayout layoutFloating,
      @NonNull SpeedPanelBinding layoutGlobalAutopassActivatedPanel,
      @NonNull AutopassPanelBinding layoutGlobalAutopassDeactivatedPanel,
      @NonNull LinearLayout layoutGlobalAutopassGuide, @NonNull ConstraintLayout layoutInput,
      @NonNull ConstraintLayout layoutInputInner, @NonNull ConstraintLayout layoutNewMessage,
      @NonNull ConstraintLayout layoutPlay, @NonNull SideMenuDrawerBinding layoutPlaySideMenu,
      @NonNull UserTicketListBinding layoutPlayTicket, @NonNull OpenScenarioBinding layoutPopupEffect,
      @NonNull ConstraintLayout layoutSelect, @NonNull ConstraintLayout layoutSelectTimer,
      @NonNull LinearLayout layoutSending, @NonNull MyTicketDetailView layoutTicketDetail,
      @NonNull HandArrowBinding layoutTutorialSideMenu,
      @NonNull SwipeHintBinding layoutTutorialSwipe, @NonNull ConstraintLayout layoutVoteBanner,
      @NonNull ConstraintLayout layoutWaitInfo, @NonNull RecyclerView listMessage,
      @NonNull RecyclerView listSelect, @NonNull LottieAnimationView lottieFullScreen,
      @NonNull LottieAnimationView lottieSending, @NonNull PlayerView playerView,
      @NonNull ScrollView scrollInput, @NonNull FrameLayout selectTimeoutInfo,
      @NonNull TextView textDummyInput, @NonNull TextView textNewMessage,
      @NonNull TextView textTimerMessage, @NonNull TextView textTimerSecond,
      @NonNull TextView textWaitInfoMessage, @NonNull FragmentContainerView toolbarPlay) {
    // Stores the root for getRoot; the remaining assignments copy each argument to its matching
    // field.
    this.rootView = rootView;
    this.badgeListSelectScrollableFlag = badgeListSelectScrollableFlag;
    this.barrierFloatingBtn = barrierFloatingBtn;
    this.btnFloating = btnFloating;
    this.btnOpenDrawerlayout = btnOpenDrawerlayout;
    this.btnSend = btnSend;
    this.cardVoteBanner = cardVoteBanner;
    this.containerWaitInfo = containerWaitInfo;
    this.customRewardFullPopup = customRewardFullPopup;
    this.divider3 = divider3;
    this.dividerSending = dividerSending;
    this.drawerLayout = drawerLayout;
    this.editInput = editInput;
    this.guideSelect = guideSelect;
    this.imageFloating = imageFloating;
    this.imageFloatingBadge = imageFloatingBadge;
    this.imageFullScreen = imageFullScreen;
    this.imageListMessageBackground = imageListMessageBackground;
    this.imageNewImage = imageNewImage;
    this.imageSending = imageSending;
    this.imageTimerBackground = imageTimerBackground;
    this.imageTimerSector = imageTimerSector;
    this.imageVoteBanner = imageVoteBanner;
    this.layoutDialogScenarioEnd = layoutDialogScenarioEnd;
    this.layoutDialogLorvolin = layoutDialogLorvolin;
    this.layoutFloating = layoutFloating;
    this.layoutGlobalAutopassActivatedPanel = layoutGlobalAutopassActivatedPanel;
    this.layoutGlobalAutopassDeactivatedPanel = layoutGlobalAutopassDeactivatedPanel;
    this.layoutGlobalAutopassGuide = layoutGlobalAutopassGuide;
    this.layoutInput = layoutInput;
    this.layoutInputInner = layoutInputInner;
    this.layoutNewMessage = layoutNewMessage;
    this.layoutPlay = layoutPlay;
    this.layoutPlaySideMenu = layoutPlaySideMenu;
    this.layoutPlayTicket = layoutPlayTicket;
    this.layoutPopupEffect = layoutPopupEffect;
    this.layoutSelect = layoutSelect;
    this.layoutSelectTimer = layoutSelectTimer;
    this.layoutSending = layoutSending;
    this.layoutTicketDetail = layoutTicketDetail;
    this.layoutTutorialSideMenu = layoutTutorialSideMenu;
    this.layoutTutorialSwipe = layoutTutorialSwipe;
    this.layoutVoteBanner = layoutVoteBanner;
    this.layoutWaitInfo = layoutWaitInfo;
    this.listMessage = listMessage;
    this.listSelect = listSelect;
    this.lottieFullScreen = lottieFullScreen;
    this.lottieSending = lottieSending;
    this.playerView = playerView;
    this.scrollInput = scrollInput;
    this.selectTimeoutInfo = selectTimeoutInfo;
    this.textDummyInput = textDummyInput;
    this.textNewMessage = textNewMessage;
    this.textTimerMessage = textTimerMessage;
    this.textTimerSecond = textTimerSecond;
    this.textWaitInfoMessage = textWaitInfoMessage;
    this.toolbarPlay = toolbarPlay;
  }

  /**
   * Returns the DrawerLayout at the top of the layout, the view to give to setContentView or to
   * add to a parent.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the play layout and binds it in one step; when attachToParent is true, parent must be
   * non-null, because the code calls addView on it.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root; parent
    // still supplies layout parameters when it is non-null, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      // Adds the root manually so the returned root is this layout's DrawerLayout in both cases,
      // not the parent.
      parent.addView(root);
    }
    // Any view missing from the inflated layout surfaces here as bind's NullPointerException.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a full binding; rootView must be a
   * DrawerLayout and must contain each id, otherwise a ClassCastException or a
   * NullPointerException naming the missing id is thrown.
   */
  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failed lookup, it still holds the id that was
    // missing, which the error message below reads.
    int id;
    // A labeled block used as an early exit: each failed lookup breaks out to the throw after the
    // block, while full success returns from inside it.
    missingId: {
      id = R.id.badge_list_select_scrollable_flag;
      // findChildViewById returns null when no view with this id exists below rootView; the result
      // is cast to the declared type, so a view of another class throws ClassCastException, not
      // the missing-id error.
      TextView badgeListSelectScrollableFlag = ViewBindings.findChildViewById(rootView, id);
      if (badgeListSelectScrollableFlag == null) {
        // Leaves the block at the first missing view; lookups further down are skipped, so only
        // one missing id is ever reported.
        break missingId;
      }

      id = R.id.barrier_floating_btn;
      // A Barrier is found like any view; if it is absent, the error names barrier_floating_btn,
      // because id was set on the line above.
      Barrier barrierFloatingBtn = ViewBindings.findChildViewById(rootView, id);
      if (barrierFloatingBtn == null) {
        break missingId;
      }

      id = R.id.btn_floating;
      LottieAnimationView btnFloating = ViewBindings.findChildViewById(rootView, id);
      if (btnFloating == null) {
        break missingId;
      }

      id = R.id.btn_open_drawerlayout;
      View btnOpenDrawerlayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDrawerlayout == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.card_vote_banner;
      CardView cardVoteBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardVoteBanner == null) {
        break missingId;
      }

      id = R.id.container_wait_info;
      LinearLayout containerWaitInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerWaitInfo == null) {
        break missingId;
      }

      id = R.id.custom_reward_full_popup;
      RewardFullPopup customRewardFullPopup = ViewBindings.findChildViewById(rootView, id);
      if (customRewardFullPopup == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_sending;
      View dividerSending = ViewBindings.findChildViewById(rootView, id);
      if (dividerSending == null) {
        break missingId;
      }

      // Takes the root itself, not a child lookup; if rootView is not a DrawerLayout this cast
      // throws ClassCastException before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The lookup sequence resumes after the root cast; id still holds divider_sending until this
      // assignment, which is harmless because nothing reads id in between.
      id = R.id.edit_input;
      EditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.guide_select;
      Guideline guideSelect = ViewBindings.findChildViewById(rootView, id);
      if (guideSelect == null) {
        break missingId;
      }

      id = R.id.image_floating;
      CircleImageView imageFloating = ViewBindings.findChildViewById(rootView, id);
      if (imageFloating == null) {
        break missingId;
      }

      id = R.id.image_floating_badge;
      ImageView imageFloatingBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageFloatingBadge == null) {
        break missingId;
      }

      id = R.id.image_full_screen;
      ImageView imageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullScreen == null) {
        break missingId;
      }

      id = R.id.image_list_message_background;
      ImageView imageListMessageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageListMessageBackground == null) {
        break missingId;
      }

      id = R.id.image_new_image;
      ImageView imageNewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageNewImage == null) {
        break missingId;
      }

      id = R.id.image_sending;
      ImageView imageSending = ViewBindings.findChildViewById(rootView, id);
      if (imageSending == null) {
        break missingId;
      }

      id = R.id.image_timer_background;
      ImageView imageTimerBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageTimerBackground == null) {
        break missingId;
      }

      id = R.id.image_timer_sector;
      ImageView imageTimerSector = ViewBindings.findChildViewById(rootView, id);
      if (imageTimerSector == null) {
        break missingId;
      }

      id = R.id.image_vote_banner;
      ImageView imageVoteBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageVoteBanner == null) {
        break missingId;
      }

      id = R.id.layout_dialog_scenario_end;
      // An included layout is first found as a plain View, because its concrete root type belongs
      // to the nested layout.
      View layoutDialogScenarioEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogScenarioEnd == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own ids; a missing inner view throws from
      // that bind with the inner id, never reaching the message at the end of this method.
      ScenarioEndBinding binding_layoutDialogScenarioEnd = ScenarioEndBinding.bind(layoutDialogScenarioEnd);

      id = R.id.layout_dialog_lorvolin;
      View layoutDialogLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogLorvolin == null) {
        break missingId;
      }
      // Same pattern: find the include's root by id, then wrap it with its own binding so its
      // children become typed fields.
      LorvoLinDialogBinding binding_layoutDialogLorvolin = LorvoLinDialogBinding.bind(layoutDialogLorvolin);

      id = R.id.layout_floating;
      ConstraintLayout layoutFloating = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloating == null) {
        break missingId;
      }

      id = R.id.layout_global_autopass_activated_panel;
      View layoutGlobalAutopassActivatedPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlobalAutopassActivatedPanel == null) {
        break missingId;
      }
      // The activated autopass panel is wrapped with SpeedPanelBinding, so its child ids must
      // match that binding's expectations.
      SpeedPanelBinding binding_layoutGlobalAutopassActivatedPanel = SpeedPanelBinding.bind(layoutGlobalAutopassActivatedPanel);

      id = R.id.layout_global_autopass_deactivated_panel;
      View layoutGlobalAutopassDeactivatedPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlobalAutopassDeactivatedPanel == null) {
        break missingId;
      }
      // The deactivated panel uses AutopassPanelBinding; the two panels are checked independently,
      // and either one can end bind with an exception.
      AutopassPanelBinding binding_layoutGlobalAutopassDeactivatedPanel = AutopassPanelBinding.bind(layoutGlobalAutopassDeactivatedPanel);

      id = R.id.layout_global_autopass_guide;
      LinearLayout layoutGlobalAutopassGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutGlobalAutopassGuide == null) {
        break missingId;
      }

      id = R.id.layout_input;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_input_inner;
      ConstraintLayout layoutInputInner = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputInner == null) {
        break missingId;
      }

      id = R.id.layout_new_message;
      ConstraintLayout layoutNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewMessage == null) {
        break missingId;
      }

      id = R.id.layout_play;
      ConstraintLayout layoutPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlay == null) {
        break missingId;
      }

      id = R.id.layout_play_side_menu;
      View layoutPlaySideMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaySideMenu == null) {
        break missingId;
      }
      // The side menu inside the drawer is bound the same way; its failures come from
      // SideMenuDrawerBinding.bind.
      SideMenuDrawerBinding binding_layoutPlaySideMenu = SideMenuDrawerBinding.bind(layoutPlaySideMenu);

      id = R.id.layout_play_ticket;
      View layoutPlayTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayTicket == null) {
        break missingId;
      }
      // Wraps the included ticket list; a missing layout_play_ticket stops here with this id in
      // the message.
      UserTicketListBinding binding_layoutPlayTicket = UserTicketListBinding.bind(layoutPlayTicket);

      id = R.id.layout_popup_effect;
      View layoutPopupEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupEffect == null) {
        break missingId;
      }
      // Wraps the included popup effect layout with OpenScenarioBinding.
      OpenScenarioBinding binding_layoutPopupEffect = OpenScenarioBinding.bind(layoutPopupEffect);

      id = R.id.layout_select;
      ConstraintLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.layout_select_timer;
      ConstraintLayout layoutSelectTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectTimer == null) {
        break missingId;
      }

      id = R.id.layout_sending;
      LinearLayout layoutSending = ViewBindings.findChildViewById(rootView, id);
      if (layoutSending == null) {
        break missingId;
      }

      id = R.id.layout_ticket_detail;
      // A custom view class; an element with this id but another type fails the cast rather than
      // taking the missing-id path.
      MyTicketDetailView layoutTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketDetail == null) {
        break missingId;
      }

      id = R.id.layout_tutorial_side_menu;
      View layoutTutorialSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialSideMenu == null) {
        break missingId;
      }
      // The tutorial side-menu hint is an include bound with HandArrowBinding.
      HandArrowBinding binding_layoutTutorialSideMenu = HandArrowBinding.bind(layoutTutorialSideMenu);

      id = R.id.layout_tutorial_swipe;
      View layoutTutorialSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialSwipe == null) {
        break missingId;
      }
      // The swipe tutorial include is bound with SwipeHintBinding; it is the last nested binding
      // in the sequence.
      SwipeHintBinding binding_layoutTutorialSwipe = SwipeHintBinding.bind(layoutTutorialSwipe);

      id = R.id.layout_vote_banner;
      ConstraintLayout layoutVoteBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteBanner == null) {
        break missingId;
      }

      id = R.id.layout_wait_info;
      ConstraintLayout layoutWaitInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitInfo == null) {
        break missingId;
      }

      id = R.id.list_message;
      // The message and choice lists are both required; either one missing stops the lookup
      // sequence.
      RecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.list_select;
      RecyclerView listSelect = ViewBindings.findChildViewById(rootView, id);
      if (listSelect == null) {
        break missingId;
      }

      id = R.id.lottie_full_screen;
      // Both Lottie views are found here; bind leaves loading and starting their animations to the
      // caller.
      LottieAnimationView lottieFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieFullScreen == null) {
        break missingId;
      }

      id = R.id.lottie_sending;
      LottieAnimationView lottieSending = ViewBindings.findChildViewById(rootView, id);
      if (lottieSending == null) {
        break missingId;
      }

      id = R.id.player_view;
      // Requires an ExoPlayer PlayerView under player_view; a different view class here throws
      // ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.scroll_input;
      ScrollView scrollInput = ViewBindings.findChildViewById(rootView, id);
      if (scrollInput == null) {
        break missingId;
      }

      id = R.id.select_timeout_info;
      FrameLayout selectTimeoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeoutInfo == null) {
        break missingId;
      }

      id = R.id.text_dummy_input;
      // Every remaining text view is as required as the layouts above; none of the lookups has an
      // optional branch.
      TextView textDummyInput = ViewBindings.findChildViewById(rootView, id);
      if (textDummyInput == null) {
        break missingId;
      }

      id = R.id.text_new_message;
      TextView textNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNewMessage == null) {
        break missingId;
      }

      id = R.id.text_timer_message;
      TextView textTimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (textTimerMessage == null) {
        break missingId;
      }

      id = R.id.text_timer_second;
      TextView textTimerSecond = ViewBindings.findChildViewById(rootView, id);
      if (textTimerSecond == null) {
        break missingId;
      }

      id = R.id.text_wait_info_message;
      TextView textWaitInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textWaitInfoMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_play;
      // Last lookup; reaching the return below means every id in the sequence was found.
      FragmentContainerView toolbarPlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlay == null) {
        break missingId;
      }

      // Casts rootView again for the root parameter and passes drawerLayout, the same object, for
      // the drawerLayout field; the arguments follow the constructor's parameter order one for
      // one.
      return new ActivityPlayBinding((DrawerLayout) rootView, badgeListSelectScrollableFlag,
          barrierFloatingBtn, btnFloating, btnOpenDrawerlayout, btnSend, cardVoteBanner,
          containerWaitInfo, customRewardFullPopup, divider3, dividerSending, drawerLayout,
          editInput, guideSelect, imageFloating, imageFloatingBadge, imageFullScreen,
          imageListMessageBackground, imageNewImage, imageSending, imageTimerBackground,
          imageTimerSector, imageVoteBanner, binding_layoutDialogScenarioEnd,
          binding_layoutDialogLorvolin, layoutFloating, binding_layoutGlobalAutopassActivatedPanel,
          binding_layoutGlobalAutopassDeactivatedPanel, layoutGlobalAutopassGuide, layoutInput,
          layoutInputInner, layoutNewMessage, layoutPlay, binding_layoutPlaySideMenu,
          binding_layoutPlayTicket, binding_layoutPopupEffect, layoutSelect, layoutSelectTimer,
          layoutSending, layoutTicketDetail, binding_layoutTutorialSideMenu,
          binding_layoutTutorialSwipe, layoutVoteBanner, layoutWaitInfo, listMessage, listSelect,
          lottieFullScreen, lottieSending, playerView, scrollInput, selectTimeoutInfo,
          textDummyInput, textNewMessage, textTimerMessage, textTimerSecond, textWaitInfoMessage,
          toolbarPlay);
    }
    // Reached only through a break, so id is the first missing id; getResourceName turns it into
    // its full resource name for the message, e.g. a missing btn_send is reported under the name
    // of R.id.btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, the same exception type a caller would
    // get from using a null view, with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
