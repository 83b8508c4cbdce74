/*
 * Maps Android layout resource ids to the binding objects that wrap views inflated from those
 * layouts. A static SparseIntArray turns each registered R.layout id into a dense code from 1 to
 * 98. getDataBinder looks up that code, requires the root view to carry a tag, and picks one of
 * two factory methods by integer-dividing the code into blocks of 50. Each factory case compares
 * the tag with the exact path string expected for that layout and either builds the matching
 * BindingImpl on the given view or throws IllegalArgumentException. Ids that are not registered
 * yield null, and collectDependencies offers one further mapper from the androidx data binding
 * library.
 */
package com.jalnelia.picka;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityAmaPlayerBindingImpl;
import databinding.ActivityArchiveBindingImpl;
import databinding.ActivityAssetImageBindingImpl;
import databinding.ActivityAssetSoundBindingImpl;
import databinding.ActivityInventoryBindingImpl;
import databinding.ActivityLinkBindingImpl;
import databinding.ActivityLoginBindingImpl;
import databinding.ActivityMainBindingImpl;
import databinding.ActivityPurchaseListBindingImpl;
import databinding.ActivityRankDetailBindingImpl;
import databinding.ActivityRewardVideoAdBindingImpl;
import databinding.ActivitySettingBindingImpl;
import databinding.ActivityShopBindingImpl;
import databinding.ActivityShortsCreatorBindingImpl;
import databinding.ActivityShortsEditorBindingImpl;
import databinding.ActivitySimteListBindingImpl;
import databinding.ActivityStoryDetailBindingImpl;
import databinding.ActivityStoryTabSectionDetailBindingImpl;
import databinding.ActivityThemeSettingBindingImpl;
import databinding.CustomMultiProfileBindingImpl;
import databinding.Fragment30DaysOfLoveSplashBindingImpl;
import databinding.FragmentCallCallingBindingImpl;
import databinding.FragmentCallOnBindingImpl;
import databinding.FragmentCallOnBindingLandImpl;
import databinding.FragmentCrimeBindingImpl;
import databinding.FragmentCurrentInfoBindingImpl;
import databinding.FragmentDeprecatedStoryDetailBindingImpl;
import databinding.FragmentDetailGifticonBindingImpl;
import databinding.FragmentDetailTicketGifticonBindingImpl;
import databinding.FragmentDynamicSplashBindingImpl;
import databinding.FragmentHistoryBindingImpl;
import databinding.FragmentHomeBindingImpl;
import databinding.FragmentKeywordSearchBindingImpl;
import databinding.FragmentMoreBindingImpl;
import databinding.FragmentMyInfoBindingImpl;
import databinding.FragmentNewCallCallingBindingImpl;
import databinding.FragmentNewCallOnBindingImpl;
import databinding.FragmentQuerySearchBindingImpl;
import databinding.FragmentScenarioDetailBindingImpl;
import databinding.FragmentShortsAddCastBindingImpl;
import databinding.FragmentShortsCastSelectionBindingImpl;
import databinding.FragmentShortsEditorFeedBindingImpl;
import databinding.FragmentShortsFeedBindingImpl;
import databinding.FragmentShortsInfoEditorBindingImpl;
import databinding.FragmentShortsMainActorSelectionBindingImpl;
import databinding.FragmentShortsPlayerBindingImpl;
import databinding.FragmentShortsScenarioSelectionBindingImpl;
import databinding.FragmentSimtePageBindingImpl;
import databinding.FragmentStoryBindingImpl;
import databinding.FragmentStoryPageBindingImpl;
import databinding.FragmentStorySectionBindingImpl;
import databinding.ItemAssetBindingImpl;
import databinding.ItemHistoryBindingImpl;
import databinding.ItemInventoryGifticonBindingImpl;
import databinding.ItemInventoryGifticonHeaderBindingImpl;
import databinding.ItemMsgGoldTicketPaywallBindingImpl;
import databinding.ItemMsgInfoBindingImpl;
import databinding.ItemMsgLineBindingImpl;
import databinding.ItemMsgLinkBindingImpl;
import databinding.ItemMsgNarrBindingImpl;
import databinding.ItemMsgPromotionBindingImpl;
import databinding.ItemMsgRecvCallCompleteBindingImpl;
import databinding.ItemMsgRecvCallPassBindingImpl;
import databinding.ItemMsgRecvCallbackBindingImpl;
import databinding.ItemMsgRecvImageBindingImpl;
import databinding.ItemMsgRecvLinkBindingImpl;
import databinding.ItemMsgRecvPromotionBindingImpl;
import databinding.ItemMsgRecvSoundBindingImpl;
import databinding.ItemMsgRecvTextBeginBindingImpl;
import databinding.ItemMsgRecvTextBodyBindingImpl;
import databinding.ItemMsgRecvVideoBindingImpl;
import databinding.ItemMsgRecvVideoShortFormBindingImpl;
import databinding.ItemMsgSaveBindingImpl;
import databinding.ItemMsgSoundBindingImpl;
import databinding.ItemMsgTextBindingImpl;
import databinding.ItemMsgVideoBindingImpl;
import databinding.ItemMsgWaitBindingImpl;
import databinding.ItemPurchaseLogBindingImpl;
import databinding.ItemRoomBindingImpl;
import databinding.ItemSaveExperiencedBindingImpl;
import databinding.ItemSaveLockBindingImpl;
import databinding.ItemScenarioDetailContentTitleBindingImpl;
import databinding.ItemScriptPromotionBindingImpl;
import databinding.ItemSettingBindingImpl;
import databinding.ItemShortsPreviewMsgRecvImageBindingImpl;
import databinding.ItemShortsPreviewMsgRecvTextBeginBindingImpl;
import databinding.ItemShortsPreviewMsgRecvTextBodyBindingImpl;
import databinding.ItemShortsPreviewMsgTextBindingImpl;
import databinding.ItemStorySmallBindingImpl;
import databinding.ItemThemeSettingBindingImpl;
import databinding.ItemTicketBannerBindingImpl;
import databinding.LayoutMainToolbarBindingImpl;
import databinding.LayoutScenarioLockedBindingImpl;
import databinding.LayoutTooltipTailTopRightBindingImpl;
import databinding.SheetMarketInfoBindingImpl;
import databinding.SheetShortsActionButtonListBottomBindingImpl;
import databinding.SheetShortsColorPaletteBottomBindingImpl;
import databinding.SheetShortsTwoButtonBottomBindingImpl;
import databinding.SheetTarotPlayOverflowMenuBottomBindingImpl;

/**
 * Holds no instance fields. All lookup data lives in the static layoutCodes table, which is filled
 * once during class initialization, so every instance reads the same mappings. Adding a layout
 * means adding three things in step: a code constant, a put in the static block, and a case in the
 * factory method whose block that code falls into.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes run consecutively from 1 in the same order as the imports and puts. The numbers matter
   * because getDataBinder computes (code - 1) / 50 to choose a factory, so codes 1 to 50 must have
   * their cases in createScreenBinding. Zero is never used as a code, because SparseIntArray.get
   * returns 0 for a key it does not hold, and getDataBinder treats 0 as "not registered".
   */
  private static final int LAYOUT_ACTIVITYAMAPLAYER = 1;

  private static final int LAYOUT_ACTIVITYARCHIVE = 2;

  private static final int LAYOUT_ACTIVITYASSETIMAGE = 3;

  private static final int LAYOUT_ACTIVITYASSETSOUND = 4;

  private static final int LAYOUT_ACTIVITYINVENTORY = 5;

  private static final int LAYOUT_ACTIVITYLINK = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYPURCHASELIST = 9;

  private static final int LAYOUT_ACTIVITYRANKDETAIL = 10;

  private static final int LAYOUT_ACTIVITYREWARDVIDEOAD = 11;

  private static final int LAYOUT_ACTIVITYSETTING = 12;

  private static final int LAYOUT_ACTIVITYSHOP = 13;

  private static final int LAYOUT_ACTIVITYSHORTSCREATOR = 14;

  private static final int LAYOUT_ACTIVITYSHORTSEDITOR = 15;

  private static final int LAYOUT_ACTIVITYSIMTELIST = 16;

  private static final int LAYOUT_ACTIVITYSTORYDETAIL = 17;

  private static final int LAYOUT_ACTIVITYSTORYTABSECTIONDETAIL = 18;

  private static final int LAYOUT_ACTIVITYTHEMESETTING = 19;

  /**
   * Code 20 is in the first block, so its case sits in createScreenBinding next to the activity
   * and fragment layouts; which factory handles a layout follows from its number, not from its
   * name prefix.
   */
  private static final int LAYOUT_CUSTOMMULTIPROFILE = 20;

  private static final int LAYOUT_FRAGMENT30DAYSOFLOVESPLASH = 21;

  private static final int LAYOUT_FRAGMENTCALLCALLING = 22;

  /**
   * Each constant is a static final int initialized with a literal, which makes it a compile-time
   * constant that can serve as a switch case label. Java rejects duplicate case labels in one
   * switch at compile time, so two equal codes inside the same factory cannot slip through. Two
   * equal codes that land in different factories would not be caught that way.
   */
  private static final int LAYOUT_FRAGMENTCALLON = 23;

  private static final int LAYOUT_FRAGMENTCRIME = 24;

  private static final int LAYOUT_FRAGMENTCURRENTINFO = 25;

  private static final int LAYOUT_FRAGMENTDEPRECATEDSTORYDETAIL = 26;

  private static final int LAYOUT_FRAGMENTDETAILGIFTICON = 27;

  private static final int LAYOUT_FRAGMENTDETAILTICKETGIFTICON = 28;

  private static final int LAYOUT_FRAGMENTDYNAMICSPLASH = 29;

  private static final int LAYOUT_FRAGMENTHISTORY = 30;

  private static final int LAYOUT_FRAGMENTHOME = 31;

  private static final int LAYOUT_FRAGMENTKEYWORDSEARCH = 32;

  private static final int LAYOUT_FRAGMENTMORE = 33;

  private static final int LAYOUT_FRAGMENTMYINFO = 34;

  private static final int LAYOUT_FRAGMENTNEWCALLCALLING = 35;

  private static final int LAYOUT_FRAGMENTNEWCALLON = 36;

  private static final int LAYOUT_FRAGMENTQUERYSEARCH = 37;

  private static final int LAYOUT_FRAGMENTSCENARIODETAIL = 38;

  private static final int LAYOUT_FRAGMENTSHORTSADDCAST = 39;

  private static final int LAYOUT_FRAGMENTSHORTSCASTSELECTION = 40;

  private static final int LAYOUT_FRAGMENTSHORTSEDITORFEED = 41;

  private static final int LAYOUT_FRAGMENTSHORTSFEED = 42;

  private static final int LAYOUT_FRAGMENTSHORTSINFOEDITOR = 43;

  private static final int LAYOUT_FRAGMENTSHORTSMAINACTORSELECTION = 44;

  private static final int LAYOUT_FRAGMENTSHORTSPLAYER = 45;

  private static final int LAYOUT_FRAGMENTSHORTSSCENARIOSELECTION = 46;

  private static final int LAYOUT_FRAGMENTSIMTEPAGE = 47;

  private static final int LAYOUT_FRAGMENTSTORY = 48;

  private static final int LAYOUT_FRAGMENTSTORYPAGE = 49;

  /**
   * Code 50 is the last one the first block takes: (50 - 1) / 50 = 0, while (51 - 1) / 50 = 1.
   * Inserting a new constant above this line and renumbering would push fragment_story_section to
   * 51, and its case would then have to move to createItemBinding, or getDataBinder would send it
   * to a method with no case for it and return null.
   */
  private static final int LAYOUT_FRAGMENTSTORYSECTION = 50;

  /**
   * First code of the second block, so getDataBinder sends it to createItemBinding. That block
   * spans codes 51 to 100. A code of 101 would give (101 - 1) / 50 = 2, which has no case in
   * getDataBinder's switch, so such a layout would get null back instead of a binding.
   */
  private static final int LAYOUT_ITEMASSET = 51;

  private static final int LAYOUT_ITEMHISTORY = 52;

  private static final int LAYOUT_ITEMINVENTORYGIFTICON = 53;

  private static final int LAYOUT_ITEMINVENTORYGIFTICONHEADER = 54;

  private static final int LAYOUT_ITEMMSGGOLDTICKETPAYWALL = 55;

  private static final int LAYOUT_ITEMMSGINFO = 56;

  private static final int LAYOUT_ITEMMSGLINE = 57;

  private static final int LAYOUT_ITEMMSGLINK = 58;

  private static final int LAYOUT_ITEMMSGNARR = 59;

  private static final int LAYOUT_ITEMMSGPROMOTION = 60;

  private static final int LAYOUT_ITEMMSGRECVCALLCOMPLETE = 61;

  private static final int LAYOUT_ITEMMSGRECVCALLPASS = 62;

  private static final int LAYOUT_ITEMMSGRECVCALLBACK = 63;

  private static final int LAYOUT_ITEMMSGRECVIMAGE = 64;

  private static final int LAYOUT_ITEMMSGRECVLINK = 65;

  private static final int LAYOUT_ITEMMSGRECVPROMOTION = 66;

  private static final int LAYOUT_ITEMMSGRECVSOUND = 67;

  private static final int LAYOUT_ITEMMSGRECVTEXTBEGIN = 68;

  private static final int LAYOUT_ITEMMSGRECVTEXTBODY = 69;

  private static final int LAYOUT_ITEMMSGRECVVIDEO = 70;

  private static final int LAYOUT_ITEMMSGRECVVIDEOSHORTFORM = 71;

  private static final int LAYOUT_ITEMMSGSAVE = 72;

  private static final int LAYOUT_ITEMMSGSOUND = 73;

  private static final int LAYOUT_ITEMMSGTEXT = 74;

  private static final int LAYOUT_ITEMMSGVIDEO = 75;

  private static final int LAYOUT_ITEMMSGWAIT = 76;

  private static final int LAYOUT_ITEMPURCHASELOG = 77;

  /**
   * Worked example for this code: R.layout.item_room looks up to 78, (78 - 1) / 50 = 1 routes it
   * to createItemBinding, and a tag of "layout/item_room_0" makes it return an
   * ItemRoomBindingImpl.
   */
  private static final int LAYOUT_ITEMROOM = 78;

  private static final int LAYOUT_ITEMSAVEEXPERIENCED = 79;

  private static final int LAYOUT_ITEMSAVELOCK = 80;

  private static final int LAYOUT_ITEMSCENARIODETAILCONTENTTITLE = 81;

  private static final int LAYOUT_ITEMSCRIPTPROMOTION = 82;

  private static final int LAYOUT_ITEMSETTING = 83;

  private static final int LAYOUT_ITEMSHORTSPREVIEWMSGRECVIMAGE = 84;

  private static final int LAYOUT_ITEMSHORTSPREVIEWMSGRECVTEXTBEGIN = 85;

  private static final int LAYOUT_ITEMSHORTSPREVIEWMSGRECVTEXTBODY = 86;

  private static final int LAYOUT_ITEMSHORTSPREVIEWMSGTEXT = 87;

  private static final int LAYOUT_ITEMSTORYSMALL = 88;

  private static final int LAYOUT_ITEMTHEMESETTING = 89;

  private static final int LAYOUT_ITEMTICKETBANNER = 90;

  /**
   * Codes 91 to 98 cover the layout_ and sheet_ layouts. They are handled in createItemBinding
   * together with the item_ layouts only because their numbers are above 50.
   */
  private static final int LAYOUT_LAYOUTMAINTOOLBAR = 91;

  private static final int LAYOUT_LAYOUTSCENARIOLOCKED = 92;

  private static final int LAYOUT_LAYOUTTOOLTIPTAILTOPRIGHT = 93;

  private static final int LAYOUT_SHEETMARKETINFO = 94;

  private static final int LAYOUT_SHEETSHORTSACTIONBUTTONLISTBOTTOM = 95;

  private static final int LAYOUT_SHEETSHORTSCOLORPALETTEBOTTOM = 96;

  private static final int LAYOUT_SHEETSHORTSTWOBUTTONBOTTOM = 97;

  /**
   * The highest code, 98, equals the number of constants and the capacity passed to layoutCodes
   * below. A new layout appended after it would take 99, which still falls in the second block,
   * since (99 - 1) / 50 = 1.
   */
  private static final int LAYOUT_SHEETTAROTPLAYOVERFLOWMENUBOTTOM = 98;

  /**
   * Keys are R.layout resource ids and values are the codes above. The initial capacity of 98
   * matches the number of puts in the static block, so filling the table needs no growth of its
   * backing arrays. The table is private, written only in the static block, and read by both
   * getDataBinder overloads.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(98);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one resource id with one code. SparseIntArray keeps a single value per key,
    // so if two puts used the same id, the later one would replace the earlier mapping and the
    // first layout's code would become unreachable.
    layoutCodes.put(R.layout.activity_ama_player, LAYOUT_ACTIVITYAMAPLAYER);
    layoutCodes.put(R.layout.activity_archive, LAYOUT_ACTIVITYARCHIVE);
    layoutCodes.put(R.layout.activity_asset_image, LAYOUT_ACTIVITYASSETIMAGE);
    layoutCodes.put(R.layout.activity_asset_sound, LAYOUT_ACTIVITYASSETSOUND);
    layoutCodes.put(R.layout.activity_inventory, LAYOUT_ACTIVITYINVENTORY);
    layoutCodes.put(R.layout.activity_link, LAYOUT_ACTIVITYLINK);
    layoutCodes.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutCodes.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutCodes.put(R.layout.activity_purchase_list, LAYOUT_ACTIVITYPURCHASELIST);
    layoutCodes.put(R.layout.activity_rank_detail, LAYOUT_ACTIVITYRANKDETAIL);
    layoutCodes.put(R.layout.activity_reward_video_ad, LAYOUT_ACTIVITYREWARDVIDEOAD);
    layoutCodes.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutCodes.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    layoutCodes.put(R.layout.activity_shorts_creator, LAYOUT_ACTIVITYSHORTSCREATOR);
    layoutCodes.put(R.layout.activity_shorts_editor, LAYOUT_ACTIVITYSHORTSEDITOR);
    layoutCodes.put(R.layout.activity_simte_list, LAYOUT_ACTIVITYSIMTELIST);
    layoutCodes.put(R.layout.activity_story_detail, LAYOUT_ACTIVITYSTORYDETAIL);
    layoutCodes.put(R.layout.activity_story_tab_section_detail, LAYOUT_ACTIVITYSTORYTABSECTIONDETAIL);
    layoutCodes.put(R.layout.activity_theme_setting, LAYOUT_ACTIVITYTHEMESETTING);
    layoutCodes.put(R.layout.custom_multi_profile, LAYOUT_CUSTOMMULTIPROFILE);
    layoutCodes.put(R.layout.fragment_30_days_of_love_splash, LAYOUT_FRAGMENT30DAYSOFLOVESPLASH);
    layoutCodes.put(R.layout.fragment_call_calling, LAYOUT_FRAGMENTCALLCALLING);
    // fragment_call_on has one resource id shared by its default and landscape files, so one code,
    // 23, covers both. The two variants are told apart later by the root view's tag in
    // createScreenBinding, not by this table.
    layoutCodes.put(R.layout.fragment_call_on, LAYOUT_FRAGMENTCALLON);
    layoutCodes.put(R.layout.fragment_crime, LAYOUT_FRAGMENTCRIME);
    layoutCodes.put(R.layout.fragment_current_info, LAYOUT_FRAGMENTCURRENTINFO);
    layoutCodes.put(R.layout.fragment_deprecated_story_detail, LAYOUT_FRAGMENTDEPRECATEDSTORYDETAIL);
    layoutCodes.put(R.layout.fragment_detail_gifticon, LAYOUT_FRAGMENTDETAILGIFTICON);
    layoutCodes.put(R.layout.fragment_detail_ticket_gifticon, LAYOUT_FRAGMENTDETAILTICKETGIFTICON);
    layoutCodes.put(R.layout.fragment_dynamic_splash, LAYOUT_FRAGMENTDYNAMICSPLASH);
    layoutCodes.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    layoutCodes.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutCodes.put(R.layout.fragment_keyword_search, LAYOUT_FRAGMENTKEYWORDSEARCH);
    layoutCodes.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    layoutCodes.put(R.layout.fragment_my_info, LAYOUT_FRAGMENTMYINFO);
    layoutCodes.put(R.layout.fragment_new_call_calling, LAYOUT_FRAGMENTNEWCALLCALLING);
    layoutCodes.put(R.layout.fragment_new_call_on, LAYOUT_FRAGMENTNEWCALLON);
    layoutCodes.put(R.layout.fragment_query_search, LAYOUT_FRAGMENTQUERYSEARCH);
    layoutCodes.put(R.layout.fragment_scenario_detail, LAYOUT_FRAGMENTSCENARIODETAIL);
    layoutCodes.put(R.layout.fragment_shorts_add_cast, LAYOUT_FRAGMENTSHORTSADDCAST);
    layoutCodes.put(R.layout.fragment_shorts_cast_selection, LAYOUT_FRAGMENTSHORTSCASTSELECTION);
    layoutCodes.put(R.layout.fragment_shorts_editor_feed, LAYOUT_FRAGMENTSHORTSEDITORFEED);
    layoutCodes.put(R.layout.fragment_shorts_feed, LAYOUT_FRAGMENTSHORTSFEED);
    layoutCodes.put(R.layout.fragment_shorts_info_editor, LAYOUT_FRAGMENTSHORTSINFOEDITOR);
    layoutCodes.put(R.layout.fragment_shorts_main_actor_selection, LAYOUT_FRAGMENTSHORTSMAINACTORSELECTION);
    layoutCodes.put(R.layout.fragment_shorts_player, LAYOUT_FRAGMENTSHORTSPLAYER);
    layoutCodes.put(R.layout.fragment_shorts_scenario_selection, LAYOUT_FRAGMENTSHORTSSCENARIOSELECTION);
    layoutCodes.put(R.layout.fragment_simte_page, LAYOUT_FRAGMENTSIMTEPAGE);
    layoutCodes.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
    layoutCodes.put(R.layout.fragment_story_page, LAYOUT_FRAGMENTSTORYPAGE);
    layoutCodes.put(R.layout.fragment_story_section, LAYOUT_FRAGMENTSTORYSECTION);
    // From here on every code is above 50. The order of these puts does not affect lookups as long
    // as the keys differ; only the pairing of each id with its code does.
    layoutCodes.put(R.layout.item_asset, LAYOUT_ITEMASSET);
    layoutCodes.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    layoutCodes.put(R.layout.item_inventory_gifticon, LAYOUT_ITEMINVENTORYGIFTICON);
    layoutCodes.put(R.layout.item_inventory_gifticon_header, LAYOUT_ITEMINVENTORYGIFTICONHEADER);
    layoutCodes.put(R.layout.item_msg_gold_ticket_paywall, LAYOUT_ITEMMSGGOLDTICKETPAYWALL);
    layoutCodes.put(R.layout.item_msg_info, LAYOUT_ITEMMSGINFO);
    layoutCodes.put(R.layout.item_msg_line, LAYOUT_ITEMMSGLINE);
    layoutCodes.put(R.layout.item_msg_link, LAYOUT_ITEMMSGLINK);
    layoutCodes.put(R.layout.item_msg_narr, LAYOUT_ITEMMSGNARR);
    layoutCodes.put(R.layout.item_msg_promotion, LAYOUT_ITEMMSGPROMOTION);
    layoutCodes.put(R.layout.item_msg_recv_call_complete, LAYOUT_ITEMMSGRECVCALLCOMPLETE);
    layoutCodes.put(R.layout.item_msg_recv_call_pass, LAYOUT_ITEMMSGRECVCALLPASS);
    layoutCodes.put(R.layout.item_msg_recv_callback, LAYOUT_ITEMMSGRECVCALLBACK);
    layoutCodes.put(R.layout.item_msg_recv_image, LAYOUT_ITEMMSGRECVIMAGE);
    layoutCodes.put(R.layout.item_msg_recv_link, LAYOUT_ITEMMSGRECVLINK);
    layoutCodes.put(R.layout.item_msg_recv_promotion, LAYOUT_ITEMMSGRECVPROMOTION);
    layoutCodes.put(R.layout.item_msg_recv_sound, LAYOUT_ITEMMSGRECVSOUND);
    layoutCodes.put(R.layout.item_msg_recv_text_begin, LAYOUT_ITEMMSGRECVTEXTBEGIN);
    layoutCodes.put(R.layout.item_msg_recv_text_body, LAYOUT_ITEMMSGRECVTEXTBODY);
    layoutCodes.put(R.layout.item_msg_recv_video, LAYOUT_ITEMMSGRECVVIDEO);
    layoutCodes.put(R.layout.item_msg_recv_video_short_form, LAYOUT_ITEMMSGRECVVIDEOSHORTFORM);
    layoutCodes.put(R.layout.item_msg_save, LAYOUT_ITEMMSGSAVE);
    layoutCodes.put(R.layout.item_msg_sound, LAYOUT_ITEMMSGSOUND);
    layoutCodes.put(R.layout.item_msg_text, LAYOUT_ITEMMSGTEXT);
    layoutCodes.put(R.layout.item_msg_video, LAYOUT_ITEMMSGVIDEO);
    layoutCodes.put(R.layout.item_msg_wait, LAYOUT_ITEMMSGWAIT);
    layoutCodes.put(R.layout.item_purchase_log, LAYOUT_ITEMPURCHASELOG);
    layoutCodes.put(R.layout.item_room, LAYOUT_ITEMROOM);
    layoutCodes.put(R.layout.item_save_experienced, LAYOUT_ITEMSAVEEXPERIENCED);
    layoutCodes.put(R.layout.item_save_lock, LAYOUT_ITEMSAVELOCK);
    layoutCodes.put(R.layout.item_scenario_detail_content_title, LAYOUT_ITEMSCENARIODETAILCONTENTTITLE);
    layoutCodes.put(R.layout.item_script_promotion, LAYOUT_ITEMSCRIPTPROMOTION);
    layoutCodes.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
    layoutCodes.put(R.layout.item_shorts_preview_msg_recv_image, LAYOUT_ITEMSHORTSPREVIEWMSGRECVIMAGE);
    layoutCodes.put(R.layout.item_shorts_preview_msg_recv_text_begin, LAYOUT_ITEMSHORTSPREVIEWMSGRECVTEXTBEGIN);
    layoutCodes.put(R.layout.item_shorts_preview_msg_recv_text_body, LAYOUT_ITEMSHORTSPREVIEWMSGRECVTEXTBODY);
    layoutCodes.put(R.layout.item_shorts_preview_msg_text, LAYOUT_ITEMSHORTSPREVIEWMSGTEXT);
    layoutCodes.put(R.layout.item_story_small, LAYOUT_ITEMSTORYSMALL);
    layoutCodes.put(R.layout.item_theme_setting, LAYOUT_ITEMTHEMESETTING);
    layoutCodes.put(R.layout.item_ticket_banner, LAYOUT_ITEMTICKETBANNER);
    layoutCodes.put(R.layout.layout_main_toolbar, LAYOUT_LAYOUTMAINTOOLBAR);
    layoutCodes.put(R.layout.layout_scenario_locked, LAYOUT_LAYOUTSCENARIOLOCKED);
    layoutCodes.put(R.layout.layout_tooltip_tail_top_right, LAYOUT_LAYOUTTOOLTIPTAILTOPRIGHT);
    layoutCodes.put(R.layout.sheet_market_info, LAYOUT_SHEETMARKETINFO);
    layoutCodes.put(R.layout.sheet_shorts_action_button_list_bottom, LAYOUT_SHEETSHORTSACTIONBUTTONLISTBOTTOM);
    layoutCodes.put(R.layout.sheet_shorts_color_palette_bottom, LAYOUT_SHEETSHORTSCOLORPALETTEBOTTOM);
    layoutCodes.put(R.layout.sheet_shorts_two_button_bottom, LAYOUT_SHEETSHORTSTWOBUTTONBOTTOM);
    // After this put the table holds 98 entries, provided every resource id above is distinct.
    layoutCodes.put(R.layout.sheet_tarot_play_overflow_menu_bottom, LAYOUT_SHEETTAROTPLAYOVERFLOWMENUBOTTOM);
  }

  /**
   * Returns a new list on each call, holding one mapper from the androidx data binding base
   * adapters library. The data binding runtime can then consult that library's mapper alongside
   * this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly one element, the single dependency added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created per call rather than kept in a field, so each caller
    // receives its own list and its own dependency object.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a layout resource id and its inflated root view to a binding. The id goes through
   * layoutCodes, and an unknown id gives code 0, which fails the > 0 test, so the method returns
   * null instead of throwing. For a known id, the root's tag must be present and is passed on to
   * the factory, which uses it to choose the binding class. Example: R.layout.activity_main maps
   * to 8, (8 - 1) / 50 = 0, so createScreenBinding handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The lookup matches on the exact resource id. A layout registered elsewhere, for example in
    // another module's mapper, is absent here and comes back as 0.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Codes are never negative here because every value stored is between 1 and 98, so this test
    // separates registered layouts from unknown ones and nothing else.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered. An untagged view of an
      // unregistered layout therefore ends in the null return below instead of the exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag is an unchecked error thrown before the block
        // is chosen. Neither factory method ever receives a null tag, which their tag comparisons
        // rely on for meaningful messages.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 to keep each factory method small
      switch((localizedLayoutId-1)/50) {
        // Block 0 holds codes 1 to 50. Example: fragment_story_section has code 50, and (50 - 1) /
        // 50 truncates to 0.
        case 0:  {
          return createScreenBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 holds codes 51 to 100. Example: sheet_market_info has code 94, and (94 - 1) / 50
        // truncates to 1. Integer division puts both ends of each block into the correct case.
        case 1:  {
          return createItemBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered ids, and for any block number other than 0 or 1, which the present
    // codes up to 98 cannot produce.
    return null;
  }

  /**
   * Builds bindings for codes 1 to 50. For each code, the tag must equal the exact path string for
   * that layout, and only fragment_call_on accepts a second, landscape form. A match constructs a
   * new binding on the given view and component. A mismatch throws IllegalArgumentException with
   * the layout name and the received tag. A code with no case falls through to return null.
   */
  private final ViewDataBinding createScreenBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Switches on the compact code, not on the resource id. Each case is self-contained and ends
    // in either a return or a throw, so control never falls from one case into the next.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYAMAPLAYER: {
        // The string literal is on the left of equals, so a tag of any type can be compared: a
        // non-String tag, or a String for another layout, such as "layout/activity_archive_0"
        // arriving under this case, simply fails to match and reaches the throw.
        if ("layout/activity_ama_player_0".equals(tag)) {
          // A new binding object is created on every call. Nothing is cached here, so two calls
          // with the same view return two distinct bindings.
          return new ActivityAmaPlayerBindingImpl(bindingComponent, view);
        }
        // Throwing here instead of returning null brings to light a root view whose tag belongs to
        // a different layout file than the id passed in. The message quotes the received tag so
        // the actual layout can be identified.
        throw new IllegalArgumentException("The tag for activity_ama_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARCHIVE: {
        if ("layout/activity_archive_0".equals(tag)) {
          return new ActivityArchiveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_archive is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSETIMAGE: {
        if ("layout/activity_asset_image_0".equals(tag)) {
          return new ActivityAssetImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_asset_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSETSOUND: {
        if ("layout/activity_asset_sound_0".equals(tag)) {
          return new ActivityAssetSoundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_asset_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVENTORY: {
        if ("layout/activity_inventory_0".equals(tag)) {
          return new ActivityInventoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_inventory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINK: {
        if ("layout/activity_link_0".equals(tag)) {
          return new ActivityLinkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASELIST: {
        if ("layout/activity_purchase_list_0".equals(tag)) {
          return new ActivityPurchaseListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANKDETAIL: {
        if ("layout/activity_rank_detail_0".equals(tag)) {
          return new ActivityRankDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDVIDEOAD: {
        if ("layout/activity_reward_video_ad_0".equals(tag)) {
          return new ActivityRewardVideoAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_video_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOP: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new ActivityShopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHORTSCREATOR: {
        if ("layout/activity_shorts_creator_0".equals(tag)) {
          return new ActivityShortsCreatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shorts_creator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHORTSEDITOR: {
        if ("layout/activity_shorts_editor_0".equals(tag)) {
          return new ActivityShortsEditorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shorts_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMTELIST: {
        if ("layout/activity_simte_list_0".equals(tag)) {
          return new ActivitySimteListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_simte_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORYDETAIL: {
        if ("layout/activity_story_detail_0".equals(tag)) {
          return new ActivityStoryDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORYTABSECTIONDETAIL: {
        if ("layout/activity_story_tab_section_detail_0".equals(tag)) {
          return new ActivityStoryTabSectionDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_tab_section_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHEMESETTING: {
        if ("layout/activity_theme_setting_0".equals(tag)) {
          return new ActivityThemeSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme_setting is invalid. Received: " + tag);
      }
      // The tag for this layout starts with the resource directory "layout/", like every other
      // default-variant tag, even though the file name itself has no activity_ or fragment_
      // prefix.
      case  LAYOUT_CUSTOMMULTIPROFILE: {
        if ("layout/custom_multi_profile_0".equals(tag)) {
          return new CustomMultiProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_multi_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT30DAYSOFLOVESPLASH: {
        if ("layout/fragment_30_days_of_love_splash_0".equals(tag)) {
          return new Fragment30DaysOfLoveSplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_30_days_of_love_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLCALLING: {
        if ("layout/fragment_call_calling_0".equals(tag)) {
          return new FragmentCallCallingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_calling is invalid. Received: " + tag);
      }
      // The one case with two accepted tags. A view inflated from the default file carries
      // "layout/fragment_call_on_0" and gets a FragmentCallOnBindingImpl. A view inflated from the
      // landscape resource carries "layout-land/fragment_call_on_0" and gets a
      // FragmentCallOnBindingLandImpl. The binding class therefore depends on which file the
      // system chose at inflation.
      case  LAYOUT_FRAGMENTCALLON: {
        if ("layout/fragment_call_on_0".equals(tag)) {
          return new FragmentCallOnBindingImpl(bindingComponent, view);
        }
        // Checked only after the default form fails. The two strings differ in their directory
        // part, so at most one of them can match a given tag.
        if ("layout-land/fragment_call_on_0".equals(tag)) {
          return new FragmentCallOnBindingLandImpl(bindingComponent, view);
        }
        // The message names only the layout, not the two accepted tag forms, so both need checking
        // when it appears.
        throw new IllegalArgumentException("The tag for fragment_call_on is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCRIME: {
        if ("layout/fragment_crime_0".equals(tag)) {
          return new FragmentCrimeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_crime is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURRENTINFO: {
        if ("layout/fragment_current_info_0".equals(tag)) {
          return new FragmentCurrentInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_current_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEPRECATEDSTORYDETAIL: {
        if ("layout/fragment_deprecated_story_detail_0".equals(tag)) {
          return new FragmentDeprecatedStoryDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deprecated_story_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILGIFTICON: {
        if ("layout/fragment_detail_gifticon_0".equals(tag)) {
          return new FragmentDetailGifticonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_gifticon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILTICKETGIFTICON: {
        if ("layout/fragment_detail_ticket_gifticon_0".equals(tag)) {
          return new FragmentDetailTicketGifticonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_ticket_gifticon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDYNAMICSPLASH: {
        if ("layout/fragment_dynamic_splash_0".equals(tag)) {
          return new FragmentDynamicSplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORY: {
        if ("layout/fragment_history_0".equals(tag)) {
          return new FragmentHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKEYWORDSEARCH: {
        if ("layout/fragment_keyword_search_0".equals(tag)) {
          return new FragmentKeywordSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_keyword_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYINFO: {
        if ("layout/fragment_my_info_0".equals(tag)) {
          return new FragmentMyInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWCALLCALLING: {
        if ("layout/fragment_new_call_calling_0".equals(tag)) {
          return new FragmentNewCallCallingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_call_calling is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWCALLON: {
        if ("layout/fragment_new_call_on_0".equals(tag)) {
          return new FragmentNewCallOnBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_call_on is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUERYSEARCH: {
        if ("layout/fragment_query_search_0".equals(tag)) {
          return new FragmentQuerySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_query_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCENARIODETAIL: {
        if ("layout/fragment_scenario_detail_0".equals(tag)) {
          return new FragmentScenarioDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scenario_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSADDCAST: {
        if ("layout/fragment_shorts_add_cast_0".equals(tag)) {
          return new FragmentShortsAddCastBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_add_cast is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSCASTSELECTION: {
        if ("layout/fragment_shorts_cast_selection_0".equals(tag)) {
          return new FragmentShortsCastSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_cast_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSEDITORFEED: {
        if ("layout/fragment_shorts_editor_feed_0".equals(tag)) {
          return new FragmentShortsEditorFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_editor_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSFEED: {
        if ("layout/fragment_shorts_feed_0".equals(tag)) {
          return new FragmentShortsFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSINFOEDITOR: {
        if ("layout/fragment_shorts_info_editor_0".equals(tag)) {
          return new FragmentShortsInfoEditorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_info_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSMAINACTORSELECTION: {
        if ("layout/fragment_shorts_main_actor_selection_0".equals(tag)) {
          return new FragmentShortsMainActorSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_main_actor_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSPLAYER: {
        if ("layout/fragment_shorts_player_0".equals(tag)) {
          return new FragmentShortsPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHORTSSCENARIOSELECTION: {
        if ("layout/fragment_shorts_scenario_selection_0".equals(tag)) {
          return new FragmentShortsScenarioSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shorts_scenario_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIMTEPAGE: {
        if ("layout/fragment_simte_page_0".equals(tag)) {
          return new FragmentSimtePageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_simte_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORY: {
        if ("layout/fragment_story_0".equals(tag)) {
          return new FragmentStoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORYPAGE: {
        if ("layout/fragment_story_page_0".equals(tag)) {
          return new FragmentStoryPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_page is invalid. Received: " + tag);
      }
      // Last case of the first block, code 50. getDataBinder sends codes above 50 to
      // createItemBinding, so a case added here for a code above 50 would never run.
      case  LAYOUT_FRAGMENTSTORYSECTION: {
        if ("layout/fragment_story_section_0".equals(tag)) {
          return new FragmentStorySectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_section is invalid. Received: " + tag);
      }
    }
    // Reached only for a code without a case, which getDataBinder's block test does not produce
    // for the present codes 1 to 50.
    return null;
  }

  /**
   * Same check-then-construct pattern for codes 51 to 98, covering the item_, layout_ and sheet_
   * layouts. Each case here accepts one tag form only. The component and view pass straight into
   * the binding constructor, so the returned binding wraps the very view given to getDataBinder.
   */
  private final ViewDataBinding createItemBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Worked example: R.layout.item_asset looks up to 51, (51 - 1) / 50 = 1 selects this method,
      // and a tag of "layout/item_asset_0" yields an ItemAssetBindingImpl. Any other tag string
      // throws.
      case  LAYOUT_ITEMASSET: {
        if ("layout/item_asset_0".equals(tag)) {
          return new ItemAssetBindingImpl(bindingComponent, view);
        }
        // The message reports the received tag through string concatenation. Because getDataBinder
        // has already rejected null, it always shows the actual tag value.
        throw new IllegalArgumentException("The tag for item_asset is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORY: {
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVENTORYGIFTICON: {
        if ("layout/item_inventory_gifticon_0".equals(tag)) {
          return new ItemInventoryGifticonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_inventory_gifticon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVENTORYGIFTICONHEADER: {
        if ("layout/item_inventory_gifticon_header_0".equals(tag)) {
          return new ItemInventoryGifticonHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_inventory_gifticon_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGGOLDTICKETPAYWALL: {
        if ("layout/item_msg_gold_ticket_paywall_0".equals(tag)) {
          return new ItemMsgGoldTicketPaywallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_gold_ticket_paywall is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGINFO: {
        if ("layout/item_msg_info_0".equals(tag)) {
          return new ItemMsgInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGLINE: {
        if ("layout/item_msg_line_0".equals(tag)) {
          return new ItemMsgLineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGLINK: {
        if ("layout/item_msg_link_0".equals(tag)) {
          return new ItemMsgLinkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGNARR: {
        if ("layout/item_msg_narr_0".equals(tag)) {
          return new ItemMsgNarrBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_narr is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGPROMOTION: {
        if ("layout/item_msg_promotion_0".equals(tag)) {
          return new ItemMsgPromotionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVCALLCOMPLETE: {
        if ("layout/item_msg_recv_call_complete_0".equals(tag)) {
          return new ItemMsgRecvCallCompleteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_call_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVCALLPASS: {
        if ("layout/item_msg_recv_call_pass_0".equals(tag)) {
          return new ItemMsgRecvCallPassBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_call_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVCALLBACK: {
        if ("layout/item_msg_recv_callback_0".equals(tag)) {
          return new ItemMsgRecvCallbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_callback is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVIMAGE: {
        if ("layout/item_msg_recv_image_0".equals(tag)) {
          return new ItemMsgRecvImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVLINK: {
        if ("layout/item_msg_recv_link_0".equals(tag)) {
          return new ItemMsgRecvLinkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVPROMOTION: {
        if ("layout/item_msg_recv_promotion_0".equals(tag)) {
          return new ItemMsgRecvPromotionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVSOUND: {
        if ("layout/item_msg_recv_sound_0".equals(tag)) {
          return new ItemMsgRecvSoundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_sound is invalid. Received: " + tag);
      }
      // Each tag string carries its own layout's file name, so two layouts whose names share a
      // prefix, as here, cannot accept each other's tag: equals needs the whole string to match.
      case  LAYOUT_ITEMMSGRECVTEXTBEGIN: {
        if ("layout/item_msg_recv_text_begin_0".equals(tag)) {
          return new ItemMsgRecvTextBeginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_text_begin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVTEXTBODY: {
        if ("layout/item_msg_recv_text_body_0".equals(tag)) {
          return new ItemMsgRecvTextBodyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_text_body is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVVIDEO: {
        if ("layout/item_msg_recv_video_0".equals(tag)) {
          return new ItemMsgRecvVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVVIDEOSHORTFORM: {
        if ("layout/item_msg_recv_video_short_form_0".equals(tag)) {
          return new ItemMsgRecvVideoShortFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_video_short_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGSAVE: {
        if ("layout/item_msg_save_0".equals(tag)) {
          return new ItemMsgSaveBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_save is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGSOUND: {
        if ("layout/item_msg_sound_0".equals(tag)) {
          return new ItemMsgSoundBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGTEXT: {
        if ("layout/item_msg_text_0".equals(tag)) {
          return new ItemMsgTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGVIDEO: {
        if ("layout/item_msg_video_0".equals(tag)) {
          return new ItemMsgVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGWAIT: {
        if ("layout/item_msg_wait_0".equals(tag)) {
          return new ItemMsgWaitBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_wait is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASELOG: {
        if ("layout/item_purchase_log_0".equals(tag)) {
          return new ItemPurchaseLogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_log is invalid. Received: " + tag);
      }
      // Code 78 falls in this method because (78 - 1) / 50 = 1. A tag check that passes constructs
      // the binding directly on the caller's view.
      case  LAYOUT_ITEMROOM: {
        if ("layout/item_room_0".equals(tag)) {
          return new ItemRoomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEEXPERIENCED: {
        if ("layout/item_save_experienced_0".equals(tag)) {
          return new ItemSaveExperiencedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_save_experienced is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVELOCK: {
        if ("layout/item_save_lock_0".equals(tag)) {
          return new ItemSaveLockBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_save_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCENARIODETAILCONTENTTITLE: {
        if ("layout/item_scenario_detail_content_title_0".equals(tag)) {
          return new ItemScenarioDetailContentTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_scenario_detail_content_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCRIPTPROMOTION: {
        if ("layout/item_script_promotion_0".equals(tag)) {
          return new ItemScriptPromotionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_script_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTING: {
        if ("layout/item_setting_0".equals(tag)) {
          return new ItemSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHORTSPREVIEWMSGRECVIMAGE: {
        if ("layout/item_shorts_preview_msg_recv_image_0".equals(tag)) {
          return new ItemShortsPreviewMsgRecvImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shorts_preview_msg_recv_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHORTSPREVIEWMSGRECVTEXTBEGIN: {
        if ("layout/item_shorts_preview_msg_recv_text_begin_0".equals(tag)) {
          return new ItemShortsPreviewMsgRecvTextBeginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shorts_preview_msg_recv_text_begin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHORTSPREVIEWMSGRECVTEXTBODY: {
        if ("layout/item_shorts_preview_msg_recv_text_body_0".equals(tag)) {
          return new ItemShortsPreviewMsgRecvTextBodyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shorts_preview_msg_recv_text_body is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHORTSPREVIEWMSGTEXT: {
        if ("layout/item_shorts_preview_msg_text_0".equals(tag)) {
          return new ItemShortsPreviewMsgTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shorts_preview_msg_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORYSMALL: {
        if ("layout/item_story_small_0".equals(tag)) {
          return new ItemStorySmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_story_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTHEMESETTING: {
        if ("layout/item_theme_setting_0".equals(tag)) {
          return new ItemThemeSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKETBANNER: {
        if ("layout/item_ticket_banner_0".equals(tag)) {
          return new ItemTicketBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket_banner is invalid. Received: " + tag);
      }
      // In this tag, the leading "layout/" is the resource directory, while the "layout_" that
      // follows is part of the file name, giving "layout/layout_main_toolbar_0".
      case  LAYOUT_LAYOUTMAINTOOLBAR: {
        if ("layout/layout_main_toolbar_0".equals(tag)) {
          return new LayoutMainToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_main_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCENARIOLOCKED: {
        if ("layout/layout_scenario_locked_0".equals(tag)) {
          return new LayoutScenarioLockedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_scenario_locked is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLTIPTAILTOPRIGHT: {
        if ("layout/layout_tooltip_tail_top_right_0".equals(tag)) {
          return new LayoutTooltipTailTopRightBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tooltip_tail_top_right is invalid. Received: " + tag);
      }
      // Code 94. Like every case in this method, it accepts only the default-directory tag, so a
      // copy of this layout placed in a qualified resource directory would throw here until a
      // matching branch is added.
      case  LAYOUT_SHEETMARKETINFO: {
        if ("layout/sheet_market_info_0".equals(tag)) {
          return new SheetMarketInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sheet_market_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETSHORTSACTIONBUTTONLISTBOTTOM: {
        if ("layout/sheet_shorts_action_button_list_bottom_0".equals(tag)) {
          return new SheetShortsActionButtonListBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sheet_shorts_action_button_list_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETSHORTSCOLORPALETTEBOTTOM: {
        if ("layout/sheet_shorts_color_palette_bottom_0".equals(tag)) {
          return new SheetShortsColorPaletteBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sheet_shorts_color_palette_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_SHEETSHORTSTWOBUTTONBOTTOM: {
        if ("layout/sheet_shorts_two_button_bottom_0".equals(tag)) {
          return new SheetShortsTwoButtonBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sheet_shorts_two_button_bottom is invalid. Received: " + tag);
      }
      // Last case, code 98, the highest value in layoutCodes. A new layout appended after it would
      // need its case added in this method as long as its code stays at or below 100.
      case  LAYOUT_SHEETTAROTPLAYOVERFLOWMENUBOTTOM: {
        if ("layout/sheet_tarot_play_overflow_menu_bottom_0".equals(tag)) {
          return new SheetTarotPlayOverflowMenuBottomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sheet_tarot_play_overflow_menu_bottom is invalid. Received: " + tag);
      }
    }
    // Reached only for a code without a case. getDataBinder passes only codes 51 to 100 here, and
    // 99 and 100 are not assigned.
    return null;
  }

  /**
   * Overload for a layout supplied as an array of root views. A null or empty array returns null
   * at once. For a registered layout it reads only the first view's tag and throws if that tag is
   * missing. In every other case it returns null, since no branch here constructs a binding from
   * an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below; without it, a zero-length array would raise
    // ArrayIndexOutOfBoundsException and a null array would raise NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 means the id is not registered and the tag
    // check is skipped.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is consulted. Tags on the remaining views in the array are
      // never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned in every path that does not throw, including a registered layout whose first view
    // carries a valid tag, as well as unregistered ids.
    return null;
  }
}
