/*
 * Keeps the chosen theme mode as its enum name in SavedStateHandle, seeded from AppThemePref when
 * the key is absent. It exposes the name as an enum LiveData. setThemeMode writes the handle and
 * the preference together.
 */
package com.jalnelia.picka.ui.feature.setting.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.jalnelia.picka.preference.setting.AppThemePref
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import model.PickaThemeMode
import offerwall.DisposableViewModel

@HiltViewModel
class ThemeSettingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {

    private val savedMode = savedStateHandle.getLiveData(
        THEME_MODE_KEY,
        AppThemePref.themeMode.name
    )

    val themeMode: LiveData<PickaThemeMode> = savedMode.map { raw ->
        raw.toThemeMode()
    }

    fun setThemeMode(mode: PickaThemeMode) {
        // Picking the mode already stored causes no emission and no preference write.
        if (savedMode.value == mode.name) return
        savedMode.value = mode.name
        AppThemePref.themeMode = mode
    }

    private fun String.toThemeMode(): PickaThemeMode {
        // valueOf throws IllegalArgumentException for a string that matches no entry name.
        return PickaThemeMode.valueOf(this)
    }

    companion object {
        private const val THEME_MODE_KEY = "theme_mode"
    }
}
