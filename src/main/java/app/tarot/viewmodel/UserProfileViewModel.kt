/*
 * Holds the user's profile state for screens. Gold, battery, name and both images come from the
 * repository's user stream, routed by each entry's key, while account id and vibration start from
 * Account. setVibration writes Account and LiveData together. Image changes save a resized file,
 * delete the cached file for the prefix, then store the path in the repository and Account inside
 * viewModelScope. The stream subscription is handed to DisposableViewModel.
 */
package app.tarot.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tortetro.PlayUserRepository
import app.image.ImageLoader
import app.user.PlayUser
import app.util.AppUtils
import com.jalnelia.picka.preference.auth.Account
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import offerwall.DisposableViewModel

open class UserProfileViewModel(private val userRepository: PlayUserRepository) : DisposableViewModel() {

    private val gold = MutableLiveData<Int>()
    private val battery = MutableLiveData<Int>()
    private val userName = MutableLiveData<String>()
    /**
     * These two are read from Account once, at creation. Later Account changes reach vibration
     * only through setVibration.
     */
    private val accountId = MutableLiveData(Account.userId)
    private val vibration = MutableLiveData(Account.vibration)
    private val imageProfile = MutableLiveData<String>()
    private val imageBackground = MutableLiveData<String>()

    fun getBattery(): LiveData<Int> = battery
    fun getGold(): LiveData<Int> = gold
    fun getImageBackground(): LiveData<String> = imageBackground
    fun getImageProfile(): LiveData<String> = imageProfile
    fun getAccountId(): LiveData<String> = accountId
    fun getUserName(): LiveData<String> = userName
    fun getVibration(): LiveData<Boolean> = vibration

    init {
        observeUser()
    }

    private fun observeUser() {
        // The stream is subscribed on io with delivery on the main thread. Each emission is a list
        // of key/value entries applied one by one.
        val userDisposable =
            userRepository.observeUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { users ->
                    users.forEach { user ->
                        when (user.key) {
                            "battery" -> battery.postValue(user.valueInt!!)
                            "gold" -> gold.postValue(user.valueInt!!)
                            "user_name" -> userName.postValue(user.valueString!!)
                            "image_profile" -> imageProfile.postValue(user.valueString!!)
                            "image_background" -> imageBackground.postValue(user.valueString!!)

                        }
                    }
                }
        // Registered with DisposableViewModel so it is disposed along with its other
        // subscriptions.
        addDisposable(userDisposable)
    }

    fun hasEnoughGold(needGold: Int): Boolean {
        // A missing gold value counts as 0, so any positive need is refused until the stream
        // emits. Example: gold 30 with need 30 gives true, and need 31 gives false.
        val currentGold = gold.value ?: 0
        return currentGold >= needGold
    }

    fun setVibration(isVibration: Boolean) {
        // Account is written before the LiveData, so observers react to a value that is already
        // stored.
        Account.vibration = isVibration
        vibration.value = isVibration
    }

    fun uploadImage(context: Context, uri: Uri, prefix: String) {
        // A null path means the image could not be saved. The user then sees a toast, and the
        // cache and stored paths are left unchanged.
        val imagePath = ImageLoader.saveResizedImage(context, uri, prefix)

        if (imagePath != null) {
            applyImage(imagePath, prefix)
        } else {
            AppUtils.makeToast(context, "이미지를 불러올 수 없습니다")
        }
    }

    fun resetImage(prefix: String) {
        // Reset goes through applyImage as well, so it also deletes the cached file for the
        // prefix.
        applyImage("", prefix)
    }

    private fun applyImage(imagePath: String, prefix: String){
        // The cached file is deleted right away, before the coroutine runs.
        ImageLoader.deleteCachedFile(prefix)

        // viewModelScope cancels this work if the ViewModel is cleared first.
        viewModelScope.launch {
            // The prefix picks which image is stored. A prefix matching neither key changes
            // nothing in the repository or Account, though its cached file was already deleted.
            if(prefix == PlayUser.profileKey){
                userRepository.updateImageProfile(imagePath)
                // Account is updated only after the repository update returns, so a failure there
                // leaves Account unchanged.
                Account.userImagePath = imagePath
            } else if (prefix == PlayUser.backgroundKey){
                userRepository.updateImageBackground(imagePath)
                Account.userBackgroundPath = imagePath
            }
        }
    }
}
