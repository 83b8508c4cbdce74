/*
 * Inflates every view-binding class in the table below under Robolectric and reports, in one
 * assertion, each binding that cannot be built or leaves a bound value unset. For each class it
 * uses reflection to pick a public static three-parameter inflate if there is one. Otherwise it
 * inflates the paired layout itself and passes the result to the class's static bind(View). The
 * resulting object goes to checkBound, which walks its public instance fields, descends into
 * nested bindings and checks getRoot. Every step appends to one shared failures list instead of
 * throwing, so one run names every broken binding, and the test fails only after the whole table
 * has been tried.
 */
package app.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.jalnelia.picka.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Each view-binding class inflates its layout (through its own inflate, or bind on the inflated
 * layout where it only offers bind) and every view it binds is found, nested bindings included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    // ActivityMain, ActivityPlay, ActivityShop and ActivitySimteList hold their screen's fragments (FragmentContainerView android:name):
    // they inflate only inside their activity, which the job tests start.
    private val cases: List<Pair<Class<*>, Int>> = listOf(
        app.binding.ActivityAssetImageBinding::class.java to R.layout.activity_asset_image,
        app.binding.ActivityAssetSoundBinding::class.java to R.layout.activity_asset_sound,
        app.binding.ActivityAssetVoiceCallBinding::class.java to R.layout.activity_asset_voice_call,
        app.binding.ActivityCallBinding::class.java to R.layout.activity_call,
        app.binding.ActivityCodeBinding::class.java to R.layout.activity_code,
        app.binding.ActivityImageBinding::class.java to R.layout.activity_image,
        app.binding.ActivityLoginBinding::class.java to R.layout.activity_login,
        app.binding.ActivityMyTicketBinding::class.java to R.layout.activity_my_ticket,
        app.binding.ActivityPlayEndingBinding::class.java to R.layout.activity_play_ending,
        app.binding.ActivityPriviZaDetailBinding::class.java to R.layout.activity_ai_companion_detail,
        app.binding.ActivityProfileBinding::class.java to R.layout.activity_profile,
        app.binding.ActivityShortsEditorScenarioListBinding::class.java to R.layout.activity_shorts_editor_scenario_list,
        app.binding.ActivityShortsEditorStartupBinding::class.java to R.layout.activity_shorts_editor_startup,
        app.binding.ActivityShortsEditorTutorialBinding::class.java to R.layout.activity_shorts_editor_tutorial,
        app.binding.ActivityShortsFeedBinding::class.java to R.layout.activity_shorts_feed,
        app.binding.ActivityShortsPromptBinding::class.java to R.layout.activity_shorts_prompt,
        app.binding.ActivitySplashBinding::class.java to R.layout.activity_splash,
        app.binding.ActivityTarotCardSelectionBinding::class.java to R.layout.activity_tarot_card_selection,
        app.binding.ActivityTarotMarketBinding::class.java to R.layout.activity_tarot_market,
        app.binding.ActivityTarotPlayBinding::class.java to R.layout.activity_tarot_play,
        app.binding.ActivityThemeSettingBinding::class.java to R.layout.activity_theme_setting,
        app.binding.ActivityTorteTroBinding::class.java to R.layout.activity_ending_book,
        app.binding.ActivityVoiceBinding::class.java to R.layout.activity_voice,
        app.binding.ActivityVoteBinding::class.java to R.layout.activity_vote,
        app.binding.ActivityWebviewBinding::class.java to R.layout.activity_webview,
        app.binding.ActorHeaderItemBinding::class.java to R.layout.item_actor_header,
        app.binding.ActorUserItemBinding::class.java to R.layout.item_actor_user,
        app.binding.AdvertiseBannerItemBinding::class.java to R.layout.item_advertise_banner,
        app.binding.AlertPopupBinding::class.java to R.layout.popup_alert,
        app.binding.AmaPlayerBinding::class.java to R.layout.activity_ama_player,
        app.binding.ArchiveBinding::class.java to R.layout.activity_archive,
        app.binding.AutopassPanelBinding::class.java to R.layout.custom_global_autopass_deactivated,
        app.binding.AutopassProductItemBinding::class.java to R.layout.item_shop_global_autopass_product,
        app.binding.BadgeBinding::class.java to R.layout.custom_badge,
        app.binding.BottomNavigationBinding::class.java to R.layout.custom_main_navigation,
        app.binding.CallCancelBinding::class.java to R.layout.item_msg_call_cancel,
        app.binding.CallMessageBinding::class.java to R.layout.item_msg_call_pass,
        app.binding.CastItemBinding::class.java to R.layout.item_shorts_editor_cast,
        app.binding.ClickHandBinding::class.java to R.layout.custom_tutorial_lorvolin,
        app.binding.CommentBeginItemBinding::class.java to R.layout.item_msg_comment_begin,
        app.binding.CommentBodyItemBinding::class.java to R.layout.item_msg_comment_body,
        app.binding.CreatorShortsStoryListBinding::class.java to R.layout.fragment_creator_shorts_story_list,
        app.binding.CurrencyBinding::class.java to R.layout.fragment_currency,
        app.binding.FragmentDetailTicketGifticonBinding::class.java to R.layout.fragment_detail_ticket_gifticon,
        app.binding.FragmentMoreBinding::class.java to R.layout.fragment_more,
        app.binding.FragmentCallCallingBinding::class.java to R.layout.fragment_call_calling,
        app.binding.FragmentCallOnBinding::class.java to R.layout.fragment_call_on,
        app.binding.FragmentCodeAfterImageBinding::class.java to R.layout.fragment_code_after_image,
        app.binding.FragmentCodeBeforeImageBinding::class.java to R.layout.fragment_code_before_image,
        app.binding.FragmentCodeButtonBinding::class.java to R.layout.fragment_code_button,
        app.binding.FragmentCurrentInfoBinding::class.java to R.layout.fragment_current_info,
        app.binding.FragmentHomeBinding::class.java to R.layout.fragment_home,
        app.binding.FragmentImageBinding::class.java to R.layout.fragment_image,
        app.binding.FragmentNewCallCallingBinding::class.java to R.layout.fragment_new_call_calling,
        app.binding.FragmentShortsAddCastBinding::class.java to R.layout.fragment_shorts_add_cast,
        app.binding.FragmentShortsCastSelectionBinding::class.java to R.layout.fragment_shorts_cast_selection,
        app.binding.FragmentShortsCreatorFeedDialogBinding::class.java to R.layout.fragment_shorts_creator_feed_dialog,
        app.binding.FragmentShortsEditorFeedBinding::class.java to R.layout.fragment_shorts_editor_feed,
        app.binding.FragmentShortsEditorFeedDialogBinding::class.java to R.layout.fragment_shorts_editor_feed_dialog,
        app.binding.FragmentShortsInfoDialogBinding::class.java to R.layout.fragment_shorts_info_dialog,
        app.binding.FragmentShortsMakeDialogLoadingBinding::class.java to R.layout.fragment_shorts_make_dialog_loading,
        app.binding.FragmentShortsScenarioSelectionBinding::class.java to R.layout.fragment_shorts_scenario_selection,
        app.binding.FragmentTicketBinding::class.java to R.layout.fragment_ticket,
        app.binding.FragmentTorteTroBinding::class.java to R.layout.fragment_ending_book,
        app.binding.FreeProductFooterBinding::class.java to R.layout.item_free_product_footer,
        app.binding.FreeProductFragmentBinding::class.java to R.layout.fragment_free_product,
        app.binding.FreeProductItemBinding::class.java to R.layout.item_free_product,
        app.binding.GifticonDetailBinding::class.java to R.layout.fragment_detail_gifticon,
        app.binding.GoldTicketPaywallBinding::class.java to R.layout.item_msg_gold_ticket_paywall,
        app.binding.GuideOverlayBinding::class.java to R.layout.layout_shorts_player_guide,
        app.binding.HandArrowBinding::class.java to R.layout.custom_tutorial_side_menu,
        app.binding.HistoryBinding::class.java to R.layout.fragment_history,
        app.binding.HistoryItemBinding::class.java to R.layout.item_history,
        app.binding.IndexItemBinding::class.java to R.layout.item_index,
        app.binding.InventoryActivityBinding::class.java to R.layout.activity_inventory,
        app.binding.InviteBinding::class.java to R.layout.activity_invite,
        app.binding.InviteBinding2::class.java to R.layout.fragment_invite,
        app.binding.ItemActorFriendBinding::class.java to R.layout.item_actor_friend,
        app.binding.ItemAmaContentBinding::class.java to R.layout.item_ama_content,
        app.binding.ItemAssetBinding::class.java to R.layout.item_asset,
        app.binding.ItemAssetHeaderBinding::class.java to R.layout.item_asset_header,
        app.binding.ItemCallActorSayBinding::class.java to R.layout.item_call_actor_say,
        app.binding.ItemCallOptionBinding::class.java to R.layout.item_call_option,
        app.binding.ItemCallUserSayBinding::class.java to R.layout.item_call_user_say,
        app.binding.ItemCreatorShortsStoryBinding::class.java to R.layout.item_creator_shorts_story,
        app.binding.ItemFreeProductHeaderBinding::class.java to R.layout.item_free_product_header,
        app.binding.ItemImageMessageBinding::class.java to R.layout.item_msg_recv_image,
        app.binding.ItemInventoryGifticonBinding::class.java to R.layout.item_inventory_gifticon,
        app.binding.ItemInventoryGifticonHeaderBinding::class.java to R.layout.item_inventory_gifticon_header,
        app.binding.ItemMsgCallCompleteBinding::class.java to R.layout.item_msg_call_complete,
        app.binding.ItemMsgCallFakeBinding::class.java to R.layout.item_msg_call_fake,
        app.binding.ItemMsgImageBinding::class.java to R.layout.item_msg_image,
        app.binding.ItemMsgInfoBinding::class.java to R.layout.item_msg_info,
        app.binding.ItemMsgLineBinding::class.java to R.layout.item_msg_line,
        app.binding.ItemMsgLinkBinding::class.java to R.layout.item_msg_link,
        app.binding.ItemMsgNarrBinding::class.java to R.layout.item_msg_narr,
        app.binding.ItemMsgPostBinding::class.java to R.layout.item_msg_post,
        app.binding.ItemMsgPromotionBinding::class.java to R.layout.item_msg_promotion,
        app.binding.ItemMsgRecvCallPassBinding::class.java to R.layout.item_msg_recv_call_pass,
        app.binding.ItemMsgRecvLinkBinding::class.java to R.layout.item_msg_recv_link,
        app.binding.ItemMsgRecvTextBeginBinding::class.java to R.layout.item_msg_recv_text_begin,
        app.binding.ItemMsgRecvTextBodyBinding::class.java to R.layout.item_msg_recv_text_body,
        app.binding.ItemMsgSoundBinding::class.java to R.layout.item_msg_sound,
        app.binding.ItemMyTicketInfoBinding::class.java to R.layout.item_my_ticket_info,
        app.binding.ItemPaywallImageBinding::class.java to R.layout.item_paywall_image,
        app.binding.ItemPlayTicketBinding::class.java to R.layout.item_play_ticket,
        app.binding.ItemPurchaseLogBinding::class.java to R.layout.item_purchase_log,
        app.binding.ItemRoomBinding::class.java to R.layout.item_room,
        app.binding.ItemRoomHeaderBinding::class.java to R.layout.item_room_header,
        app.binding.ItemSaveDataHeaderBinding::class.java to R.layout.item_save_data_header,
        app.binding.ItemScenarioDetailActorBinding::class.java to R.layout.item_scenario_detail_actor,
        app.binding.ItemSettingBinding::class.java to R.layout.item_setting,
        app.binding.ItemShopGoldProductBinding::class.java to R.layout.item_shop_gold_product,
        app.binding.ItemShopGoldToBatteryProductBinding::class.java to R.layout.item_shop_gold_to_battery_product,
        app.binding.ItemShortsCastAddBinding::class.java to R.layout.item_shorts_cast_add,
        app.binding.ItemShortsPreviewMsgRecvImageBinding::class.java to R.layout.item_shorts_preview_msg_recv_image,
        app.binding.ItemShortsPreviewMsgRecvTextBeginBinding::class.java to R.layout.item_shorts_preview_msg_recv_text_begin,
        app.binding.ItemShortsPreviewMsgRecvTextBodyBinding::class.java to R.layout.item_shorts_preview_msg_recv_text_body,
        app.binding.ItemShortsPreviewMsgTextBinding::class.java to R.layout.item_shorts_preview_msg_text,
        app.binding.ItemShortsScenarioBinding::class.java to R.layout.item_shorts_scenario,
        app.binding.ItemSimteCarouselBinding::class.java to R.layout.item_simte_carousel,
        app.binding.ItemSimteGridBinding::class.java to R.layout.item_simte_grid,
        app.binding.ItemTarotSelectBinding::class.java to R.layout.item_tarot_select,
        app.binding.ItemTicketHeaderBinding::class.java to R.layout.item_ticket_header,
        app.binding.ItemTorteTroNeedBuyBinding::class.java to R.layout.item_ending_book_need_buy,
        app.binding.ItemVoteThumbnailBinding::class.java to R.layout.item_vote_thumbnail,
        app.binding.KeywordSearchBinding::class.java to R.layout.fragment_keyword_search,
        app.binding.LinkBinding::class.java to R.layout.activity_link,
        app.binding.LockHintBinding::class.java to R.layout.layout_scenario_locked,
        app.binding.LorvoLinBinding::class.java to R.layout.activity_lorvolin,
        app.binding.LorvoLinDialogBinding::class.java to R.layout.sheet_lorvolin,
        app.binding.MainToolbarBinding::class.java to R.layout.layout_main_toolbar,
        app.binding.MarketInfoSheetBinding::class.java to R.layout.sheet_market_info,
        app.binding.MessageTextItemBinding::class.java to R.layout.item_msg_text,
        app.binding.MoreMenuItemBinding::class.java to R.layout.item_more_menu,
        app.binding.MsgRecvCallbackBinding::class.java to R.layout.item_msg_recv_callback,
        app.binding.MsgRecvPromotionBinding::class.java to R.layout.item_msg_recv_promotion,
        app.binding.MsgWaitBinding::class.java to R.layout.item_msg_wait,
        app.binding.MyInfoBinding::class.java to R.layout.fragment_my_info,
        app.binding.MyTicketHeaderBinding::class.java to R.layout.item_my_ticket_header,
        app.binding.NewCallOnFragmentBinding::class.java to R.layout.fragment_new_call_on,
        app.binding.OnBoardPageBinding::class.java to R.layout.fragment_on_board_page,
        app.binding.OpenScenarioBinding::class.java to R.layout.popup_effect,
        app.binding.PlayEndingStoryBinding::class.java to R.layout.activity_play_ending_story,
        app.binding.PlayToolbarBinding::class.java to R.layout.layout_play_toolbar,
        app.binding.PopupButtonListBinding::class.java to R.layout.popup_button_list,
        app.binding.PopupConfirmBinding::class.java to R.layout.popup_confirm,
        app.binding.PopupCustomRewardFullBinding::class.java to R.layout.popup_custom_reward_full,
        app.binding.PopupDetailTicketBinding::class.java to R.layout.popup_detail_ticket,
        app.binding.PopupMultipleActionBinding::class.java to R.layout.popup_multiple_action,
        app.binding.PopupNoticeBinding::class.java to R.layout.popup_notice,
        app.binding.PopupPromptBinding::class.java to R.layout.popup_prompt,
        app.binding.PopupRewardedGachaBinding::class.java to R.layout.popup_rewarded_gacha,
        app.binding.PriviZaInfoBinding::class.java to R.layout.activity_ai_companion_info,
        app.binding.PriviZaPlayBinding::class.java to R.layout.activity_ai_companion_play,
        app.binding.PriviZaPlayOverflowMenuSheetBinding::class.java to R.layout.sheet_ai_companion_play_overflow_menu_bottom,
        app.binding.ProductDetailBinding::class.java to R.layout.sheet_ticket,
        app.binding.ProductFragmentBinding::class.java to R.layout.fragment_product,
        app.binding.ProfileGroupBinding::class.java to R.layout.custom_multi_profile,
        app.binding.PromotionBinding::class.java to R.layout.item_script_promotion,
        app.binding.PurchaseListBinding::class.java to R.layout.activity_purchase_list,
        app.binding.QuerySearchBinding::class.java to R.layout.fragment_query_search,
        app.binding.RankDetailBinding::class.java to R.layout.activity_rank_detail,
        app.binding.ReceivedCallCompleteItemBinding::class.java to R.layout.item_msg_recv_call_complete,
        app.binding.ReceivedCallMessageBinding::class.java to R.layout.item_msg_recv_call_fake,
        app.binding.ReceivedSoundItemBinding::class.java to R.layout.item_msg_recv_sound,
        app.binding.RecvVideoItemBinding::class.java to R.layout.item_msg_recv_video,
        app.binding.RennoVanMessageBinding::class.java to R.layout.item_msg_ai_bubble,
        app.binding.RennoVanPlayBinding::class.java to R.layout.activity_ai_bubble_play,
        app.binding.RennoVanSelectBinding::class.java to R.layout.item_ai_bubble_select,
        app.binding.RewardVideoAdBinding::class.java to R.layout.activity_reward_video_ad,
        app.binding.SaveBinding::class.java to R.layout.item_msg_save,
        app.binding.SaveExperiencedItemBinding::class.java to R.layout.item_save_experienced,
        app.binding.SaveLockItemBinding::class.java to R.layout.item_save_lock,
        app.binding.ScenarioDetailBinding::class.java to R.layout.fragment_scenario_detail,
        app.binding.ScenarioEndBinding::class.java to R.layout.popup_bubble_type,
        app.binding.SectionDetailBinding::class.java to R.layout.activity_story_tab_section_detail,
        app.binding.SelectItemBinding::class.java to R.layout.item_select,
        app.binding.SettingBinding::class.java to R.layout.activity_setting,
        app.binding.SheetShortsColorPaletteBottomBinding::class.java to R.layout.sheet_shorts_color_palette_bottom,
        app.binding.SheetShortsTwoButtonBottomBinding::class.java to R.layout.sheet_shorts_two_button_bottom,
        app.binding.ShopBatteryProductBinding::class.java to R.layout.item_shop_battery_product,
        app.binding.ShopPackageBinding::class.java to R.layout.item_shop_package,
        app.binding.ShopProductHeaderBinding::class.java to R.layout.item_shop_product_header,
        app.binding.ShopTermBatteryProductBinding::class.java to R.layout.item_shop_term_battery_product,
        app.binding.ShortFormVideoBinding::class.java to R.layout.activity_short_form_video,
        app.binding.ShortsActionSheetBinding::class.java to R.layout.sheet_shorts_action_button_list_bottom,
        app.binding.ShortsAiBuddyTipDialogBinding::class.java to R.layout.fragment_shorts_ai_buddy_tip_dialog,
        app.binding.ShortsCreatorBinding::class.java to R.layout.activity_shorts_creator,
        app.binding.ShortsEditorBinding::class.java to R.layout.activity_shorts_editor,
        app.binding.ShortsEditorGuideBinding::class.java to R.layout.activity_shorts_editor_guide,
        app.binding.ShortsEditorGuideBinding2::class.java to R.layout.fragment_shorts_editor_guide,
        app.binding.ShortsEmojiBinding::class.java to R.layout.item_shorts_editor_emoji,
        app.binding.ShortsFeedBinding::class.java to R.layout.fragment_shorts_feed,
        app.binding.ShortsInfoEditorBinding::class.java to R.layout.fragment_shorts_info_editor,
        app.binding.ShortsKeywordBinding::class.java to R.layout.item_shorts_keyword,
        app.binding.ShortsMainActorSelectionBinding::class.java to R.layout.fragment_shorts_main_actor_selection,
        app.binding.ShortsMakeDialogLoadingBinding::class.java to R.layout.fragment_shorts_make_dialog_loading_dialog,
        app.binding.ShortsPlayerBinding::class.java to R.layout.fragment_shorts_player,
        app.binding.ShortsPreviewMsgImageBinding::class.java to R.layout.item_shorts_preview_msg_image,
        app.binding.ShortsPromptPreviewDialogBinding::class.java to R.layout.fragment_shorts_prompt_preview_dialog,
        app.binding.SideMenuDrawerBinding::class.java to R.layout.controllers_autopass,
        app.binding.SimpleTextBinding::class.java to R.layout.custom_text_badge,
        app.binding.SimtePageBinding::class.java to R.layout.fragment_simte_page,
        app.binding.SnackBarBinding::class.java to R.layout.snack_bar_default,
        app.binding.SocialBinding::class.java to R.layout.fragment_social,
        app.binding.SpeedPanelBinding::class.java to R.layout.custom_global_autopass_activated,
        app.binding.StoryDetailActivityBinding::class.java to R.layout.activity_story_detail,
        app.binding.StorySectionBinding::class.java to R.layout.fragment_story_section,
        app.binding.SwipeHintBinding::class.java to R.layout.custom_tutorial_swipe,
        app.binding.TarotCardsItemBinding::class.java to R.layout.item_tarot_cards,
        app.binding.TarotInputSelectBinding::class.java to R.layout.item_tarot_input_select,
        app.binding.TarotPlayOverflowMenuBottomBinding::class.java to R.layout.sheet_tarot_play_overflow_menu_bottom,
        app.binding.ThemeSettingItemBinding::class.java to R.layout.item_theme_setting,
        app.binding.TicketBannerBinding::class.java to R.layout.item_ticket_banner,
        app.binding.TicketProductBinding::class.java to R.layout.item_ticket_product,
        app.binding.TorteTroEmptyBinding::class.java to R.layout.item_ending_book_empty,
        app.binding.TorteTroItemBinding::class.java to R.layout.item_ending_book,
        app.binding.TutorialOptionItemBinding::class.java to R.layout.item_shorts_editor_tutorial_option,
        app.binding.UserTicketListBinding::class.java to R.layout.custom_play_scenraio_ticket,
        app.binding.VideoBinding::class.java to R.layout.activity_video,
        app.binding.VideoMessageBinding::class.java to R.layout.item_msg_video,
        app.binding.VideoShortFormItemBinding::class.java to R.layout.item_msg_video_short_form,
        app.binding.VideoShortFormMessageBinding::class.java to R.layout.item_msg_recv_video_short_form,
        app.binding.VoteItemBinding::class.java to R.layout.item_vote_list,
        app.binding.YoutubeVideoPlayerBinding::class.java to R.layout.activity_youtube_video_player,
        binding.ActivitySearchBinding::class.java to R.layout.activity_search
    )

    /**
     * One test covers the whole table; a failing entry does not stop the entries after it, because
     * each iteration catches everything it throws.
     */
    @Test
    fun everyBindingFindsEveryViewItBinds() {
        // Wraps the test application in the app's theme so that theme attributes the layouts and
        // their widgets refer to resolve while inflating.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Picka_Theme_App)
        // Built from the themed context, so both the inflate branch and the bind branch create
        // their views with that theme.
        val inflater = LayoutInflater.from(context)
        // Shared by every case and passed down into checkBound; entries read like
        // "FooBinding.title is null" or "FooBinding: " followed by an exception.
        val failures = mutableListOf<String>()
        // Each pair is a binding class and a layout id; the id is used only when the class offers
        // no three-parameter inflate, since the class's own inflate chooses its layout itself.
        for ((type, layout) in cases) {
            // Everything from the method lookup through the field checks sits in this try. A
            // missing method, an inflation error or a null result becomes one failure line for
            // this class, and the loop moves on to the next.
            try {
                // A fresh, empty parent per case, passed the way LayoutInflater.inflate(layout,
                // parent, false) uses it: it supplies layout parameters for the root, but with
                // false the root is never added to it, so no two cases share views.
                val parent = FrameLayout(context)
                // Class.methods lists only public methods, inherited ones included; the first
                // static one named inflate with exactly three parameters is taken, which passes
                // over a one-parameter inflate that would build the layout without a parent.
                // Parameter types are not checked here: a three-parameter inflate with other types
                // fails at invoke, and the catch records that.
                val inflate = type.methods.firstOrNull {
                    it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3
                }
                // A class with such an inflate chooses its own layout; otherwise the table's
                // layout id is inflated here and handed to bind.
                val binding = if (inflate != null) {
                    // The method is static, so the receiver is null. The arguments mirror
                    // inflate(layout, parent, false) in the other branch: the themed inflater, the
                    // empty parent, and false so the root is not attached.
                    inflate.invoke(null, inflater, parent, false)
                } else {
                    // getMethod finds only a public bind taking exactly one View and throws
                    // NoSuchMethodException otherwise; calling invoke with a null receiver also
                    // requires bind to be static. Either failure, like an error while inflating
                    // the layout, ends up in the catch below.
                    type.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layout, parent, false))
                }
                // Method.invoke returns a nullable Object, so a method that returns null throws at
                // the !! and is reported like any other error. The class's simple name starts the
                // dotted path used in every failure message.
                checkBound(binding!!, type.simpleName, failures)
            } catch (e: Throwable) {
                // Reflection wraps anything the invoked inflate or bind throws in
                // InvocationTargetException; unwrapping reports the real error. Other exceptions,
                // and a wrapper with no target, are reported as they are.
                val cause = (e as? java.lang.reflect.InvocationTargetException)?.targetException ?: e
                // Records the class name with the cause's toString, so both the exception type and
                // its message show in the final assertion's output.
                failures += "${type.simpleName}: $cause"
            }
        }
        // Comparing against an empty list rather than asserting emptiness makes a failure print
        // every collected line, one per broken binding or field, in the expected-versus-actual
        // message.
        assertEquals("bindings that failed", emptyList<String>(), failures)
    }

    /**
     * Checks one binding object and recurses into nested ones. path is the dotted route from the
     * top binding class: if FooBinding has a field header of type BarBinding whose field title is
     * null, the line is "FooBinding.header.title is null".
     */
    private fun checkBound(binding: Any, path: String, failures: MutableList<String>) {
        // Only public fields are visited, inherited ones included, so anything a binding keeps
        // private goes unchecked.
        for (field in binding.javaClass.fields) {
            // Static fields belong to the class rather than to the inflated instance, so they are
            // left out of the per-instance check.
            if (Modifier.isStatic(field.modifiers)) continue
            // Fields from Class.fields are public, so reading them needs no setAccessible.
            val value = field.get(binding)
            // Branches are tried in order. A null field is reported once and never recursed into,
            // and a field that is neither a View nor a nested binding passes as soon as it is
            // non-null.
            when {
                // Every public instance field must be non-null after inflation. This holds for any
                // field a binding exposes, so one left null under the test's configuration counts
                // as a failure.
                value == null -> failures += "$path.${field.name} is null"
                // Nested bindings are recognised by the declared field type's simple name ending
                // in Binding, not by any interface. Such a value is walked with the field name
                // appended to the path, to any depth.
                value !is View && field.type.simpleName.endsWith("Binding") ->
                    checkBound(value, "$path.${field.name}", failures)
                value is View && !field.type.isInstance(value) -> failures += "$path.${field.name} is ${value.javaClass.name}"
            }
        }
        // A binding without a public no-argument getRoot skips the root check; a Kotlin property
        // named root is read through this getter.
        val root = binding.javaClass.methods.firstOrNull { it.name == "getRoot" && it.parameterTypes.isEmpty() }
        // A null root also fails here, since null is not a View; nested bindings get this check
        // too, each under its own path.
        if (root != null && root.invoke(binding) !is View) failures += "$path.root is not a View"
    }
}
