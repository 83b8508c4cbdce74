/*
 * Loads rooms for expId from DBControl, converts each one to a PlayRoom and posts the list to
 * rooms.
 */
package ui.playending

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import bf.b_2
import com.jalnelia.picka_english.data.db.DBControl
import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import vf.a_2

class PlayRoomListViewModel(application: Application) : BaseViewModel(application) {
	val rooms = MutableLiveData<List<PlayRoom>>()
	val selectedRoom = MutableLiveData<PlayRoom>()

	fun loadRooms(expId: Int) {
		DBControl.getTorteTroRooms(expId)
			.j(a_2.d())
			.e(b_2.c())
			.f { roomList ->
				rooms.postValue(roomList.map{
					room -> room.torteTroPlayRoomToPlayRoom()
				})
			}.apply{
				addDisposable(this)
			}
	}

	fun selectRoom(torteTroPlayRoom: PlayRoom) {
		// Uses value, so this must be called on the main thread, as PlayRoomAdapter's row clicks
		// are.
		selectedRoom.value = torteTroPlayRoom
	}
}
