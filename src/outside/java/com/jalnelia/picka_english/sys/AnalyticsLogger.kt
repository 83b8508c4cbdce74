/*
 * Collects the app's analytics calls in one singleton and sends each event to Firebase Analytics
 * and the Facebook AppEventsLogger. Selected events also go to the Kakao ad tracker, Branch and
 * AdBrix. Most public methods build a Bundle of snake_case keys and pass it to the private
 * logEvent. logEvent adds the account's user_id and, when DeepLinkManager reports a deep link, its
 * type, then hands the bundle to both loggers. initAnalytics must run before any logging call,
 * because logEvent and the Facebook purchase path read lateinit fields that it assigns. Purchases
 * take a separate route through logPurchase, which reports the same SKU to Facebook, Kakao, Branch
 * and AdBrix in turn.
 */
package com.jalnelia.picka_english.sys

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.android.billingclient.api.SkuDetails
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import com.igaworks.v2.core.AbxCommon
import com.igaworks.v2.core.AdBrixRm
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.common.json.InAppPurchase
import com.kakao.ad.common.json.Product
import com.kakao.ad.common.json.ViewContent
import com.kakao.ad.tracker.KakaoAdTracker
import com.kakao.ad.tracker.send
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.RolePlApplication
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.protocol.model.BuyProduct
import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.Reward
import com.jalnelia.picka_english.ui.model.Promotion.PromotionButton.PromotionButtonType
import app.currency.CurrencyFormatter
import app.play.PlayControl
import app.shop.CurrencyType2
import id.AppUtils
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

object AnalyticsLogger {
    /**
     * Assigned by initAnalytics and read by logEvent. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var analytics: FirebaseAnalytics

    /**
     * Also assigned in initAnalytics. Both logEvent and logFacebookPurchase need it, so a purchase
     * logged before initialization fails the same way.
     */
    private lateinit var logger: AppEventsLogger

    /**
     * The Kakao event objects are created once and reused. Each send method overwrites the fields
     * it sets on the shared instance and then sends it, so any field a method does not rewrite
     * keeps its last value.
     */
    private val completeRegistration = CompleteRegistration()
    /**
     * Only content_id is rewritten per call, as the scenario id in decimal text; for example, 12
     * becomes "12".
     */
    private val viewContent = ViewContent()
    /**
     * Every field this file sets on it (products, currency, total_quantity, total_price) is
     * rewritten on each purchase before sending.
     */
    private val inAppPurchase = InAppPurchase()

    /**
     * Sends the shared CompleteRegistration object to the Kakao ad tracker unchanged. It bypasses
     * logEvent, so Firebase and Facebook get no matching event from here.
     */
    fun sendCompleteRegistration() {
        completeRegistration.send()
    }

    /**
     * Called only from logStoryViewed, with the registered scenario id rather than the current
     * one.
     */
    private fun sendViewContent(scenarioId: Int) {
        with(viewContent) {
            content_id = scenarioId.toString()
            send()
        }
    }

    /**
     * Converts to whole won with Long integer division before widening to Double, so any fraction
     * is dropped: 2_500_000 gives 2 and then 2.0. The purchase goes out as one product with
     * quantity 1 whose total equals its price. The currency comes from Locale.KOREA, which is KRW.
     */
    private fun sendInAppPurchase(productId: String, priceMicros: Long) {
        val priceWon = (priceMicros / 1_000_000).toDouble()
        with(inAppPurchase) {
            products = listOf(Product().apply {
                name = productId
                quantity = 1
                price = priceWon
            })
            currency = Currency.getInstance(Locale.KOREA)
            total_quantity = 1
            total_price = priceWon
            send()
        }
    }

    /**
     * Applies the same truncating division by 1_000_000 to skuDetail.b(), the value logPurchase
     * calls priceMicros. Any exception thrown while building the product model or reporting is
     * caught and dropped. This is the last step of logPurchase, so an AdBrix failure never reaches
     * that method's caller.
     */
    private fun trackAdBrixPurchase(skuDetail: SkuDetails, orderId: String) {
        try {
            val priceWon = (skuDetail.b() / 1_000_000).toDouble()
            val productModel = AdBrixRm.CommerceProductModel()
                .setProductID(skuDetail.sku)
                .setProductName(skuDetail.d())
                .setCurrency(AdBrixRm.Currency.KR_KRW)
                .setPrice(priceWon)
                .setQuantity(1)

            // The order id is passed through unchanged, together with a one-item product list and
            // priceWon. The payment method is fixed to ETC.
            AbxCommon.purchase(
                orderId,
                listOf(productModel),
                priceWon,
                0.0,
                0.0,
                AdBrixRm.CommercePaymentMethod.ETC
            )
        } catch (e: Exception) {

        }
    }

    /**
     * Chains the Branch COMPLETE_TUTORIAL constant, Account.userId and userName through the calls
     * below, ending with a call that takes RolePlApplication.registerActivityCallbacks(). It runs
     * only from logTutorialCompleted, after that method's logEvent.
     */
    private fun trackBranchTutorialComplete(userName: String) {
        ud.a_2(BRANCH_STANDARD_EVENT.COMPLETE_TUTORIAL)
            .g("user_id", Account.userId)
            .g("username", userName)
            .i(RolePlApplication.registerActivityCallbacks())
    }

    /**
     * The only public Branch entry point. It skips logEvent, so Firebase and Facebook record
     * nothing for an initiated purchase from here.
     */
    fun trackBranchInitiatePurchase(skuDetail: SkuDetails) =
        trackBranchCommerce(skuDetail, BRANCH_STANDARD_EVENT.INITIATE_PURCHASE)

    /**
     * Used only by logPurchase, which pairs it with the Facebook, Kakao and AdBrix reports of the
     * same SKU.
     */
    private fun trackBranchPurchase(skuDetail: SkuDetails) =
        trackBranchCommerce(skuDetail, BRANCH_STANDARD_EVENT.PURCHASE)

    /**
     * Runs only from logStoryViewed, with the registered scenario id converted to a string.
     */
    private fun trackBranchViewItem(scenarioId: Int) {
        ud.a_2(BRANCH_STANDARD_EVENT.VIEW_ITEM)
            .m(scenarioId.toString())
            .i(RolePlApplication.registerActivityCallbacks())
    }

    /**
     * Shared by the INITIATE_PURCHASE and PURCHASE paths, so both report identical product data
     * and differ only in eventType. The price uses the same truncating division by 1_000_000 as
     * the other purchase reports and is always paired with CurrencyType.KRW.
     */
    private fun trackBranchCommerce(skuDetail: SkuDetails, eventType: BRANCH_STANDARD_EVENT) {
        val priceWon = (skuDetail.b() / 1_000_000).toDouble()
        // Built fresh on each call from the SKU and skuDetail.d(), with a ContentMetadata that
        // carries priceWon in KRW and the COMMERCE_PRODUCT schema.
        val buo = BranchUniversalObject()
            .d(skuDetail.sku)
            .g(skuDetail.d())
            .f(
                ContentMetadata()
                    .c(priceWon, CurrencyType.KRW)
                    .d(skuDetail.d())
                    .f(1.0)
                    .g(skuDetail.sku)
                    .b(BranchContentSchema.COMMERCE_PRODUCT)
            )

        // eventType.name is the enum constant's own name, for example "PURCHASE" for
        // BRANCH_STANDARD_EVENT.PURCHASE.
        ud.a_2(eventType)
            .j(eventType.name)
            .k(CurrencyType.KRW)
            .l(priceWon)
            .f(buo)
            .i(RolePlApplication.registerActivityCallbacks())
    }

    /**
     * Must be called before any logging method. Calling it again reassigns the Firebase and
     * Facebook handles. The Kakao tracker is initialized only when it reports that it is not yet
     * initialized, using the id read from the kakao_ad_track_id string resource.
     */
    fun initAnalytics(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
        logger = AppEventsLogger.newLogger(context)

        if (!KakaoAdTracker.isInitialized()) {
            KakaoAdTracker.init(
                context,
                AppUtils.getStringById(R.string.kakao_ad_track_id)
            )
        }
    }

    /**
     * Sends a fresh empty bundle; logEvent still adds user_id to it.
     */
    fun logConnectionRefused() {
        logEvent("connection_refused", Bundle())
    }

    /**
     * errorCode is stored as an Int under "error_code".
     */
    fun logErrorFindGoogleLoginError(errorCode: Int) {
        logEvent(
            "error_find_google_login_error",
            bundleOf("error_code" to errorCode)
        )
    }

    /**
     * Sent with an empty bundle, unlike the Google variant, which carries a code.
     */
    fun logErrorFindFacebookError() {
        logEvent(
            "error_find_facebook_error",
            Bundle()
        )
    }

    /**
     * The try and succeed events take the vendor as an argument. The fail, blocked and
     * leave-cancel events below read Account.vendor at call time instead.
     */
    fun logLoginTry(vendor: String) {
        logEvent(
            "login_try",
            bundleOf("vendor" to vendor)
        )
    }

    fun logLoginSucceed(vendor: String) {
        logEvent(
            "login_succeed",
            bundleOf("vendor" to vendor)
        )
    }

    /**
     * The vendor comes from Account.vendor, not from the caller, so it reflects the account state
     * at the moment the failure is logged.
     */
    fun logLoginFail(reason: String) {
        val bundle = bundleOf(
            "vendor" to Account.vendor,
            "reason" to reason
        )
        logEvent("login_fail", bundle)
    }

    fun logLoginBlocked() {
        logEvent(
            "login_blocked",
            bundleOf("vendor" to Account.vendor)
        )
    }

    fun logLoginLeaveCancel() {
        logEvent(
            "login_leave_cancel",
            bundleOf("vendor" to Account.vendor)
        )
    }

    /**
     * The four tutorial popup events take no parameters and each sends a new empty Bundle.
     */
    fun logTutorialPopup() {
        logEvent("tutorial_popup", Bundle())
    }

    fun logTutorialPopupContinue() {
        logEvent("tutorial_popup_continue", Bundle())
    }

    fun logTutorialPopupExit() {
        logEvent("tutorial_popup_exit", Bundle())
    }

    fun logTutorialPopupGoStory() {
        logEvent("tutorial_popup_go_story", Bundle())
    }

    /**
     * Logs to Firebase and Facebook first, then reports the same username to Branch together with
     * Account.userId.
     */
    fun logTutorialCompleted(username: String) {
        logEvent(
            "tutorial_completed",
            bundleOf("username" to username)
        )
        trackBranchTutorialComplete(username)
    }

    /**
     * Both ids may be null; bundleOf stores a null entry for a missing scenario or stage.
     */
    fun logClickAssetIcon(scenarioId: Int?, stageId: String?, from: String) {
        logEvent(
            "click_asset_icon",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "from" to from
            )
        )
    }

    /**
     * actor and from are free-form strings passed straight through, next to ids that may be null.
     */
    fun logClickProfile(
        scenarioId: Int?,
        stageId: String?,
        actor: String,
        from: String
    ) {
        logEvent(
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
     * The single type string is the only parameter besides the user_id that logEvent adds.
     */
    fun logClickProfileImage(type: String) {
        logEvent("click_profile_image", bundleOf("type" to type))
    }

    /**
     * isPositive picks the event name: true sends "main_popup_ok" and false sends
     * "main_popup_cancel". The stop-showing flag is sent as 1 or 0 rather than a boolean, under
     * the camel-case key "isCheckedStopShowing".
     */
    fun logMainPopupResult(event: Event, isStopShowing: Boolean, isPositive: Boolean) {
        logEvent(
            if (isPositive)
                "main_popup_ok"
            else
                "main_popup_cancel",
            bundleOf(
            "target" to event.target,
            "value" to event.value,
            "isCheckedStopShowing" to if (isStopShowing) 1 else 0
        ))
    }

    /**
     * Carries the same target and value fields as the result event, but without the stop-showing
     * flag.
     */
    fun logMainPopupEvent(event: Event) {
        logEvent("main_popup_event", bundleOf(
            "target" to event.target,
            "value" to event.value,
        ))
    }

    /**
     * The three connection-reward popup events send empty bundles.
     */
    fun logMainPopupGetConnReward() {
        logEvent(
            "main_popup_get_conn_reward",
            Bundle()
        )
    }

    fun logMainPopupGetConnRewardOk() {
        logEvent("main_popup_get_conn_reward_ok", Bundle())
    }

    fun logMainPopupGetConnRewardCancel() {
        logEvent("main_popup_get_conn_reward_cancel", Bundle())
    }

    /**
     * Formats exactly the first two rewards as "type_value / type_value". For example, a gold
     * reward of 100 followed by a battery reward of 50 renders as "gold_100 / battery_50" when the
     * types print that way. Rewards after the second are ignored, and a list with fewer than two
     * entries throws IndexOutOfBoundsException. It only builds the string and logs nothing.
     */
    fun getRewardSummary(rewardList: List<Reward>): String {
        return "${rewardList[0].type}_${rewardList[0].value} / ${rewardList[1].type}_${rewardList[1].value}"
    }

    /**
     * Only the scenario and stage identify the popup; it carries no balance.
     */
    fun logEmptyBatteryPopup(scenarioId: Int, stageId: String) {
        logEvent(
            "empty_battery_popup",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * userMoney goes out as "user_gold" and userChargingPower as "total_battery".
     * logFailBuyProduct below uses the same keys under a different event name.
     */
    fun logFailBuyTicket(reason: String, userMoney: Int, userChargingPower: Int) {
        logEvent(
            "fail_buy_ticket",
            bundleOf(
                "reason" to reason,
                "user_gold" to userMoney,
                "total_battery" to userChargingPower
            )
        )
    }

    fun logFailBuyProduct(reason: String, userMoney: Int, userChargingPower: Int) {
        logEvent(
            "fail_buy_product",
            bundleOf(
                "reason" to reason,
                "user_gold" to userMoney,
                "total_battery" to userChargingPower
            )
        )
    }

    /**
     * The ready, started, stop and loaded events each send only the scenario and stage ids.
     */
    fun logReady(scenarioId: Int, stageId: String) {
        logEvent(
            "ready",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logStarted(scenarioId: Int, stageId: String) {
        logEvent(
            "started",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logStop(scenarioId: Int, stageId: String) {
        logEvent(
            "stop",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Unlike its neighbours, load identifies the position by save key instead of stage id.
     */
    fun logLoad(scenarioId: Int, saveKey: String) {
        logEvent(
            "load",
            bundleOf(
                "scenario_id" to scenarioId,
                "save_key" to saveKey
            )

        )
    }

    fun logLoaded(scenarioId: Int, stageId: String) {
        logEvent(
            "loaded",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The parameter is named when_ because when is a Kotlin keyword; its value is sent under
     * "when", and stageId may be null.
     */
    fun logEmptyGoldPopup(scenarioId: Int, stageId: String?, when_: String) {
        logEvent(
            "empty_gold_popup",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "when" to when_
            )
        )
    }

    /**
     * The play-end popup events share one shape and differ only in event name.
     */
    fun logPlayEndPopup(scenarioId: Int, stageId: String) {
        logEvent(
            "play_end_popup",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupContinue(scenarioId: Int, stageId: String) {
        logEvent(
            "play_end_popup_continue",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupGoLorvolin(scenarioId: Int, stageId: String) {
        logEvent(
            "play_end_popup_go_lorvolin",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupGoTortetro(scenarioId: Int, stageId: String) {
        logEvent(
            "play_end_popup_go_tortetro",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayEndPopupUnlock(scenarioId: Int, stageId: String) {
        logEvent(
            "play_end_popup_unlock",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Same scenario and stage pair as the play-end unlock event, under the play_effect name.
     */
    fun logPlayEffectPopupUnlock(scenarioId: Int, stageId: String) {
        logEvent(
            "play_effect_popup_unlock",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * scenario, stage and room ids may all be null; only image is required.
     */
    fun logPlayClickImage(scenarioId: Int?, stageId: String?, roomId: Int?, image: String) {
        logEvent(
            "play_click_image",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "room_id" to roomId,
                "image" to image
            )
        )
    }

    /**
     * type picks the event: "input", "say" and "select" map to play_msg_input, play_msg_say and
     * play_msg_select. Any other type makes the when expression return from the function, so
     * nothing is logged even though the bundle was already built. The swipe flag is sent as 1 or
     * 0.
     */
    fun logPlayMessageSend(
        scenarioId: Int,
        stageId: String,
        roomId: Int,
        text: String,
        isSwipe: Boolean,
        type: String
    ) {
        val bundle = bundleOf(
            "scenario_id" to scenarioId,
            "stage_id" to stageId,
            "room_id" to roomId,
            "text" to text,
            "swipe" to if (isSwipe) 1 else 0
        )
        logEvent(
            when (type) {
                "input" -> "play_msg_input"
                "say" -> "play_msg_say"
                "select" -> "play_msg_select"
                else -> return
            }, bundle
        )
    }

    /**
     * All three fields come from the Message object, so the scenario and stage are the ones
     * recorded on the message, not the current play state.
     */
    fun logPlayReceiveMessage(message: Message) {
        logEvent(
            "play_receive_message",
            bundleOf(
                "scenario_id" to message.scenarioId,
                "stage_id" to message.stageId,
                "who" to message.who
            )
        )
    }

    /**
     * Records the save key reached, together with the scenario and stage where it was passed.
     */
    fun logPlayPassSavePoint(scenarioId: Int, stageId: String, saveKey: String) {
        logEvent(
            "play_pass_save_point",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey
            )
        )
    }

    /**
     * Sends two events. play_wait_unlock carries the seconds left and the gold spent.
     * play_use_gold, sent through logUseGold, carries the same values plus the remaining gold and
     * "when" = "wait". Only the second event includes user_gold.
     */
    fun logPlayWaitUnlock(
        scenarioId: Int,
        stageId: String,
        second: Int,
        consumedGold: Int,
        remainedGold: Int
    ) {
        logEvent(
            "play_wait_unlock",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "remain_seconds" to second,
                "gold" to consumedGold
            )
        )
        logUseGold(
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "gold" to consumedGold,
                "user_gold" to remainedGold,
                "when" to "wait",
                "remain_seconds" to second
            )
        )
    }

    /**
     * Sends only play_use_gold, tagged "when" = "autopass"; every argument may be null and is
     * stored as a null entry when missing.
     */
    fun logAutopassUseGold(
        scenarioId: Int?,
        stageId: String?,
        consumedGold: Int?,
        remainedGold: Int?,
        type: String?
    ) {
        logUseGold(
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "gold" to consumedGold,
                "user_gold" to remainedGold,
                "when" to "autopass",
                "type" to type
            )
        )
    }

    fun logPlayTicketClick(scenarioId: Int, stageId: String) {
        logEvent(
            "play_ticket_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Adds the product id to the scenario and stage pair sent by the plain ticket click.
     */
    fun logPlayTicketDetailClick(scenarioId: Int, stageId: String, productId: String) {
        logEvent(
            "play_ticket_detail_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId
            )
        )
    }

    /**
     * menuName may be null.
     */
    fun logStoryMenuClick(menuName: String?) {
        logEvent(
            "story_menu_click",
            bundleOf(
                "menu_name" to menuName
            )
        )
    }

    /**
     * Sends the same target and value pair as the main popup events, under its own name.
     */
    fun logStoryBannerClick(event: Event) {
        logEvent(
            "story_banner_click",
            bundleOf(
                "target" to event.target,
                "value" to event.value
            )
        )
    }

    /**
     * The caller's Bundle is passed straight through and modified in place. logEvent adds user_id,
     * and possibly deep_link_type, to the very object the caller still holds.
     */
    fun logStoryRegistered(logParams: Bundle) {
        logEvent("story_registered", logParams)
    }

    /**
     * Produces three reports. Firebase and Facebook get both scenarioId and registeredScenarioId
     * (as selected_scenario_id), with the waiting state as 1 or 0. The Kakao ViewContent and
     * Branch VIEW_ITEM reports get only registeredScenarioId.
     */
    fun logStoryViewed(
        scenarioId: Int?,
        registeredScenarioId: Int,
        isWaiting: Boolean,
        remainedGold: Int?,
        from: String
    ) {
        logEvent(
            "story_viewed",
            bundleOf(
                "scenario_id" to scenarioId,
                "selected_scenario_id" to registeredScenarioId,
                "is_waiting" to if (isWaiting) 1 else 0,
                "user_gold" to remainedGold,
                "from" to from
            )
        )
        sendViewContent(registeredScenarioId)
        trackBranchViewItem(registeredScenarioId)
    }

    fun logPromotionClick(
        scenarioId: Int,
        stageId: String?,
        type: PromotionButtonType,
        value: String,
        description: String
    ) {
        // The when over PromotionButtonType has no else, so it must stay exhaustive. Adding a
        // button type to that enum fails compilation here until the new type is given an event
        // name.
        val eventName = when (type) {
            PromotionButtonType.SHARE -> "play_promotion_share"
            PromotionButtonType.CODE_COPY -> "play_promotion_copy"
            PromotionButtonType.LINK -> "play_promotion_link"
        }
        logEvent(
            eventName,
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "value" to value,
                "description" to description
            )
        )
    }

    /**
     * The settings events that follow mostly carry the current scenario and stage, either of which
     * may be null.
     */
    fun logSettingEnter() {
        logEvent("setting_enter", Bundle())
    }

    fun logSettingClickLeavePopupGo(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_leave_popup_go",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeavePopupCancel(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_leave_popup_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeaveConfirmOk(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_leave_confirm_ok",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeaveConfirmCancel(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_leave_confirm_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logSettingClickLeave(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_leave",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logSettingClickEmail(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_email",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logSettingClickNotice() {
        // bundleOf() with no pairs behaves like the empty Bundle() used elsewhere.
        logEvent("setting_click_notice", bundleOf())
    }

    fun logSettingClickEvent() {
        logEvent(
            "setting_click_event",
            Bundle()
        )
    }

    fun logSettingClickPurchase(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_purchase",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The integer passed as to is sent under "after_state".
     */
    fun logSettingClickVibration(scenarioId: Int?, stageId: String?, to: Int) {
        logEvent(
            "setting_click_vibration",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "after_state" to to
            )
        )
    }

    fun logSettingClickFaq(scenarioId: Int?, stageId: String?) {
        logEvent(
            "setting_click_faq",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The policy and terms clicks send empty bundles without scenario or stage.
     */
    fun logSettingClickPolicy() {
        logEvent(
            "setting_click_policy",
            Bundle()
        )
    }

    fun logSettingClickTerms() {
        logEvent(
            "setting_click_terms",
            Bundle()
        )
    }


    /**
     * The use and click coupon events send type and value unchanged; only their event names
     * differ.
     */
    fun logCouponListUseCoupon(type: String, value: Int) {
        logEvent(
            "coupon_list_use_coupon",
            bundleOf(
                "type" to type,
                "value" to value
            )
        )
    }

    fun logCouponListClickCoupon(type: String, value: Int) {
        logEvent(
            "coupon_list_click_coupon",
            bundleOf(
                "type" to type,
                "value" to value
            )
        )
    }

    /**
     * The error message text is sent verbatim under "error_msg".
     */
    fun logCouponErrorUse(errorMsg: String) {
        logEvent(
            "coupon_error_use",
            bundleOf("error_msg" to errorMsg)
        )
    }

    /**
     * The coupon popup ok and cancel events send empty bundles.
     */
    fun logCouponPopupUseOk() {
        logEvent("coupon_popup_use_ok", Bundle())
    }

    fun logCouponPopupUseCancel() {
        logEvent("coupon_popup_use_cancel", Bundle())
    }


    /**
     * Logged twice: once through logEvent, which adds user_id, and once directly to AdBrix with
     * the same four attributes. The AdBrix copy gets neither user_id nor deep_link_type.
     * logFreeshopVideoAds and its StartGetPower, FinishGetPower and GetBattery variants follow the
     * same two-destination pattern.
     */
    fun logFreeshopOfferwall(type: String, scenarioId: Int?, userGold: Int?, totalBattery: Int?) {
        logEvent(
            "freeshop_offerwall",
            bundleOf(
                "type" to type,
                "scenario_id" to scenarioId,
                "user_gold" to userGold,
                "total_battery" to totalBattery
            )
        )
        AdBrixRm.event(
            "freeshop_offerwall", AdBrixRm.AttrModel()
                .setAttrs("type", type)
                .setAttrs("scenario_id", scenarioId)
                .setAttrs("user_gold", userGold)
                .setAttrs("total_battery", totalBattery)
        )
    }


    fun logFreeshopVideoAds(scenarioId: Int?, userGold: Int?, totalBattery: Int?) {
        logEvent(
            "freeshop_videoads",
            bundleOf(
                "scenario_id" to scenarioId,
                "user_gold" to userGold,
                "total_battery" to totalBattery
            )
        )
        AdBrixRm.event(
            "freeshop_videoads", AdBrixRm.AttrModel()
                .setAttrs("scenario_id", scenarioId)
                .setAttrs("user_gold", userGold)
                .setAttrs("total_battery", totalBattery)
        )
    }

    fun logFreeshopVideoAdsStartGetPower(scenarioId: Int?, totalBattery: Int?) {
        logEvent(
            "freeshop_videoads_start_get_power",
            bundleOf(
                "scenario_id" to scenarioId,
                "total_battery" to totalBattery
            )
        )
        AdBrixRm.event(
            "freeshop_videoads_start_get_power",
            AdBrixRm.AttrModel()
                .setAttrs("scenario_id", scenarioId)
                .setAttrs("total_battery", totalBattery)
        )
    }

    fun logFreeshopVideoAdsFinishGetPower(scenarioId: Int?, totalBattery: Int?) {
        logEvent(
            "freeshop_videoads_finish_get_power",
            bundleOf(
                "scenario_id" to scenarioId,
                "total_battery" to totalBattery
            )
        )
        AdBrixRm.event(
            "freeshop_videoads_finish_get_power",
            AdBrixRm.AttrModel()
                .setAttrs("scenario_id", scenarioId)
                .setAttrs("total_battery", totalBattery)
        )
    }

    /**
     * value is sent as "battery" and totalBattery as "total_battery", both to Firebase/Facebook
     * and to AdBrix.
     */
    fun logFreeshopVideoAdsGetBattery(scenarioId: Int?, value: Int, totalBattery: Int) {
        logEvent(
            "freeshop_videoads_get_battery",
            bundleOf(
                "scenario_id" to scenarioId,
                "battery" to value,
                "total_battery" to totalBattery
            )
        )
        AdBrixRm.event(
            "freeshop_videoads_get_battery",
            AdBrixRm.AttrModel()
                .setAttrs("scenario_id", scenarioId)
                .setAttrs("battery", value)
                .setAttrs("total_battery", totalBattery)
        )
    }


    /**
     * Every field is read through a safe call, so a null error still logs the event, with four
     * null entries. The event name ends in _reason, unlike the method name, and AdBrix is not
     * called here.
     */
    fun logFreeshopVideoAdsLoadError(loadAdError: LoadAdError?) {
        logEvent(
            "freeshop_videoads_load_error_reason",
            bundleOf(
                "cause" to loadAdError?.cause,
                "code" to loadAdError?.code,
                "domain" to loadAdError?.domain,
                "message" to loadAdError?.message,
            )
        )
    }


    /**
     * The gacha start and move-to-coupon-list events send empty bundles.
     */
    fun logFreeshopGachaStart() {
        logEvent(
            "freeshop_gacha_start",
            Bundle()
        )
    }

    fun logFreeshopGachaMoveCouponList() {
        logEvent(
            "freeshop_gacha_move_coupon_list",
            Bundle()
        )
    }

    /**
     * Without arguments it logs type "bundle", value 0 and an empty bundle_value. Callers override
     * only the fields they need.
     */
    fun logFreeshopGachaGetCoupon(
        type: String = "bundle",
        value: Int = 0,
        bundleValue: String = "",
    ) {
        logEvent(
            "freeshop_gacha_get_coupon",
            bundleOf(
                "type" to type,
                "value" to value, "bundle_value" to bundleValue
            )
        )
    }

    /**
     * The event name is freeshop_gacha_error_open, which differs from the method name.
     */
    fun logFreeshopGachaError(errorMsg: String) {
        logEvent(
            "freeshop_gacha_error_open",
            bundleOf("error_msg" to errorMsg)
        )
    }

    /**
     * amount is sent as "battery" and currentAmount as "total_battery".
     */
    fun logFreeshopGetBattery(
        scenarioId: Int?,
        stageId: String?,
        amount: Int,
        currentAmount: Int
    ) {
        logEvent(
            "freeshop_get_battery", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "battery" to amount,
                "total_battery" to currentAmount
            )
        )
    }

    /**
     * Gold and battery may be null; the banner's target and value strings are required.
     */
    fun logFreeshopEventBannerClick(
        scenarioId: Int,
        stageId: String,
        userGold: Int?,
        totalBattery: Int?,
        target: String,
        value: String,
    ) {
        logEvent(
            "freeshop_event_banner_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "user_gold" to userGold,
                "total_battery" to totalBattery,
                "target" to target,
                "value" to value
            )
        )
    }

    /**
     * price is an Int here, not a micros value like the ones the purchase reports divide.
     */
    fun logShopTicketBannerClick(
        scenarioId: Int,
        stageId: String,
        productId: String,
        title: String,
        description: String,
        price: Int
    ) {
        logEvent(
            "shop_ticket_banner_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId,
                "title" to title,
                "description" to description,
                "price" to price
            )
        )
    }

    /**
     * Same fields as the banner click plus discount, which may be null.
     */
    fun logShopTicketNormalClick(
        scenarioId: Int,
        stageId: String,
        productId: String,
        title: String,
        description: String,
        price: Int,
        discount: Int?
    ) {
        logEvent(
            "shop_ticket_normal_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId,
                "title" to title,
                "description" to description,
                "price" to price,
                "discount" to discount
            )
        )
    }


    /**
     * Private and reached only from logBuyProduct, with a unit string such as "7 day" for term
     * batteries or "50 %" for battery products.
     */
    private fun logShopBuyBattery(amount: String) {
        logEvent(
            "shop_buy_battery", bundleOf(
                "unit" to amount,
            )
        )
    }

    /**
     * "to" holds shopMenu.getValue() from CurrencyType2; from and the ids come from the caller.
     */
    fun logShopFrom(scenarioId: Int?, stageId: String?, from: String, shopMenu: CurrencyType2) {
        logEvent(
            "shop_from", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "from" to from,
                "to" to shopMenu.getValue(),
            )
        )
    }

    /**
     * The unit is the amount followed by " %", so 30 becomes "30 %" and a null amount becomes
     * "null %".
     */
    private fun logShopExchangeGoldToBattery(amount: Int?) {
        logEvent(
            "shop_exchange_gold_to_battery",
            bundleOf(
                "unit" to "$amount %",
            )
        )
    }

    /**
     * Public and separate from logBuyProduct, which has no ticket branch.
     */
    fun logShopBuyTicket(productId: String) {
        logEvent(
            "shop_buy_ticket",
            bundleOf(
                "product_id" to productId,
            )
        )
    }

    /**
     * The remaining gold and battery may be null and are stored as null entries.
     */
    fun logShopBuyTicketClick(
        scenarioId: Int,
        stageId: String,
        productId: String,
        restGold: Int?,
        restBattery: Int?
    ) {
        logEvent(
            "shop_buy_ticket_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId,
                "user_gold" to restGold,
                "total_battery" to restBattery
            )
        )
    }

    fun logShopBuyTicketCancel(
        scenarioId: Int,
        stageId: String,
        productId: String?,
        restGold: Int?,
        restBattery: Int?
    ) {
        logEvent(
            "shop_buy_ticket_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId,
                "user_gold" to restGold,
                "total_battery" to restBattery
            )
        )
    }

    fun logMyInfoMenuClick(menuName: String?) {
        logEvent(
            "my_info_menu_click",
            bundleOf(
                "menu_name" to menuName
            )
        )
    }

    /**
     * Both ids may be null when the screen is entered outside a play.
     */
    fun logMyInfoLorvolinEnter(scenarioId: Int?, stageId: String?) {
        logEvent(
            "my_info_lorvolin_enter",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The delete click and the popup cancel send empty bundles; only the confirmed delete carries
     * ids.
     */
    fun logMyInfoHistoryDeleteClick() {
        logEvent(
            "my_info_history_delete_click",
            Bundle()
        )
    }

    fun logMyInfoHistoryPopupCancel() {
        logEvent(
            "my_info_history_popup_cancel",
            Bundle()
        )
    }

    /**
     * ids arrive as one pre-joined string and are sent unchanged under "scenario_ids".
     */
    fun logMyInfoHistoryPopupDelete(ids: String) {
        logEvent(
            "my_info_history_popup_delete",
            bundleOf("scenario_ids" to ids)
        )
    }

    /**
     * As with logStoryRegistered, the caller's Bundle is sent and changed in place.
     */
    fun logMyInfoHistorySelect(logParams: Bundle) {
        logEvent(
            "my_info_history_select",
            logParams
        )
    }

    /**
     * The empty, expired and on-using ticket clicks share scenario and nullable stage; the last
     * two also carry the product id.
     */
    fun logMyTicketEmptyClick(scenarioId: Int, stageId: String?) {
        logEvent(
            "my_ticket_empty_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logMyTicketExpiredClick(scenarioId: Int, stageId: String?, productId: String) {
        logEvent(
            "my_ticket_expired_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId
            )
        )
    }

    fun logMyTicketOnUsingClick(scenarioId: Int, stageId: String?, productId: String) {
        logEvent(
            "my_ticket_on_using_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "product_id" to productId
            )
        )
    }

    /**
     * current is sent as 1 or 0 under "is_current".
     */
    fun logLorvolinDescriptionClick(scenarioId: Int, saveTitle: String, saveKey: String, current: Boolean) {
        logEvent(
            "lorvolin_description_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "save_title" to saveTitle,
                "save_key" to saveKey,
                "is_current" to if (current) 1 else 0
            )
        )
    }

    fun logLorvolinMoveClick(scenarioId: Int, saveTitle: String, saveKey: String) {
        logEvent(
            "lorvolin_move_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "save_title" to saveTitle,
                "save_key" to saveKey
            )
        )
    }

    /**
     * Cancel sends only the popup event. The ok variant below also records the gold spent through
     * play_use_gold.
     */
    fun logLorvolinPopupCancel(
        scenarioId: Int,
        stageId: String?,
        saveKey: String,
        consumedGold: Int,
        userGold: Int?,
    ) {
        logEvent(
            "lorvolin_popup_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey,
                "gold" to consumedGold,
                "user_gold" to userGold
            )
        )
    }

    /**
     * Sends lorvolin_popup_ok, then play_use_gold through logUseGold with "when" = "lorvolin" and
     * the save key, so one confirmation produces two events.
     */
    fun logLorvolinPopupOk(
        scenarioId: Int,
        stageId: String?,
        saveKey: String,
        consumedGold: Int,
        userGold: Int?,
        productId: String
    ) {
        logEvent(
            "lorvolin_popup_ok",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey,
                "gold" to consumedGold,
                "user_gold" to userGold,
                "product_id" to productId
            )
        )
        logUseGold(
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "gold" to consumedGold,
                "user_gold" to userGold,
                "when" to "lorvolin",
                "save_key" to saveKey
            )
        )
    }

    fun logTortetroSaveFail(scenarioId: Int, stageId: String) {
        logEvent(
            "tortetro_save_fail",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * saveKey may be null and is then stored as a null entry.
     */
    fun logTortetroSaveComplete(scenarioId: Int, stageId: String, saveKey: String?) {
        logEvent(
            "tortetro_save_complete",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey
            )
        )
    }

    fun logTortetroReplaceFail(scenarioId: Int, stageId: String) {
        logEvent(
            "tortetro_replace_fail",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * Replace and unlock both report spending under "when" = "ending_book" and are told apart by
     * "type": "replace" here and "buy" in logTortetroUnlockComplete. The replace event itself
     * carries the save key but not the gold.
     */
    fun logTortetroReplaceComplete(
        scenarioId: Int,
        stageId: String,
        saveKey: String?,
        consumedGold: Int,
        remainedGold: Int?
    ) {
        logEvent(
            "tortetro_replace_complete",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "save_key" to saveKey
            )
        )
        logUseGold(
            params = bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "gold" to consumedGold,
                "user_gold" to remainedGold,
                "when" to "ending_book",
                "type" to "replace"
            )
        )
    }

    /**
     * Sends tortetro_unlock_complete with only scenario and stage; the gold figures go out in the
     * follow-up play_use_gold event.
     */
    fun logTortetroUnlockComplete(
        scenarioId: Int,
        stageId: String,
        consumedGold: Int,
        remainedGold: Int?
    ) {
        logEvent(
            "tortetro_unlock_complete",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
        logUseGold(
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "gold" to consumedGold,
                "user_gold" to remainedGold,
                "when" to "ending_book",
                "type" to "buy"
            )
        )
    }

    /**
     * Private and reached from logBuyProduct's gold branch; the unit reads like "100 Gold".
     */
    private fun logShopBuyGold(amount: Int) {
        logEvent(
            "shop_buy_gold",
            bundleOf(
                "unit" to "$amount Gold",
            )
        )
    }

    // Lists the package contents with a positive amount, e.g. "배터리 50%, 골드 100G"
    private fun logShopBuyPackage(product: BuyProduct) {
        // The pairs keep a fixed order (battery, term_battery, then gold), and amounts missing
        // from the product count as 0. The filter drops every amount that is not positive, and
        // joinToString joins the rest with its default ", " separator. A 7-day term battery alone
        // yields "무제한 배터리 7일"; a product with nothing positive yields an empty unit.
        val packageInfo = arrayOf(
            Pair("battery", product.batteryInfo?.battery ?: 0),
            Pair("term_battery", product.termCurrency?.termBattery?.day?.toInt() ?: 0),
            Pair("gold", product.goldInfo?.gold ?: 0),
        ).filter {
            it.second > 0
        }.joinToString { (key, value) ->
            when (key) {
                "battery" -> {
                    // The text shows AppUtils.batteryPercent(value) formatted with %d and a
                    // literal percent sign.
                    if (value > 0)
                        "배터리 ${String.format("%d%%", AppUtils.batteryPercent(value))}"
                    else
                        ""
                }

                "term_battery" ->
                    if (value > 0)
                        "무제한 배터리 ${value}일"
                    else
                        ""

                else ->
                    if (value > 0) "골드 ${value}G"
                    else
                        ""
            }
        }
        logEvent(
            "shop_buy_package",
            bundleOf(
                "unit" to packageInfo,
            )
        )
    }

    /**
     * type and status are free-form strings; scenario and stage may be null.
     */
    fun logAssetItemClick(
        scenarioId: Int?,
        stageId: String?,
        type: String,
        status: String
    ) {
        logEvent(
            "asset_item_click", bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type,
                "status" to status
            )
        )
    }

    /**
     * The event names are spelled play_sidememu_show and play_sidememu_click, so a search using
     * the method names' spelling does not match them.
     */
    fun logPlaySidemenuShow(scenarioId: Int, stageId: String) {
        logEvent(
            "play_sidememu_show",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )

    }

    fun logPlaySidemenuClick(scenarioId: Int, stageId: String, menuType: String) {
        logEvent(
            "play_sidememu_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to menuType
            )
        )
    }

    /**
     * The six special-offer methods differ only in event name. All of them delegate to
     * logEventWithUnit, which puts scenario, stage, unit and product id into one bundle.
     */
    fun logPlayBatterySpecialOfferPopup(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logEventWithUnit(
            "play_battery_special_offer_popup",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }

    fun logPlayGoldSpecialOfferPopup(
        scenarioId: Int,
        stageId: String,
        unitValue: String,
        productId: String
    ) {
        logEventWithUnit(
            "play_gold_special_offer_popup",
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
        logEventWithUnit(
            "play_battery_special_offer_popup_cancel",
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
        logEventWithUnit(
            "play_gold_special_offer_popup_cancel",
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
        logEventWithUnit(
            "play_battery_special_offer_popup_ok",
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
        logEventWithUnit(
            "play_gold_special_offer_popup_ok",
            scenarioId,
            stageId,
            unitValue,
            productId
        )
    }


    /**
     * The extension popup methods pass null for the product id, so product_id is stored as a null
     * entry.
     */
    fun logPlayBatteryExtensionPopup(scenarioId: Int, stageId: String, unitValue: String) {
        logEventWithUnit(
            "play_battery_extension_popup",
            scenarioId,
            stageId,
            unitValue,
            null
        )
    }

    fun logPlayBatteryExtensionPopupCancel(scenarioId: Int, stageId: String, unitValue: String) {
        logEventWithUnit(
            "play_battery_extension_popup_cancel",
            scenarioId,
            stageId,
            unitValue,
            null
        )
    }

    fun logPlayBatteryExtensionPopupOk(scenarioId: Int, stageId: String, unitValue: String) {
        logEventWithUnit(
            "play_battery_extension_popup_ok",
            scenarioId,
            stageId,
            unitValue,
            null
        )
    }

    fun logPlayStoreAutopassShow(scenarioId: Int, stageId: String) {
        logEvent(
            "play_store_autopass_show",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * type holds the result of CurrencyFormatter.formatHoursMinutes applied to durationMinute with
     * an empty second argument.
     */
    fun logPlayStoreAutopassClick(scenarioId: Int, stageId: String, durationMinute: Int) {
        logEvent(
            "play_store_autopass_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to CurrencyFormatter.formatHoursMinutes(
                    durationMinute,
                    ""
                )
            )
        )
    }

    /**
     * The wait complete and wait unlock error events carry only scenario and stage.
     */
    fun logPlayWaitComplete(scenarioId: Int, stageId: String) {
        logEvent(
            "play_wait_complete",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayWaitUnlockError(scenarioId: Int, stageId: String) {
        logEvent(
            "play_wait_unlock_error",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The shortform URL may be null, as may both ids.
     */
    fun logPlayShortformClick(scenarioId: Int?, stageId: String?, shortformUrl: String?) {
        logEvent(
            "play_shortform_click",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "url" to shortformUrl
            )
        )
    }

    fun logPlayShortformCancel(scenarioId: Int?, stageId: String?, shortformUrl: String?) {
        logEvent(
            "play_shortform_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "url" to shortformUrl
            )
        )
    }


    /**
     * logType picks one of five tortetro click names. Unlike logPlayMessageSend, an unrecognized
     * logType does not return early: the event is still sent under the name the else branch
     * yields. from defaults to null.
     */
    fun logTortetroClick(logType: String, scenarioId: Int?, stageId: String?, slotCount: Int?, from: String? = null) {
        val eventName = when (logType) {
            "save" -> "tortetro_save_click"
            "unlock" -> "tortetro_unlock_click"
            "load" -> "tortetro_load_click"
            "replace" -> "tortetro_replace_click"
            "edit" -> "tortetro_edit_click"
            else -> ""
        }
        logEvent(eventName, bundleOf(
            "scenario_id" to scenarioId,
            "stage_id" to stageId,
            "slot" to slotCount,
            "from" to from,
        ))
    }

    /**
     * stage_id is read from PlayControl.getCurrentStageId() when the method runs rather than
     * passed in. The three user-profile methods below do the same.
     */
    fun logUserProfileEnter(from: String, scenarioId: Int) {
        logEvent(
            "user_profile_enter",
            bundleOf(
                "scenario_id" to scenarioId,
                "from" to from,
                "stage_id" to PlayControl.getCurrentStageId()
            )
        )
    }

    fun logUserProfileClickEdit(type: String, scenarioId: Int) {
        logEvent(
            "user_profile_click_edit",
            bundleOf(
                "scenario_id" to scenarioId,
                "type" to type,
                "stage_id" to PlayControl.getCurrentStageId()
            )
        )
    }

    /**
     * buttonType "ok", "cancel" or "default" selects the event. Any other value returns without
     * logging, after the bundle and the current stage id have already been read.
     */
    fun logUserProfileEditPopupClick(buttonType: String, type: String, scenarioId: Int) {
        val bundle = bundleOf(
            "scenario_id" to scenarioId,
            "type" to type,
            "stage_id" to PlayControl.getCurrentStageId()
        )
        val eventName = when (buttonType) {
            "ok" -> "user_profile_edit_popup_ok"
            "cancel" -> "user_profile_edit_popup_cancel"
            "default" -> "user_profile_edit_popup_default"
            else -> return
        }
        logEvent(
            eventName,
            bundle
        )
    }

    fun logUserProfileClickImage(type: String, scenarioId: Int) {
        logEvent(
            "user_profile_click_image",
            bundleOf(
                "scenario_id" to scenarioId,
                "type" to type,
                "stage_id" to PlayControl.getCurrentStageId()
            )
        )
    }

    /**
     * The review popup event requires both ids, while its ok and cancel results accept nulls.
     */
    fun logPlayReviewPopup(scenarioId: Int, stageId: String, position: String) {
        logEvent(
            "play_review_popup",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupOk(scenarioId: Int?, stageId: String?, position: String) {
        logEvent(
            "play_review_popup_ok",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    fun logPlayReviewPopupCancel(scenarioId: Int?, stageId: String?, position: String) {
        logEvent(
            "play_review_popup_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "position" to position
            )
        )
    }

    /**
     * The incoming, ok, end, cancel and miss call events share scenario_id, stage_id and type;
     * logPlayCallFail below sends no type.
     */
    fun logPlayCallIncoming(scenarioId: Int, stageId: String, type: String) {
        logEvent(
            "play_call_incoming",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallOk(scenarioId: Int, stageId: String, type: String) {
        logEvent(
            "play_call_ok",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallEnd(scenarioId: Int, stageId: String, type: String) {
        logEvent(
            "play_call_end",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallCancel(scenarioId: Int, stageId: String, type: String) {
        logEvent(
            "play_call_cancel",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallMiss(scenarioId: Int, stageId: String, type: String) {
        logEvent(
            "play_call_miss",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "type" to type
            )
        )
    }

    fun logPlayCallFail(scenarioId: Int, stageId: String) {
        logEvent(
            "play_call_fail",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The codepass methods log names with a play_code_ prefix, not play_codepass_.
     */
    fun logPlayCodepassPass(scenarioId: Int, stageId: String) {
        logEvent(
            "play_code_pass",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    fun logPlayCodepassFail(scenarioId: Int, stageId: String, reason: String) {
        logEvent(
            "play_code_fail",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "reason" to reason
            )
        )
    }

    fun logPlayCodepassUnlock(scenarioId: Int, stageId: String) {
        logEvent(
            "play_code_unlock",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId
            )
        )
    }

    /**
     * The entered code is sent under "value".
     */
    fun logPlayCodepassCode(scenarioId: Int, stageId: String, code: String) {
        logEvent(
            "play_code_code",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "value" to code
            )
        )
    }

    /**
     * giveGold is sent as "gold" and totalGold as "user_gold", matching the keys of the
     * gold-spending events.
     */
    fun logPlayCodepassGold(scenarioId: Int, stageId: String, giveGold: Int, totalGold: Int) {
        logEvent(
            "play_code_gold",
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "gold" to giveGold,
                "user_gold" to totalGold
            )
        )
    }

    /**
     * productId is nullable so that the extension popups, which have no product, can share this
     * helper.
     */
    private fun logEventWithUnit(
        eventName: String, scenarioId: Int, stageId: String,
        unit: String, productId: String?
    ) {
        logEvent(
            eventName,
            bundleOf(
                "scenario_id" to scenarioId,
                "stage_id" to stageId,
                "unit" to unit,
                "product_id" to productId,
            )
        )
    }

    /**
     * Reads the SKU and the value of skuDetails.b() once, then reports to Facebook, Kakao, Branch
     * and AdBrix in that order. Only the AdBrix step catches its own exceptions, so a throw in an
     * earlier step skips the reports after it. This path does not pass through logEvent, so
     * Firebase receives no purchase event from here.
     */
    fun logPurchase(skuDetails: SkuDetails, orderId: String) {
        val productId = skuDetails.sku
        val priceMicros = skuDetails.b()
        logFacebookPurchase(productId, priceMicros)
        sendInAppPurchase(productId, priceMicros)
        trackBranchPurchase(skuDetails)
        trackAdBrixPurchase(skuDetails, orderId)
    }

    /**
     * Chooses a unit format by product type. "battery_gold" becomes a percent through
     * logShopExchangeGoldToBattery, "term_battery" becomes "<days> day", "battery" becomes
     * "<amount> %", "gold" becomes "<n> Gold", and "package" becomes the joined contents. Missing
     * info prints as "null" in the battery and term cases. The gold case uses !! and throws
     * NullPointerException if goldInfo or its gold is null. Unknown types log nothing.
     */
    fun logBuyProduct(product: BuyProduct) {
        when (product.type) {
            "battery_gold" -> logShopExchangeGoldToBattery(product.batteryInfo?.battery)
            "term_battery" -> logShopBuyBattery("${product.termCurrency?.termBattery?.day} day")
            "battery" -> logShopBuyBattery("${product.batteryInfo?.battery} %")
            "gold" -> logShopBuyGold(product.goldInfo?.gold!!)
            "package" -> logShopBuyPackage(product)
            else -> return
        }
    }

    /**
     * Public so callers can send their own spending bundles. The wait-unlock, autopass, lorvolin
     * and tortetro paths in this object build theirs with "when" set to wait, autopass, lorvolin
     * or ending_book.
     */
    fun logUseGold(params: Bundle) {
        logEvent("play_use_gold", params)
    }

    private fun logFacebookPurchase(purchaseContentId: String, productPriceMicros: Long) {
        // Integer division runs first, so 3_300_000 becomes BigDecimal 3, not 3.3. The currency is
        // fixed to KRW.
        val productPriceWon = BigDecimal.valueOf(productPriceMicros / 1_000_000)
        val purchaseBundle = Bundle().apply {
            putString("fb_content_id", purchaseContentId)
            // The item count is put as the string "1", not as an integer.
            putString("fb_num_items", "1")
        }
        logger.logPurchase(productPriceWon, Currency.getInstance("KRW"), purchaseBundle)
    }

    // 파이어베이스 로깅
    private fun logEvent(eventName: String, params: Bundle) {
        // Overwrites any user_id the caller already placed in params, and changes the caller's
        // Bundle itself rather than a copy.
        params.putString("user_id", Account.userId)
        // deep_link_type is written into the same bundle from the callback. It reaches the two
        // loggers below only if the callback has run by the time they are called.
        DeepLinkManager.checkDeepLink { isExistDeepLink, deepLinkType ->
            if (isExistDeepLink) {
                params.putString("deep_link_type", deepLinkType.value)
            }
        }
        // Both loggers receive the same event name and the same bundle instance.
        analytics.logEvent(eventName, params)
        logger.logEvent(eventName, params)
    }

    /**
     * Pairs each of the nine screen constants with a lowercase name. The string is private and is
     * exposed only through getValue2.
     */
    enum class LogScreen(private val value: String) {
        PLAY("play"),
        CHAT_LIST("chat_list"),
        FRIEND_LIST("friend_list"),
        STORY_LIST("story_list"),
        MY_INFO("my_info"),
        LORVOLIN_POPUP("lorvolin_popup"),
        ENDING_BOOK("ending_book"),
        MAIN_POPUP("main_popup"),
        MY_TICKET("my_ticket");

        /**
         * Returns the lowercase name, for example "lorvolin_popup" for LORVOLIN_POPUP.
         */
        fun getValue2(): String {
            return value
        }
    }
}
