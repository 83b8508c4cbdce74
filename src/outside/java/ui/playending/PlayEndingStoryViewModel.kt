/*
 * Loads a room's messages, friends and room titles, plus save entries, from DBControl and exposes
 * them as LiveData for the story screen. loadMessages and loadSaveData each pass the handle they
 * get back to addDisposable, so the base view model holds their lifetime. selectSaveData writes
 * saveData directly, while the load methods use postValue from their callbacks.
 */
package ui.playending

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import bf.b_2
import cf.j_2
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData
import com.jalnelia.picka_english.data.protocol.model.Message
import vf.a_2

class PlayEndingStoryViewModel(application: Application) : BaseViewModel(application) {
	val friends = MutableLiveData<List<PlayFriend>>()
	val roomTitles = MutableLiveData<Map<Int, String>>()
	val messages = MutableLiveData<List<Message>>()
	val saveDataList = MutableLiveData<List<TorteTroSaveData>>()
	val ackIndexes = MutableLiveData<Map<String, Int>>()
	val saveData = MutableLiveData<TorteTroSaveData>()

	/**
	 * An index of -1 picks the getTorteTroMessages overload without an index; any other value is
	 * passed on to DBControl.
	 */
	fun loadMessages(roomId: Int, index: Int) {
		val flowable =
			if (index != -1) DBControl.getTorteTroMessages(roomId, index)
			else DBControl.getTorteTroMessages(roomId)

		// Combines rooms, friends and messages into the message list shown for the room
		j_2.l(
			DBControl.getTorteTroRooms(roomId),
			DBControl.getTorteTroFriends(roomId),
			flowable
		) { torteTroRooms: List<TorteTroPlayRoom>,
			friendList: List<TorteTroPlayFriend>,
			list: List<TorteTroPlayMessage> ->
			roomTitles.postValue(torteTroRooms.associate { ending -> ending.roomId to ending.title })
			// A later friend with the same actor replaces an earlier one
			val resultFriends = friendList.asSequence().map { it.torteTroFriendToFriend() }
				.associateBy { it.actor }
			friends.postValue(resultFriends.values.toList())
			// Maps each save message's ackId to its position; mapIndexed keeps order, so that
			// position is also its place in the returned list. A repeated ackId keeps the last
			// index, e.g. save messages at 2 and 5 sharing ackId "a" give a -> 5.
			val mapIndexedNotNull: MutableMap<String, Int> = mutableMapOf()
			val mapIndexed = list.mapIndexed { index, ending ->
				if (ending.type == Message.MSG_TYPE_SAVE) {
					mapIndexedNotNull[ending.ackId] = index
				}
				// The sender is looked up by actor among the friends; a who with no matching
				// friend passes null.
				ending.torteTroPlayMessageToMessageWithActor(resultFriends[ending.who])
			}
			// Posted inside the combiner, so ackIndexes, friends and roomTitles are posted ahead
			// of messages for the same result.
			ackIndexes.postValue(mapIndexedNotNull)
			mapIndexed
		}
			.j(a_2.d())
			.e(b_2.c())
			.f {
				messages.postValue(it)
			}.apply { addDisposable(this) }
	}

	fun loadSaveData(id: Int) {
		DBControl.getTorteTroSaveData(id)
			.j(a_2.d())
			.e(b_2.c())
			.f {
				saveDataList.postValue(it)
			}.apply {
				addDisposable(this)
			}
	}

	fun selectSaveData(indexData: TorteTroSaveData) {
		// Uses value rather than postValue, so this must be called on the main thread, as row
		// clicks in TorteTroAdapter are.
		saveData.value = indexData
	}

}
