/*
 * Handles the user sync packet by spreading its parsed contents across the shared ChatStateHolder
 * state, the Account preferences and the user and scenario repositories. handle runs its steps in
 * a fixed order. Shop and scenario state are published first. The stored user id is then compared
 * before saveUserInfo overwrites it. Notices, first-run narration, push-token registration and the
 * timezone topic come next, and pending requests are sent last. Database writes leave the calling
 * thread: users go through the io coroutine scope and scenarios through an RxJava io scheduler.
 */
package app.packet.handler

import android.os.SystemClock
import app.bubble.state.ScenarioSubjects
import app.tortetro.PlayScenarioDao2
import app.tortetro.PlayUserRepository
import play.PlayScenario
import app.event.UpdateData
import app.events.EventParser
import app.home.mapper.HomeResponseMapper
import app.net.NetManager
import outbound.RequestSender
import app.packet.ScenarioPackets
import app.packet.UserApi
import app.play.PlayControl
import app.response.parser.AutopassParser
import app.response.parser.DeeplinkApi
import app.response.parser.ShopApi
import app.response.parser.ShopCurrencyParser
import app.response.parser.TicketService
import app.scenario.parse.ScenarioPacketParser
import shorts.ShortsPacketBuilder
import app.util.AppUtils
import billing.Product
import state.ChatStateHolder
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.jalnelia.picka.model.play.user.UserInfo
import com.jalnelia.picka.model.system.Packet
import com.jalnelia.picka.preference.auth.Account
import ending.EndingBookParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import oneshot.OneShot
import parser.SimteParser
import action.ActionRouter
import app.model.UsePlace
import story.ItemSize
import java.util.Calendar
import java.util.TimeZone

class UserSyncPacketHandler(
    private val userRepository: PlayUserRepository,
    private val scenarioRepository: PlayScenarioDao2,
    private val ioScope: CoroutineScope,
) : BasePacketHandler() {

    override fun handle(packet: Packet) {
        ChatStateHolder.connectionRewards = DeeplinkApi.parseConnRewardList(packet.value)
        val userInfo = UserApi.parseUserInfo(packet.value)
        ChatStateHolder.currentUser = userInfo

        Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
            ChatStateHolder.lastRequestTime =
                (userInfo?.serverTime ?: timeInMillis) - timeInMillis
        }

        // When userInfo or its serverTime is null, the fallback gives zero, since elapsedRealtime
        // × 1000 / 1000 − elapsedRealtime cancels out. Otherwise the result is serverTime divided
        // by 1000, minus the milliseconds since boot.
        ChatStateHolder.lastRequestTime = (userInfo?.serverTime ?: (SystemClock.elapsedRealtime() * 1000)) / 1000 - SystemClock.elapsedRealtime()


        applyShopData(packet)
        applyScenarioState(packet)

        val creatorInfo = ShortsPacketBuilder.parseCreatorInfo(packet.value)
        if (creatorInfo != null) {
            ScenarioSubjects.creatorInfo.onNext(creatorInfo)
        }

        val eventBannerDatas = EventParser.parseEvents(packet.value)
        dispatchPopups(eventBannerDatas)

        // This must run before saveUserInfo, which overwrites Account.userId. When the account is
        // a different one, the old Account data is wiped before the new user's fields are written.
        val changed = hasUserChanged(userInfo)
        if (changed) {
            Account.clearData()
        }
        saveUserInfo(userInfo)
        applyNotices(
            changed,
            app.packet.ScenarioPackets.parseBackupList(packet.value),
            app.packet.ScenarioPackets.parseUpdateList(packet.value)
        )
        // This runs after applyNotices, so a backup list of two or more scenarios has already
        // cleared the newbie flag.
        checkFirstRun()
        notifyGoldPurchase(AutopassParser.parseGlobalAutopass(packet.value))
        notifyUserSync(userInfo)
        registerPushToken()
        NetManager.onLoginOk()
        updateTimezone()
        RequestSender.sendPending()
    }

    /**
     * Splits the battery shop into a PLAY list and an OFFER list, and takes the gold shop's OFFER
     * items; each list is sorted by product id. A null product info or a null shop gives empty
     * lists. A product whose usePlace holds both PLAY and OFFER lands in both battery lists.
     */
    private fun applyShopData(packet: Packet) {
        val productInfo = ShopApi.parseProductInfo(packet.value)
        val data = ChatStateHolder
        data.chatSession = productInfo
        data.pendingUpdates = productInfo?.batteryShop
            ?.filter { product -> product.usePlace.contains(UsePlace.PLAY) }
            ?.sortedWith(PlayEventComparator()) ?: emptyList()
        data.messageBuffer = productInfo?.batteryShop
            ?.filter { product -> product.usePlace.contains(UsePlace.OFFER) }
            ?.sortedWith(PlayOfferComparator()) ?: emptyList()
        data.selectedMessages = productInfo?.goldShop
            ?.filter { product -> product.usePlace.contains(UsePlace.OFFER) }
            ?.sortedWith(OfferComparator()) ?: emptyList()
        data.itemsState.onNext(EndingBookParser.parse(packet.value))
        data.forumState = ShopApi.parsePackages(packet.value)
        data.pageState.onNext(AutopassParser.parseAutopassShopList(packet.value))
        data.filterList.onNext(TicketService.parseTicketProductList(packet.value))
        data.selectedItems.onNext(TicketService.parseUserTicketList(packet.value))
        notifyTermBattery(ShopCurrencyParser.parseUserTermCurrencyRecord(packet.value))
    }

    /**
     * BIG and NORMAL item sizes produce two separate story tab sets, stored in visibleMessages and
     * ignoredIds.
     */
    private fun applyScenarioState(packet: Packet) {
        val data = ChatStateHolder
        // Parsed first because the tab, story and list parsers below all take genres.
        data.genres = HomeResponseMapper.parseGenres(packet.value)
        val tabItemList = HomeResponseMapper.parseTabItems(packet.value, data.genres).toList()
        val simteInfo = parser.SimteParser.parseSimteInfo(packet.value)
        if (simteInfo != null) {
            data.simteInfo.onNext(simteInfo)
        }
        data.filterState.onNext(tabItemList)
        data.visibleMessages = HomeResponseMapper.parseStoryTabs(
            packet.value,
            ItemSize.BIG,
            data.genres
        )
        data.ignoredIds = HomeResponseMapper.parseStoryTabs(
            packet.value,
            ItemSize.NORMAL,
            data.genres
        )
        data.archivedMessages = HomeResponseMapper.parseListTab(packet.value, data.genres)
        data.openScenarioIds.onNext(
            ScenarioPacketParser.parseOpenScenarioList(packet.value).toSet()
        )
        // Only Double entries are kept, truncated to Int, so 12.0 becomes 12. A missing or
        // non-list value publishes an empty list.
        data.selectedTags.onNext(
            (packet.value["purchased_early_access_scenarios"] as? List<*>)
                ?.mapNotNull { (it as? Double)?.toInt() }
                ?: emptyList()
        )
    }

    /**
     * Converts the current UTC offset, daylight saving included, from milliseconds to hours: for
     * example 32400000 ms becomes 32400 s, then 9.0 h. It subscribes only when the bucket differs
     * from the one stored, so repeated syncs in the same zone send nothing.
     */
    private fun updateTimezone() {
        val timezoneOffsetSeconds =
            TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000.0
        val timezone = getTimezoneBucket(timezoneOffsetSeconds / 60 / 60)
        if (timezone != Account.timezoneTopic) {
            Account.timezoneTopic = timezone
            RequestSender.sendTopicSubscribe(timezone)
        }
    }

    /**
     * A null userInfo leaves both Account and the repository untouched.
     */
    private fun saveUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) return
        Account.userId = userInfo.userId
        Account.userToken = userInfo.token
        Account.userName = userInfo.username
        Account.level = userInfo.level
        Account.version = userInfo.version
        userRepository.subscribeUserOnce { userList -> syncUsers(this, userInfo, userList) }
    }

    /**
     * muteSignal carries whether the account changed. With a backup list, the scenarios are
     * inserted and enterSignal fires once the insert completes. Without one, any status updates
     * are applied and enterSignal fires at once, so both branches emit it.
     */
    private fun applyNotices(
        changed: Boolean,
        userBackupList: List<PlayScenario>?,
        scenarioUpdateList: List<UpdateData>?,
    ) {
        ChatStateHolder.muteSignal.onNext(changed)
        if (userBackupList != null) {
            insertScenarios(userBackupList)
            if (userBackupList.size >= 2) {
                Account.newbie = false
            }
        } else {
            if (scenarioUpdateList != null) {
                scenarioUpdateList.forEach { update ->
                    scenarioRepository.updateScenarioStatus(
                        update.scenarioId,
                        update.status
                    )
                }
            }
            ChatStateHolder.enterSignal.onNext(OneShot(true))
        }
    }

    /**
     * A narrated session starts only while the newbie flag is still set.
     */
    private fun checkFirstRun() {
        if (Account.newbie) {
            PlayControl.narratorMode = true
            PlayControl.beginSession()
        }
    }

    /**
     * The insert runs on an io thread, and the completion callback that emits enterSignal runs on
     * the main thread.
     */
    private fun insertScenarios(list: List<PlayScenario>): Disposable {
        return Completable.fromAction {
            scenarioRepository.insert(list)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
            ChatStateHolder.enterSignal.onNext(OneShot(true))
        }
    }

    /**
     * Keeps active items whose start and end window contains the current time and orders them by
     * index. Each item then goes into a list by its placement, and NONE items are dropped. Main
     * popups are wrapped in a OneShot, while event banners are published as a plain list.
     */
    private fun dispatchPopups(list: List<ActionRouter>) {
        val mainPopups = ArrayList<ActionRouter>()
        val storyBanners = ArrayList<ActionRouter>()
        val eventBanners = ArrayList<ActionRouter>()
        list.asSequence()
            .filter(::isPopupVisible)
            .sortedWith(PopupPriorityComparator())
            .forEach { item ->
                when (item.placement) {
                    ActionRouter.PlacementType.MAIN_POPUP -> mainPopups.add(item)
                    ActionRouter.PlacementType.STORY_BANNER -> storyBanners.add(item)
                    ActionRouter.PlacementType.EVENT_BANNER -> eventBanners.add(item)
                    ActionRouter.PlacementType.NONE -> Unit
                }
            }

        ChatStateHolder.mainPopups.onNext(OneShot(mainPopups))
        ChatStateHolder.eventBanners.onNext(eventBanners)
    }

    /**
     * Sorts by ascending product id.
     */
    class PlayEventComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    class PlayOfferComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    class OfferComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    /**
     * A lower index sorts earlier, so index 1 is placed before index 3.
     */
    class PopupPriorityComparator : Comparator<ActionRouter> {
        override fun compare(eventInfo1: ActionRouter, eventInfo2: ActionRouter): Int {
            return compareValues(eventInfo1.index, eventInfo2.index)
        }
    }

    companion object {
        // Maps an hour offset to one of six 4-hour buckets of the day.
        private fun getTimezoneBucket(hours: Double): String {
            // Negative offsets wrap into the range 0 to 24, so −5 h becomes 19 h. The first
            // threshold among 4, 8, …, 24 that is greater than the hour wins. So 9 h gives
            // TIMEZONE_2 and 19 h gives TIMEZONE_4. −12 h becomes 12 h and gives TIMEZONE_3,
            // because 12 is not below 12.
            val hoursOfDay = if (hours < 0) hours + 24 else hours
            val bucketSize = 24 / 6

            for (i in 0 until 6) {
                val bucketThreshold = bucketSize.toDouble() * (i + 1)
                if (hoursOfDay < bucketThreshold) {
                    return "TIMEZONE_$i"
                }
            }

            // This line is reached only when hoursOfDay is 24 or more.
            return ""
        }

        /**
         * An empty stored id, as on a first login, gives false. A stored id with a null info, or
         * with a different incoming id, gives true.
         */
        private fun hasUserChanged(info: UserInfo?): Boolean {
            return Account.userId.isNotEmpty() && Account.userId != (info?.userId ?: "")
        }

        /**
         * An empty user list gets the full record saved. Otherwise only name, gold and battery are
         * updated, and Account.userName is set again to match. The work runs on the handler's io
         * scope, so it may finish after handle returns.
         */
        private fun syncUsers(handler: UserSyncPacketHandler, userInfo: UserInfo, userList: List<*>) {
            handler.ioScope.launch {
                if (userList.isEmpty()) {
                    handler.userRepository.saveUserInfo(userInfo)
                } else {
                    handler.userRepository.updateUserName(userInfo.username)
                    Account.userName = userInfo.username
                    handler.userRepository.updateGold(userInfo.gold)
                    handler.userRepository.updateBattery(userInfo.battery)
                }
            }
        }

        /**
         * The token fetch is asynchronous. A synchronous throw and a failed task are both recorded
         * to Crashlytics, and neither interrupts handle.
         */
        private fun registerPushToken() {
            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(::onTokenFetched)
                    .addOnFailureListener(::onTokenError)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * The token is stored and sent only when it differs from Account.pushToken, so a later
         * sync with the same token sends nothing.
         */
        private fun onTokenFetched(task: Task<String>) {
            try {
                if (task.isSuccessful) {
                    val token = task.result
                    if (token != null) {
                        if (Account.pushToken != token) {
                            Account.pushToken = token
                            RequestSender.sendPushToken(Account.userId, token)
                        }
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        private fun onTokenError(exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        /**
         * The item must be active, and the current time must fall inside its start and end window.
         */
        private fun isPopupVisible(eventInfo: ActionRouter): Boolean {
            return eventInfo.isActive && AppUtils.isTimeInRange(
                eventInfo.startTime,
                eventInfo.endTime
            )
        }

    }
}
