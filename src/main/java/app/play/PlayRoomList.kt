package app.play

import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.room.PlayRoom
import message.MessageDirection
import app.tortetro.PlayRoomDao2
import room.Room

class PlayRoomList(
    private val roomRepository: PlayRoomDao2,
    private val playRooms: MutableList<PlayRoom>,
) {
    class MemberIdComparator : Comparator<String?> {
        override fun compare(id1: String?, id2: String?): Int {
            // Null names, from actors with no known friend, sort before all others.
            return compareValues(id1, id2)
        }
    }

    // Cached result of hasMessages(); reset by clearCache()
    private var cachedHasMessages: Boolean? = null

    // Rebuilds the title, actor list, member count and member images from the room's actor list
    private fun refreshRoom(room: PlayRoom) {
        // The images below follow the unsorted order; only the stored actorList is sorted.
        // Example: "b, a" gives image1 for b and actorList "a, b".
        val memberList = splitMemberIds(room.actorList)

        // A locked title is never rebuilt from member names.
        if (!room.titleLock) {
            room.title = memberList.map { PlayControl.findFriend(it)?.name }
                .sortedWith(MemberIdComparator())
                .joinToString()
        }

        room.actorList = memberList.sorted().joinToString()
        room.actorNum = memberList.size
        // Only the first four members get an image; missing slots become empty strings.
        room.image1 = getMemberName(memberList, 0)
        room.image2 = getMemberName(memberList, 1)
        room.image3 = getMemberName(memberList, 2)
        room.image4 = getMemberName(memberList, 3)
    }

    private fun persistRoom(room: PlayRoom, recordInteraction: Boolean) {
        // Without an interaction, the room's existing timestamp is written back.
        val timestamp = if (recordInteraction) System.currentTimeMillis() else room.timestamp
        roomRepository.updateRoom(room, timestamp)
    }

    /**
     * Round-trips with joinToString's ", " separator by trimming each part. A lone id is kept
     * untrimmed, a blank string gives no members, and empty parts between commas are kept.
     */
    private fun splitMemberIds(memberIds: String): MutableList<String> {
        if (memberIds.contains(",")) {
            return memberIds.split(",")
                .map { element -> element.trim() }
                .toMutableList()
        }

        return if (memberIds.isNotBlank()) {
            mutableListOf(memberIds)
        } else {
            mutableListOf()
        }
    }

    private fun removeMember(room: PlayRoom, friend: PlayFriend?, memberId: String) {
        // Presence is a substring test on the joined string, not a per-id match. A null friend
        // leaves the room unchanged.
        if (friend != null && room.actorList.contains(memberId)) {
            val memberList = splitMemberIds(room.actorList)
            // Removes only the first matching id.
            memberList.remove(memberId.trim())
            room.actorList = memberList.joinToString()

            refreshRoom(room)
            persistRoom(room, true)
        }
    }

    private fun getMemberName(list: List<String>, position: Int): String {
        return if (list.size > position) {
            PlayControl.findFriend(list[position])?.image.orEmpty()
        } else {
            ""
        }
    }

    private fun addMember(room: PlayRoom, friend: PlayFriend?, memberId: String) {
        if (friend != null && !room.actorList.contains(memberId)) {
            val memberList = splitMemberIds(room.actorList)
            memberList.add(memberId.trim())
            room.actorList = memberList.joinToString()

            refreshRoom(room)
            persistRoom(room, true)
        }
    }

    private fun advanceRoomState(room: PlayRoom) {
        // Only the default status advances; any other status is left as is and nothing is written.
        if (room.status == PlayRoom.getDefaultType()) {
            room.status = PlayRoom.getFirstType()
            roomRepository.updateRoomActiveStatus(
                room.scenarioId,
                room.roomId,
                room.status,
                System.currentTimeMillis()
            )
        }
    }

    private fun applyMemberAction(action: Int, friend: PlayFriend?, who: String, room: PlayRoom) {
        // Any value other than ACTION_ADD removes the member.
        if (action == ACTION_ADD) {
            addMember(room, friend, who)
        } else {
            removeMember(room, friend, who)
        }
    }

    /**
     * recentChat, badge, actorList, status and timestamp are kept from the existing room.
     */
    private fun copyRoomFields(target: PlayRoom, source: PlayRoom) {
        target.title = source.title
        target.titleLock = source.titleLock
        target.image = source.image
        target.background = source.background
        target.theme = source.theme
        target.group = source.group
    }

    companion object {
        private const val ACTION_REMOVE: Int = 0
        private const val ACTION_ADD: Int = 1

        fun getActionAdd(): Int {
            return ACTION_ADD
        }

        fun getActionRemove(): Int {
            return ACTION_REMOVE
        }
    }

    fun clearUnreadCount(scenarioId: Int?, roomId: Int) {
        // Any non-null scenario id clears the badge; the id itself is not compared.
        if (scenarioId == null) return

        for (room in playRooms) {
            if (room.roomId == roomId) {
                room.badge = 0
            }
        }
    }

    fun findRoom(roomId: Int): PlayRoom? {
        for (room in playRooms) {
            if (room.roomId == roomId) {
                return room
            }
        }
        return null
    }

    fun getRoomName(roomId: Int): String {
        return playRooms.firstOrNull { it.roomId == roomId }?.displayBackground.orEmpty()
    }

    fun getRooms(): List<PlayRoom> {
        // Returns the backing list itself, so later merges show through.
        return playRooms
    }

    fun getRoomTitle(roomId: Int): String? {
        val room = findRoom(roomId)
        return room?.recentChat
    }

    fun getRoomState(roomId: Int): Int? {
        val room = findRoom(roomId)
        return room?.status
    }

    fun getRoomLastMessage(roomId: Int): String {
        for (room in playRooms) {
            if (room.roomId == roomId) {
                return room.title
            }
        }
        return ""
    }

    fun hasRoomMessage(room: PlayRoom?): Boolean? {
        // A null room gives null rather than false.
        return room?.group?.isNotEmpty()
    }

    fun clearCache() {
        cachedHasMessages = null
    }

    fun hasMessages(): Boolean {
        // Only clearCache resets this value; mergeRooms and applyMessage do not.
        cachedHasMessages?.let { return it }

        val computed = playRooms.isNotEmpty() && playRooms.any { room -> room.group.isNotEmpty() }
        cachedHasMessages = computed
        return computed
    }

    fun setRoomActive(roomId: Int, active: Boolean) {
        val room = findRoom(roomId)
        if (room != null) {
            // The status is written with a new time even when it does not change.
            room.status = if (active) PlayRoom.getSecondType() else PlayRoom.getFirstType()
            roomRepository.updateRoomActiveStatus(
                room.scenarioId,
                room.roomId,
                room.status,
                System.currentTimeMillis()
            )
        }
    }

    fun handleMemberEvent(action: Int, friend: PlayFriend?, who: String, roomId: Int) {
        for (room in playRooms) {
            if (room.roomId == roomId) {
                // Status advances for any room type, but membership changes only in rooms whose
                // type equals Room.maxCapacity.
                advanceRoomState(room)
                if (room.type == Room.MAX_CAPACITY) {
                    applyMemberAction(action, friend, who, room)
                }
            }
        }
    }

    fun mergeRooms(newPlayRooms: List<PlayRoom>) {
        for (newRoom in newPlayRooms) {
            // A later entry in the same batch with the same roomId merges into the one just added.
            val existingRoom = findRoom(newRoom.roomId)
            if (existingRoom == null) {
                playRooms.add(newRoom)
            } else {
                copyRoomFields(existingRoom, newRoom)
            }
        }
    }

    fun refreshRoomsWithMember(who: String) {
        for (room in playRooms) {
            // This is a substring match on actorList. The refreshed room is saved with its
            // existing timestamp.
            if (room.actorList.contains(who)) {
                refreshRoom(room)
                persistRoom(room, false)
            }
        }
    }

    fun updateRoomBackground(roomId: Int, background: String) {
        for (room in playRooms) {
            if (room.roomId == roomId) {
                room.effectBackground = background
                roomRepository.updateEffectBackground(room.scenarioId, roomId, background)
            }
        }
    }

    fun applyMessage(message: Message, countUnread: Boolean) {
        val roomId = message.roomId
        for (room in playRooms) {
            if (room.roomId == roomId) {
                // recentChat and timestamp change even when countUnread is false; narration
                // messages never raise the badge.
                room.recentChat = message.body
                room.timestamp = message.timestamp
                if (countUnread) {
                    if (message.type != MessageDirection.Narr.value) {
                        room.badge = room.badge + 1
                    }
                }
            }
        }
    }

    fun refreshAllRooms() {
        // Changes stay in memory; nothing is persisted here.
        playRooms.forEach(::refreshRoom)
    }
}
