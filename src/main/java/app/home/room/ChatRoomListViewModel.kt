/*
 * Builds the chat room list screen's rows from play rooms that come either from a book-based
 * repository or from the current scenario's room DAO. observeCurrentScenario starts loadRooms for
 * the first scenario and restarts it whenever the scenario id changes. loadRooms and
 * loadTorteTroRooms both pass through updateHasGroupNames and then publishRooms, which picks
 * grouped or flat rows. The group builders read roomItems.value to carry each header's and row's
 * open and active state across refreshes. toggleGroup flips those flags on the same item objects
 * and sets the list again.
 */
package app.home.room

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tortetro.TorteTroRoomRepository
import app.tortetro.PlayRoomDao2
import app.tortetro.PlayScenarioDao2
import androidx.lifecycle.map
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.room.PlayRoom
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import offerwall.DisposableViewModel
import oneshot.OneShot
import play.PlayScenario
import room2.RoomItem

class ChatRoomListViewModel(
    private val torteTroRoomRepository: TorteTroRoomRepository,
    private val roomRepository: PlayRoomDao2,
    private val scenarioRepository: PlayScenarioDao2,
) : DisposableViewModel() {
    /**
     * Full row list, rows of closed groups included; it is the previous state that the builders
     * and toggleGroup read back.
     */
    private val roomItems = MutableLiveData<List<RoomItem>>()
    /**
     * Headers are always kept and rows only while isOpened, so a closed group shows just its
     * header.
     */
    val visibleRoomItems = roomItems.map { rows ->
        rows.filter { it is RoomItem.RoomHeader || it.isOpened }
    }
    /**
     * The getter reads the backing field only when called, so declaring it above the field is
     * fine.
     */
    val hasGroupNames: LiveData<Boolean> get() = hasGroupNamesLiveData
    private val hasGroupNamesLiveData = MutableLiveData<Boolean>()
    val scenario: LiveData<PlayScenario> get() = scenarioLiveData
    private val scenarioLiveData = MutableLiveData<PlayScenario>()
    val roomCount: LiveData<Int> get() = roomCountLiveData
    private val roomCountLiveData = MutableLiveData<Int>()
    val roomSelectEvent: LiveData<OneShot<PlayRoom>> get() = roomSelectEventLiveData
    private val roomSelectEventLiveData = MutableLiveData<OneShot<PlayRoom>>()
    /**
     * Stays null until the first scenario arrives; observeCurrentScenario treats null as "rooms
     * not loaded yet".
     */
    private var roomDisposable: Disposable? = null

    /**
     * Returns the same flag it posts; an empty list gives false because none is true on empty
     * input.
     */
    private fun updateHasGroupNames(playRoomList: List<PlayRoom>): Boolean {
        if (playRoomList.none { it.group.isNotEmpty() }) {
            hasGroupNamesLiveData.postValue(false)
            return false
        } else {
            hasGroupNamesLiveData.postValue(true)
            return true
        }
    }

    private fun publishRooms(playRoomList: List<PlayRoom>, isGroupMode: Boolean) {
        // Grouped mode adds headers; flat mode gives every room an active, open row with no
        // header.
        val newRows = if (isGroupMode) groupRooms(playRoomList) else toRoomItems(playRoomList)
        roomItems.postValue(newRows)
    }

    private fun toRoomItems(playRoomList: List<PlayRoom>): List<RoomItem> {
        // In flat mode no row is marked last.
        return playRoomList.map { RoomItem.RoomRow(true, true, it, false) }
    }

    private fun groupRooms(playRoomList: List<PlayRoom>): List<RoomItem> {
        val rows = mutableListOf<RoomItem>()
        // mutableMapOf keeps insertion order, so groups appear in the order their first room
        // appears: rooms A(""), B("x"), C("") give the no-group label with [A, C], then "x" with
        // [B].
        val groupMap = mutableMapOf<String, MutableList<PlayRoom>>()
        // 그룹 맵 생성
        playRoomList.forEach {
            // Rooms without a group are keyed by the localized no-group label, which toggleGroup
            // matches later.
            val groupKey = it.group.ifEmpty { AppUtils.getStringRes(R.string.main_chat_room_no_group) }
            groupMap.getOrPut(groupKey) { mutableListOf() }.add(it)
        }
        // Taken before the new list is posted; a value posted but not yet delivered is not seen
        // here.
        val oldRows = roomItems.value
        // The group's position, not its name, picks the builder: first, second, or any later
        // group.
        groupMap.toList().forEachIndexed { index, pair ->
            val groupRows = when (index) {
                0 -> {
                    // 기본 그룹: 항상 활성화 + 열린 상태로 표시
                    buildFirstGroupRows(pair)
                }

                1 -> {
                    // 두 번째 그룹: 비활성화 상태로 표시
                    buildSecondGroupRows(pair, oldRows)
                }

                else -> {
                    buildGroupRows(pair, index, oldRows)
                }
            }
            rows.addAll(groupRows)
        }

        return rows.toList()
    }

    /**
     * Ignores earlier state, so the first group is reset to active and open on every refresh.
     */
    private fun buildFirstGroupRows(map: Pair<String, List<PlayRoom>>) = mutableListOf<RoomItem>().apply {
        val isActivated = true
        val isOpened = true  // 첫 번째 그룹은 열린 상태로 시작
        val groupKey = map.first

        add(
            RoomItem.RoomHeader(
                isActivated,
                isOpened,
                false,
                groupKey.ifEmpty { AppUtils.getStringRes(R.string.main_chat_room_no_group) },
                map.second.size
            )
        )
        // Only the group's last room gets true for the last-row flag.
        addAll(map.second.mapIndexed { index, it ->
            RoomItem.RoomRow(isActivated, isOpened, it, index == map.second.size - 1)
        })
    }

    /**
     * 두 번째 그룹 빌드
     */
    private fun buildSecondGroupRows(
        map: Pair<String, List<PlayRoom>>,
        oldRows: List<RoomItem>?
    ) = mutableListOf<RoomItem>().apply {
        val isActivated = false  // 비활성화 상태
        val groupKey = map.first

        // 기존 그룹 헤더 확인 (토글 상태 유지)
        val oldHeader = oldRows?.filterIsInstance<RoomItem.RoomHeader>()?.find { it.groupName == groupKey }
        // A group seen before keeps its open state by name; a new group starts open.
        val isOpened = oldHeader?.isOpened ?: true

        add(
            RoomItem.RoomHeader(
                isActivated,
                isOpened,
                true,
                groupKey.ifEmpty { AppUtils.getStringRes(R.string.main_chat_room_no_group) },
                map.second.size
            )
        )

        // 각 개별 채팅방도 비활성화 상태
        val oldRoomRows = oldRows?.filterIsInstance<RoomItem.RoomRow>()
        // Rows are matched to earlier rows by roomId; a room not seen before starts open.
        addAll(map.second.mapIndexed { index, it ->
            val roomKey = it.roomId
            val oldRoomRow = oldRoomRows?.find { row -> row.roomInfo.roomId == roomKey }
            RoomItem.RoomRow(
                false,
                oldRoomRow?.isOpened ?: true,  // 기존 방 상태 유지
                it,
                index == map.second.size - 1
            )
        })
    }

    /**
     * 일반 그룹 (세 번째 이상) 빌드
     */
    private fun buildGroupRows(
        map: Pair<String, List<PlayRoom>>,
        index: Int,
        oldRows: List<RoomItem>?
    ) = mutableListOf<RoomItem>().apply {
        val groupKey = map.first

        // 기존 그룹 헤더 확인 (토글 상태 유지)
        val oldHeader = oldRows?.filterIsInstance<RoomItem.RoomHeader>()?.find { it.groupName == groupKey }
        // Third and later groups restore both active and open state from the earlier header with
        // the same name, defaulting to inactive and open.
        val isActivated = oldHeader?.isActivated ?: false
        val isOpened = oldHeader?.isOpened ?: true

        add(
            RoomItem.RoomHeader(
                isActivated,  // 기존 그룹 상태 유지
                isOpened,  // 토글 상태 유지
                index == 1,
                groupKey.ifEmpty { AppUtils.getStringRes(R.string.main_chat_room_no_group) },
                map.second.size
            )
        )

        val oldRoomRows = oldRows?.filterIsInstance<RoomItem.RoomRow>()
        // Rows default to inactive unless the same roomId was active before.
        addAll(map.second.mapIndexed { index2, it ->
            val roomKey = it.roomId
            val oldRoomRow = oldRoomRows?.find { row -> row.roomInfo.roomId == roomKey }

            RoomItem.RoomRow(
                oldRoomRow?.isActivated ?: false,
                oldRoomRow?.isOpened ?: true,
                it,
                index2 == map.second.size - 1
            )
        })
    }

    /**
     * Each result is mapped to PlayRoom; an empty result returns early, leaving rows,
     * hasGroupNames and roomCount unchanged.
     */
    fun loadTorteTroRooms(bookId: Int) {
        // Kept only in the shared disposables, not in roomDisposable, so a scenario change does
        // not cancel it.
        addDisposable(
            torteTroRoomRepository.getRooms(bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    val rooms = it.map { room -> room.toPlayRoom() }

                    if (rooms.isEmpty()) return@Consumer

                    val isGroupMode = updateHasGroupNames(rooms)
                    publishRooms(rooms, isGroupMode)
                })
        )
    }

    /**
     * 시나리오의 채팅방 목록을 구독
     */
    private fun loadRooms(scenarioId: Int) {
        // Stored in roomDisposable so observeCurrentScenario can remove and replace it when the
        // scenario changes.
        roomDisposable = roomRepository.getRoom(scenarioId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).doFinally {
            }.subscribe(Consumer<List<PlayRoom>> {
                // An empty list sets the count to 0 but leaves the earlier rows in place.
                if (it.isEmpty()) {
                    roomCountLiveData.postValue(0)
                    return@Consumer
                }

                val isGroupMode = updateHasGroupNames(it)
                publishRooms(it, isGroupMode)

                // 전체 배지 수 업데이트
                roomCountLiveData.postValue(it.sumOf { room -> room.badge })
            })
            .apply { addDisposable(this) }
    }

    fun selectRoom(playRoomEntity: PlayRoom) {
        // Sets the value directly, so it must be called on the main thread; each call wraps the
        // room in a new OneShot.
        roomSelectEventLiveData.value = OneShot(playRoomEntity)
    }

    /**
     * 그룹 열기/닫기 토글
     */
    fun toggleGroup(group: String) {
        // Does nothing before any rows exist; the copied list still holds the same item objects,
        // which are changed in place.
        val currentList = roomItems.value?.toList() ?: return

        currentList.onEach {
            when (it) {
                is RoomItem.RoomHeader -> {
                    if (it.groupName == group) {
                        it.isOpened = !it.isOpened
                    }
                    // Clears the flag on every header so that exactly one can be marked again
                    // below.
                    it.isDeactivatedFirstHeader = false
                }
                is RoomItem.RoomRow -> {
                    if (it.roomInfo.group == group) {
                        it.isOpened = !it.isOpened
                    } else if (it.roomInfo.group.isEmpty() && group == AppUtils.getStringRes(R.string.main_chat_room_no_group)) {
                        it.isOpened = !it.isOpened
                    }
                }
            }
        }
        // 열려 있는 첫 번째 비활성 그룹 헤더 표시
        currentList.filterIsInstance<RoomItem.RoomHeader>().find { !it.isActivated && it.isOpened }?.apply {
            this.isDeactivatedFirstHeader = true
        }
        // 리스트 업데이트
        roomItems.value = currentList
    }

    fun observeCurrentScenario() {
        addDisposable(scenarioRepository.getCurrentScenario()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<PlayScenario> {
                when {
                    // The first emission only starts loading.
                    roomDisposable == null -> loadRooms(it.scenarioId)
                    // 시나리오가 바뀌면
                    scenarioLiveData.value?.scenarioId != it.scenarioId -> {
                        roomDisposable?.apply {
                            // If the old subscription cannot be removed, it is kept and no reload
                            // happens.
                            if (removeDisposable(this).not()) return@apply
                            // 이전 채팅방 목록 초기화
                            roomItems.value = emptyList()
                            dispose()
                            loadRooms(it.scenarioId)
                        }
                    }
                }

                // Posted for every emission, including the one that starts the first load.
                scenarioLiveData.postValue(it)
            }))
    }

    fun findRoomTitle(roomId: Int): String? {
        // Searches all rows, closed ones included; returns null when nothing is loaded or no
        // roomId matches.
        val items = roomItems.value ?: return null
        return items.filterIsInstance<RoomItem.RoomRow>()
            .find { it.roomInfo.roomId == roomId }
            ?.roomInfo?.theme
    }
}
