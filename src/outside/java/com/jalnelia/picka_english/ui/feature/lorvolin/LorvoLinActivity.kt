/*
 * Shows the save slots of one scenario in a list topped by a header, and opens the screen that
 * fits the slot the user picks. onCreate builds the views, subscribes to both view models, and
 * only then asks RequestSender for the save list of the scenario_id extra, which is 0 when absent.
 * From then on, LiveData from the view model drives the list contents, the selected row, the slot
 * choice and reloads after a reset. A slot whose isFirstSave is null opens PlayActivity, and any
 * other slot goes back to MainActivity. The free flag from the ticket view model is cached in a
 * field and is read only when building the MainActivity intent.
 */
package com.jalnelia.picka_english.ui.feature.lorvolin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ActivityLorvolinBinding
import extensions.scrollAndSmoothTo
import app.play.PlayControl
import app.protocol.request.RequestSender
import app.ui.base.AppBaseActivity
import com.jalnelia.picka_english.ui.feature.main.MainActivity
import com.jalnelia.picka_english.ui.feature.play.PlayActivity
import saveslot.SaveSlotItem
import belberix.PlayTicketViewModel
import belberix.SaveState
import lorvolin.HeaderAdapter
import lorvolin.LorvoLinAdapter
import lorvolin.LorvoLinViewModel

class LorvoLinActivity : AppBaseActivity() {
    private val binding by lazy { ActivityLorvolinBinding.inflate(layoutInflater) }

    private val lorvoLinViewModel: LorvoLinViewModel by viewModels()
    private val saveViewModel: PlayTicketViewModel by viewModels()

    private val saveListAdapter by lazy { LorvoLinAdapter(lorvoLinViewModel) }
    /**
     * Built eagerly when the activity object is constructed, so PlayControl.roleInfo is read once
     * at that point, not each time the list is shown.
     */
    private val headerAdapter = HeaderAdapter(fetchRoleImage())
    /**
     * Header first, then saves, so a save at index n sits at list position n + 1.
     */
    private val concatAdapter by lazy { ConcatAdapter(headerAdapter, saveListAdapter) }

    /**
     * Last value seen from saveState, false until the first emission; it is forwarded to
     * MainActivity as lorvolin_free.
     */
    private var lorvoLinFree = false

    /**
     * Gives a list of zero or one image: empty when roleInfo or its image is null.
     */
    private fun fetchRoleImage() = listOfNotNull(PlayControl.roleInfo?.image)

    private fun setupViews() {
        binding.progressLoading.show()
        setupToolbar(binding.toolbarLorvoLin)

        with(binding) {
            btnBack.setOnClickListener(::onBackClick)
            listSave.apply {
                layoutManager = LinearLayoutManager(this@LorvoLinActivity)
                adapter = concatAdapter
                // With no animator, the notifyItemChanged calls made on selection redraw rows
                // without the default change animation.
                itemAnimator = null
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSlotSelected(item: SaveSlotItem) {
        // Null isFirstSave sends the slot to PlayActivity; the else branch relies on the value
        // being non-null to pass it as a Boolean to MainActivity.
        if (item.isFirstSave == null) {
            openPlayScreen(
                scenarioId = item.scenarioId,
                roomId = item.roomId,
                title = item.title,
                background = item.background,
                saveKey = item.saveKey,
                saveGold = item.saveGold
            )
        } else {
            openMainScreen(
                scenarioId = item.scenarioId,
                saveKey = item.saveKey,
                saveGold = item.saveGold,
                isFirstSave = item.isFirstSave
            )
        }
    }

    /**
     * Refreshes only the row for the new index; for example, save index 2 refreshes list position
     * 3.
     */
    private fun onSelectedIndexChanged(currentPosition: Int) {
        // The header occupies the first position of the concatenated list
        concatAdapter.notifyItemChanged(currentPosition + 1)
    }

    private fun onResetSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            // The reset uses PlayControl.scenarioId, which need not equal the scenario_id extra
            // used for the first request; a failed reset changes nothing here.
            lorvoLinViewModel.reset(PlayControl.scenarioId)
        }
    }

    private fun updateLayout() {
        binding.progressLoading.hide()
        val saveUid = saveListAdapter.currentItemId
        // Adding 1 skips the header row, so a currentItemId of 0 scrolls to list position 1.
        binding.listSave.scrollAndSmoothTo(10, saveUid + 1)
    }

    private fun observeSaveViewModel() {
        saveViewModel.saveState.observe(this) {
            onFreeStateChanged(it)
        }
    }

    private fun onFreeStateChanged(state: SaveState) {
        lorvoLinFree = state.lorvoLinFree
    }

    private fun observeViewModel() {
        lorvoLinViewModel.saveList.observe(this) { saves ->
            if (saves.isNullOrEmpty()) {
                binding.layoutNoLorvolin.visibility = View.VISIBLE
            } else {
                binding.layoutNoLorvolin.visibility = View.GONE
                saveListAdapter.setItems(saves)
            }
            // Runs in both branches, so the spinner shown in setupViews is hidden once the first
            // result arrives.
            updateLayout()
        }

        lorvoLinViewModel.selectedLorvoLin.observe(this) { item ->
            onSlotSelected(item)
        }

        lorvoLinViewModel.currentPosition.observe(this) { currentPosition ->
            onSelectedIndexChanged(currentPosition)
        }

        lorvoLinViewModel.resetResult.observe(this) { resetSuccess ->
            onResetSuccess(resetSuccess)
        }
    }

    private fun openPlayScreen(
        scenarioId: Int,
        roomId: Int,
        title: String,
        background: String,
        saveKey: String,
        saveGold: Int
    ) {
        val intent = Intent(this, PlayActivity::class.java).apply {
            putExtra("scenario_id", scenarioId)
            putExtra("room_id", roomId)
            putExtra("title", title)
            putExtra("background", background)
            // This screen always sends game_start as false.
            putExtra("game_start", false)
            putExtra("save_key", saveKey)
            putExtra("save_gold", saveGold)
        }
        startActivity(intent)
    }

    private fun openMainScreen(
        scenarioId: Int,
        saveKey: String,
        saveGold: Int,
        isFirstSave: Boolean
    ) {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("position", 0)
            putExtra("scenario_id", scenarioId)
            putExtra("save_key", saveKey)
            putExtra("save_gold", saveGold)
            putExtra("isFirstSave", isFirstSave)
            putExtra("lorvolin_free", lorvoLinFree)
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has every
            // activity above it finished, this one included, and gets the intent in onNewIntent
            // instead of being recreated.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
        observeSaveViewModel()

        val scenarioId = this@LorvoLinActivity.intent.getIntExtra("scenario_id", 0)
        // Sent only after the observers are registered in the calls above.
        RequestSender.requestSaveList(scenarioId)
    }
}
