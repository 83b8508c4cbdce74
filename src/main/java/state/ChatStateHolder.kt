package state

import action.ActionRouter
import app.search2.SearchScenarioList
import codeinfo.CodeInfo
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.user.UserInfo
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import event.EventInfo
import io.reactivex.rxjava3.core.Observable
import model.StoryTabSection
import model.StoryTabSectionItem
import notice.NoticeInfo
import oneshot.OneShot
import playrecord.PlayRecord
import playstate.PlayDone
import scenario2.OpenScenario
import profile.ProfileData
import room.RoomEntry
import scenario.ScenarioSummary
import scenario4.Scenario
import ticket.TicketProduct
import ticket.UserTicket
import vote.VoteInfo
import vote.VoteItem
import reward.Reward
import purchase.UserPurchase
import app.errors.ErrorInfo
import gifticon.Gifticon
import term.currency.TermCurrency
import app.shop.PackageInfo
import app.vibration.Vibration
import billing.Product
import billing.ProductInfo
import story.Genre
import com.jalnelia.picka.data.protocol.model.WaitInfo
import story.StoryItem
import com.jalnelia.picka.model.notice.MaintenanceMessage
import billing.FailBuyProduct
import billing.BuyProduct
import earlyaccess.EarlyAccessBlockReason
import model2.SimteInfo
import app.save.SaveData
import effect.EffectInfo
import com.jalnelia.picka.model.play.message.select.SelectInfo
import app.paywall.PaywallInfo
import app.paywall.PaywallReason
import gold.GoldInfo
import com.jalnelia.picka.model.play.message.Message
import app.floating.FloatingPushInfo
import app.asset.UserAsset
import jk.SalaryInfo

object ChatStateHolder {
    val currentScenarioId = BehaviorSubject.createDefault(-1)
    val dismissSignal = BehaviorSubject.create<Any>()
    val pageSize = BehaviorSubject.createDefault(100)
    val isRefreshing = BehaviorSubject.createDefault(false)
    val isSending = BehaviorSubject.createDefault(false)
    val lastMessageId = BehaviorSubject.createDefault(0L)

    val isEditing = BehaviorSubject.createDefault(false)
    val lastReadId = BehaviorSubject.createDefault(0L)
    val isMuted = BehaviorSubject.createDefault(false)

    val refreshSignal = PublishSubject.create<Scenario>()
    val filterList = BehaviorSubject.createDefault<List<TicketProduct>>(emptyList())
    val excludedIds = BehaviorSubject.createDefault<Set<Int>>(emptySet())
    val selectedTags = BehaviorSubject.createDefault<List<Int>>(emptyList())

    /**
     * Display times are compared in microseconds, so wall-clock milliseconds are scaled by 1000,
     * e.g. 2_500 ms becomes 2_500_000. Each call reads the clock again, so checks within one pass
     * may see slightly different times.
     */
    fun currentTimeMicros(): Long = System.currentTimeMillis() * 1000

    private fun TicketProduct.isNotExpired(): Boolean {
        // A ticket with no end time never expires. A ticket whose end time equals the current time
        // still counts as valid.
        val endTime = displayEndTime ?: return true
        return endTime >= currentTimeMicros()
    }

    private fun TicketProduct.hasStarted(): Boolean {
        // A ticket with no start time counts as already started, and the start time itself is
        // inclusive.
        val startTime = displayStartTime ?: return true
        return startTime <= currentTimeMicros()
    }

    /**
     * Rebuilds the derived flags from the given inputs each time and leaves the receiver
     * unchanged, so repeating it with the same inputs gives the same result.
     */
    private fun ScenarioSummary.toComputed(
        tickets: List<TicketProduct>,
        excluded: Set<Int>,
        tags: List<Int>
    ): ScenarioSummary {
        // The sequence is lazy, so `any` stops at the first ticket that is active and has a pair
        // whose first element (the scenario id) equals this id.
        val ticketContainsScenario = tickets.asSequence()
            .filter { it.hasStarted() }
            .filter { it.isNotExpired() }
            .any { it.ticketInfo.scenarioInfoList.any { pair -> pair.first == id } }
        val isTag = tags.contains(id)
        // An id in `excluded` is always unlocked. Otherwise the summary keeps its own `isLocked`,
        // so exclusion can only unlock and never lock.
        return copy(
            isTicket = ticketContainsScenario,
            isLocked = !excluded.contains(id) && isLocked,
            earlyAccessPurchased = isTag,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun List<*>.toComputedList(
        tickets: List<TicketProduct>,
        excluded: Set<Int>,
        tags: List<Int>
    ): List<ScenarioSummary> {
        return (this as List<ScenarioSummary>).map { it.toComputed(tickets, excluded, tags) }
    }

    val itemClickSignal = PublishSubject.create<Any>()
    val bannerList = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val backSignal = PublishSubject.create<Any>()
    val closeAllSignal = PublishSubject.create<Any>()

    /**
     * Only these three lists get recomputed flags. Every other field of the scenario passes
     * through as it is.
     */
    val combinedState = Observable.combineLatest(refreshSignal, filterList, excludedIds, selectedTags) {
            scenario, tickets, excluded, tags ->
        scenario.copy(
            firstViewScenarioList = scenario.firstViewScenarioList.toComputedList(tickets, excluded, tags),
            sharedViewingScenarioList = scenario.sharedViewingScenarioList.toComputedList(tickets, excluded, tags),
            similarScenarioList = scenario.similarScenarioList.toComputedList(tickets, excluded, tags),
        )
    }

    val stateSubject = PublishSubject.create<List<SaveData>>()
    val mappedState = stateSubject.map { OneShot(it) }
    val scrollSignal = PublishSubject.create<Any>()
    val likeSignal = PublishSubject.create<Any>()

    val deleteSignal = PublishSubject.create<UserAsset>()
    val isBlocked = BehaviorSubject.createDefault(false)
    val followSignal = PublishSubject.create<OneShot<EffectInfo>>()
    val unfollowSignal = PublishSubject.create<Any>()

    val muteSignal = PublishSubject.create<Any>()
    val noticeList = BehaviorSubject.createDefault<List<UserPurchase>>(emptyList())
    val alarmList = BehaviorSubject.createDefault<List<Any>>(emptyList())

    val typingSignal = PublishSubject.create<Any>()
    val readSignal = PublishSubject.create<Any>()
    val unreadCount = BehaviorSubject.createDefault(0)

    val lastEvent = BehaviorSubject.create<Any>()
    val exitSignal = PublishSubject.create<Any>()
    val enterSignal = PublishSubject.create<Any>()
    val joinSignal = PublishSubject.create<Any>()
    val leaveSignal = PublishSubject.create<Any>()
    val errorEvent = BehaviorSubject.create<OneShot<SalaryInfo>>()

    /**
     * The setter is private, so only this object can replace these instances.
     */
    var openSignal = PublishSubject.create<Any>()
        private set
    var closeSignal = PublishSubject.create<Any>()
        private set
    var reloadSignal = PublishSubject.create<Any>()
        private set
    val submitSignal = PublishSubject.create<OneShot<BuyProduct>>()
    val cancelSignal = PublishSubject.create<OneShot<FailBuyProduct>>()
    val clickSignal = PublishSubject.create<OneShot<TicketProduct>>()

    val selectSignal = PublishSubject.create<Any>()
    val dragSignal = PublishSubject.create<OneShot<SelectInfo>>()
    val resizeSignal = PublishSubject.create<Any>()
    val scrollToTopSignal = PublishSubject.create<OneShot<PaywallInfo>>()
    val scrollToBottomSignal = PublishSubject.create<Any>()
    val expandSignal = PublishSubject.create<WaitInfo>()
    val collapseSignal = PublishSubject.create<Any>()

    val pinSignal = PublishSubject.create<OneShot<Pair<PaywallInfo, GoldInfo?>>>()
    val unpinSignal = PublishSubject.create<OneShot<Message>>()
    val hideSignal = PublishSubject.create<OneShot<PaywallReason>>()

    val showSignal = PublishSubject.create<Any>()
    val updateSignal = PublishSubject.create<Any>()

    val resultSubject = BehaviorSubject.create<OneShot<ForumMessageValue>>()
    val attachmentSubject = PublishSubject.create<Any>()
    val hasMoreFlag = BehaviorSubject.createDefault(false)
    val pageState = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val itemsState = BehaviorSubject.createDefault<List<Product>>(emptyList())

    val formSignal = PublishSubject.create<OneShot<Boolean>>()
    val confirmSignal = PublishSubject.create<OneShot<Boolean>>()
    val cancelActionSignal = PublishSubject.create<Boolean>()
    val uploadSignal = PublishSubject.create<Any>()
    val progressSignal = PublishSubject.create<Boolean>()
    val isConnected = BehaviorSubject.createDefault(OneShot(false))
    val statusSubject = PublishSubject.create<Any>()
    val refreshTrigger = PublishSubject.create<OneShot<Boolean>>()
    val fetchedSubject = PublishSubject.create<Any>()

    val keyboardSignal = PublishSubject.create<Any>()
    val statusResult = BehaviorSubject.createDefault(CodeInfo())
    val inviteSignal = PublishSubject.create<Any>()
    val kickSignal = PublishSubject.create<Any>()
    val nicknameSignal = PublishSubject.create<Any>()
    val profileSignal = PublishSubject.create<Any>()
    val photoSignal = PublishSubject.create<Any>()
    val badgeSignal = PublishSubject.create<Any>()
    val themeSignal = PublishSubject.create<Any>()
    val loadedIds = BehaviorSubject.createDefault<OneShot<List<ActionRouter>>>(OneShot(emptyList()))
    val hiddenIds = BehaviorSubject.createDefault<List<ActionRouter>>(emptyList())
    val selectedItems = BehaviorSubject.createDefault<List<UserTicket>>(emptyList())
    val pendingItems = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val connectionSignal = PublishSubject.create<Any>()
    val disconnectSignal = PublishSubject.create<Any>()
    val blockedList = BehaviorSubject.createDefault<List<FloatingPushInfo>>(emptyList())
    val moderatorSignal = PublishSubject.create<Vibration>()
    val favoriteIds = BehaviorSubject.createDefault<List<VoteInfo>>(emptyList())
    val visibleIds = BehaviorSubject.createDefault<List<VoteInfo>>(emptyList())
    val refreshedSubject = PublishSubject.create<List<VoteInfo>>()
    val draftList = BehaviorSubject.createDefault<List<VoteItem>>(emptyList())
    val sendSignal = PublishSubject.create<List<Int>>()
    val retryCountSignal = PublishSubject.create<String>()

    var initialTimestamp = -1L
        private set
    var lastRequestTime = -1L

    var pendingUpdates: List<Product> = emptyList()
    var messageBuffer: List<Product> = emptyList()
    var selectedMessages: List<Product> = emptyList()
    val filterState = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val messageList = BehaviorSubject.createDefault<List<Any?>>(emptyList())
    var pinnedIds: List<Genre> = emptyList()
    val updateState = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val sortState = BehaviorSubject.createDefault<List<StoryTabSection>>(emptyList())

    private fun StoryTabSectionItem.toComputed(
        tickets: List<TicketProduct>,
        excluded: Set<Int>,
        tags: List<Int>
    ): StoryTabSectionItem {
        // A missing summary stays null and is not filled in.
        return copy(
            scenarioSummary = scenarioSummary?.toComputed(tickets, excluded, tags)
        )
    }

    /**
     * Both `fixList` and `randomList` of every section get the same ticket, exclusion and tag
     * rules as the scenario lists, so a section shows the same flags as elsewhere.
     */
    val combinedFilter = Observable.combineLatest(sortState, filterList, excludedIds, selectedTags) {
            states, tickets, excluded, tags ->
        states.map { section ->
            section.copy(
                fixList = section.fixList.map { it.toComputed(tickets, excluded, tags) },
                randomList = section.randomList.map { it.toComputed(tickets, excluded, tags) },
            )
        }
    }

    val sortedItems = BehaviorSubject.createDefault<Map<String, UserAsset>>(emptyMap())
    val triggerSignal = PublishSubject.create<SearchScenarioList>()

    /**
     * Only `scenarioList` is recomputed. The other fields of the search result are kept.
     */
    val triggerState = Observable.combineLatest(triggerSignal, filterList, excludedIds, selectedTags) {
            raw, tickets, excluded, tags ->
        raw.copy(
            scenarioList = raw.scenarioList.toComputedList(tickets, excluded, tags),
        )
    }

    val resumeSignal = BehaviorSubject.create<Any>()
    val pauseSignal = BehaviorSubject.create<SimteInfo>()

    var visibleMessages: List<Any> = emptyList()
    var ignoredIds: List<Pair<List<StoryItem>, String>> = emptyList()
    var archivedMessages: List<Any> = emptyList()
    var deepLink = ""
    val failureSignal = PublishSubject.create<Boolean>()
    val focusList = BehaviorSubject.createDefault<List<Any>>(emptyList())

    var playRecord: PlayRecord? = null
    // The result of the finished play (PlayControl.clearSession clears it; PlayActivity reads it for
    // the ending dialogs and the next scenario).
    var pendingRequest: PlayDone? = null
    // The scenario the finished play opened (cleared with pendingRequest; the play screen shows it
    // in the scenario-open dialog).
    var userProfile: OpenScenario? = null
    var currentUser: UserInfo? = null
    var pinnedMessage: ForumMessageValue? = null
    var profileData: ProfileData? = null
    var currentPosition = 0
    var forumMessages: List<Reward>? = null
    var roomEntry: RoomEntry? = null
    var eventInfo: EventInfo? = null
    var noticeInfo: NoticeInfo? = null

    var chatSession: ProductInfo? = null
    var forumState: PackageInfo? = null
    val errorSignal = PublishSubject.create<OneShot<ErrorInfo>>()
    val purchaseSignal = PublishSubject.create<OneShot<Boolean>>()
    val pendingPurchaseSignal = PublishSubject.create<OneShot<Boolean>>()
    val maintenanceSubject = PublishSubject.create<MaintenanceMessage>()

    // A wait starting (PlayProcessor.showWaiting) and ending (handleDoneWait) in play.
    val waitSignal = PublishSubject.create<OneShot<WaitInfo>>()
    val waitDoneSignal = PublishSubject.create<OneShot<WaitInfo>>()

    // The user's gifticons (GifticonHandler) for the inventory, and the user's term currency
    // (term battery end time) for the shop countdown.
    val gifticonList = BehaviorSubject.createDefault<List<Gifticon>>(emptyList())
    var readReceipt: TermCurrency? = null

    // The story detail's early access: why a purchase was refused, the answer to turning the
    // open notification on, and the scenarios whose purchase awaits the server's answer.
    val earlyAccessResult = PublishSubject.create<OneShot<EarlyAccessBlockReason>>()
    val detailNotice = PublishSubject.create<OneShot<Boolean>>()
    val pendingEarlyAccessScenarios = BehaviorSubject.createDefault<List<Scenario>>(emptyList())
}
