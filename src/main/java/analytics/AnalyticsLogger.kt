/*
 * Turns app actions into analytics events and sends them to several tracking libraries. Nearly
 * every public method builds a Bundle of event parameters and passes it to logEvent2. logEvent2
 * stamps the user id, may add a deep link type, and sends the same name and bundle to Firebase and
 * Facebook. Some flows also call AdBrix, AppsFlyer or the Kakao ad tracker, and logPurchase sends
 * one store purchase to four purchase trackers. initAnalytics must run first, because logEvent2
 * and the Facebook purchase path read lateinit fields. Gold spends are also collected in
 * logPlayUseGold, tagged with a "when" value.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import billing.BuyProduct
import billing.ProductType
import com.android.billingclient.api.ProductDetails
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.igaworks.v2.core.AbxCommon
import com.igaworks.v2.core.AbxGame
import com.igaworks.v2.core.AdBrixRm
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.common.json.InAppPurchase
import com.kakao.ad.common.json.Product
import com.kakao.ad.common.json.ViewContent
import com.kakao.ad.tracker.KakaoAdTracker
import com.kakao.ad.tracker.send
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.user.UserInfo
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.preference.deeplink.DeepLinkManager
import deeplink.DeepLinkType
import java.math.BigDecimal
import java.util.Currency
import app.play.PlayControl
import promotion.PromotionButtonType
import reward.Reward
import action.ActionRouter
import shop.ShopMenu
import app.shop.tickets.Ticket
import app.util.AppUtils

/**
 * A Kotlin object, so its tracker handles are shared by the whole process. The three Kakao event
 * objects below are created once and reused, so each send overwrites their fields before passing
 * them to send.
 */
object AnalyticsLogger {
    /**
     * Set by initAnalytics. Because the property is lateinit, any logEvent2 call made before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set by initAnalytics together with firebaseAnalytics. logEvent2 uses it for every event and
     * logFacebookPurchase uses it for purchases, so both fail the same way if initialization has
     * not happened.
     */
    private lateinit var facebookLogger: AppEventsLogger
    /**
     * No fields are ever set on it here; sendCompleteRegistration sends it as it is.
     */
    private val completeRegistration = CompleteRegistration()
    /**
     * Reused by sendKakaoViewContent, which replaces content_id on every call, so the object only
     * ever holds the last scenario sent.
     */
    private val viewContent = ViewContent()
    /**
     * Reused by sendKakaoPurchase, which overwrites products, currency and both totals on each
     * call before sending.
     */
    private val inAppPurchase = InAppPurchase()

    /**
     * Can be called more than once. The Firebase and Facebook handles are fetched again on each
     * call, while the Kakao tracker is initialized only when it reports that it is not already.
     */
    fun initAnalytics(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        facebookLogger = AppEventsLogger.newLogger(context)
        if (!KakaoAdTracker.isInitialized()) {
            // The track id is read from the app's string resources, so the context passed in must
            // be able to resolve them.
            KakaoAdTracker.init(context, context.getString(R.string.kakao_ad_track_id))
        }
    }

    /**
     * Sends the shared registration object to the Kakao ad tracker only; no Firebase or Facebook
     * event comes from this method.
     */
    fun sendCompleteRegistration() {
        send(completeRegistration)
    }

    /**
     * Kakao view-content tracking keyed by scenario. logStoryViewed calls it with the selected
     * scenario, and an id of 42 is sent as content_id "42".
     */
    private fun sendKakaoViewContent(scenarioId: Int) {
        viewContent.content_id = scenarioId.toString()
        send(viewContent)
    }

    /**
     * Reports a one-time purchase to the Kakao ad tracker as a single product with quantity one,
     * so the unit price and the total price are the same number.
     */
    private fun sendKakaoPurchase(productDetails: ProductDetails) {
        // Requires one-time offer details; the !! throws NullPointerException for a product that
        // has none.
        val details = productDetails.oneTimePurchaseOfferDetails!!
        // Play Billing prices are in micros. 1_200_000_000 micros becomes 1200.0, and the Double
        // division keeps fractions, so 990_000 becomes 0.99.
        val price = details.priceAmountMicros.toDouble() / 1_000_000
        // java.util.Currency.getInstance throws IllegalArgumentException when the code is not a
        // known ISO 4217 currency.
        val currency = Currency.getInstance(details.priceCurrencyCode)
        val products = Product().apply {
            name = productDetails.productId
            quantity = 1
            this.price = price
        }
        // Every field of the shared object is reassigned here, so no product or price from an
        // earlier purchase stays in it.
        inAppPurchase.apply {
            this.products = listOf(products)
            this.currency = currency
            total_quantity = 1
            total_price = price
        }
        send(inAppPurchase)
    }

    /**
     * Reports the purchase to AdBrix with the store order id. The whole body sits in a try block,
     * so any exception, including a missing one-time offer, is logged and does not reach
     * logPurchase.
     */
    private fun adBrixPurchase(productDetails: ProductDetails, orderId: String) {
        try {
            val details = productDetails.oneTimePurchaseOfferDetails!!
            val price = details.priceAmountMicros.toDouble() / 1_000_000
            // Looks up AdBrix's own currency type from the same ISO code that the other purchase
            // trackers use.
            val currency =
                AdBrixRm.Currency.getCurrencyByCurrencyCode(details.priceCurrencyCode)
            // The single product's price is also passed as the order total, because quantity is
            // fixed at one.
            AbxCommon.purchase(
                orderId,
                listOf(
                    AdBrixRm.CommerceProductModel().setProductID(productDetails.productId)
                        .setProductName(productDetails.name).setCurrency(currency)
                        .setPrice(price).setQuantity(1)
                ),
                price,
                0.0,
                0.0,
                AdBrixRm.CommercePaymentMethod.ETC
            )
        } catch (e: Exception) {
            // Only the exception message is written to logcat. Since the error is caught,
            // logPurchase still goes on to sendAppsFlyerPurchase.
            Log.e("LogManager", "adBrixPurchase error : ${e.message}")
        }
    }

    /**
     * Runs first in logPurchase. If it throws, because the offer details are missing or the
     * currency code is unknown, the Kakao, AdBrix and AppsFlyer purchase calls that follow it are
     * not reached.
     */
    private fun logFacebookPurchase(productDetails: ProductDetails) {
        val details = productDetails.oneTimePurchaseOfferDetails!!
        val price = details.priceAmountMicros.toDouble() / 1_000_000
        val currency = Currency.getInstance(details.priceCurrencyCode)
        val params = Bundle().apply {
            // Content id and item count go in the extra parameters. The count is the string "1",
            // matching the quantity of one used by the other trackers.
            putString("fb_content_id", productDetails.productId)
            putString("fb_num_items", "1")
        }
        // BigDecimal.valueOf(double) goes through Double.toString, so 0.99 stays 0.99 rather than
        // the long binary expansion that new BigDecimal(0.99) would give.
        facebookLogger.logPurchase(BigDecimal.valueOf(price), currency, params)
    }

    /**
     * Changes the given bundle in place. deep_link_type is added only while a deep link is
     * waiting; otherwise the bundle is left as it was.
     */
    private fun putDeepLinkType(params: Bundle, isWaiting: Boolean, type: DeepLinkType) {
        if (isWaiting) {
            params.putString("deep_link_type", type.value)
        }
    }

    // Adds the user id (and the deep link type when there is one) and sends the event to Firebase and Facebook.
    private fun logEvent2(eventName: String, params: Bundle) {
        // The bundle is modified in place. Callers that pass their own Bundle, such as
        // logStoryRegistered or logMyInfoHistorySelect, will find user_id, and possibly
        // deep_link_type, added to it afterwards.
        params.putString("user_id", Account.userId)
        // deep_link_type reaches the sent event only if queryDeepLink runs its callback before the
        // two logEvent calls below. A callback that runs later changes the bundle after it has
        // been sent.
        DeepLinkManager.queryDeepLink { isWaiting, deepLinkType ->
            putDeepLinkType(params, isWaiting, deepLinkType)
        }
        // Firebase and Facebook receive the same event name and the same bundle object, so any key
        // added above appears in both.
        firebaseAnalytics.logEvent(eventName, params)
        facebookLogger.logEvent(eventName, params)
    }

    /**
     * Auto mode was switched on or off in chat. Neither event carries parameters beyond those that
     * logEvent2 adds.
     */
    fun logClickAutoOnChat() {
        logEvent2("click_auto_on_chat", bundleOf())
    }

    fun logClickAutoOffChat() {
        logEvent2("click_auto_off_chat", bundleOf())
    }

    /**
     * Scenario and stage may be null. androidx bundleOf stores a null under the key rather than
     * leaving the key out.
     */
    fun logClickAssetIcon(scenarioId: Int?, stageId: String?, from: String) {
        logEvent2(
            "click_asset_icon",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "from" to from
            )
        )
    }

    /**
     * The logged string "play_sidememu_show" is what the analytics tools group by, so changing its
     * spelling would create a separate event.
     */
    fun logPlaySidememuShow(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_sidememu_show",
            bundleOf("scenario_id" to scenarioId, "stage_id" to stageId)
        )
    }

    /**
     * Uses the same scenario and stage keys as the show event and adds the chosen menu under
     * "type", so shows and clicks can be paired.
     */
    fun logPlaySidememuClick(scenarioId: Int, stageId: String, menuType: String) {
        logEvent2(
            "play_sidememu_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to menuType
            )
        )
    }

    /**
     * The caller supplies the whole parameter bundle, and logEvent2 adds user_id to that same
     * object.
     */
    fun logStoryRegisterPopup(logParams: Bundle) {
        logEvent2("story_register_popup", logParams)
    }

    fun logStoryRegisterPopupCancel(logParams: Bundle) {
        logEvent2("story_register_popup_cancel", logParams)
    }

    /**
     * Logs to Firebase and Facebook first, then to AppsFlyer from the same bundle. AppsFlyer reads
     * only scenario_id, scenario_title and current_scenario_id, so the user_id added by logEvent2
     * does not reach it.
     */
    fun logStoryRegistered(context: Context, logParams: Bundle) {
        logEvent2("story_registered", logParams)
        sendAppsFlyerStoryRegistered(context, logParams)
    }

    /**
     * Unlike logStoryRegistered, this goes only through logEvent2 and sends no AppsFlyer event.
     */
    fun logPaidStoryRegistered(logParams: Bundle) {
        logEvent2("paid_story_registered", logParams)
    }

    /**
     * Offerwall entry goes to four trackers. logEvent2 covers Firebase and Facebook, then AdBrix
     * and AppsFlyer get the same event name and the same four values.
     */
    fun logFreeshopOfferwall(
        context: Context,
        type: String,
        scenarioId: Int?,
        userGold: Int?,
        totalBattery: Int?
    ) {
        logEvent2(
            "freeshop_offerwall", bundleOf(
                "type" to type,
                "scenario_id" to scenarioId,
                "user_gold" to userGold,
                "total_battery" to totalBattery
            )
        )
        sendAdBrixOfferwall(type, scenarioId, userGold, totalBattery)
        // AppsFlyer receives these values as strings, so a null Int becomes the text "null" there,
        // while the Firebase bundle holds a null entry.
        sendAppsFlyerOfferwall(context, type, scenarioId, userGold, totalBattery)
    }

    /**
     * Only stage_id may be null; scenario_id is required by the signature.
     */
    fun logMyTicketClick(scenarioId: Int, stageId: String?) {
        logEvent2(
            "my_ticket_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Ticket clicks are split by ticket state into separate events. The on-using and expired
     * variants also carry the ticket's product id.
     */
    fun logMyTicketOnUsingClick(scenarioId: Int, stageId: String?, productId: String) {
        logEvent2(
            "my_ticket_on_using_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId
            )
        )
    }

    fun logMyTicketExpiredClick(scenarioId: Int, stageId: String?, productId: String) {
        logEvent2(
            "my_ticket_expired_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId
            )
        )
    }

    /**
     * Carries no product_id, unlike the on-using and expired variants.
     */
    fun logMyTicketEmptyClick(scenarioId: Int, stageId: String?) {
        logEvent2(
            "my_ticket_empty_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
            )
        )
    }

    /**
     * Connection-reward popup shown, accepted or cancelled. All three events send only the fields
     * that logEvent2 adds.
     */
    fun logMainPopupGetConnReward() {
        logEvent2("main_popup_get_conn_reward", Bundle())
    }

    fun logMainPopupGetConnRewardOk() {
        logEvent2("main_popup_get_conn_reward_ok", Bundle())
    }

    fun logMainPopupGetConnRewardCancel() {
        logEvent2("main_popup_get_conn_reward_cancel", Bundle())
    }

    /**
     * isOk picks the event name, so OK and cancel share one set of parameters: the routed target
     * and value, plus the stop-showing checkbox as 1 or 0. For example, a checked box gives
     * isCheckedStopShowing=1.
     */
    fun logMainPopupButton(event: ActionRouter, isStopShowingChecked: Boolean, isOk: Boolean) {
        val params = bundleOf(
            "target" to event.target,
            "value" to event.value,
            "isCheckedStopShowing" to if (isStopShowingChecked) 1 else 0
        )
        if (isOk) {
            logEvent2("main_popup_ok", params)
        } else {
            logEvent2("main_popup_cancel", params)
        }
    }

    /**
     * Uses the same target and value keys as logMainPopupButton but without the checkbox flag.
     */
    fun logMainPopupEvent(event: ActionRouter) {
        val params = bundleOf(
            "target" to event.target,
            "value" to event.value,
        )
        logEvent2("main_popup_event", params)
    }

    /**
     * prompt is stored as a boolean, while other flags in this object, such as swipe, is_waiting
     * and is_current, are converted to 1 or 0 first.
     */
    fun logUploadEditorShorts(scenarioId: Int, totalLength: Int, shorts_id: Int, prompt: Boolean) {
        logEvent2(
            "upload_editor_shorts",
            bundleOf(
                "scenario_id" to scenarioId,
                "length" to totalLength,
                "shorts_id" to shorts_id,
                "prompt" to prompt
            )
        )
    }

    fun logExamplePromptShorts() {
        logEvent2(
            "example_viewed_prompt_shorts", bundleOf()
        )
    }

    /**
     * Load time in milliseconds, stored as a Long and tagged with the ad placement. A duration of
     * 1500 is logged as duration_ms=1500.
     */
    fun logRewardedAdLoadDuration(duration: Long, placement: String) {
        logEvent2(
            "rewarded_ad_load_duration", bundleOf(
                "duration_ms" to duration, "placement" to placement,
            )
        )
    }

    /**
     * age_ms is stored as a Long next to the placement and the result string supplied by the
     * caller.
     */
    fun logRewardedAdShowAge(age: Long, placement: String, result: String) {
        logEvent2(
            "rewarded_ad_show_age", bundleOf(
                "age_ms" to age,
                "placement" to placement,
                "result" to result
            )
        )
    }

    /**
     * Only the placement is recorded; the event does not include the timeout length.
     */
    fun logRewardedAdDisplayTimeout(placement: String) {
        logEvent2(
            "rewarded_ad_display_timeout", bundleOf(
                "placement" to placement,
            )
        )
    }

    /**
     * Shorts onboarding and prompt-guide steps. Each of the following no-argument methods sends a
     * bare event whose only parameters are the ones logEvent2 adds.
     */
    fun logStartOnboardingGuideShorts() {
        logEvent2(
            "start_onboarding_guide_shorts", bundleOf()
        )
    }

    fun logInputPromptShorts() {
        logEvent2(
            "input_prompt_shorts", bundleOf()
        )
    }

    fun logSubmitNicknameShorts() {
        logEvent2(
            "submit_nickname_shorts", bundleOf()
        )
    }

    fun logCreateShortsApp() {
        logEvent2(
            "create_shorts_app", bundleOf()
        )
    }

    fun logVisitPromptShorts() {
        logEvent2(
            "visit_prompt_shorts", bundleOf()
        )
    }

    fun logSkipPromptShorts() {
        logEvent2(
            "skip_prompt_shorts", bundleOf()
        )
    }

    fun logOutputPromptShorts() {
        logEvent2(
            "output_prompt_shorts", bundleOf()
        )
    }

    fun logAcceptPromptResultShorts() {
        logEvent2(
            "accept_prompt_result_shorts", bundleOf()
        )
    }

    fun logRejectPromptResultShorts() {
        logEvent2(
            "reject_prompt_result_shorts", bundleOf()
        )
    }

    fun logSelectActorsShorts() {
        logEvent2(
            "select_actors_shorts", bundleOf()
        )
    }

    fun logSelectMainActorShorts() {
        logEvent2(
            "select_main_actor_shorts", bundleOf()
        )
    }

    fun logSelectStoryShorts() {
        logEvent2(
            "select_story_shorts", bundleOf()
        )
    }

    fun logEndPromptGuideShorts() {
        logEvent2(
            "end_prompt_guide_shorts", bundleOf()
        )
    }

    fun logEndOnboardingGuideShorts() {
        logEvent2(
            "end_onboarding_guide_shorts", bundleOf()
        )
    }

    fun logInfoEditorShorts() {
        logEvent2(
            "info_editor_shorts", bundleOf()
        )
    }

    fun logDialogueEditorShorts() {
        logEvent2(
            "dialogue_editor_shorts", bundleOf()
        )
    }

    /**
     * Share, like, start and end of a shorts play all send the same three keys: scenario_id,
     * length (from the total length) and shorts_id.
     */
    fun logShareShortsApp(scenarioId: Int, totalLength: Int, shorts_id: Int) {
        logEvent2(
            "share_shorts_app",
            bundleOf(
                "scenario_id" to scenarioId,
                "length" to totalLength,
                "shorts_id" to shorts_id
            )
        )
    }

    fun logStartPromptGuideShorts() {
        logEvent2(
            "start_prompt_guide_shorts", bundleOf()
        )
    }

    /**
     * Same three keys as share_shorts_app.
     */
    fun logLikeShortsApp(scenarioId: Int, totalLength: Int, shorts_id: Int) {
        logEvent2(
            "like_shorts_app",
            bundleOf(
                "scenario_id" to scenarioId,
                "length" to totalLength,
                "shorts_id" to shorts_id
            )
        )
    }

    fun logVisitShortsApp() {
        logEvent2(
            "visit_shorts_app", bundleOf()
        )
    }

    /**
     * Paired with logEndPlayingShortsApp, which sends the same keys.
     */
    fun logStartPlayingShortsApp(scenarioId: Int, totalLength: Int, shorts_id: Int) {
        logEvent2(
            "start_playing_shorts_app",
            bundleOf(
                "scenario_id" to scenarioId,
                "length" to totalLength,
                "shorts_id" to shorts_id
            )
        )
    }

    fun logEndPlayingShortsApp(scenarioId: Int, totalLength: Int, shorts_id: Int) {
        logEvent2(
            "end_playing_shorts_app",
            bundleOf(
                "scenario_id" to scenarioId,
                "length" to totalLength,
                "shorts_id" to shorts_id
            )
        )
    }

    /*
    🔹 Chats
     */
    fun logVisitChats() {
        // Chats tab visit; it sends nothing beyond the fields added by logEvent2.
        logEvent2(
            "visit_chats", Bundle()
        )
    }

    /**
     * Companion character events share the keys id, length and amount, taken from the character
     * id, total length and load amount arguments.
     */
    fun logPurchaseChatCharacterComp(id: Int, total_length: Int, load_amount: Int) {
        logEvent2(
            "purchase_chat_character_comp", bundleOf(
                "id" to id,
                "length" to total_length,
                "amount" to load_amount
            )
        )
    }

    fun logVisitCompApp() {
        logEvent2(
            "visit_comp_app", bundleOf(
            )
        )
    }

    fun logVisitTarotApp() {
        logEvent2(
            "visit_tarot_app", bundleOf()
        )
    }

    fun logEnterChatCharacterListComp() {
        logEvent2(
            "enter_chat_character_list_comp", bundleOf(
            )
        )
    }

    /**
     * The simte content id is required here but may be null in logSimteShareClick.
     */
    fun logSimteViewed(simteContentId: Int) {
        logEvent2(
            "simte_viewed", bundleOf(
                "simte_content_id" to simteContentId
            )
        )
    }

    /**
     * The shared URL is logged in full under simte_url.
     */
    fun logSimteShareClick(simteContentId: Int?, simteUrl: String) {
        logEvent2(
            "simte_share_click", bundleOf(
                "simte_content_id" to simteContentId,
                "simte_url" to simteUrl
            )
        )
    }

    /**
     * Early-access events carry only the scenario id: buy, alarm set and visit here, and alarm
     * received in logGetAlarmEarlyaccessApp.
     */
    fun logBuyEarlyaccessApp(scenarioId: Int) {
        logEvent2(
            "buy_earlyaccess_app",
            bundleOf("scenario_id" to scenarioId)
        )
    }

    fun logSetAlarmEarlyaccessApp(scenarioId: Int) {
        logEvent2(
            "set_alarm_earlyaccess_app",
            bundleOf("scenario_id" to scenarioId)
        )
    }

    fun logVisitEarlyaccessApp(scenarioId: Int) {
        logEvent2(
            "visit_earlyaccess_app",
            bundleOf("scenario_id" to scenarioId)
        )
    }

    /**
     * Same id, length and amount keys as the other companion events.
     */
    fun logVisitDetailCharacterComp(id: Int, total_length: Int, load_amount: Int) {
        logEvent2(
            "visit_detail_character_comp", bundleOf(
                "id" to id,
                "length" to total_length,
                "amount" to load_amount
            )
        )
    }

    fun logEnterChatCharacterDetailComp(id: Int, total_length: Int, load_amount: Int) {
        logEvent2(
            "enter_chat_character_detail_comp", bundleOf(
                "id" to id,
                "length" to total_length,
                "amount" to load_amount
            )
        )
    }

    fun logExtendChatCharacterComp(id: Int, total_length: Int, load_amount: Int) {
        logEvent2(
            "extend_chat_character_comp", bundleOf(
                "id" to id,
                "length" to total_length,
                "amount" to load_amount
            )
        )
    }

    fun logVisitMore() {
        logEvent2(
            "visit_more", Bundle()
        )
    }

    fun logVisitProfileShorts() {
        logEvent2(
            "visit_profile_shorts", bundleOf()
        )
    }

    /**
     * First purchase is a separate event name from purchase_chat_character_comp, with the same
     * keys.
     */
    fun logFirstPurchaseChatCharacterComp(id: Int, total_length: Int, load_amount: Int) {
        logEvent2(
            "first_purchase_chat_character_comp", bundleOf(
                "id" to id,
                "length" to total_length,
                "amount" to load_amount
            )
        )
    }

    /**
     * Lorvolin entry from my info; scenario and stage may both be null.
     */
    fun logMyInfoLorvolinEnter(scenarioId: Int?, stageId: String?) {
        logEvent2(
            "my_info_lorvolin_enter", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    /**
     * A null menu name is still sent, as a null entry.
     */
    fun logMyInfoMenuClick(menuName: String?) {
        logEvent2(
            "my_info_menu_click", bundleOf("menu_name" to menuName)
        )
    }

    fun logVisitMyinfo() {
        logEvent2(
            "visit_myinfo", Bundle()
        )
    }

    fun logVisitPeople() {
        logEvent2(
            "visit_people", Bundle()
        )
    }

    fun logVisitStory() {
        logEvent2(
            "visit_story", Bundle()
        )
    }

    fun logVisitSearchStory() {
        logEvent2(
            "visit_search_story", bundleOf(
            )
        )
    }

    /**
     * Records which scenario was picked from search results; logQuerySearchStory logs the query
     * text itself.
     */
    fun logVisitSearchResultStory(selectedScenarioId: Int) {
        logEvent2(
            "visit_search_result_story",
            bundleOf(
                "selected_scenario_id" to selectedScenarioId
            )
        )
    }

    /**
     * A story view is sent to Firebase and Facebook with every field. Kakao and AppsFlyer then get
     * only selectedScenarioId, so scenarioId and the optional fields stay with the first two.
     */
    fun logStoryViewed(
        context: Context,
        scenarioId: Int?,
        selectedScenarioId: Int,
        isWaiting: Boolean? = null,
        userGold: Int? = null,
        from: String? = null
    ) {
        // The optional fields default to null and are still written as keys. isWaiting becomes 1
        // or 0 when given, so true gives is_waiting=1 and null gives a null entry.
        logEvent2(
            "story_viewed",
            bundleOf(
                "scenario_id" to scenarioId,
                "selected_scenario_id" to selectedScenarioId,
                "is_waiting" to isWaiting?.let { if (it) 1 else 0 },
                "user_gold" to userGold,
                "from" to from
            )
        )
        // Kakao needs the id as a string, and sendKakaoViewContent does the conversion.
        sendKakaoViewContent(selectedScenarioId)
        sendAppsFlyerContentView(context, selectedScenarioId)
    }

    /**
     * The current scenario and the shared one are kept under separate keys, scenario_id and
     * share_scenario_id.
     */
    fun logStoryShareClick(scenarioId: Int?, stageId: String?, shareScenarioId: Int?) {
        logEvent2(
            "story_share_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "share_scenario_id" to shareScenarioId
            )
        )
    }

    /**
     * Carries only share_scenario_id.
     */
    fun logStoryShareOpen(shareScenarioId: Int) {
        logEvent2(
            "story_share_open",
            bundleOf("share_scenario_id" to shareScenarioId)
        )
    }

    /*
    🔹 Event
     */
    fun logClickBannerMainChat(type: String, value: String) {
        // Main banner clicks on the chat and friend tabs send the banner's type and value under
        // the same keys and differ only in event name.
        logEvent2(
            "click_banner_main_chat", bundleOf(
                "main_banner_type" to type,
                "main_banner_value" to value
            )
        )
    }

    fun logClickBannerMainFriend(type: String, value: String) {
        logEvent2(
            "click_banner_main_friend", bundleOf(
                "main_banner_type" to type,
                "main_banner_value" to value
            )
        )
    }

    /**
     * Gold and battery are read from UserInfo when it is present. A null info writes null for both
     * keys; the event is still sent.
     */
    fun logFreeshopEventBannerClick(scenarioId: Int, stageId: String, info: UserInfo?, event: ActionRouter) {
        logEvent2(
            "freeshop_event_banner_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "user_gold" to info?.gold,
                "total_battery" to info?.battery,
                "target" to event.target,
                "value" to event.value,
            )
        )
    }

    fun logVoteBannerClick(scenarioId: Int, stageId: String, type: String) {
        logEvent2(
            "vote_banner_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "banner_type" to type
            )
        )
    }

    /**
     * vote_share_story_click and vote_voted_share have identical keys; only the event name tells
     * these two share points apart.
     */
    fun logVoteShareStoryClick(
        scenarioId: Int, stageId: String, shareScenarioId: Int
    ) {
        logEvent2(
            "vote_share_story_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "share_scenario_id" to shareScenarioId
            )
        )
    }

    fun logVoteVotedShare(
        scenarioId: Int, stageId: String, shareScenarioId: Int
    ) {
        logEvent2(
            "vote_voted_share",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "share_scenario_id" to shareScenarioId
            )
        )
    }

    fun logVoteVotedCancel(
        scenarioId: Int, stageId: String
    ) {
        logEvent2(
            "vote_voted_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
            )
        )
    }

    /**
     * Item ids and titles arrive as already joined strings, so this method does no list formatting
     * and the caller decides the separator.
     */
    fun logVoteVoting(
        scenarioId: Int,
        stageId: String,
        voteItemIdList: String,
        voteItemTitleList: String,
        voteId: Int
    ) {
        logEvent2(
            "vote_voting",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "vote_item_ids" to voteItemIdList,
                "vote_item_titles" to voteItemTitleList,
                "vote_id" to voteId,
            )
        )
    }

    /**
     * quick logs
     */

    fun logPlayReceiveMessage(message: Message) {
        // Scenario, stage and sender come from the message; unlike logMessageSent, room_id is not
        // included.
        logEvent2(
            "play_receive_message", bundleOf(
                "scenario_id" to message.scenarioId,
                "stage_id" to message.stageId,
                "who" to message.who,
            )
        )
    }

    /**
     * Maps the promotion button type to an event name. The when is an expression over the enum, so
     * adding a PromotionButtonType value will not compile until it gets a branch here.
     */
    fun logPlayPromotion(
        scenarioId: Int,
        stageId: String?,
        type: PromotionButtonType,
        value: String,
        target: String?,
        description: String
    ) {
        val event = when (type) {
            PromotionButtonType.NONE -> ""
            PromotionButtonType.SHARE -> "play_promotion_share"
            PromotionButtonType.CODE_COPY -> "play_promotion_copy"
            PromotionButtonType.LINK -> "play_promotion_link"
            PromotionButtonType.VOTE -> "play_promotion_vote"
            PromotionButtonType.LANDING -> "play_promotion_landing"
        }
        logEvent2(
            event, bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "value" to value,
                "target" to target,
                "description" to description,
            )
        )
    }

    /**
     * room_id may be null, like scenario and stage; the image string is logged as given.
     */
    fun logPlayClickImage(scenarioId: Int?, stageId: String?, roomId: Int?, image: String) {
        logEvent2(
            "play_click_image", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "room_id" to roomId,
                "image" to image
            )
        )
    }

    /**
     * Builds the parameters once, then picks one of six event names from the message type and the
     * tutorial flag. For example, type "input" with isTutorial=true logs tutorial_input_sent. Any
     * other type logs nothing.
     */
    fun logMessageSent(message: Message, text: String, swipe: Boolean, type: String, isTutorial: Boolean) {
        val params = bundleOf(
            "scenario_id" to message.scenarioId,
            "stage_id" to message.stageId,
            "room_id" to message.roomId,
            "text" to text,
            "swipe" to if (swipe) 1 else 0
        )

        // Matching is on exact lower-case strings, so "Say" matches no branch and sends no event.
        when (type) {
            "say" -> if (isTutorial) logEvent2(
                "tutorial_say_sent", params
            ) else logEvent2("play_msg_say", params)

            "input" -> if (isTutorial) logEvent2(
                "tutorial_input_sent", params
            ) else logEvent2("play_msg_input", params)

            "select" -> if (isTutorial) logEvent2(
                "tutorial_select_sent", params
            ) else logEvent2("play_msg_select", params)
        }
    }

    fun logEmptyBatteryPopup(scenarioId: Int, stageId: String) {
        logEvent2(
            "empty_battery_popup", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    /**
     * The on argument is stored under the key "when".
     */
    fun logEmptyGoldPopup(scenarioId: Int, stageId: String?, on: String) {
        logEvent2(
            "empty_gold_popup", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "when" to on
            )
        )
    }

    /**
     * Sends only the user id and deep link fields; no details of the connection are recorded.
     */
    fun logConnectionRefused() {
        logEvent2(
            "connection_refused", Bundle()
        )
    }

    fun logExitBubblePlay() {
        logEvent2(
            "exit_bubble_play", bundleOf()
        )
    }

    /**
     * The stage lifecycle events ready, start, started, stop and loaded share the scenario and
     * stage keys.
     */
    fun logReady(scenarioId: Int, stageId: String) {
        logEvent2(
            "ready",
            bundleOf("scenario_id" to scenarioId, "stage_id" to stageId)
        )
    }

    fun logStart(scenarioId: Int, stageId: String) {
        logEvent2(
            "start",
            bundleOf("scenario_id" to scenarioId, "stage_id" to stageId)
        )
    }

    fun logStarted(scenarioId: Int, stageId: String) {
        logEvent2(
            "started",
            bundleOf("scenario_id" to scenarioId, "stage_id" to stageId)
        )
    }

    fun logStop(scenarioId: Int, stageId: String) {
        logEvent2(
            "stop",
            bundleOf("scenario_id" to scenarioId, "stage_id" to stageId)
        )
    }

    fun logLoaded(scenarioId: Int, stageId: String) {
        logEvent2(
            "loaded",
            bundleOf("scenario_id" to scenarioId, "stage_id" to stageId)
        )
    }

    /**
     * Load is keyed by save key rather than stage, matching the save_key field logged by the
     * lorvolin and tortetro events.
     */
    fun logLoad(scenarioId: Int, saveKey: String) {
        logEvent2(
            "load",
            bundleOf("scenario_id" to scenarioId, "save_key" to saveKey)
        )
    }

    /**
     * The end-of-play popup being shown and each of its four actions (continue, unlock, tortetro,
     * lorvolin) are separate events with the same two keys.
     */
    fun logPlayEndPopup(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_end_popup", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupContinue(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_end_popup_continue", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupUnlock(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_end_popup_unlock", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupGoTortetro(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_end_popup_go_tortetro", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupGoLorvolin(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_end_popup_go_lorvolin", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    /**
     * reason is free text from the caller.
     */
    fun logPlayCodeFail(scenarioId: Int, stageId: String, reason: String) {
        logEvent2(
            "play_code_fail", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "reason" to reason
            )
        )
    }

    /**
     * Logs gold and user_gold but, unlike logPlayWaitUnlock, sends no play_use_gold event.
     */
    fun logPlayCodeGold(scenarioId: Int, stageId: String, gold: Int, userGold: Int) {
        logEvent2(
            "play_code_gold", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "gold" to gold,
                "user_gold" to userGold
            )
        )
    }

    fun logPlayCodePass(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_code_pass", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logPlayCodeUnlock(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_code_unlock", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    /**
     * Review popup events share scenario, stage and position. Only the shown event requires a
     * scenario and stage; the six response events accept nulls.
     */
    fun logPlayReviewPopup(scenarioId: Int, stageId: String, position: String) {
        logEvent2(
            "play_review_popup", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupBad(scenarioId: Int?, stageId: String?, position: String) {
        logEvent2(
            "play_review_popup_bad", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupCancel(scenarioId: Int?, stageId: String?, position: String) {
        logEvent2(
            "play_review_popup_cancel", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupFeedback(scenarioId: Int?, stageId: String?, position: String) {
        logEvent2(
            "play_review_popup_feedback", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupFun(scenarioId: Int?, stageId: String?, position: String) {
        logEvent2(
            "play_review_popup_fun", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupOk(scenarioId: Int?, stageId: String?, position: String) {
        logEvent2(
            "play_review_popup_ok", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupSkip(scenarioId: Int?, stageId: String?, position: String) {
        logEvent2(
            "play_review_popup_skip", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    /**
     * Sends two events: play_wait_unlock without user_gold, then play_use_gold with user_gold,
     * when="wait" and remain_seconds. All gold spending can therefore be summed from play_use_gold
     * alone.
     */
    fun logPlayWaitUnlock(scenarioId: Int, stageId: String, remainSeconds: Int, gold: Int, userGold: Int) {
        logEvent2(
            "play_wait_unlock", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "remain_seconds" to remainSeconds,
                "gold" to gold
            )
        )
        // A separate bundle is built because the two events carry different key sets.
        logPlayUseGold(bundleOf(
            "scenario_id" to scenarioId,
            "stage_id" to stageId,
            "gold" to gold,
            "user_gold" to userGold,
            "when" to "wait",
            "remain_seconds" to remainSeconds,
        ))
    }

    /**
     * Failure of the wait unlock; it sends no gold values and no play_use_gold event.
     */
    fun logPlayWaitUnlockError(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_wait_unlock_error", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
            )
        )
    }

    fun logPlayWaitComplete(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_wait_complete", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Ticket icon tap in play. The detail variant below adds the product id.
     */
    fun logPlayTicketClick(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_ticket_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayTicketDetailClick(scenarioId: Int, stageId: String, productId: String) {
        logEvent2(
            "play_ticket_detail_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId
            )
        )
    }

    fun logPlayEffectPopupUnlock(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_effect_popup_unlock", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Paywall reached in a paid story; logBuyPaywallPaidStory logs its purchase.
     */
    fun logGetPaywallPaidStory(scenarioId: Int, stageId: String) {
        logEvent2(
            "get_paywall_paid_story", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The gold numbers are not in buy_paywall_paid_story itself. They go only to play_use_gold,
     * with when="paywall".
     */
    fun logBuyPaywallPaidStory(scenarioId: Int, stageId: String, gold: Int, userGold: Int) {
        logEvent2(
            "buy_paywall_paid_story", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
        logPlayUseGold(bundleOf(
            "scenario_id" to scenarioId,
            "stage_id" to stageId,
            "gold" to gold,
            "user_gold" to userGold,
            "when" to "paywall",
        ))
    }

    fun logBuyPaywallPaidStoryError(scenarioId: Int, stageId: String) {
        logEvent2(
            "buy_paywall_paid_story_error", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Invitation shared by clipboard, Kakao or link, each as a bare event.
     */
    fun logShareInvitationClipboard() {
        logEvent2(
            "share_invitation_clipboard", bundleOf()
        )
    }

    fun logShareInvitationKakao() {
        logEvent2(
            "share_invitation_kakao", bundleOf()
        )
    }

    fun logShareInvitationLink() {
        logEvent2(
            "share_invitation_link", bundleOf()
        )
    }

    /**
     * All three values are required ints here, unlike most freeshop events, where gold and battery
     * may be null.
     */
    fun logFailBuyProduct(reason: String, userGold: Int, totalBattery: Int) {
        logEvent2(
            "fail_buy_product", bundleOf(
                "reason" to reason,
                "user_gold" to userGold,
                "total_battery" to totalBattery
            )
        )
    }

    // Text shown for one item of a package; empty when the item amount is not positive.
    private fun formatPackageItem(pair: Pair<String, Int>): CharSequence {
        // Battery amounts go through AppUtils.toBatteryPercent and print with a percent sign via
        // "%d%%". A percent of 80 gives the battery label followed by 80%.
        if (pair.first == "battery") {
            return if (pair.second > 0) "배터리 ${String.format("%d%%", AppUtils.toBatteryPercent(pair.second))}" else ""
        } else if (pair.first == "term_battery") {
            return if (pair.second > 0) "무제한 배터리 ${pair.second}일" else ""
        } else {
            return if (pair.second > 0) "골드 ${pair.second}G" else ""
        }
    }

    /**
     * Builds a readable unit for a package purchase from up to three contents, dropping any that
     * are missing or not positive.
     */
    private fun logShopBuyPackage(product: BuyProduct) {
        val event = "shop_buy_package"
        // Missing nested info becomes 0 and the filter then removes it, so the formatter never
        // receives a non-positive amount from here.
        val unitList = listOf(
            "battery" to (product.batteryInfo?.battery ?: 0),
            "term_battery" to (product.termCurrency?.termBattery?.day?.toInt() ?: 0),
            "gold" to (product.goldInfo?.gold ?: 0)
        ).filter { it.second > 0 }
        // joinToString separates items with ", " by default. Battery 0, term 7 days and gold 300
        // give "무제한 배터리 7일, 골드 300G".
        val unit = unitList.joinToString(transform = ::formatPackageItem)
        logEvent2(event, bundleOf("unit" to unit))
    }

    /**
     * The unit is the amount followed by " Gold", so 500 gives "500 Gold".
     */
    private fun logShopBuyGold(gold: Int) {
        val unit = "$gold Gold"
        logEvent2("shop_buy_gold", bundleOf("unit" to unit))
    }

    /**
     * Shared by battery and term battery purchases, which pass units of the form "<n> %" and "<n>
     * day".
     */
    private fun logShopBuyBattery(unit: String?) {
        logEvent2("shop_buy_battery", bundleOf("unit" to unit))
    }

    /**
     * The event name is built from the product id, so a product id of "autopass" gives
     * shop_buy_autopass. A null id logs nothing.
     */
    private fun logShopBuyByType(type: String?) {
        type?.let {
            logEvent2("shop_buy_$type", bundleOf())
        }
    }

    /**
     * A null amount is interpolated as the text "null %", and 30 gives "30 %".
     */
    private fun logShopExchangeGoldToBattery(amount: Int?) {
        val unit = "$amount %"
        logEvent2("shop_exchange_gold_to_battery", bundleOf("unit" to unit))
    }

    /**
     * Dispatches on the product's type string, and types not listed here log nothing. The GOLD
     * branch needs goldInfo, because !! throws when it is null.
     */
    fun logShopProduct(product: BuyProduct) {
        when (product.type) {
            ProductType.BATTERY.value -> {
                // A null battery info produces the unit "null %"; the event is still sent.
                logShopBuyBattery("${product.batteryInfo?.battery} %")
            }

            ProductType.GOLD.value -> {
                logShopBuyGold(product.goldInfo!!.gold)
            }

            // Gold exchanged for battery is logged as its own event, not as a battery purchase.
            ProductType.BATTERY_GOLD.value -> {
                logShopExchangeGoldToBattery(product.batteryInfo?.battery)
            }

            ProductType.PACKAGE.value -> {
                logShopBuyPackage(product)
            }

            // Term battery reuses shop_buy_battery and is told apart only by a "day" unit instead
            // of "%".
            ProductType.TERM_BATTERY.value -> {
                logShopBuyBattery("${product.termCurrency?.termBattery?.day} day")
            }

            // The event is named from the product id, not from the type.
            ProductType.GLOBAL_AUTOPASS_GOLD.value -> {
                logShopBuyByType(product.productId)
            }
        }
    }

    /**
     * Call events share scenario, stage and call type; play_call_fail is the only one without
     * type.
     */
    fun logPlayCallIncoming(scenarioId: Int, stageId: String, type: String) {
        logEvent2(
            "play_call_incoming", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallOk(scenarioId: Int, stageId: String, type: String) {
        logEvent2(
            "play_call_ok", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallCancel(scenarioId: Int, stageId: String, type: String) {
        logEvent2(
            "play_call_cancel", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallFail(scenarioId: Int, stageId: String) {
        logEvent2(
            "play_call_fail", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayCallMiss(scenarioId: Int, stageId: String, type: String) {
        logEvent2(
            "play_call_miss", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallEnd(scenarioId: Int, stageId: String, type: String) {
        logEvent2(
            "play_call_end", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    /**
     * Battery special offer popup shown, accepted or cancelled. All three go through
     * logScenarioEvent with the unit and the product id.
     */
    fun logPlayBatterySpecialOfferPopup(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logScenarioEvent(
            "play_battery_special_offer_popup",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }

    fun logPlayBatterySpecialOfferPopupOk(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logScenarioEvent(
            "play_battery_special_offer_popup_ok",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }

    fun logPlayBatterySpecialOfferPopupCancel(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logScenarioEvent(
            "play_battery_special_offer_popup_cancel",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }

    /**
     * Passes no product id, so product_id is logged as null.
     */
    fun logPlayBatteryExtensionPopup(scenarioId: Int, stageId: String, unitValue: String) {
        logScenarioEvent("play_battery_extension_popup", scenarioId, stageId, unitValue)
    }

    fun logErrorFindFacebookError() {
        logEvent2(
            "error_find_facebook_error", Bundle()
        )
    }

    /**
     * Only the numeric error code is recorded.
     */
    fun logErrorFindGoogleLoginError(errorCode: Int) {
        logEvent2(
            "error_find_google_login_error", bundleOf("error_code" to errorCode)
        )
    }

    /**
     * The vendor comes from the stored Account, not from an argument. logLoginLeaveCancel and
     * logLoginFail do the same, while logLoginTry and logLoginSucceed take the vendor as a
     * parameter.
     */
    fun logLoginBlocked() {
        logEvent2(
            "login_blocked", bundleOf("vendor" to Account.vendor)
        )
    }

    fun logLoginSucceed(vendor: String) {
        logEvent2(
            "login_succeed", bundleOf("vendor" to vendor)
        )
    }

    fun logLoginTry(vendor: String) {
        logEvent2(
            "login_try", bundleOf("vendor" to vendor)
        )
    }

    fun logLoginLeaveCancel() {
        logEvent2(
            "login_leave_cancel", bundleOf("vendor" to Account.vendor)
        )
    }

    fun logLoginFail(reason: String) {
        logEvent2(
            "login_fail", bundleOf(
                "vendor" to Account.vendor,
                "reason" to reason
            )
        )
    }

    /**
     * The simple settings events send nothing extra. The email, FAQ and leave events add scenario
     * and stage, which may be null.
     */
    fun logSettingEnter() {
        logEvent2("setting_enter", Bundle())
    }

    fun logSettingClickEvent() {
        logEvent2("setting_click_event", Bundle())
    }

    fun logSettingClickNotice() {
        logEvent2("setting_click_notice", bundleOf())
    }

    fun logSettingClickPolicy() {
        logEvent2("setting_click_policy", Bundle())
    }

    fun logSettingClickTerms() {
        logEvent2("setting_click_terms", Bundle())
    }

    fun logSettingClickEmail(scenarioId: Int?, stageId: String?) {
        logEvent2(
            "setting_click_email", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logSettingClickFaq(scenarioId: Int?, stageId: String?) {
        logEvent2(
            "setting_click_faq", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeave(scenarioId: Int?, stageId: String?) {
        logEvent2(
            "setting_click_leave", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeaveConfirmOk(scenarioId: Int?, stageId: String?) {
        logEvent2(
            "setting_click_leave_confirm_ok", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeavePopupCancel(scenarioId: Int?, stageId: String?) {
        logEvent2(
            "setting_click_leave_popup_cancel", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeavePopupGo(scenarioId: Int?, stageId: String?) {
        logEvent2(
            "setting_click_leave_popup_go", bundleOf(
                "scenario_id" to scenarioId, "stage_id" to stageId
            )
        )
    }

    /**
     * afterState is logged as given under after_state.
     */
    fun logSettingClickVibration(scenarioId: Int?, stageId: String?, afterState: Int) {
        logEvent2(
            "setting_click_vibration", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "after_state" to afterState
            )
        )
    }

    /**
     * An account link failure keeps only the reason, and a success keeps only the vendor.
     */
    fun logSettingAccountLinkFail(reason: String) {
        logEvent2("setting_account_link_fail", bundleOf("reason" to reason))
    }

    fun logSettingAccountLinkSucceed(vendor: String) {
        logEvent2("setting_account_link_succeed", bundleOf("vendor" to vendor))
    }

    /**
     * Answers to the splash alarm popup, as bare events.
     */
    fun logSplashPopupAlarmCancel() {
        logEvent2("splash_popup_alarm_cancel", bundleOf())
    }

    fun logSplashPopupAlarmOk() {
        logEvent2("splash_popup_alarm_ok", bundleOf())
    }

    /**
     * state is the integer passed by the caller; this object does not interpret it.
     */
    fun logShopInappPayCheckState(scenarioId: Int, stageId: String, productId: String, state: Int) {
        logEvent2(
            "shop_inapp_pay_check_state", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId,
                "state" to state
            )
        )
    }

    fun logShopInappPayTry(scenarioId: Int, stageId: String, productId: String) {
        logEvent2(
            "shop_inapp_pay_try", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId
            )
        )
    }

    /**
     * Banner and normal ticket clicks log the product's id, its name as title, its description and
     * its price. Normal tickets also log discountPrice as discount.
     */
    fun logShopTicketBannerClick(scenarioId: Int, stageId: String, product: Ticket.TicketBase) {
        logEvent2(
            "shop_ticket_banner_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to product.productId,
                "title" to product.name,
                "description" to product.description,
                "price" to product.price,
            )
        )
    }

    fun logShopTicketNormalClick(scenarioId: Int, stageId: String, product: Ticket.TicketItem) {
        logEvent2(
            "shop_ticket_normal_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to product.productId,
                "title" to product.name,
                "description" to product.description,
                "price" to product.price,
                "discount" to product.discountPrice,
            )
        )
    }

    /**
     * user_gold and total_battery may be null and are then written as null entries.
     */
    fun logShopBuyTicketClick(
        scenarioId: Int, stageId: String, productId: String, userGold: Int?, totalBattery: Int?
    ) {
        logEvent2(
            "shop_buy_ticket_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId,
                "user_gold" to userGold,
                "total_battery" to totalBattery
            )
        )
    }

    /**
     * A completed ticket purchase records only the product id, with no scenario or stage.
     */
    fun logShopBuyTicket(productId: String) {
        logEvent2(
            "shop_buy_ticket",
            bundleOf("product_id" to productId)
        )
    }

    /**
     * productId may be null here, unlike in the click event.
     */
    fun logShopBuyTicketCancel(
        scenarioId: Int, stageId: String, productId: String?, userGold: Int?, totalBattery: Int?
    ) {
        logEvent2(
            "shop_buy_ticket_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId,
                "user_gold" to userGold,
                "total_battery" to totalBattery
            )
        )
    }

    /**
     * to is the value string of the destination shop menu, and from is the origin label given by
     * the caller.
     */
    fun logShopFrom(scenarioId: Int?, stageId: String?, from: String, shopMenu: ShopMenu) {
        logEvent2(
            "shop_from",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "from" to from,
                "to" to shopMenu.value
            )
        )
    }

    fun logGetAlarmEarlyaccessApp(scenarioId: Int) {
        logEvent2(
            "get_alarm_earlyaccess_app",
            bundleOf("scenario_id" to scenarioId)
        )
    }

    /**
     * Shares its event name with logFreeshopVideoAdsLoadError, so the code and message form and
     * the LoadAdError form land under one event with different keys.
     */
    fun logFreeshopVideoAdsLoadErrorReason(code: Int, errorMessage: String) {
        logEvent2(
            "freeshop_videoads_load_error_reason", bundleOf(
                "code" to code,
                "message" to errorMessage
            )
        )
    }

    /**
     * A null error still sends the event, with every key set to null.
     */
    fun logFreeshopVideoAdsLoadError(it: LoadAdError?) {
        logEvent2(
            "freeshop_videoads_load_error_reason", bundleOf(
                "cause" to it?.cause,
                "code" to it?.code,
                "domain" to it?.domain,
                "message" to it?.message,
            )
        )
    }

    /**
     * Start of a rewarded video for power: logEvent2 first, then AdBrix and AppsFlyer under the
     * same event name.
     */
    fun logFreeshopVideoAdsStart(
        context: Context, scenarioId: Int?, totalBattery: Int?
    ) {
        logEvent2(
            "freeshop_videoads_start_get_power", bundleOf(
                "scenario_id" to scenarioId,
                "total_battery" to totalBattery
            )
        )
        sendAdBrixVideoAdsStart(scenarioId, totalBattery)
        sendAppsFlyerVideoAdsStart(context, scenarioId, totalBattery)
    }

    /**
     * Same three-tracker pattern as the start event, for the finished video.
     */
    fun logFreeshopVideoAdsFinishGetPower(
        context: Context, scenarioId: Int?, totalBattery: Int?
    ) {
        logEvent2(
            "freeshop_videoads_finish_get_power", bundleOf(
                "scenario_id" to scenarioId,
                "total_battery" to totalBattery
            )
        )
        sendAdBrixVideoAdsFinish(scenarioId, totalBattery)
        sendAppsFlyerVideoAdsFinish(context, scenarioId, totalBattery)
    }

    /**
     * battery and totalBattery are non-null ints here, but AppsFlyer still gets them as strings.
     */
    fun logFreeshopVideoAdsGetBattery(
        context: Context, scenarioId: Int?, battery: Int, totalBattery: Int
    ) {
        logEvent2(
            "freeshop_videoads_get_battery", bundleOf(
                "scenario_id" to scenarioId,
                "battery" to battery,
                "total_battery" to totalBattery
            )
        )
        sendAdBrixVideoAdsGetBattery(scenarioId, battery, totalBattery)
        sendAppsFlyerVideoAdsGetBattery(context, scenarioId, battery, totalBattery)
    }

    /**
     * Entry to the video ads offer, sent to all three tracker paths with gold and battery.
     */
    fun logFreeshopVideoAds(
        context: Context, scenarioId: Int?, userGold: Int?, totalBattery: Int?
    ) {
        logEvent2(
            "freeshop_videoads", bundleOf(
                "scenario_id" to scenarioId,
                "user_gold" to userGold,
                "total_battery" to totalBattery
            )
        )
        sendAdBrixVideoAds(scenarioId, userGold, totalBattery)
        sendAppsFlyerVideoAds(context, scenarioId, userGold, totalBattery)
    }

    /**
     * Bonus or no-bonus outcome of a free battery grant, as bare events.
     */
    fun logFreeshopGetBatteryBonus() {
        logEvent2(
            "freeshop_get_battery_bonus", bundleOf()
        )
    }

    fun logFreeshopGetBatteryNoBonus() {
        logEvent2(
            "freeshop_get_battery_no_bonus", bundleOf()
        )
    }

    /**
     * Shares its event name with logFreeshopGachaVideoAdsLoadError, as the freeshop pair above
     * does.
     */
    fun logFreeshopGachaVideoAdsLoadErrorReason(code: Int, errorMessage: String) {
        logEvent2(
            "freeshop_gacha_and_free_battery_videoads_load_error_reason", bundleOf(
                "code" to code,
                "message" to errorMessage
            )
        )
    }

    fun logFreeshopGachaGetCouponBonus() {
        logEvent2(
            "freeshop_gacha_get_coupon_bonus", bundleOf()
        )
    }

    fun logFreeshopGachaGetCouponNoBonus() {
        logEvent2(
            "freeshop_gacha_get_coupon_no_bonus", bundleOf()
        )
    }

    fun logFreeshopGachaStart() {
        logEvent2(
            "freeshop_gacha_start", Bundle()
        )
    }

    fun logFreeshopGachaMoveCouponList() {
        logEvent2(
            "freeshop_gacha_move_coupon_list", Bundle()
        )
    }

    /**
     * With no arguments it logs type "bundle" and value 0; the default values are written like
     * passed ones.
     */
    fun logFreeshopGachaGetCoupon(
        type: String = "bundle", value: Int = 0, bundleValue: String = ""
    ) {
        logEvent2(
            "freeshop_gacha_get_coupon", bundleOf(
                "type" to type,
                "value" to value,
                "bundle_value" to bundleValue
            )
        )
    }

    fun logFreeshopGachaVideoAdsLoadError(it: LoadAdError?) {
        logEvent2(
            "freeshop_gacha_and_free_battery_videoads_load_error_reason", bundleOf(
                "cause" to it?.cause,
                "code" to it?.code,
                "domain" to it?.domain,
                "message" to it?.message,
            )
        )
    }

    /**
     * battery and total_battery are required, while scenario and stage may be null.
     */
    fun logFreeshopGetBattery(scenarioId: Int?, stageId: String?, battery: Int, totalBattery: Int) {
        logEvent2(
            "freeshop_get_battery", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "battery" to battery,
                "total_battery" to totalBattery
            )
        )
    }

    /**
     * url may be null and is logged as given.
     */
    fun logPlayShortformClick(scenarioId: Int?, stageId: String?, url: String?) {
        logEvent2(
            "play_shortform_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "url" to url
            )
        )
    }

    fun logPlayShortformCancel(scenarioId: Int?, stageId: String?, url: String?) {
        logEvent2(
            "play_shortform_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "url" to url
            )
        )
    }

    fun logRecreateActivity() {
        logEvent2(
            "recreate_activity", bundleOf()
        )
    }

    // The play screen's notification permission request was granted or refused.
    fun logRequestSuccess() {
        logEvent2("request_success", bundleOf())
    }

    fun logRequestFail() {
        logEvent2("request_fail", bundleOf())
    }

    /**
     * The raw query text is sent as query_string.
     */
    fun logQuerySearchStory(queryString: String) {
        logEvent2("query_search_story", bundleOf("query_string" to queryString))
    }

    // A save message reached the play screen: saving was blocked or allowed, its level, and
    // whether it was a premium or a normal save.
    fun logSaveBlocked() {
        logEvent2("save_blocked", bundleOf())
    }

    fun logSaveAllowed() {
        logEvent2("save_allowed", bundleOf())
    }

    /**
     * The save level is part of the event name; only levels 100, 200 and 400 have methods here.
     */
    fun logSaveLevel100() {
        logEvent2("save_level_100", bundleOf())
    }

    fun logSaveLevel200() {
        logEvent2("save_level_200", bundleOf())
    }

    fun logSaveLevel400() {
        logEvent2("save_level_400", bundleOf())
    }

    fun logPremiumSave() {
        logEvent2("premium_save", bundleOf())
    }

    fun logNormalSave() {
        logEvent2("normal_save", bundleOf())
    }

    /**
     * A save point passed in play logs the save key together with scenario and stage.
     */
    fun logPlayPassSavePoint(scenarioId: Int, stageId: String, saveKey: String) {
        logEvent2(
            "play_pass_save_point", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey
            )
        )
    }

    fun logClickProfileImage(type: String) {
        logEvent2(
            "click_profile_image", bundleOf("type" to type)
        )
    }

    /**
     * stage_id is read from PlayControl.stageId at call time rather than passed in. The other
     * user_profile events below do the same.
     */
    fun logUserProfileClickImage(type: String, scenarioId: Int) {
        logEvent2(
            "user_profile_click_image",
            bundleOf(
                "scenario_id" to scenarioId,
                "type" to type,
                "stage_id" to PlayControl.stageId
            )
        )
    }

    fun logUserProfileClickEdit(type: String, scenarioId: Int) {
        logEvent2(
            "user_profile_click_edit",
            bundleOf(
                "scenario_id" to scenarioId,
                "type" to type,
                "stage_id" to PlayControl.stageId
            )
        )
    }

    /**
     * buttonType picks one of three events. Any other value sends nothing, though the bundle is
     * still built.
     */
    fun logUserProfileEditPopupButton(buttonType: String, type: String, scenarioId: Int) {
        val params = bundleOf(
            "scenario_id" to scenarioId,
            "type" to type,
            "stage_id" to PlayControl.stageId
        )
        when (buttonType) {
            "default" -> logEvent2("user_profile_edit_popup_default", params)
            "ok" -> logEvent2("user_profile_edit_popup_ok", params)
            "cancel" -> logEvent2("user_profile_edit_popup_cancel", params)
            else -> {}
        }
    }

    fun logUserProfileEnter(from: String, scenarioId: Int) {
        logEvent2(
            "user_profile_enter",
            bundleOf(
                "scenario_id" to scenarioId,
                "from" to from,
                "stage_id" to PlayControl.stageId
            )
        )
    }

    /**
     * The ids arrive as one joined string in a format chosen by the caller.
     */
    fun logMyInfoHistoryPopupDelete(ids: String) {
        logEvent2(
            "my_info_history_popup_delete", bundleOf("scenario_ids" to ids)
        )
    }

    fun logMyInfoHistoryPopupCancel() {
        logEvent2(
            "my_info_history_popup_cancel", Bundle()
        )
    }

    /**
     * The caller supplies the whole bundle, which logEvent2 then extends with user_id.
     */
    fun logMyInfoHistorySelect(logParams: Bundle) {
        logEvent2("my_info_history_select", logParams)
    }

    /**
     * is_current is 1 or 0, so true gives 1.
     */
    fun logLorvolinDescriptionClick(scenarioId: Int, saveTitle: String, saveKey: String, isCurrent: Boolean) {
        logEvent2(
            "lorvolin_description_click", bundleOf(
                "scenario_id" to scenarioId,
                "save_title" to saveTitle,
                "save_key" to saveKey,
                "is_current" to if (isCurrent) 1 else 0
            )
        )
    }

    fun logLorvolinMoveClick(scenarioId: Int, saveTitle: String, saveKey: String) {
        logEvent2(
            "lorvolin_move_click", bundleOf(
                "scenario_id" to scenarioId,
                "save_title" to saveTitle,
                "save_key" to saveKey
            )
        )
    }

    fun logLorvolinPopupOk(
        scenarioId: Int,
        stageId: String?,
        saveKey: String,
        gold: Int,
        userGold: Int?,
        productId: String,
    ) {
        // productId appears only in lorvolin_popup_ok, not in the play_use_gold copy below.
        logEvent2(
            "lorvolin_popup_ok", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey,
                "gold" to gold,
                "user_gold" to userGold,
                "product_id" to productId
            )
        )
        // lorvolin_popup_ok already carries gold and user_gold. play_use_gold repeats them with
        // when="lorvolin", so all gold spends can be read from one event.
        logPlayUseGold(bundleOf(
            "scenario_id" to scenarioId,
            "stage_id" to stageId,
            "gold" to gold,
            "user_gold" to userGold,
            "when" to "lorvolin",
            "save_key" to saveKey,
        ))
    }

    /**
     * The cancel event also logs gold and user_gold but sends no play_use_gold event.
     */
    fun logLorvolinPopupCancel(scenarioId: Int, stageId: String?, saveKey: String, gold: Int, userGold: Int?) {
        logEvent2(
            "lorvolin_popup_cancel", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey,
                "gold" to gold,
                "user_gold" to userGold,
            )
        )
    }

    /**
     * save_key may be null.
     */
    fun logTortetroSaveComplete(scenarioId: Int, stageId: String, saveKey: String?) {
        logEvent2(
            "tortetro_save_complete", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey,
            )
        )
    }

    fun logTortetroSaveFail(scenarioId: Int, stageId: String, reason: String?) {
        logEvent2(
            "tortetro_save_fail", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "reason" to reason
            )
        )
    }

    /**
     * gold and userGold are not in tortetro_replace_complete. They go only to play_use_gold, with
     * when="ending_book" and type="replace".
     */
    fun logTortetroReplaceComplete(
        scenarioId: Int, stageId: String, saveKey: String?, gold: Int, userGold: Int?
    ) {
        logEvent2(
            "tortetro_replace_complete", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey,
            )
        )

        logPlayUseGold(bundleOf(
            "scenario_id" to scenarioId,
            "stage_id" to stageId,
            "gold" to gold,
            "user_gold" to userGold,
            "when" to "ending_book",
            "type" to "replace",
        ))
    }

    fun logTortetroReplaceFail(scenarioId: Int, stageId: String, reason: String?) {
        logEvent2(
            "tortetro_replace_fail", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "reason" to reason
            )
        )
    }

    /**
     * Same pattern as the replace event, with type="buy" in the play_use_gold event.
     */
    fun logTortetroUnlockComplete(scenarioId: Int, stageId: String, gold: Int, userGold: Int?) {
        logEvent2(
            "tortetro_unlock_complete", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
            )
        )

        logPlayUseGold(bundleOf(
            "scenario_id" to scenarioId,
            "stage_id" to stageId,
            "gold" to gold,
            "user_gold" to userGold,
            "when" to "ending_book",
            "type" to "buy",
        ))
    }

    /**
     * Maps five click kinds to event names, so "save" gives tortetro_save_click.
     */
    fun logTortetroClick(
        logType: String, scenarioId: Int?, stageId: String?, slot: Int?, from: String? = null
    ) {
        val type = when (logType) {
            "edit" -> "tortetro_edit_click"
            "load" -> "tortetro_load_click"
            "save" -> "tortetro_save_click"
            "replace" -> "tortetro_replace_click"
            "unlock" -> "tortetro_unlock_click"
            else -> ""
        }
        logEvent2(
            type,
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "slot" to slot,
                "from" to from,
            )
        )
    }

    /**
     * Shared builder for the special-offer and extension popups. productId defaults to null and is
     * still written as a key.
     */
    private fun logScenarioEvent(
        type: String,
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String? = null
    ) {
        logEvent2(
            type, bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "unit" to unitValue,
                "product_id" to productId
            )
        )
    }

    /**
     * Gold counterpart of the battery special offer popup methods, with the same keys.
     */
    fun logPlayGoldSpecialOfferPopup(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logScenarioEvent(
            "play_gold_special_offer_popup",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }

    fun logPlayGoldSpecialOfferPopupOk(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logScenarioEvent(
            "play_gold_special_offer_popup_ok",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }

    fun logPlayGoldSpecialOfferPopupCancel(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logScenarioEvent(
            "play_gold_special_offer_popup_cancel",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }

    fun logFreeshopGachaErrorOpen(errorMsg: String) {
        logEvent2("freeshop_gacha_error_open", bundleOf("error_msg" to errorMsg))
    }

    /**
     * Coupon clicks and uses share the type and value keys.
     */
    fun logCouponListClickCoupon(type: String, value: Int) {
        logEvent2("coupon_list_click_coupon", bundleOf("type" to type, "value" to value))
    }

    fun logCouponListUseCoupon(type: String, value: Int) {
        logEvent2(
            "coupon_list_use_coupon", bundleOf("type" to type, "value" to value)
        )
    }

    /**
     * Use-confirmation popup answers, as bare events.
     */
    fun logCouponPopupUseCancel() {
        logEvent2("coupon_popup_use_cancel", Bundle())
    }

    fun logCouponPopupUseOk() {
        logEvent2("coupon_popup_use_ok", Bundle())
    }

    fun logCouponErrorUse(errorMsg: String) {
        logEvent2("coupon_error_use", bundleOf("error_msg" to errorMsg))
    }

    /**
     * Formats exactly the first two rewards as type_value pairs joined by " / ", so types A and B
     * with values 1 and 2 give "A_1 / B_2". The list needs at least two items; a shorter one
     * throws IndexOutOfBoundsException, and items after the second are ignored. It only returns
     * text and logs nothing.
     */
    fun describeRewards(rewardList: List<Reward>): String {
        val r0 = rewardList[0]; val r1 = rewardList[1]
        return "${r0.type}_${r0.value} / ${r1.type}_${r1.value}"
    }

    /**
     * One event for every gold spend. The callers in this object tag the source with "when" (wait,
     * paywall, lorvolin, ending_book) and add their own extra keys.
     */
    fun logPlayUseGold(params: Bundle) {
        logEvent2("play_use_gold", params)
    }

    /**
     * Auto mode status events: on, the say mode, the speed and off, each sent bare, with the speed
     * carried in the event name.
     */
    fun logStatusAutoOn() {
        logEvent2("status_auto_on", bundleOf())
    }

    fun logStatusAutoOnSayManual() {
        logEvent2("status_auto_on_say_manual", bundleOf())
    }

    fun logStatusAutoOnSayAuto() {
        logEvent2("status_auto_on_say_auto", bundleOf())
    }

    fun logStatusAutoOnSpeed4x() {
        logEvent2("status_auto_on_speed_4x", bundleOf())
    }

    fun logStatusAutoOnSpeed2x() {
        logEvent2("status_auto_on_speed_2x", bundleOf())
    }

    fun logStatusAutoOnSpeed1x() {
        logEvent2("status_auto_on_speed_1x", bundleOf())
    }

    fun logStatusAutoOff() {
        logEvent2("status_auto_off", bundleOf())
    }

    /**
     * All four values are required here.
     */
    fun logWelcomeUserPopup(scenarioId: Int, stageId: String, totalBattery: Int, userGold: Int) {
        logEvent2(
            "welcome_user_popup", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "total_battery" to totalBattery,
                "user_gold" to userGold
            )
        )
    }

    /**
     * Tutorial completion goes to logEvent2, to AdBrix's game tutorial event and to AppsFlyer's
     * af_tutorial_completion, each with the username.
     */
    fun logTutorialCompleted(context: Context, username: String) {
        logEvent2("tutorial_completed", bundleOf("username" to username))
        sendAdBrixTutorialComplete(username)
        sendAppsFlyerTutorialCompletion(context, username)
    }

    fun logTutorialPopup() {
        logEvent2("tutorial_popup", Bundle())
    }

    fun logTutorialPopupContinue() {
        logEvent2("tutorial_popup_continue", Bundle())
    }

    fun logTutorialPopupExit() {
        logEvent2("tutorial_popup_exit", Bundle())
    }

    fun logTutorialPopupGoStory() {
        logEvent2("tutorial_popup_go_story", Bundle())
    }

    fun logTutorialInputRequest() {
        logEvent2("tutorial_input_request", Bundle())
    }

    /**
     * The tutorial select request and tutorial start both carry only the scenario id.
     */
    fun logTutorialSelectRequest(scenarioId: Int) {
        logEvent2("tutorial_select_request", bundleOf("scenario_id" to scenarioId))
    }

    fun logTutorialStarted(scenarioId: Int) {
        logEvent2("tutorial_started", bundleOf("scenario_id" to scenarioId))
    }

    /**
     * type and status are free strings from the caller.
     */
    fun logAssetItemClick(scenarioId: Int?, stageId: String?, type: String, status: String) {
        logEvent2(
            "asset_item_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type,
                "status" to status
            )
        )
    }

    fun logClickBuyAutoPanel() {
        logEvent2("click_buy_auto_panel", bundleOf())
    }

    fun logClickExtendAutoPanel() {
        logEvent2("click_extend_auto_panel", bundleOf())
    }

    /**
     * Same id, length and amount keys as the other companion events.
     */
    fun logLeaveChatCharacterComp(id: Int, total_length: Int, load_amount: Int) {
        logEvent2(
            "leave_chat_character_comp",
            bundleOf(
                "id" to id,
                "length" to total_length,
                "amount" to load_amount
            )
        )
    }

    /**
     * Sends only the character id.
     */
    fun logSendMsgCharacterComp(id: Int) {
        logEvent2(
            "send_msg_character_comp",
            bundleOf(
                "id" to id
            )
        )
    }

    /**
     * Logged under the event name click_profile, with no play_ prefix.
     */
    fun logPlayClickProfile(
        scenarioId: Int?,
        stageId: String?,
        actor: String,
        from: String
    ) {
        logEvent2(
            "click_profile",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "actor" to actor,
                "from" to from,
            )
        )
    }

    /**
     * The AdBrix attributes mirror the Firebase keys for the same offerwall event. Values are
     * passed in their original types, not as strings.
     */
    private fun sendAdBrixOfferwall(type: String, scenarioId: Int?, userGold: Int?, totalBattery: Int?) {
        AdBrixRm.event(
            "freeshop_offerwall",
            AdBrixRm.AttrModel().setAttrs("type", type).setAttrs("scenario_id", scenarioId)
                .setAttrs("user_gold", userGold).setAttrs("total_battery", totalBattery)
        )
    }

    /**
     * Each AdBrix helper sends a generic AdBrixRm.event with the same name as its logEvent2
     * counterpart.
     */
    private fun sendAdBrixVideoAds(scenarioId: Int?, userGold: Int?, totalBattery: Int?) {
        AdBrixRm.event(
            "freeshop_videoads",
            AdBrixRm.AttrModel().setAttrs("scenario_id", scenarioId).setAttrs("user_gold", userGold)
                .setAttrs("total_battery", totalBattery)
        )
    }

    private fun sendAdBrixVideoAdsFinish(scenarioId: Int?, totalBattery: Int?) {
        AdBrixRm.event(
            "freeshop_videoads_finish_get_power",
            AdBrixRm.AttrModel().setAttrs("scenario_id", scenarioId).setAttrs("total_battery", totalBattery)
        )
    }

    private fun sendAdBrixVideoAdsGetBattery(scenarioId: Int?, battery: Int, totalBattery: Int) {
        AdBrixRm.event(
            "freeshop_videoads_get_battery",
            AdBrixRm.AttrModel().setAttrs("scenario_id", scenarioId).setAttrs("battery", battery)
                .setAttrs("total_battery", totalBattery)
        )
    }

    private fun sendAdBrixVideoAdsStart(scenarioId: Int?, totalBattery: Int?) {
        AdBrixRm.event(
            "freeshop_videoads_start_get_power",
            AdBrixRm.AttrModel().setAttrs("scenario_id", scenarioId).setAttrs("total_battery", totalBattery)
        )
    }

    /**
     * AdBrix gets the username plus the user id and vendor from Account, with the tutorial marked
     * as not skipped.
     */
    private fun sendAdBrixTutorialComplete(username: String) {
        val attrModel = AdBrixRm.AttrModel().setAttrs("username", username)
            .setAttrs("user_id", Account.userId).setAttrs("vendor", Account.vendor)
        AbxGame.tutorialComplete(
            AdBrixRm.GameProperties.TutorialComplete().setIsSkip(false).setAttrModel(attrModel)
        )
    }

    /**
     * af_customer_user_id carries Account.userId, read at call time, so it matches the account
     * current when the event is sent.
     */
    private fun sendAppsFlyerTutorialCompletion(context: Context, username: String) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("af_customer_user_id", Account.userId)
            put("username", username)
        }
        AppsFlyerLib.getInstance().logEvent(context, "af_tutorial_completion", eventValues)
    }

    /**
     * The scenario id stays an Int here, whereas the freeshop AppsFlyer helpers convert their
     * values to strings.
     */
    private fun sendAppsFlyerContentView(context: Context, scenarioId: Int) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("scenario_id", scenarioId)
        }
        AppsFlyerLib.getInstance().logEvent(context, "af_content_view", eventValues)
    }

    /**
     * Bundle.getInt returns 0 when a key is missing or is not an Int, and a missing title is
     * replaced by "", so AppsFlyer always gets all three keys.
     */
    private fun sendAppsFlyerStoryRegistered(context: Context, params: Bundle) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("scenario_id", params.getInt("scenario_id"))
            put("scenario_title", params.getString("scenario_title") ?: "")
            put("current_scenario_id", params.getInt("current_scenario_id"))
        }
        AppsFlyerLib.getInstance().logEvent(context, "story_registered", eventValues)
    }

    /**
     * Everything except type is converted with toString, so scenarioId 12 gives "12" and a null
     * scenario, gold or battery gives the text "null".
     */
    private fun sendAppsFlyerOfferwall(
        context: Context,
        type: String,
        scenarioId: Int?,
        userGold: Int?,
        totalBattery: Int?
    ) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("type", type)
            put("scenario_id", scenarioId.toString())
            put("user_gold", userGold.toString())
            put("total_battery", totalBattery.toString())
        }
        AppsFlyerLib.getInstance().logEvent(context, "freeshop_offerwall", eventValues)
    }

    /**
     * Same string conversion as the offerwall helper, without the type value.
     */
    private fun sendAppsFlyerVideoAds(
        context: Context,
        scenarioId: Int?,
        userGold: Int?,
        totalBattery: Int?
    ) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("scenario_id", scenarioId.toString())
            put("user_gold", userGold.toString())
            put("total_battery", totalBattery.toString())
        }
        AppsFlyerLib.getInstance().logEvent(context, "freeshop_videoads", eventValues)
    }

    /**
     * Start and finish helpers send the same two string values under their own event names.
     */
    private fun sendAppsFlyerVideoAdsStart(context: Context, scenarioId: Int?, totalBattery: Int?) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("scenario_id", scenarioId.toString())
            put("total_battery", totalBattery.toString())
        }
        AppsFlyerLib.getInstance().logEvent(context, "freeshop_videoads_start_get_power", eventValues)
    }

    private fun sendAppsFlyerVideoAdsFinish(context: Context, scenarioId: Int?, totalBattery: Int?) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("scenario_id", scenarioId.toString())
            put("total_battery", totalBattery.toString())
        }
        AppsFlyerLib.getInstance().logEvent(context, "freeshop_videoads_finish_get_power", eventValues)
    }

    /**
     * Non-null ints, but still sent as strings like the other freeshop values.
     */
    private fun sendAppsFlyerVideoAdsGetBattery(
        context: Context,
        scenarioId: Int?,
        battery: Int,
        totalBattery: Int
    ) {
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("scenario_id", scenarioId.toString())
            put("battery", battery.toString())
            put("total_battery", totalBattery.toString())
        }
        AppsFlyerLib.getInstance().logEvent(context, "freeshop_videoads_get_battery", eventValues)
    }

    /**
     * Sends the purchase in a fixed order: Facebook, Kakao, AdBrix, AppsFlyer. Only adBrixPurchase
     * catches its own exceptions, so a throw in the Facebook or Kakao step stops the steps after
     * it. Nothing here goes to Firebase.
     */
    fun logPurchase(context: Context, productDetails: ProductDetails, orderId: String) {
        logFacebookPurchase(productDetails)
        sendKakaoPurchase(productDetails)
        adBrixPurchase(productDetails, orderId)
        sendAppsFlyerPurchase(context, productDetails)
    }

    /**
     * Revenue is the one-time price in currency units, so 4_990_000_000 micros gives 4990.0. It is
     * sent with the ISO currency code string, not a Currency object.
     */
    private fun sendAppsFlyerPurchase(context: Context, productDetails: ProductDetails) {
        // The !! throws for a product without a one-time offer, as in the other purchase helpers.
        val details = productDetails.oneTimePurchaseOfferDetails!!
        val price = details.priceAmountMicros.toDouble() / 1_000_000
        val eventValues = mutableMapOf<String, Any?>().apply {
            put("af_content_id", productDetails.productId)
            put("af_revenue", price)
            put("af_currency", details.priceCurrencyCode)
        }
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValues)
    }
}
