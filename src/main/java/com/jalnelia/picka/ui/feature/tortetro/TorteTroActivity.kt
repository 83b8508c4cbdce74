/*
 * Hosts TorteTroFragment in edit mode beneath a header that shows the user's gold count and can
 * open the shop. onCreate inflates the layout and adds the fragment with the launching intent's
 * scenario extras. It then wires the buttons and observes gold from UserProfileViewModel.
 * TorteTroViewModel is shared state: edit mode is switched on before the fragment is added, and
 * its working flag gates the shop button. Back navigation from either the system or the back
 * button reaches the registered callback, which finishes the activity.
 */
package com.jalnelia.picka.ui.feature.tortetro

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.binding.ActivityTorteTroBinding
import app.event.Screen
import app.navigation.Navigator
import app.tarot.viewmodel.UserProfileViewModel
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.base.PickaActivity
import dagger.hilt.android.AndroidEntryPoint
import shop.ShopMenu

@AndroidEntryPoint
class TorteTroActivity : Hilt_TorteTroActivity() {
    private val binding by lazy { ActivityTorteTroBinding.inflate(layoutInflater, null, false) }
    private val eventViewModel: UserProfileViewModel by viewModels()
    private val editModeViewModel: TorteTroViewModel by viewModels()

    /**
     * Falls back to 0 when the launching intent has no scenario_id. The string extras stay null
     * when absent and are forwarded as null.
     */
    private val scenarioId by lazy { intent.getIntExtra("scenario_id", 0) }
    private val scenarioTitle by lazy { intent.getStringExtra("scenario_title") }
    private val image by lazy { intent.getStringExtra("image") }
    private val roleName by lazy { intent.getStringExtra("role_name") }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        openEditFragment()
        setupListeners()
        observeCounter()

        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    private fun openEditFragment() {
        editModeViewModel.setEditMode(true)
        // After recreation the fragment manager restores the existing fragment into
        // layout_fragment, so adding another here would stack a duplicate. Edit mode is still set
        // on every call.
        if (supportFragmentManager.findFragmentById(R.id.layout_fragment) != null) return
        val fragment: Fragment = TorteTroFragment().apply {
            arguments = Bundle().apply {
                putInt("scenario_id", scenarioId)
                putString("scenario_title", scenarioTitle)
                putString("image", image)
                putString("role_name", roleName)
                putBoolean("edit_mode", true)
            }
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_fragment, fragment)
            .commit()
    }

    private fun observeCounter() {
        eventViewModel.getGold().observe(this) { gold ->
            showCount(gold)
        }
    }

    private fun showCount(count: Int?) = with(binding) {
        textGold.text = count.toString()
    }

    private fun setupListeners() = with(binding) {
        // Goes through the dispatcher rather than calling finish directly, so this button and the
        // system back gesture are handled by the same registered callback.
        btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        layoutGold.setOnClickListener {
            // The shop opens only when working is false; true or an unset null both block it.
            if (editModeViewModel.working.value == false) {
                Navigator.openShop(this@TorteTroActivity, Screen.ENDING_BOOK.value, ShopMenu.GOLD)
            }
        }
        PickaActivity.applyNavBarPadding(root)
    }
}
