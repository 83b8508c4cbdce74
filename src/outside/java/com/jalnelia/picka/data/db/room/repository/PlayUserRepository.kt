/*
 * Keeps the user table, stored as one row per named property, in step with a UserInfo and mirrors
 * the name and image paths into Account. Writes go through DbExecutor, and upsert decides between
 * seeding the five property rows and updating name, gold and battery in place.
 */
package com.jalnelia.picka.data.db.room.repository

import android.app.Application
import bg.c_2
import cg.b_2
import cg.f_2
import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.data.db.room.PlayDatabase
import com.jalnelia.picka.data.db.room.dao.PlayUserDao
import com.jalnelia.picka.data.db.room.entity.PlayUser
import com.jalnelia.picka.data.protocol.model.UserInfo
import wg.a_2
import xd.DbExecutor
import zd.PrefixChecker

class PlayUserRepository(application: Application) {
    private val userDao: PlayUserDao = PlayDatabase.getInstance(application).playUserDao()

    fun getUser(): f_2<List<PlayUser>> {
        return userDao.getUser()
    }

    fun insert(playUser: PlayUser) {
        DbExecutor.execute { userDao.insert(playUser) }
    }

    fun deleteAll(): b_2 {
        return userDao.deleteAll()
    }

    fun updateUserName(userName: String) {
        DbExecutor.execute { userDao.updateUserName(userName) }
        // Account.userName is assigned from the argument, not read back from the table.
        Account.userName = userName
    }

    fun updateGold(gold: Int) {
        DbExecutor.execute { userDao.updateGold(gold) }
    }

    fun updateBattery(battery: Int) {
        DbExecutor.execute { userDao.updateBattery(battery) }
    }

    /**
     * Seeds five rows keyed by name, each with id 0. The username goes in the third argument and
     * gold and battery in the fourth, while the two image rows start with an empty string and
     * null. Account is not touched on this path.
     */
    private fun insertForEmptyUser(info: UserInfo) {
        DbExecutor.execute {
            userDao.insert(PlayUser(0, "user_name", info.username, null))
            userDao.insert(PlayUser(0, "gold", "", info.gold))
            userDao.insert(PlayUser(0, "battery", "", info.battery))
            userDao.insert(PlayUser(0, "image_profile", "", null))
            userDao.insert(PlayUser(0, "image_background", "", null))
        }
    }

    fun updateImage(imagePath: String, prefix: String) {
        PrefixChecker.validate(prefix)
        // A prefix matching neither image constant writes nothing and leaves Account unchanged.
        when (prefix) {
            PlayUser.IMAGE_PROFILE -> {
                DbExecutor.execute { userDao.updateImageProfile(imagePath) }
                Account.userImagePath = imagePath
            }
            PlayUser.IMAGE_BACKGROUND -> {
                DbExecutor.execute { userDao.updateImageBackground(imagePath) }
                Account.userBackgroundPath = imagePath
            }
        }
    }

    fun upsert(userInfo: UserInfo) {
        userDao.getUserOnce()
            .e(c_2.e())
            .j(a_2.d())
            .f { user ->
                if (user.size == 0) {
                    insertForEmptyUser(userInfo)
                } else {
                    updateUserName(userInfo.username)
                    updateGold(userInfo.gold)
                    updateBattery(userInfo.battery)
                }
            }
    }
}
