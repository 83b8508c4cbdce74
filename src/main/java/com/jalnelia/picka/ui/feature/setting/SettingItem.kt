package com.jalnelia.picka.ui.feature.setting

/** One row of the settings list: its label and which menu entry it is. */
data class SettingItem(val text: String, val type: SettingItemType)
