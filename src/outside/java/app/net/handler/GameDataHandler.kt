/*
 * Applies the full game data packet. Every section is parsed from packet.value up front; then
 * AppState fields and subjects are filled, events are split into popups and banners, and the
 * Account record and database are synced with the user. Saved scenarios are restored from backup
 * data when it is present; otherwise per-scenario status updates are applied and a restore-done
 * flag is published. Play starts if the router has an activity, the connection is marked running,
 * the push token is refreshed asynchronously, and PacketClient.flush is called last.
 */
package app.net.handler

import app.play.PlayControl
import app.protocol.request.AppState
import app.protocol.request.RequestSender
import app.session.PacketRouter
import com.google.firebase.messaging.FirebaseMessaging
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.protocol.Protocol
import com.jalnelia.picka_english.data.protocol.model.Event
import com.jalnelia.picka_english.data.protocol.model.Packet
import com.jalnelia.picka_english.data.protocol.model.Product
import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType
import event.ConsumableEvent
import network.PacketClient
import app.model.UsePlace
import status.RunStatus
import id.AppUtils

class GameDataHandler : PacketHandlerBase() {
    /**
     * Orders products by id, ascending, through compareValues; the offer and gold comparators
     * below compare in exactly the same way.
     */
    class PlayProductComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int =
            compareValues(o1.id, o2.id)
    }

    class OfferProductComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int =
            compareValues(o1.id, o2.id)
    }

    class GoldProductComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int =
            compareValues(o1.id, o2.id)
    }

    /**
     * Orders events by index, ascending, which sets their order inside each event group.
     */
    class EventIndexComparator : Comparator<Event> {
        override fun compare(o1: Event, o2: Event): Int =
            compareValues(o1.index, o2.index)
    }

    fun handleGameData(packet: Packet) {
        val userInfo = Protocol.getUserInfo(packet.value)
        val productInfo = Protocol.getProductInfo(packet.value)
        val batteryPackageInfo = Protocol.getAutoPassProductInfo(packet.value)
        val tortetroProductInfo = Protocol.getTicketProducts(packet.value)
        val userTicketInfo = Protocol.getUserTicketList(packet.value)
        val tortetroInfo = Protocol.getTorteTroProductInfo(packet.value)
        val packageInfo = Protocol.getPackageInfo(packet.value)
        val backupData = Protocol.getBackupData(packet.value)
        val updateData = Protocol.getUpdateData(packet.value)
        val termInfo = Protocol.getTermCurrencyData(packet.value)
        val appState = AppState

        appState.rewards = Protocol.getConnRewardList(packet.value)
        appState.userInfo = userInfo
        appState.productInfo = productInfo
        appState.packageInfo = packageInfo
        // The store and offer lists both come from batteryShop and differ only in the UsePlace tag
        // they filter on, so a product tagged with both appears in both lists. A null shop or a
        // missing productInfo gives an empty list, not null.
        appState.storeProducts = productInfo?.batteryShop
            ?.filter { it.usePlace.contains(UsePlace.PLAY) }
            ?.sortedWith(PlayProductComparator())
            ?: emptyList()
        appState.offerProducts = productInfo?.batteryShop
            ?.filter { it.usePlace.contains(UsePlace.OFFER) }
            ?.sortedWith(OfferProductComparator())
            ?: emptyList()
        // Sale products come from goldShop, filtered by the OFFER tag, not from batteryShop.
        appState.saleProducts = productInfo?.goldShop
            ?.filter { it.usePlace.contains(UsePlace.OFFER) }
            ?.sortedWith(GoldProductComparator())
            ?: emptyList()
        appState.autoPassSubject().onNext(batteryPackageInfo)
        appState.torteTroSubject().onNext(tortetroInfo)
        appState.ticketProducts = tortetroProductInfo
        appState.userTicketSubject().onNext(userTicketInfo)
        appState.genres = Protocol.getGenreList(packet.value)
        appState.storyTabs = Protocol.getTabList(packet.value)
        appState.pendingLists = Protocol.getStoryList(packet.value, StoryItemType.big)
        appState.queuedLists = Protocol.getStoryList(packet.value, StoryItemType.normal)
        appState.itemList = Protocol.getGenreStoryList(packet.value)
        // Collected into a set, so a repeated scenario id is kept only once.
        appState.selectedIds = Protocol.getOpenScenarioList(packet.value)
            .toCollection(mutableSetOf())
        distributeEvents(Protocol.getEventList(packet.value))

        // Becomes true only when a different user id replaces a stored, non-empty one, and is
        // published below through userChangedSubject.
        var prevUser = false
        userInfo?.let {
            val account = Account
            // A first login (empty stored id) or the same user keeps local data. Only a switch
            // clears it before the new fields are written: a stored id "a" with a packet id "b"
            // clears the data and sets prevUser.
            if (account.userId.isNotEmpty() && account.userId != it.user_id) {
                account.clearData()
                prevUser = true
            }
            account.userId = it.user_id
            account.userToken = it.token
            account.userName = it.username
            account.level = it.level
            account.version = it.version
            DBControl.updateUser(it)
        }

        // Term currency is applied after the user is stored and before userChangedSubject fires.
        applyTermCurrency(termInfo)
        appState.userChangedSubject().onNext(prevUser)

        // Backup data takes priority: when it is present, updateData is ignored and
        // restoreDoneSubject is not signalled here.
        if (backupData != null) {
            DBControl.restorePlayScenario(backupData)
            // Two or more restored entries mark the account as no longer a newbie; a single entry
            // leaves the flag as it was.
            if (backupData.size >= 2) {
                Account.newbie = false
            }
        } else {
            updateData?.forEach { one ->
                DBControl.updateScenarioStatus(one.scenarioId, one.status)
            }
            appState.restoreDoneSubject().onNext(true)
        }

        val pr = PacketRouter
        // stateLocked is set before startPlay is called, and play starts only when the router
        // holds an activity.
        if (pr.activity != null) {
            PlayControl.stateLocked = true
            PlayControl.startPlay()
        }

        // Marked running before the token request, so this state does not wait for the
        // asynchronous Firebase callback.
        pr.connectionState = RunStatus.RUNNING
        // Both try blocks swallow exceptions, so a failure to get or send the push token never
        // stops the flush below.
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                try {
                    if (task.isSuccessful) {
                        val token = task.result as String?
                        val account = Account
                        // The token is sent only when it differs from the stored one, so receiving
                        // the same token again sends nothing.
                        if (token != null && account.pushToken != token) {
                            account.pushToken = token
                            RequestSender.sendPushToken(account.userId, token)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
        PacketClient.flush()
    }

    /**
     * Keeps only active events whose time window includes now, sorts them by index and splits them
     * by type into three lists, dropping other types. All three lists are published even when
     * empty; popups and story banners are wrapped in ConsumableEvent, while event banners are
     * published as a plain list.
     */
    private fun distributeEvents(list: List<Event>) {
        val popups: MutableList<Event> = ArrayList()
        val stories: MutableList<Event> = ArrayList()
        val mains: MutableList<Event> = ArrayList()
        list.asSequence()
            .filter { it.active && AppUtils.isInTimeRange(it.startTime, it.endTime) }
            .sortedWith(EventIndexComparator())
            .forEach { one ->
                when (one.eventType) {
                    Event.Type.MAIN_POPUP -> popups.add(one)
                    Event.Type.STORY_BANNER -> stories.add(one)
                    Event.Type.EVENT_BANNER -> mains.add(one)
                    else -> {}
                }
            }
        val appState = AppState
        appState.mainPopupSubject().onNext(
            ConsumableEvent(popups)
        )
        appState.openScenario().onNext(ConsumableEvent(stories))
        appState.eventBannerSubject().onNext(mains)
    }
}
