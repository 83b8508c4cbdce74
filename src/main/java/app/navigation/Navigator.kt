/*
 * Turns an ActionType, or a plain Activity class, into a started Activity. activityClasses picks
 * the screen, and extrasBuilders turns an optional String argument into that screen's Bundle.
 * openRouteWithArg combines the two, while openRoute takes extras the caller has already built.
 * Every routed path goes through resolveIntent and buildIntent, which add the optional flags and
 * extras, and each open method silently does nothing when no Intent comes back. openFromFragment
 * shows OFFERWALL inside the given fragment, and openPlay and openShop launch PlayActivity and
 * ShopActivity with their own fixed extras and flags.
 */
package app.navigation

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.play.PlayControl
import offerwall.OfferWall2
import action.ActionRouter.ActionType
import com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoActivity
import com.jalnelia.picka.ui.feature.invite.InviteActivity
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsFeedActivity
import com.jalnelia.picka.ui.feature.main.story.StoryDetailActivity
import com.jalnelia.picka.ui.feature.main.story.section.ama.AmaPlayerActivity
import com.jalnelia.picka.ui.feature.main.story.section.search.SearchActivity
import com.jalnelia.picka.ui.feature.main.story.section.simte.SimteListActivity
import com.jalnelia.picka.ui.feature.play.PlayActivity
import com.jalnelia.picka.ui.feature.setting.SettingActivity
import com.jalnelia.picka.ui.feature.shop.ShopActivity
import com.jalnelia.picka.ui.feature.shop.inventory.InventoryActivity
import com.jalnelia.picka.ui.feature.tarot.market.TarotMarketActivity
import com.jalnelia.picka.ui.feature.vote.VoteActivity
import com.jalnelia.picka.ui.feature.web.SimteWebViewActivity
import com.jalnelia.picka.ui.feature.web.WebViewActivity
import offerwall.OfferwallFragment
import shop.ShopMenu

/**
 * Holds only the two read-only lookup maps, so calls share no mutable state and need no particular
 * order.
 */
object Navigator {

    /**
     * ActionType과 실제 이동할 Activity 클래스의 매핑.
     */
    private val activityClasses = mapOf<ActionType, Class<*>>(
        ActionType.WEB to WebViewActivity::class.java,
        ActionType.STORY to StoryDetailActivity::class.java,
        ActionType.STORY_TAB to MainActivity::class.java,
        ActionType.SHOP_BATTERY to ShopActivity::class.java,
        ActionType.SHOP_GOLD to ShopActivity::class.java,
        ActionType.SHOP_TICKET to ShopActivity::class.java,
        ActionType.FREESHOP to ShopActivity::class.java,
        ActionType.SETTING to SettingActivity::class.java,
        ActionType.VOTE to VoteActivity::class.java,
        ActionType.GIFTICON to InventoryActivity::class.java,
        ActionType.OFFERWALL to WebViewActivity::class.java,
        ActionType.CHAT_TAB to MainActivity::class.java,
        ActionType.FRIEND_TAB to MainActivity::class.java,
        ActionType.MY_TAB to MainActivity::class.java,
        ActionType.MORE_TAB to MainActivity::class.java,
        ActionType.SIMTE_LIST to SimteListActivity::class.java,
        ActionType.SIMTE to SimteWebViewActivity::class.java,
        ActionType.SHORTS_FEED to ShortsFeedActivity::class.java,
        ActionType.SHORTS to ShortsFeedActivity::class.java,
        ActionType.AMA to AmaPlayerActivity::class.java,
        ActionType.SEARCH_SCENARIO to SearchActivity::class.java,
        ActionType.TAROT_MARKET to TarotMarketActivity::class.java,
        ActionType.INVITE_INFO to InviteActivity::class.java,
        ActionType.INVITE_REDEEM to InviteActivity::class.java,
        ActionType.AI_COMPANION to PriviZaInfoActivity::class.java,
        ActionType.AI_COMPANION_CHAT to PriviZaInfoActivity::class.java
    )

    /**
     * ActionType별 Extras 생성 람다 매핑.
     */
    private val extrasBuilders: Map<ActionType, (String?) -> Bundle> = mapOf(
        ActionType.WEB to { v -> v?.let { WebViewActivity.extrasFor(it) } ?: Bundle() },
        ActionType.STORY to { v -> v?.let { StoryDetailActivity.bundleFor(it) } ?: Bundle() },
        ActionType.STORY_TAB to { _ -> MainActivity.bundleFor("Story") },
        ActionType.SHOP_BATTERY to { _ -> ShopActivity.createArgumentsFor(ShopMenu.BATTERY) },
        ActionType.SHOP_GOLD to { _ -> ShopActivity.createArgumentsFor(ShopMenu.GOLD) },
        ActionType.SHOP_TICKET to { _ -> ShopActivity.createArgumentsFor(ShopMenu.TICKET) },
        ActionType.FREESHOP to { _ -> ShopActivity.createArgumentsFor(ShopMenu.FREESHOP) },
        ActionType.SETTING to { v -> v?.let { SettingActivity.bundleFor(it) } ?: Bundle() },
        ActionType.VOTE to { v -> v?.let { VoteActivity.bundleFor(it) } ?: Bundle() },
        ActionType.GIFTICON to { v -> v?.let { InventoryActivity.bundleFor(it) } ?: Bundle() },
        ActionType.OFFERWALL to { _ -> Bundle() },
        ActionType.CHAT_TAB to { _ -> MainActivity.bundleFor("Chat") },
        ActionType.FRIEND_TAB to { _ -> MainActivity.bundleFor("Friend") },
        ActionType.MY_TAB to { _ -> MainActivity.bundleFor("My") },
        ActionType.MORE_TAB to { _ -> MainActivity.bundleFor("More") },
        ActionType.SIMTE_LIST to { v -> v?.let { SimteListActivity.bundleFor(it) } ?: Bundle() },
        ActionType.SIMTE to { v -> v?.let { WebViewActivity.extrasFor(it) } ?: Bundle() },
        ActionType.SHORTS_FEED to { v -> v?.let { ShortsFeedActivity.bundleFor(it) } ?: Bundle() },
        ActionType.SHORTS to { v -> v?.let { ShortsFeedActivity.bundleFor(it) } ?: Bundle() },
        ActionType.AMA to { v -> v?.let { AmaPlayerActivity.bundleFor(it) } ?: Bundle() },
        ActionType.SEARCH_SCENARIO to { v -> SearchActivity.bundleFor(v ?: "") },
        ActionType.TAROT_MARKET to { _ -> Bundle() },
        ActionType.INVITE_INFO to { _ -> Bundle() },
        ActionType.INVITE_REDEEM to { v -> InviteActivity.bundleFor(v ?: "") },
        ActionType.AI_COMPANION to { v -> PriviZaInfoActivity.bundleFor(v ?: "") },
        ActionType.AI_COMPANION_CHAT to { v -> PriviZaInfoActivity.bundleFor(v ?: "") }
    )

    // 현재는 모든 Activity 이동을 허용한다.
    private fun canOpen(activityClass: Class<*>): Boolean {
        return true
    }

    // ─────────────────────────────────────────────
    // 공통 Intent 생성
    // ─────────────────────────────────────────────
    private fun buildIntent(
        context: Context,
        activityClass: Class<*>,
        extras: Bundle,
        flags: Int?
    ): Intent? {
        if (!canOpen(activityClass)) return null
        val intent = Intent(context, activityClass).apply {
            // A null flags leaves the Intent's flags as they are; a non-null value is ORed into
            // them, for example FLAG_ACTIVITY_NEW_TASK from openShop.
            flags?.let { addFlags(it) }
            // The Bundle's entries are copied into the Intent, so an empty Bundle adds no extras.
            putExtras(extras)
        }
        return intent
    }

    /**
     * Returns the Intent without starting it and returns null when target has no entry in
     * activityClasses. Example: SHOP_GOLD and SHOP_BATTERY both resolve to ShopActivity, so only
     * the extras tell the two apart.
     */
    fun resolveIntent(
        context: Context,
        target: ActionType,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ): Intent? {
        val activityClass = activityClasses[target] ?: return null
        return buildIntent(context, activityClass, extras, flags)
    }

    // ─────────────────────────────────────────────
    // 직접 Activity 지정
    // ─────────────────────────────────────────────
    fun openActivity(
        context: Context,
        activityClass: Class<*>,
        extras: Bundle,
        flags: Int? = null
    ) {
        // Uses neither map: the caller picks the class and builds the extras.
        val intent = buildIntent(context, activityClass, extras, flags) ?: return
        context.startActivity(intent)
    }

    // ─────────────────────────────────────────────
    // ActionType 기반 (String 인자 없음)
    // ─────────────────────────────────────────────
    fun openRoute(
        context: Context,
        target: ActionType,
        extras: Bundle = Bundle(),
        flags: Int? = null
    ) {
        // The extras are used as given and extrasBuilders is not consulted. openRoute(context,
        // STORY_TAB) therefore opens MainActivity with an empty Bundle, not the "Story" bundle.
        val intent = resolveIntent(context, target, extras, flags) ?: return
        context.startActivity(intent)
    }

    // ─────────────────────────────────────────────
    // ActionType 기반 (String 인자 있음)
    // ─────────────────────────────────────────────
    fun openRouteWithArg(
        context: Context,
        target: ActionType,
        arg: String?,
        flags: Int? = null
    ) {
        // Example: for STORY_TAB the arg is ignored and MainActivity.bundleFor("Story") is built,
        // while WEB with a null arg falls back to an empty Bundle.
        val builder = extrasBuilders[target]
        // A target with no builder gets an empty Bundle. A null arg gives an empty Bundle for the
        // let-based builders, but SEARCH_SCENARIO, INVITE_REDEEM and the AI_COMPANION types pass
        // "" to bundleFor instead.
        val extras = builder?.invoke(arg) ?: Bundle()
        // Only the builder's Bundle becomes the Intent's extras, because this method takes no
        // caller Bundle.
        val intent = resolveIntent(context, target, extras, flags) ?: return
        context.startActivity(intent)
    }

    // ─────────────────────────────────────────────
    // Fragment 전용 (OFFERWALL은 fragment에서 직접 표시)
    // ─────────────────────────────────────────────
    fun openFromFragment(
        fragment: OfferwallFragment<*>,
        target: ActionType,
        arg: String?,
        flags: Int? = null
    ) {
        // OFFERWALL maps to WebViewActivity in activityClasses, but on this path no Activity is
        // started. The arg is parsed into an OfferWall2 and handed to the fragment instead.
        if (target == ActionType.OFFERWALL) {
            val offerwall = OfferWall2.parse(arg ?: "")
            // An arg that OfferWall2.parse does not recognise does nothing and still returns.
            if (offerwall != null) {
                fragment.showOfferwall(offerwall)
            }
            return
        }

        // When the fragment has no context, the call ends without opening anything.
        val ctx = fragment.context ?: return
        // Every other target goes through the same builder lookup as openRouteWithArg.
        openRouteWithArg(ctx, target, arg, flags)
    }

    /**
     * Starts PlayActivity directly, bypassing activityClasses, buildIntent and canOpen. Because it
     * is an extension declared inside Navigator, calling it needs both an Activity receiver and
     * Navigator in scope.
     */
    fun Activity.openPlay(
        scenarioId: Int,
        roomId: Int,
        title: String,
        background: String,
        gameStart: Boolean
    ) {
        val intent = Intent(this, PlayActivity::class.java).apply {
            putExtra("scenario_id", scenarioId)
            putExtra("room_id", roomId)
            putExtra("title", title)
            putExtra("background", background)
            putExtra("game_start", gameStart)
            putExtra("save_key", "")
            // CLEAR_TOP together with SINGLE_TOP reuses a PlayActivity already running in the
            // task: the activities above it are cleared and it receives this Intent instead of a
            // new instance being created.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }
        startActivity(intent)
    }

    /**
     * First logs the source together with PlayControl's current scenario and stage, then opens
     * ShopActivity through openRoute.
     */
    fun openShop(
        context: Context,
        from: String,
        shopMenu: ShopMenu
    ) {
        AnalyticsLogger.logShopFrom(
            scenarioId = PlayControl.scenarioId,
            stageId = PlayControl.stageId,
            from = from,
            shopMenu = shopMenu
        )
        // Any ShopMenu other than the four listed falls back to SHOP_BATTERY. Every shop target
        // resolves to ShopActivity, so the fallback still opens the same screen.
        val target = when (shopMenu) {
            ShopMenu.BATTERY -> ActionType.SHOP_BATTERY
            ShopMenu.GOLD -> ActionType.SHOP_GOLD
            ShopMenu.TICKET -> ActionType.SHOP_TICKET
            ShopMenu.FREESHOP -> ActionType.FREESHOP
            else -> ActionType.SHOP_BATTERY
        }
        // The extras come from shopMenu itself, not from the target, so a menu that fell back to
        // SHOP_BATTERY still passes its own arguments.
        val extras = ShopActivity.createArgumentsFor(shopMenu)
        // NEW_TASK allows the start to succeed when context is not an Activity.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK
        openRoute(context, target, extras, flags)
    }
}
