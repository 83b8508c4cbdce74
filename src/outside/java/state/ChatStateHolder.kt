package state

import action.ActionRouter
import app.search2.SearchScenarioList
import codeinfo.CodeInfo
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.user.UserInfo
import dt.a_2
import dt.b_2
import event.EventInfo
import ks.o_2
import model.StoryTabSection
import model.StoryTabSectionItem
import notice.NoticeInfo
import oneshot.OneShot
import playrecord.PlayRecord
import profile.ProfileData
import room.RoomEntry
import scenario.ScenarioSummary
import scenario4.Scenario
import ticket.TicketProduct

object ChatStateHolder {
    val pageIndex = a_2.C(-1)
    val dismissSignal = a_2.B<Any>()
    val pageSize = a_2.C(100)
    val isRefreshing = a_2.C(false)
    val isSending = a_2.C(false)
    val lastMessageId = a_2.C(0L)

    val isEditing = a_2.C(false)
    val lastReadId = a_2.C(0L)
    val isMuted = a_2.C(false)

    val refreshSignal = b_2.B<Scenario>()
    val filterList = a_2.C<List<TicketProduct>>(emptyList())
    val excludedIds = a_2.C<Set<Int>>(emptySet())
    val selectedTags = a_2.C<List<Int>>(emptyList())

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
        // whose second element equals this id.
        val ticketContainsScenario = tickets.asSequence()
            .filter { it.hasStarted() }
            .filter { it.isNotExpired() }
            .any { it.ticketInfo.scenarioPairs.any { pair -> pair.second == id } }
        val isTag = tags.contains(id)
        // An id in `excluded` is always unlocked. Otherwise the summary keeps its own `isLocked`,
        // so exclusion can only unlock and never lock.
        return copy(
            isTicket = ticketContainsScenario,
            isLocked = !excluded.contains(id) && isLocked,
            earlyAccessPurchased = isTag,
        )
    }

    private fun List<ScenarioSummary>.toComputedList(
        tickets: List<TicketProduct>,
        excluded: Set<Int>,
        tags: List<Int>
    ): List<ScenarioSummary> {
        return map { it.toComputed(tickets, excluded, tags) }
    }

    val itemClickSignal = b_2.B<Any>()
    val bannerList = a_2.C<List<Any>>(emptyList())
    val backSignal = b_2.B<Any>()
    val closeAllSignal = b_2.B<Any>()

    /**
     * Only these three lists get recomputed flags. Every other field of the scenario passes
     * through as it is.
     */
    val combinedState = o_2.e(refreshSignal, filterList, excludedIds, selectedTags) {
            scenario, tickets, excluded, tags ->
        scenario.copy(
            firstViewScenarioList = scenario.firstViewScenarioList.toComputedList(tickets, excluded, tags),
            sharedViewingScenarioList = scenario.sharedViewingScenarioList.toComputedList(tickets, excluded, tags),
            similarScenarioList = scenario.similarScenarioList.toComputedList(tickets, excluded, tags),
        )
    }

    val stateSubject = b_2.B<List<Any>>()
    val mappedState = stateSubject.l { OneShot(it) }
    val scrollSignal = b_2.B<Any>()
    val likeSignal = b_2.B<Any>()

    val deleteSignal = b_2.B<Any>()
    val isBlocked = a_2.C(false)
    val followSignal = b_2.B<Any>()
    val unfollowSignal = b_2.B<Any>()

    val muteSignal = b_2.B<Any>()
    val noticeList = a_2.C<List<Any>>(emptyList())
    val alarmList = a_2.C<List<Any>>(emptyList())

    val typingSignal = b_2.B<Any>()
    val readSignal = b_2.B<Any>()
    val unreadCount = a_2.C(0)

    val lastEvent = a_2.B<Any>()
    val exitSignal = b_2.B<Any>()
    val enterSignal = b_2.B<Any>()
    val joinSignal = b_2.B<Any>()
    val leaveSignal = b_2.B<Any>()
    val errorEvent = a_2.B<Any>()

    /**
     * The setter is private, so only this object can replace these instances.
     */
    var openSignal = b_2.B<Any>()
        private set
    var closeSignal = b_2.B<Any>()
        private set
    var reloadSignal = b_2.B<Any>()
        private set
    val submitSignal = b_2.B<Any>()
    val cancelSignal = b_2.B<Any>()
    val clickSignal = b_2.B<Any>()

    val selectSignal = b_2.B<Any>()
    val dragSignal = b_2.B<Any>()
    val resizeSignal = b_2.B<Any>()
    val scrollToTopSignal = b_2.B<Any>()
    val scrollToBottomSignal = b_2.B<Any>()
    val expandSignal = b_2.B<Any>()
    val collapseSignal = b_2.B<Any>()

    val pinSignal = b_2.B<Any>()
    val unpinSignal = b_2.B<Any>()
    val hideSignal = b_2.B<Any>()

    val showSignal = b_2.B<Any>()
    val updateSignal = b_2.B<Any>()

    val resultSubject = a_2.B<Any>()
    val attachmentSubject = b_2.B<Any>()
    val hasMoreFlag = a_2.C(false)
    val pageState = a_2.C<List<Any>>(emptyList())
    val itemsState = a_2.C<Map<Any, Any>>(emptyMap())

    val formSignal = b_2.B<Any>()
    val confirmSignal = b_2.B<Any>()
    val cancelActionSignal = b_2.B<Any>()
    val uploadSignal = b_2.B<Any>()
    val progressSignal = b_2.B<Any>()
    val isConnected = a_2.C(OneShot(false))
    val statusSubject = b_2.B<Any>()
    val refreshTrigger = b_2.B<Any>()
    val fetchedSubject = b_2.B<Any>()

    val keyboardSignal = b_2.B<Any>()
    val statusResult = a_2.C(CodeInfo())
    val inviteSignal = b_2.B<Any>()
    val kickSignal = b_2.B<Any>()
    val nicknameSignal = b_2.B<Any>()
    val profileSignal = b_2.B<Any>()
    val photoSignal = b_2.B<Any>()
    val badgeSignal = b_2.B<Any>()
    val themeSignal = b_2.B<Any>()
    val loadedIds = a_2.C<OneShot<List<ActionRouter>>>(OneShot(emptyList()))
    val hiddenIds = a_2.C<List<ActionRouter>>(emptyList())
    val selectedItems = a_2.C<List<Any>>(emptyList())
    val pendingItems = a_2.C<List<Any>>(emptyList())
    val connectionSignal = b_2.B<Any>()
    val disconnectSignal = b_2.B<Any>()
    val blockedList = a_2.C<List<Any>>(emptyList())
    val moderatorSignal = b_2.B<Any>()
    val favoriteIds = a_2.C<List<Any>>(emptyList())
    val visibleIds = a_2.C<List<Any>>(emptyList())
    val refreshedSubject = b_2.B<Any>()
    val draftList = a_2.C<List<Any>>(emptyList())
    val sendSignal = b_2.B<Any>()
    val retryCountSignal = b_2.B<Any>()

    var initialTimestamp = -1L
        private set
    var lastTimestamp = -1L

    var pendingUpdates: List<Any> = emptyList()
    var messageBuffer: List<Any> = emptyList()
    var selectedMessages: List<Any> = emptyList()
    val filterState = a_2.C<List<Any>>(emptyList())
    val messageList = a_2.C<List<Any>>(emptyList())
    var pinnedIds: List<Int> = emptyList()
    val updateState = a_2.C<List<Any>>(emptyList())
    val sortState = a_2.C<List<StoryTabSection>>(emptyList())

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
    val combinedFilter = o_2.e(sortState, filterList, excludedIds, selectedTags) {
            states, tickets, excluded, tags ->
        states.map { section ->
            section.copy(
                fixList = section.fixList.map { it.toComputed(tickets, excluded, tags) },
                randomList = section.randomList.map { it.toComputed(tickets, excluded, tags) },
            )
        }
    }

    val sortedItems = a_2.C<List<Any>>(emptyList())
    val triggerSignal = b_2.B<SearchScenarioList>()

    /**
     * Only `scenarioList` is recomputed. The other fields of the search result are kept.
     */
    val triggerState = o_2.e(triggerSignal, filterList, excludedIds, selectedTags) {
            raw, tickets, excluded, tags ->
        raw.copy(
            scenarioList = raw.scenarioList.toComputedList(tickets, excluded, tags),
        )
    }

    val resumeSignal = a_2.B<Any>()
    val pauseSignal = a_2.B<Any>()

    var visibleMessages: List<Any> = emptyList()
    var ignoredIds: List<Int> = emptyList()
    var archivedMessages: List<Any> = emptyList()
    var deepLink = ""
    val failureSignal = b_2.B<Any>()
    val focusList = a_2.C<List<Any>>(emptyList())

    var playRecord: PlayRecord? = null
    var userInfo: UserInfo? = null
    var forumMessage: ForumMessageValue? = null
    var profileData: ProfileData? = null
    var currentPosition = 0
    var cachedList: List<Any>? = null
    var roomEntry: RoomEntry? = null
    var eventInfo: EventInfo? = null
    var noticeInfo: NoticeInfo? = null
}
