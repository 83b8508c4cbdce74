/*
 * Stores the play user's data in the DAO as separate entries, one per named field. It exposes them
 * three ways: a continuous Flowable of mapped PlayUser lists, a one-shot read of the raw entities,
 * and suspend setters that each change a single field. saveUserInfo writes the five entries that
 * the setters later update.
 */
package app.tortetro

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.util.Log
import com.jalnelia.picka.database.dao.PlayUserDao
import com.jalnelia.picka.database.entity.PlayUserEntity
import app.user.PlayUser
import com.jalnelia.picka.model.play.user.UserInfo

/**
 * A data repository for the play user's stored entries.
 */
class PlayUserRepository(private val userDao: PlayUserDao) {

    /**
     * Each list the DAO emits is mapped into a new PlayUser list.
     */
    fun observeUsers(): Flowable<List<PlayUser>> =
        userDao.getUser().map(PlayUserListMapper::toExternalModels)

    /**
     * The read runs on the io scheduler, and the raw entity list is handed to onSuccess on the
     * Android main thread. The returned Disposable is passed only to the log call.
     */
    fun subscribeUserOnce(onSuccess: (user: List<PlayUserEntity>) -> Unit) {
        userDao.getUserOnce()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlayUserListConsumer(onSuccess))
            .also { Log.d("PlayUserRepository", "upsert: $it") }
    }

    suspend fun updateUserName(userName: String) {
        userDao.updateUserName(userName)
    }

    suspend fun updateGold(gold: Int) {
        userDao.updateGold(gold)
    }

    suspend fun updateBattery(battery: Int) {
        userDao.updateBattery(battery)
    }

    suspend fun updateImageProfile(imageProfile: String) {
        userDao.updateImageProfile(imageProfile)
    }

    suspend fun updateImageBackground(imageBackground: String) {
        userDao.updateImageBackground(imageBackground)
    }

    /**
     * Inserts one entry per field, in this order. String values go in the third argument and
     * numeric values in the fourth. For example, gold 120 becomes PlayUserEntity(0, "gold", "",
     * 120). Both image entries start with an empty string and a null number.
     */
    suspend fun saveUserInfo(userInfo: UserInfo) {
        userDao.insert(PlayUserEntity(0, "user_name", userInfo.username, null))
        userDao.insert(PlayUserEntity(0, "gold", "", userInfo.gold))
        userDao.insert(PlayUserEntity(0, "battery", "", userInfo.battery))
        userDao.insert(PlayUserEntity(0, "image_profile", "", null))
        userDao.insert(PlayUserEntity(0, "image_background", "", null))
    }
}
