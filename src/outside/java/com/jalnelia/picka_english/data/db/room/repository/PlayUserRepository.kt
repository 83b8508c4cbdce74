/*
 * Stores the player's values as one play-user row per key and copies the name and image paths into
 * Account. upsert reads the rows once. It either seeds five default rows or refreshes name, gold
 * and battery from the given UserInfo. An image change first asks ImageLoader to delete the user
 * image for the prefix, then records the new path.
 */
package com.jalnelia.picka_english.data.db.room.repository

import android.app.Application

import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.data.db.room.PlayDatabase
import com.jalnelia.picka_english.data.db.room.dao.PlayUserDao
import com.jalnelia.picka_english.data.db.room.entity.PlayUser
import com.jalnelia.picka_english.data.protocol.model.UserInfo

import app.currency.ImageLoader

import extensions.fromAction

class PlayUserRepository(application: Application) {

    private val userDao: PlayUserDao = PlayDatabase.getInstance(application).playUserDao()

    fun updateUserName(userName: String) {
        fromAction { userDao.updateUserName(userName = userName) }
        Account.userName = userName
    }

    fun updateGold(gold: Int) = fromAction { userDao.updateGold(gold) }

    /**
     * The prefix selects both the DAO call and the Account field. A prefix matching neither
     * PlayUser constant only causes the image deletion.
     */
    fun updateImage(imagePath: String, prefix: String) {
        ImageLoader.deleteUserImage(prefix)
        when (prefix) {
            PlayUser.IMAGE_PROFILE -> {
                fromAction { userDao.updateImageProfile(imagePath) }
                Account.userImagePath = imagePath
            }

            PlayUser.IMAGE_BACKGROUND -> {
                fromAction { userDao.updateImageBackground(imagePath) }
                Account.userBackgroundPath = imagePath
            }
        }
    }

    fun updateBattery(battery: Int) = fromAction { userDao.updateBattery(battery) }

    // inserts the default user rows when none exist, otherwise updates them
    fun upsert(userInfo: UserInfo) {
        userDao.getUserOnce()
            .e(bf.b_2.c())
            .j(vf.a_2.d())
            .f {
                // On the update path the image rows are not written, so existing profile and
                // background paths are left out of the refresh.
                if (it.size == 0) {
                    insertForEmptyUser(userInfo)
                } else {
                    updateUserName(userInfo.username)
                    updateGold(userInfo.gold)
                    updateBattery(userInfo.battery)
                }
            }
    }

    fun getUser() = userDao.getUser()

    private fun insertForEmptyUser(userInfo: UserInfo) = fromAction {
        // Each row passes 0 as the first argument and a key string as the second. The name goes in
        // the third argument; gold and battery go in the fourth with an empty third. Both image
        // rows start with empty text and null.
        userDao.insert(PlayUser(0, "user_name", userInfo.username, null))
        userDao.insert(PlayUser(0, "gold", "", userInfo.gold))
        userDao.insert(PlayUser(0, "battery", "", userInfo.battery))

        userDao.insert(PlayUser(0, "image_profile", "", null))
        userDao.insert(PlayUser(0, "image_background", "", null))
    }

    fun insert(playUser: PlayUser) = fromAction { userDao.insert(playUser) }

    fun deleteAll() = userDao.deleteAll()

}
