/*
 * Exposes the player's name, gold, battery, profile image and background image as LiveData. The
 * values come from PlayUserRepository's user stream, which is subscribed once from init. Each
 * emission is a list of key/value rows that applyUserInfo routes to the matching field by key.
 * Image changes go back through the repository, either directly or after ImageLoader saves a
 * compressed copy of a picked Uri.
 */
package app.ui.main

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.x_2
import app.currency.ImageLoader
import app.ui.base.BaseViewModel
import id.AppUtils
import bf.b_2
import com.jalnelia.picka_english.data.db.room.entity.PlayUser
import com.jalnelia.picka_english.data.db.room.repository.PlayUserRepository
import vf.a_2

class UserInfoViewModel(application: Application) : BaseViewModel(application) {
    private val userRepository = PlayUserRepository(application)

    private val _gold = x_2<Int>()
    private val _battery = x_2<Int>()
    private val _userName = x_2<String>()
    private val _profileImage = x_2<String>()
    private val _backgroundImage = x_2<String>()

    val gold: LiveData<Int> get() = _gold
    val battery: LiveData<Int> get() = _battery
    val userName: LiveData<String> get() = _userName
    val profileImage: LiveData<String> get() = _profileImage
    val backgroundImage: LiveData<String> get() = _backgroundImage

    init {
        observeUserInfo()
    }

    private fun observeUserInfo() {
        val disposable = userRepository.user
            .i(b_2.c())
            .s(a_2.d())
            .o { applyUserInfo(it) }

        addDisposable(disposable)
    }

    /**
     * Rows with unrecognised keys are ignored. Name and image keys read valueString, while gold
     * and battery read valueInt. A recognised key expects that column to be non-null, because the
     * !! assertions fail otherwise.
     */
    private fun applyUserInfo(userList: List<PlayUser>) {
        for (user in userList) {
            when (user.key) {
                "user_name" -> _userName.m(user.valueString!!)
                "gold" -> _gold.m(user.valueInt!!)
                "battery" -> _battery.m(user.valueInt!!)
                "image_profile" -> _profileImage.m(user.valueString!!)
                "image_background" -> _backgroundImage.m(user.valueString!!)
            }
        }
    }

    /**
     * A null read of gold counts as 0. So with no data, hasEnoughGold(0) is true and
     * hasEnoughGold(1) is false.
     */
    fun hasEnoughGold(required: Int): Boolean = (gold.f() ?: 0) >= required

    fun updateProfileImage(prefix: String) {
        userRepository.updateImage("", prefix)
    }

    /**
     * The picked image is copied first. The repository is updated only when a saved path comes
     * back; when the copy returns null, a toast is shown and nothing is stored.
     */
    fun updateImageFromUri(uri: Uri, prefix: String) {
        val context = getApplication<Application>()
        val savedPath = ImageLoader.saveCompressedCopy(context, uri, prefix)

        if (savedPath != null) {
            userRepository.updateImage(savedPath, prefix)
        } else {
            AppUtils.showToastAt("이미지를 불러올 수 없습니다")
        }
    }
}
