/*
 * Prepares the settings screen data when the view model is built. It creates a fixed, ordered list
 * of setting rows from string resources, plus the user id and a one-line account label read from
 * Account. The screen reads these through read-only LiveData getters, and nothing here changes
 * them after init. The other methods pass the stored user id to the clipboard helper or send the
 * request from RequestSender.
 */
package setting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.Account
import com.jalnelia.picka_english.ui.feature.setting.SettingType
import id.AppUtils
import app.protocol.request.RequestSender

class SettingViewModel(application: Application) : BaseViewModel(application) {
    private val settingItems = MutableLiveData<List<SettingItem>>()

    private val userId = MutableLiveData<String>()
    private val userInfo = MutableLiveData<String>()

    init {
        loadSettingItems()
        loadUserInfo()
    }

    private fun loadSettingItems() {
        // Eight rows in a fixed order; the VERSION entry is the one SettingAdapter fills with a
        // fixed description.
        settingItems.value = listOf(
            SettingItem(AppUtils.getStringById(R.string.setting_title_message_vibrate), SettingType.VIBRATION),
            SettingItem(AppUtils.getStringById(R.string.setting_title_notice), SettingType.NOTICE),
            SettingItem(AppUtils.getStringById(R.string.setting_title_purchase_list), SettingType.PURCHASE),
            SettingItem(AppUtils.getStringById(R.string.setting_title_faq), SettingType.FAQ),
            SettingItem(AppUtils.getStringById(R.string.all_term_of_service), SettingType.TERMS),
            SettingItem(AppUtils.getStringById(R.string.all_privacy_policy), SettingType.POLICY),
            SettingItem(AppUtils.getStringById(R.string.setting_title_leave_member), SettingType.LEAVE),
            SettingItem(AppUtils.getStringById(R.string.setting_title_version), SettingType.VERSION)
        )
    }

    /**
     * Builds the label as the e-mail or the user name, followed by the vendor in parentheses; for
     * example, an empty e-mail, user name "sam" and vendor "x" give "sam(x)".
     */
    private fun loadUserInfo() {
        userId.value = Account.userId

        // Prefer the e-mail address, fall back to the user name when it is empty
        val userInfoText: String = (if (Account.email.isNotEmpty()) Account.email else Account.userName) + '(' + Account.vendor + ')'
        userInfo.value = userInfoText
    }

    fun showDuplicateIdMessage() {
        // Uses the id stored at init, not a fresh read of Account.userId.
        AppUtils.copyToClipboard(getUserId().value, AppUtils.getStringById(R.string.setting_duplicate_id))
    }

    fun getSettingItems(): LiveData<List<SettingItem>> {
        return settingItems
    }

    fun getUserInfo(): LiveData<String> {
        return userInfo
    }

    fun getUserId(): LiveData<String> {
        return userId
    }

    fun logout() {
        RequestSender.sendLeaveMember()
    }
}
