/*
 * Process-wide singleton that lets screens and handlers share state through RxJava subjects and
 * plain fields. BehaviorSubjects keep a current value and replay it to each new subscriber, while
 * PublishSubjects only deliver items emitted after subscription, so late subscribers miss earlier
 * events. Three derived streams combine raw scenario data with the ticket list, the open scenario
 * id set and the selected tag list, and recompute each scenario summary's ticket, lock and early
 * access flags whenever any of the four sources emits. The plain var fields notify no one when
 * assigned: readers see whatever was last written.
 */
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
    /**
     * Starts at -1 and replays the latest scenario id to every new subscriber.
     */
    val currentScenarioId = BehaviorSubject.createDefault(-1)
    val scenarioActivation = BehaviorSubject.create<Any>()
    /**
     * Starts at 100 before any speed is pushed.
     */
    val playSpeed = BehaviorSubject.createDefault(100)
    val isRefreshing = BehaviorSubject.createDefault(false)
    val isSending = BehaviorSubject.createDefault(false)
    /**
     * Starts at 0 and replays the latest message id to new subscribers.
     */
    val lastMessageId = BehaviorSubject.createDefault(0L)

    val isEditing = BehaviorSubject.createDefault(false)
    val lastReadId = BehaviorSubject.createDefault(0L)
    val isMuted = BehaviorSubject.createDefault(false)

    /**
     * This source is a PublishSubject, so a scenario emitted before scenarioDetailState is
     * subscribed is lost. That derived stream emits only after a scenario arrives.
     */
    val scenarioDetail = PublishSubject.create<Scenario>()
    /**
     * Tickets used by toComputed to set isTicket. Only tickets inside their display window count.
     */
    val filterList = BehaviorSubject.createDefault<List<TicketProduct>>(emptyList())
    val openScenarioIds = BehaviorSubject.createDefault<Set<Int>>(emptySet())
    val selectedTags = BehaviorSubject.createDefault<List<Int>>(emptyList())

    /**
     * Converts milliseconds to microseconds by multiplying by 1000, so the resolution stays at one
     * millisecond. For example, 2,500 ms becomes 2,500,000. Ticket display times are compared in
     * this unit.
     */
    fun currentTimeMicros(): Long = System.currentTimeMillis() * 1000

    /**
     * A missing end time counts as not expired. The bound is inclusive, so an end time equal to
     * now still passes.
     */
    private fun TicketProduct.isNotExpired(): Boolean {
        val endTime = displayEndTime ?: return true
        return endTime >= currentTimeMicros()
    }

    /**
     * A missing start time counts as started. The bound is inclusive, so a start time equal to now
     * already passes.
     */
    private fun TicketProduct.hasStarted(): Boolean {
        val startTime = displayStartTime ?: return true
        return startTime <= currentTimeMicros()
    }

    /**
     * Returns a copy with three flags derived from the current lists. isTicket is true when an
     * active ticket lists this id. isLocked is forced to false when the id is in the excluded set
     * and otherwise keeps its value. earlyAccessPurchased is true when the id appears in tags.
     * Example: id 7 with excluded {7} and isLocked true gives isLocked false.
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
        // A linear search of the tag list, so duplicate ids in the list have no extra effect.
        val isTag = tags.contains(id)
        return copy(
            isTicket = ticketContainsScenario,
            isLocked = !excluded.contains(id) && isLocked,
            earlyAccessPurchased = isTag,
        )
    }

    /**
     * The cast is unchecked, so element types are not verified at the cast. An element that is not
     * a ScenarioSummary throws ClassCastException only when map reaches it.
     */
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
     * Emits a new scenario copy whenever any of the four sources emits, so a ticket or tag change
     * re-derives the last scenario's three lists. All other scenario fields are copied unchanged.
     */
    val scenarioDetailState = Observable.combineLatest(scenarioDetail, filterList, openScenarioIds, selectedTags) {
            scenario, tickets, excluded, tags ->
        scenario.copy(
            firstViewScenarioList = scenario.firstViewScenarioList.toComputedList(tickets, excluded, tags),
            sharedViewingScenarioList = scenario.sharedViewingScenarioList.toComputedList(tickets, excluded, tags),
            similarScenarioList = scenario.similarScenarioList.toComputedList(tickets, excluded, tags),
        )
    }

    val saveDataList = PublishSubject.create<List<SaveData>>()
    /**
     * Runs per subscription, so each subscriber gets its own OneShot wrapper around the same list.
     */
    val saveDataListEvent = saveDataList.map { OneShot(it) }
    val openScenarioSignal = PublishSubject.create<Any>()
    val playDoneSignal = PublishSubject.create<Any>()

    val collectedAsset = PublishSubject.create<UserAsset>()
    val isBlocked = BehaviorSubject.createDefault(false)
    val effectSignal = PublishSubject.create<OneShot<EffectInfo>>()
    val cancelDeleteResult = PublishSubject.create<Any>()

    val muteSignal = PublishSubject.create<Any>()
    val noticeList = BehaviorSubject.createDefault<List<UserPurchase>>(emptyList())
    val gachaList = BehaviorSubject.createDefault<List<Any>>(emptyList())

    val gachaResult = PublishSubject.create<Any>()
    val readSignal = PublishSubject.create<Any>()
    val gifticonCount = BehaviorSubject.createDefault(0)

    val adPowerInfo = BehaviorSubject.create<Any>()
    val adBatteryResult = PublishSubject.create<Any>()
    val enterSignal = PublishSubject.create<Any>()
    val loginVendorInfo = PublishSubject.create<Any>()
    val updateAuthFailReason = PublishSubject.create<Any>()
    /**
     * A new subscriber receives the same last OneShot instance that earlier subscribers already
     * got.
     */
    val salaryInfo = BehaviorSubject.create<OneShot<SalaryInfo>>()

    /**
     * The private setter keeps outside code from replacing these subjects, and nothing in this
     * object reassigns them, so subscribers stay attached to one instance.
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

    val messageSignal = PublishSubject.create<Any>()
    val selectInfoSignal = PublishSubject.create<OneShot<SelectInfo>>()
    val resizeSignal = PublishSubject.create<Any>()
    val scrollToTopSignal = PublishSubject.create<OneShot<PaywallInfo>>()
    val scrollToBottomSignal = PublishSubject.create<Any>()
    val expandSignal = PublishSubject.create<WaitInfo>()
    val collapseSignal = PublishSubject.create<Any>()

    val pinSignal = PublishSubject.create<OneShot<Pair<PaywallInfo, GoldInfo?>>>()
    val rennoVanEndMessage = PublishSubject.create<OneShot<Message>>()
    val hideSignal = PublishSubject.create<OneShot<PaywallReason>>()

    val showSignal = PublishSubject.create<Any>()
    val okMessageSignal = PublishSubject.create<Any>()

    val inputRequest = BehaviorSubject.create<OneShot<ForumMessageValue>>()
    val timerInfoSignal = PublishSubject.create<Any>()
    val hasMoreFlag = BehaviorSubject.createDefault(false)
    val pageState = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val itemsState = BehaviorSubject.createDefault<List<Product>>(emptyList())

    val formSignal = PublishSubject.create<OneShot<Boolean>>()
    val playVisibility = PublishSubject.create<OneShot<Boolean>>()
    val roomsChanged = PublishSubject.create<Boolean>()
    val uploadSignal = PublishSubject.create<Any>()
    val accountDeleted = PublishSubject.create<Boolean>()
    /**
     * Starts with a wrapped false, so subscribers get a value immediately.
     */
    val userInfoMissing = BehaviorSubject.createDefault(OneShot(false))
    val statusSubject = PublishSubject.create<Any>()
    val versionErrorSignal = PublishSubject.create<OneShot<Boolean>>()
    val fetchedSubject = PublishSubject.create<Any>()

    val reconnectFailed = PublishSubject.create<Any>()
    val codeInfo = BehaviorSubject.createDefault(CodeInfo())
    val codeCheckOk = PublishSubject.create<Any>()
    val codeCheckFailReason = PublishSubject.create<Any>()
    val nicknameSignal = PublishSubject.create<Any>()
    val callInfoSignal = PublishSubject.create<Any>()
    val recentMessagesCleared = PublishSubject.create<Any>()
    val callCompleted = PublishSubject.create<Any>()
    val themeSignal = PublishSubject.create<Any>()
    /**
     * Starts with a wrapped empty list, so subscribers get a value immediately.
     */
    val mainPopups = BehaviorSubject.createDefault<OneShot<List<ActionRouter>>>(OneShot(emptyList()))
    val eventBanners = BehaviorSubject.createDefault<List<ActionRouter>>(emptyList())
    val selectedItems = BehaviorSubject.createDefault<List<UserTicket>>(emptyList())
    val pendingItems = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val deeplinkOkReward = PublishSubject.create<Any>()
    val deeplinkFailReward = PublishSubject.create<Any>()
    val floatingPushList = BehaviorSubject.createDefault<List<FloatingPushInfo>>(emptyList())
    val vibrationSignal = PublishSubject.create<Vibration>()
    val storyVoteList = BehaviorSubject.createDefault<List<VoteInfo>>(emptyList())
    val voteInfoList = BehaviorSubject.createDefault<List<VoteInfo>>(emptyList())
    val chosenVoteInfo = PublishSubject.create<List<VoteInfo>>()
    val voteItems = BehaviorSubject.createDefault<List<VoteItem>>(emptyList())
    val chosenVoteItemIds = PublishSubject.create<List<Int>>()
    val voteFailReason = PublishSubject.create<String>()

    /**
     * Starts at -1, and only code inside this object can assign it.
     */
    var initialTimestamp = -1L
        private set
    /**
     * Starts at -1 and is writable from anywhere.
     */
    var lastRequestTime = -1L

    /**
     * Plain fields: assigning a new list notifies no subscriber, so readers must pull the value
     * themselves.
     */
    var pendingUpdates: List<Product> = emptyList()
    var messageBuffer: List<Product> = emptyList()
    var selectedMessages: List<Product> = emptyList()
    val filterState = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val scenarioAssetList = BehaviorSubject.createDefault<List<Any?>>(emptyList())
    var genres: List<Genre> = emptyList()
    val keywordCategories = BehaviorSubject.createDefault<List<Any>>(emptyList())
    val storyTabSections = BehaviorSubject.createDefault<List<StoryTabSection>>(emptyList())

    /**
     * A null summary stays null, and the rest of the item is copied unchanged.
     */
    private fun StoryTabSectionItem.toComputed(
        tickets: List<TicketProduct>,
        excluded: Set<Int>,
        tags: List<Int>
    ): StoryTabSectionItem {
        return copy(
            scenarioSummary = scenarioSummary?.toComputed(tickets, excluded, tags)
        )
    }

    /**
     * All four sources are BehaviorSubjects with defaults, so this stream emits as soon as it is
     * subscribed, starting with an empty section list. Both fixList and randomList of each section
     * are recomputed on every emission.
     */
    val storyTabSectionsState = Observable.combineLatest(storyTabSections, filterList, openScenarioIds, selectedTags) {
            states, tickets, excluded, tags ->
        states.map { section ->
            section.copy(
                fixList = section.fixList.map { it.toComputed(tickets, excluded, tags) },
                randomList = section.randomList.map { it.toComputed(tickets, excluded, tags) },
            )
        }
    }

    val userAssetMap = BehaviorSubject.createDefault<Map<String, UserAsset>>(emptyMap())
    val searchScenarioList = PublishSubject.create<SearchScenarioList>()

    /**
     * The search list comes from a PublishSubject, so nothing is emitted until a search result
     * arrives after subscription. Later ticket, exclusion or tag changes re-derive only
     * scenarioList on the last result.
     */
    val searchScenarioListState = Observable.combineLatest(searchScenarioList, filterList, openScenarioIds, selectedTags) {
            raw, tickets, excluded, tags ->
        raw.copy(
            scenarioList = raw.scenarioList.toComputedList(tickets, excluded, tags),
        )
    }

    val scenarioSuggestInfo = BehaviorSubject.create<Any>()
    val simteInfo = BehaviorSubject.create<SimteInfo>()

    var visibleMessages: List<Any> = emptyList()
    /**
     * Each entry pairs a list of story items with a string key.
     */
    var ignoredIds: List<Pair<List<StoryItem>, String>> = emptyList()
    var archivedMessages: List<Any> = emptyList()
    var loginFailReason = ""
    val friendsLoaded = PublishSubject.create<Boolean>()
    val remoteVisibilityList = BehaviorSubject.createDefault<List<Any>>(emptyList())

    /**
     * Null until assigned, with no notification when it changes.
     */
    var playRecord: PlayRecord? = null
    // The result of the finished play (PlayControl.clearSession clears it; PlayActivity reads it for
    // the ending dialogs and the next scenario).
    var playDone: PlayDone? = null
    // The scenario the finished play opened (cleared with playDone; the play screen shows it
    // in the scenario-open dialog).
    var openScenario: OpenScenario? = null
    /**
     * Null until assigned, so readers must handle the null case.
     */
    var currentUser: UserInfo? = null
    var selectRequest: ForumMessageValue? = null
    var profileData: ProfileData? = null
    /**
     * Starts at 0 and is writable from anywhere.
     */
    var currentPosition = 0
    var connectionRewards: List<Reward>? = null
    var roomEntry: RoomEntry? = null
    var eventInfo: EventInfo? = null
    var noticeInfo: NoticeInfo? = null

    /**
     * Plain nullable fields with no notification. Each holds only the last assigned value.
     */
    var chatSession: ProductInfo? = null
    var forumState: PackageInfo? = null
    /**
     * Errors and purchase outcomes arrive wrapped in OneShot through PublishSubjects, so only
     * current subscribers receive them.
     */
    val errorSignal = PublishSubject.create<OneShot<ErrorInfo>>()
    val purchaseSignal = PublishSubject.create<OneShot<Boolean>>()
    val pendingPurchaseSignal = PublishSubject.create<OneShot<Boolean>>()
    /**
     * Emits maintenance messages without a wrapper, and late subscribers miss earlier ones.
     */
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
    /**
     * Replays the current pending list to each new subscriber, starting from an empty list.
     */
    val pendingEarlyAccessScenarios = BehaviorSubject.createDefault<List<Scenario>>(emptyList())
}
