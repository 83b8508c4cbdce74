/*
 * Hosts the theme list and keeps its highlighted row in step with the view model's theme mode.
 * Tapping a row stores the mode in the view model and then calls updateAppThemeConfiguration. The
 * change to the view model's LiveData then moves the highlight through setSelectedMode. setupViews
 * must run before observeThemeMode because observing uses the adapter it creates.
 */
package com.jalnelia.picka.ui.feature.setting.theme

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jalnelia.picka.ui.base.PickaActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityThemeSettingBinding
import model.PickaThemeMode

@AndroidEntryPoint
class ThemeSettingActivity : Hilt_ThemeSettingActivity() {
    private val viewModel: ThemeSettingViewModel by viewModels()
    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var themeSettingAdapter: ThemeModeAdapter

    private val binding: ActivityThemeSettingBinding by lazy {
        ActivityThemeSettingBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeThemeMode()
    }

    private fun observeThemeMode() {
        viewModel.themeMode.observe(this) { mode ->
            applyThemeMode(mode)
        }
        // LiveData delivers to a new observer only once the lifecycle is started, so the current
        // value is applied right away.
        val currentMode = viewModel.themeMode.value
        if (currentMode != null) {
            themeSettingAdapter.setSelectedMode(currentMode)
        }
    }

    private fun applyThemeMode(mode: PickaThemeMode) {
        themeSettingAdapter.setSelectedMode(mode)
    }

    private fun setupViews() {
        binding.apply {
            btnBack.setOnClickListener(::onBackClicked)
            themeSettingAdapter = ThemeModeAdapter(::onModeSelected)
            listTheme.run {
                // Selection is set before the adapter is attached, so the first layout already
                // highlights the stored mode.
                val mode = viewModel.themeMode.value
                if (mode != null) {
                    themeSettingAdapter.setSelectedMode(mode)
                }
                adapter = themeSettingAdapter
            }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onModeSelected(mode: PickaThemeMode) {
        // The view model is updated first so the highlight follows from the LiveData change.
        viewModel.setThemeMode(mode)
        updateAppThemeConfiguration(mode)
    }
}
