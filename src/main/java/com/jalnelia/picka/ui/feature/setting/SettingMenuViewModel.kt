/*
 * Builds the list of setting rows once from string resources and gives it to the activity, along
 * with one action that requests account deletion. The developer options row is added only when
 * developers mode is on, giving 7 or 8 items.
 */
package com.jalnelia.picka.ui.feature.setting

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.jalnelia.picka.R
import com.jalnelia.picka.feature.developers.DevelopersUtilImpl
import offerwall.DisposableViewModel
import outbound.RequestSender

@StabilityInferred(parameters = 0)
class SettingMenuViewModel(
    context: Context
) : DisposableViewModel() {
    /**
     * Built on the first getSettingItems call and reused for the ViewModel's lifetime, so the
     * labels and the developers-mode check reflect that moment.
     */
    private val items by lazy {
        buildSettingItems(context)
    }

    fun getSettingItems(): List<SettingItem> = items

    fun leaveMembership() {
        // No result is read here; the request is handed to RequestSender and the method returns
        // nothing.
        RequestSender.sendDeleteAccount()
    }

    private fun buildSettingItems(context: Context): List<SettingItem> {
        val vibrate = SettingItem(context.getString(R.string.setting_title_message_vibrate), SettingItemType.VIBRATION)
        val notification = SettingItem(context.getString(R.string.setting_title_notification), SettingItemType.NOTIFICATION)
        val theme = SettingItem(context.getString(R.string.setting_title_theme), SettingItemType.THEME)
        val terms = SettingItem(context.getString(R.string.all_term_of_service), SettingItemType.TERMS)
        val policy = SettingItem(context.getString(R.string.all_privacy_policy), SettingItemType.POLICY)
        val leave = SettingItem(context.getString(R.string.setting_title_leave_member), SettingItemType.LEAVE)
        val version = SettingItem(context.getString(R.string.setting_title_version), SettingItemType.VERSION)
        val developers = if (DevelopersUtilImpl().isDevelopersMode())
            SettingItem(context.getString(R.string.setting_title_developers_option), SettingItemType.DEVELOPERS_OPTION)
        else null

        // listOfNotNull drops developers when it is null, so the order is fixed: vibration,
        // notification, theme, terms, policy, leave, version, then developer options when present.
        return listOfNotNull(
            vibrate, notification, theme, terms, policy, leave, version, developers
        )
    }
}
