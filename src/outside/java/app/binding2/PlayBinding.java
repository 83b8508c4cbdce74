/*
 * Holds typed references to the views of the activity_play layout, so screen code can reach each
 * view without looking it up again. A caller either calls inflate, which builds the layout and
 * hands its new root to bind, or calls bind directly on a root that already exists. bind finds
 * every required child by id under that root. It wraps each included sub-layout in that layout's
 * own binding object, then builds the instance through the private constructor. If a required
 * child is absent, bind stops at the first gap and throws a NullPointerException carrying that
 * id's resource name. Every field is final, so an instance keeps the views exactly as they were
 * found at bind time.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji.widget.EmojiEditText;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.picka_english.R;
import com.jalnelia.picka_english.ui.custom.MyTicketDetailView;

/**
 * Each instance belongs to one view tree whose root must be a DrawerLayout. bind casts the root
 * without checking it, so any other root type fails with a ClassCastException rather than the
 * missing-view error.
 */
public final class PlayBinding {
  /**
   * Exposed only through getRoot. It is the same object as drawerLayout, because bind passes the
   * cast root for both constructor arguments.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout btnBundle;

  @NonNull
  public final ConstraintLayout btnGoArchive;

  @NonNull
  public final ConstraintLayout btnGoBatteryShop;

  @NonNull
  public final ConstraintLayout btnGoGoldShop;

  @NonNull
  public final View btnOpenDrawerlayout;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ConstraintLayout btnTicket;

  /**
   * This is not a view but a nested binding. PlayStoreBinding.bind builds it from the child with
   * id custom_play_store, and that child's own views are reached through this object.
   */
  @NonNull
  public final PlayStoreBinding customPlayStore;

  @NonNull
  public final View divider3;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final View dividerToolbar1;

  @NonNull
  public final View dividerToolbar2;

  @NonNull
  public final View dividerToolbar3;

  @NonNull
  public final View dividerToolbar4;

  /**
   * This field is the root itself rather than a child found by id. It therefore cannot be missing
   * once the root cast in bind has succeeded.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EmojiEditText editInput;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView imageFullScreen;

  @NonNull
  public final TextView textNewBadge;

  @NonNull
  public final ImageView imageSending;

  @NonNull
  public final ImageView imageTimerBackground;

  @NonNull
  public final ImageView imageTimerSector;

  /**
   * Like the other fields typed as a *Binding class, this wraps an included child view. The child
   * is found by id first and then passed to that class's bind, so callers reach the dialog's inner
   * views through it.
   */
  @NonNull
  public final OpenScenarioBinding layoutDialogEffect;

  @NonNull
  public final ScenarioEndDialogBinding layoutDialogScenarioEnd;

  @NonNull
  public final LorvoLinDialogBinding layoutDialogLorvolin;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final ConstraintLayout layoutNewMessage;

  @NonNull
  public final ConstraintLayout layoutPlay;

  @NonNull
  public final BundleItemBinding layoutPlayBundle;

  @NonNull
  public final SideMenuBinding layoutPlaySideMenu;

  @NonNull
  public final UserTicketListBinding layoutPlayTicket;

  @NonNull
  public final LinearLayout layoutSelect;

  @NonNull
  public final ConstraintLayout layoutSelectTimer;

  /**
   * Typed as the app's own MyTicketDetailView. The layout element under layout_ticket_detail must
   * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyTicketDetailView layoutTicketDetail;

  @NonNull
  public final ArrowHandOverlayBinding layoutTutorialSideMenu;

  @NonNull
  public final GuideHandBinding layoutTutorialSwipe;

  @NonNull
  public final ConstraintLayout layoutWaitInfo;

  /**
   * bind only finds this list and gives it no adapter or layout manager. Callers must attach both
   * before it shows any rows, and the same holds for listSelect.
   */
  @NonNull
  public final RecyclerView listMessage;

  @NonNull
  public final RecyclerView listSelect;

  @NonNull
  public final LottieAnimationView lottieFullScreen;

  @NonNull
  public final LottieAnimationView lottieSending;

  @NonNull
  public final TextView textArchive;

  @NonNull
  public final TextView textBattery;

  @NonNull
  public final EmojiTextView textDummyInput;

  @NonNull
  public final TextView textGold;

  @NonNull
  public final TextView textTicket;

  @NonNull
  public final TextView textTimerMessage;

  @NonNull
  public final TextView textTimerSecond;

  @NonNull
  public final TextView textToolbarTitle;

  @NonNull
  public final TextView textWaitInfoMessage;

  /**
   * Found under the id toolbar_play, not "toolbar". Searching the layout for the field name will
   * therefore not find the matching element.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Adding a view to this binding means editing the field list, this parameter list, the
   * assignments below and the new call in bind together, keeping the same order in each.
   */
  private PlayBinding(@NonNull DrawerLayout rootView, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout btnBundle, @NonNull ConstraintLayout btnGoArchive,
      @NonNull ConstraintLayout btnGoBatteryShop, @NonNull ConstraintLayout btnGoGoldShop,
      @NonNull View btnOpenDrawerlayout, @NonNull ImageView btnSend,
      @NonNull ConstraintLayout btnTicket, @NonNull PlayStoreBinding customPlayStore,
      @NonNull View divider3, @NonNull View dividerToolbar, @NonNull View dividerToolbar1,
      @NonNull View dividerToolbar2, @NonNull View dividerToolbar3, @NonNull View dividerToolbar4,
      @NonNull DrawerLayout drawerLayout, @NonNull EmojiEditText editInput,
      @NonNull ImageView imageArchive, @NonNull ImageView imageBattery,
      @NonNull ImageView imageBundle, @NonNull ImageView imageFullScreen,
      @NonNull ImageView imageGold, @NonNull TextView textNewBadge,
      @NonNull ImageView imageNewImage, @NonNull ImageView imageSendWaitInfo,
      @NonNull ImageView imageSending, @NonNull ImageView imageTicket,
      @NonNull ImageView imageTimerBackground, @NonNull ImageView imageTimerSector,
      @NonNull ConstraintLayout layoutActionbar, @NonNull ConstraintLayout layoutCurrency,
      @NonNull OpenScenarioBinding layoutDialogEffect,
      @NonNull ScenarioEndDialogBinding layoutDialogScenarioEnd,
      @NonNull LorvoLinDialogBinding layoutDialogLorvolin, @NonNull ConstraintLayout layoutInput,
      @NonNull LinearLayout layoutInputInner, @NonNull ConstraintLayout layoutNewMessage,
      @NonNull ConstraintLayout layoutPlay, @NonNull BundleItemBinding layoutPlayBundle,
      @NonNull SideMenuBinding layoutPlaySideMenu,
      @NonNull UserTicketListBinding layoutPlayTicket, @NonNull LinearLayout layoutSelect,
      @NonNull ConstraintLayout layoutSelectTimer, @NonNull LinearLayout layoutSending,
      @NonNull MyTicketDetailView layoutTicketDetail,
      @NonNull ArrowHandOverlayBinding layoutTutorialSideMenu,
      @NonNull GuideHandBinding layoutTutorialSwipe, @NonNull ConstraintLayout layoutWaitInfo,
      @NonNull RecyclerView listMessage, @NonNull RecyclerView listSelect,
      @NonNull LottieAnimationView lottieFullScreen, @NonNull LottieAnimationView lottieSending,
      @NonNull ConstraintLayout selectTimeoutInfo, @NonNull TextView textArchive,
      @NonNull TextView textBattery, @NonNull TextView textBundle,
      @NonNull EmojiTextView textDummyInput, @NonNull TextView textGold,
      @NonNull TextView textNewMessage, @NonNull TextView textTicket,
      @NonNull TextView textTimerMessage, @NonNull TextView textTimerSecond,
      @NonNull TextView textToolbarTitle, @NonNull TextView textWaitInfoMessage,
      @NonNull Toolbar toolbar) {
    // The root is stored in a private field and handed out only by getRoot. Every other stored
    // reference is a public final field.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBundle = btnBundle;
    this.btnGoArchive = btnGoArchive;
    this.btnGoBatteryShop = btnGoBatteryShop;
    this.btnGoGoldShop = btnGoGoldShop;
    this.btnOpenDrawerlayout = btnOpenDrawerlayout;
    this.btnSend = btnSend;
    this.btnTicket = btnTicket;
    this.customPlayStore = customPlayStore;
    this.divider3 = divider3;
    this.dividerToolbar = dividerToolbar;
    this.dividerToolbar1 = dividerToolbar1;
    this.dividerToolbar2 = dividerToolbar2;
    this.dividerToolbar3 = dividerToolbar3;
    this.dividerToolbar4 = dividerToolbar4;
    this.drawerLayout = drawerLayout;
    this.editInput = editInput;
    this.imageBattery = imageBattery;
    this.imageFullScreen = imageFullScreen;
    this.textNewBadge = textNewBadge;
    this.imageSending = imageSending;
    this.imageTimerBackground = imageTimerBackground;
    this.imageTimerSector = imageTimerSector;
    this.layoutDialogEffect = layoutDialogEffect;
    this.layoutDialogScenarioEnd = layoutDialogScenarioEnd;
    this.layoutDialogLorvolin = layoutDialogLorvolin;
    this.layoutInput = layoutInput;
    this.layoutNewMessage = layoutNewMessage;
    this.layoutPlay = layoutPlay;
    this.layoutPlayBundle = layoutPlayBundle;
    this.layoutPlaySideMenu = layoutPlaySideMenu;
    this.layoutPlayTicket = layoutPlayTicket;
    this.layoutSelect = layoutSelect;
    this.layoutSelectTimer = layoutSelectTimer;
    this.layoutTicketDetail = layoutTicketDetail;
    this.layoutTutorialSideMenu = layoutTutorialSideMenu;
    this.layoutTutorialSwipe = layoutTutorialSwipe;
    this.layoutWaitInfo = layoutWaitInfo;
    this.listMessage = listMessage;
    this.listSelect = listSelect;
    this.lottieFullScreen = lottieFullScreen;
    this.lottieSending = lottieSending;
    this.textArchive = textArchive;
    this.textBattery = textBattery;
    this.textDummyInput = textDummyInput;
    this.textGold = textGold;
    this.textTicket = textTicket;
    this.textTimerMessage = textTimerMessage;
    this.textTimerSecond = textTimerSecond;
    this.textToolbarTitle = textToolbarTitle;
    this.textWaitInfoMessage = textWaitInfoMessage;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root that bind received. It is the same object as drawerLayout, with the
   * DrawerLayout type already applied.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false, so the inflater returns the layout's own root rather
   * than the parent. Attaching then happens only when attachToParent is true. In that case parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static PlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here while not attaching still lets the inflater use the parent's layout type
    // to build the root's layout params. With a null parent, those attributes have no container to
    // be resolved against.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    // The root is attached before bind runs. If a required view is missing, the exception is
    // thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Construction is always delegated to bind, so inflate and a direct bind call follow the same
    // lookup and failure path.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first null ends the search. If several ids are absent,
   * the error names only the earliest one checked. ViewBindings.findChildViewById searches beneath
   * the given root, so each id must belong to a descendant. The result's generic type is cast at
   * each assignment, so an element of the wrong class fails with a ClassCastException instead of
   * being skipped.
   */
  @NonNull
  public static PlayBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bundle;
      ConstraintLayout btnBundle = ViewBindings.findChildViewById(rootView, id);
      if (btnBundle == null) {
        break missingId;
      }

      id = R.id.btn_go_archive;
      ConstraintLayout btnGoArchive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoArchive == null) {
        break missingId;
      }

      id = R.id.btn_go_battery_shop;
      ConstraintLayout btnGoBatteryShop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBatteryShop == null) {
        break missingId;
      }

      id = R.id.btn_go_gold_shop;
      ConstraintLayout btnGoGoldShop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoGoldShop == null) {
        break missingId;
      }

      id = R.id.btn_open_drawerlayout;
      View btnOpenDrawerlayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDrawerlayout == null) {
        break missingId;
      }

      // Worked case: if the layout has no btn_send element, the seven lookups before this one
      // succeed. id then holds R.id.btn_send when the break happens, and the message built below
      // ends with the resource name id/btn_send.
      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_ticket;
      ConstraintLayout btnTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnTicket == null) {
        break missingId;
      }

      id = R.id.custom_play_store;
      // An included layout is first found as a plain View. Only after its null check is it passed
      // to PlayStoreBinding.bind, and the constructor receives that binding rather than the view
      // itself.
      View customPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (customPlayStore == null) {
        break missingId;
      }
      PlayStoreBinding binding_customPlayStore = PlayStoreBinding.bind(customPlayStore);

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_toolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.divider_toolbar_1;
      View dividerToolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar1 == null) {
        break missingId;
      }

      id = R.id.divider_toolbar_2;
      View dividerToolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar2 == null) {
        break missingId;
      }

      id = R.id.divider_toolbar_3;
      View dividerToolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar3 == null) {
        break missingId;
      }

      id = R.id.divider_toolbar_4;
      View dividerToolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar4 == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, so it never breaks out of the block. A root that
      // is not a DrawerLayout throws a ClassCastException here, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edit_input;
      EmojiEditText editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.image_archive;
      ImageView imageArchive = ViewBindings.findChildViewById(rootView, id);
      if (imageArchive == null) {
        break missingId;
      }

      id = R.id.image_battery;
      ImageView imageBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.image_bundle;
      ImageView imageBundle = ViewBindings.findChildViewById(rootView, id);
      if (imageBundle == null) {
        break missingId;
      }

      id = R.id.image_full_screen;
      ImageView imageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullScreen == null) {
        break missingId;
      }

      id = R.id.image_gold;
      ImageView imageGold = ViewBindings.findChildViewById(rootView, id);
      if (imageGold == null) {
        break missingId;
      }

      id = R.id.image_new_badge;
      // Typed as a TextView even though its id begins with image_. The element under
      // image_new_badge must be a TextView or a subclass, or this assignment fails.
      TextView textNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (textNewBadge == null) {
        break missingId;
      }

      id = R.id.image_new_image;
      ImageView imageNewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageNewImage == null) {
        break missingId;
      }

      id = R.id.image_send_wait_info;
      ImageView imageSendWaitInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageSendWaitInfo == null) {
        break missingId;
      }

      id = R.id.image_sending;
      ImageView imageSending = ViewBindings.findChildViewById(rootView, id);
      if (imageSending == null) {
        break missingId;
      }

      id = R.id.image_ticket;
      ImageView imageTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageTicket == null) {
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

      id = R.id.layout_actionbar;
      ConstraintLayout layoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionbar == null) {
        break missingId;
      }

      id = R.id.layout_currency;
      ConstraintLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrency == null) {
        break missingId;
      }

      id = R.id.layout_dialog_effect;
      View layoutDialogEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogEffect == null) {
        break missingId;
      }
      // Same find-then-bind step as custom_play_store. The dialog's binding object, not its raw
      // view, is what ends up in layoutDialogEffect.
      OpenScenarioBinding binding_layoutDialogEffect = OpenScenarioBinding.bind(layoutDialogEffect);

      id = R.id.layout_dialog_scenario_end;
      View layoutDialogScenarioEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogScenarioEnd == null) {
        break missingId;
      }
      ScenarioEndDialogBinding binding_layoutDialogScenarioEnd = ScenarioEndDialogBinding.bind(layoutDialogScenarioEnd);

      id = R.id.layout_dialog_lorvolin;
      View layoutDialogLorvolin = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogLorvolin == null) {
        break missingId;
      }
      LorvoLinDialogBinding binding_layoutDialogLorvolin = LorvoLinDialogBinding.bind(layoutDialogLorvolin);

      id = R.id.layout_input;
      ConstraintLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_input_inner;
      LinearLayout layoutInputInner = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layout_play_bundle;
      View layoutPlayBundle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayBundle == null) {
        break missingId;
      }
      // The bundle, side menu and ticket list are included layouts, each wrapped by its own
      // binding class after the null check. A change to the include's root in those layouts
      // affects only their bind, not this lookup.
      BundleItemBinding binding_layoutPlayBundle = BundleItemBinding.bind(layoutPlayBundle);

      id = R.id.layout_play_side_menu;
      View layoutPlaySideMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaySideMenu == null) {
        break missingId;
      }
      SideMenuBinding binding_layoutPlaySideMenu = SideMenuBinding.bind(layoutPlaySideMenu);

      id = R.id.layout_play_ticket;
      View layoutPlayTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayTicket == null) {
        break missingId;
      }
      UserTicketListBinding binding_layoutPlayTicket = UserTicketListBinding.bind(layoutPlayTicket);

      id = R.id.layout_select;
      LinearLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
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
      // The lookup's generic type here is the app's custom view class. An element of another class
      // under layout_ticket_detail fails at this assignment rather than at a null check.
      MyTicketDetailView layoutTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketDetail == null) {
        break missingId;
      }

      id = R.id.layout_tutorial_side_menu;
      View layoutTutorialSideMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialSideMenu == null) {
        break missingId;
      }
      ArrowHandOverlayBinding binding_layoutTutorialSideMenu = ArrowHandOverlayBinding.bind(layoutTutorialSideMenu);

      id = R.id.layout_tutorial_swipe;
      View layoutTutorialSwipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutTutorialSwipe == null) {
        break missingId;
      }
      GuideHandBinding binding_layoutTutorialSwipe = GuideHandBinding.bind(layoutTutorialSwipe);

      id = R.id.layout_wait_info;
      ConstraintLayout layoutWaitInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitInfo == null) {
        break missingId;
      }

      id = R.id.list_message;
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
      LottieAnimationView lottieFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieFullScreen == null) {
        break missingId;
      }

      id = R.id.lottie_sending;
      LottieAnimationView lottieSending = ViewBindings.findChildViewById(rootView, id);
      if (lottieSending == null) {
        break missingId;
      }

      id = R.id.select_timeout_info;
      ConstraintLayout selectTimeoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeoutInfo == null) {
        break missingId;
      }

      id = R.id.text_archive;
      TextView textArchive = ViewBindings.findChildViewById(rootView, id);
      if (textArchive == null) {
        break missingId;
      }

      id = R.id.text_battery;
      TextView textBattery = ViewBindings.findChildViewById(rootView, id);
      if (textBattery == null) {
        break missingId;
      }

      id = R.id.text_bundle;
      TextView textBundle = ViewBindings.findChildViewById(rootView, id);
      if (textBundle == null) {
        break missingId;
      }

      id = R.id.text_dummy_input;
      // Typed as EmojiTextView, matching editInput's EmojiEditText. The layout elements must use
      // these emoji widget classes, not plain TextView or EditText.
      EmojiTextView textDummyInput = ViewBindings.findChildViewById(rootView, id);
      if (textDummyInput == null) {
        break missingId;
      }

      id = R.id.text_gold;
      TextView textGold = ViewBindings.findChildViewById(rootView, id);
      if (textGold == null) {
        break missingId;
      }

      id = R.id.text_new_message;
      TextView textNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textNewMessage == null) {
        break missingId;
      }

      id = R.id.text_ticket;
      TextView textTicket = ViewBindings.findChildViewById(rootView, id);
      if (textTicket == null) {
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

      id = R.id.text_toolbar_title;
      TextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitle == null) {
        break missingId;
      }

      id = R.id.text_wait_info_message;
      TextView textWaitInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textWaitInfoMessage == null) {
        break missingId;
      }

      id = R.id.toolbar_play;
      // The last required lookup. Reaching the return below means every id in the block was found
      // under the root.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast root is passed twice, once as rootView
      // and once as drawerLayout. Many arguments share a type, such as ImageView, TextView and
      // ConstraintLayout, so swapping two of them still compiles but wires the wrong view into a
      // field. Keep this list in the constructor's parameter order.
      return new PlayBinding((DrawerLayout) rootView, btnBack, btnBundle, btnGoArchive,
          btnGoBatteryShop, btnGoGoldShop, btnOpenDrawerlayout, btnSend, btnTicket,
          binding_customPlayStore, divider3, dividerToolbar, dividerToolbar1, dividerToolbar2,
          dividerToolbar3, dividerToolbar4, drawerLayout, editInput, imageArchive, imageBattery,
          imageBundle, imageFullScreen, imageGold, textNewBadge, imageNewImage, imageSendWaitInfo,
          imageSending, imageTicket, imageTimerBackground, imageTimerSector, layoutActionbar,
          layoutCurrency, binding_layoutDialogEffect, binding_layoutDialogScenarioEnd,
          binding_layoutDialogLorvolin, layoutInput, layoutInputInner, layoutNewMessage, layoutPlay,
          binding_layoutPlayBundle, binding_layoutPlaySideMenu, binding_layoutPlayTicket,
          layoutSelect, layoutSelectTimer, layoutSending, layoutTicketDetail,
          binding_layoutTutorialSideMenu, binding_layoutTutorialSwipe, layoutWaitInfo, listMessage,
          listSelect, lottieFullScreen, lottieSending, selectTimeoutInfo, textArchive, textBattery,
          textBundle, textDummyInput, textGold, textNewMessage, textTicket, textTimerMessage,
          textTimerSecond, textToolbarTitle, textWaitInfoMessage, toolbar);
    }
    // Runs only after a break, with id still holding the failed lookup's value. getResourceName
    // turns the numeric id into the package:type/entry form, so the message shows a readable name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, for example a text ending in id/btn_send.
    // A NullPointerException signals that a non-null binding could not be built, and the caller
    // receives no partially filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
