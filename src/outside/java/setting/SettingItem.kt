/*
 * Holds one settings row: its display text and its kind of setting.
 */
package setting

import com.jalnelia.picka_english.ui.feature.setting.SettingType

data class SettingItem(val content: String, val type: SettingType)
