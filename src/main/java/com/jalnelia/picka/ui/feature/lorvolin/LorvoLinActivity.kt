/*
 * Lists the save points of one scenario and lets the user pick one, either to start play from it
 * or to pass through a dialog that spends gold or a free ticket and then opens the chat tab.
 * onCreate sets up the views, registers observers on several view models and then requests the
 * save list. The list comes back through timeLeaps into a ConcatAdapter, where header rows sit
 * before the saves. A chosen save arrives as a SavePoint event that either opens a dialog or
 * starts PlayActivity, with the dialog picked from the free flag and the current gold.
 */
package com.jalnelia.picka.ui.feature.lorvolin

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.tarot.viewmodel.RewardViewModel
import app.tarot.viewmodel.TarotChatViewModel
import app.tarot.viewmodel.UserProfileViewModel
import app.ticket.PlayTicketViewModel
import app.binding.LorvoLinBinding
import app.ui.base.DialogFactory
import app.event.Screen
import app.navigation.Navigator
import event.EventObserver
import app.play.PlayControl
import app.util.LanguageManager
import analytics.AnalyticsLogger
import outbound.RequestSender
import lorvolin.SavePoint
import action.ActionRouter
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.MainActivity
import com.jalnelia.picka.ui.feature.play.PlayActivity
import app.theme2.scrollToPositionWithSnap
import shop.ShopMenu

@AndroidEntryPoint
class LorvoLinActivity : Hilt_LorvoLinActivity() {
    /**
     * Lazy, so inflation happens on first access, which is setContentView(binding.root) in
     * onCreate.
     */
    private val binding: LorvoLinBinding by lazy { LorvoLinBinding.inflate(layoutInflater, null, false) }
    private val goldViewModel: UserProfileViewModel by viewModels()
    private val saveManager: TarotChatViewModel by viewModels()
    private val lorvoLinViewModel: LorvoLinViewModel by viewModels()
    private val optionViewModel: PlayTicketViewModel by viewModels()
    private val purchaseViewModel: RewardViewModel by viewModels()
    private val saveListAdapter: LorvoLinAdapter by lazy { LorvoLinAdapter(lorvoLinViewModel) }
    /**
     * Read once when the activity object is built; listOfNotNull gives zero rows when roleInfo or
     * its image is null, otherwise one.
     */
    private val headerAdapter: HeaderAdapter =
        HeaderAdapter(listOfNotNull(PlayControl.roleInfo?.image))
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(headerAdapter, saveListAdapter)
    }

    /**
     * False when the extra is absent; only when true does onCreate observe purchase results.
     */
    private val featureEnabled: Boolean by lazy { intent.getBooleanExtra("come_from_play", false) }
    private var saveDialogBuilder: LorvoLinDialogs? = null

    /**
     * Set by observeOptions and false until freeFlags first emits; when true, showSaveDialog
     * offers the free-ticket dialog before gold is even compared.
     */
    private var isSaveAvailable = false

    /**
     * Also reached from btnBack, which routes through the same dispatcher, so both paths end in
     * finish().
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    private fun initViews() {
        binding.run {
            progressLoading.show()
            btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            listSave.run {
                adapter = concatAdapter
                // With no animator, the notifyItemChanged calls from the selectedPosition observer
                // redraw rows without a change animation.
                itemAnimator = null
            }
            // The init button, which resets the scenario, stays hidden and inert outside Japanese.
            if (LanguageManager.currentLanguage() == LanguageManager.Language.JP) {
                btnInit.isVisible = true
                btnInit.setOnClickListener {
                    RequestSender.sendScenarioReset(PlayControl.scenarioId)
                }
            }
        }
    }

    /**
     * Branch order matters: the free flag wins, then a gold shortfall, then the paid restore
     * dialog. With gold 30 and saveGold 50, a false flag gives the not-enough-gold dialog and a
     * true flag gives the free dialog; gold 60 with a false flag gives the restore dialog. A
     * missing gold value counts as 0.
     */
    private fun showSaveDialog(sceneId: Int, saveKey: String, saveGold: Int, firstSave: Boolean) {
        val gold = goldViewModel.getGold().value ?: 0
        val isGoldEnough = gold >= saveGold
        // A fresh builder replaces any earlier one on each call; onDestroy clears the reference.
        saveDialogBuilder = LorvoLinDialogs(this)
        val dialog = when {
            isSaveAvailable -> {
                saveDialogBuilder?.createFreeWithTicketDialog(sceneId, saveKey, gold, saveGold) {
                    onSaveAndOpenChat(sceneId, saveKey, gold, saveGold)
                }
            }

            !isGoldEnough -> {
                AnalyticsLogger.logEmptyGoldPopup(sceneId, PlayControl.stageId, "lorvolin")
                DialogFactory(this).createGoldNotEnoughDialog {
                    Navigator.openShop(this, Screen.LORVOLIN_POPUP.value, ShopMenu.GOLD)
                }.apply {
                    // Korean gets its own cancel text; every other language uses the generic
                    // cancel label.
                    val label = when (LanguageManager.currentLanguage()) {
                        LanguageManager.Language.KO -> context.getString(R.string.all_dialog_contents_gold_not_enough_cancel)
                        else -> context.getString(R.string.all_dialog_button_cancel)
                    }
                    setPrimaryButton(label) {
                        AnalyticsLogger.logLorvolinPopupCancel(sceneId, PlayControl.stageId, saveKey, saveGold, gold)
                        dismiss()
                    }
                }
            }

            else -> {
                saveDialogBuilder?.createRestoreDialog(
                    sceneId, saveKey, saveGold, firstSave, gold
                ) {
                    onSaveAndOpenChat(sceneId, saveKey, gold, saveGold)
                }
            }
        }

        // Showing a dialog on a finishing or destroyed activity's window can throw, so the dialog
        // is built but not shown then.
        if (!isFinishing && !isDestroyed) {
            dialog?.show()
        }
    }

    private fun scrollToLastSave() {
        // The offset skips any header row, for the same reason as in the selectedPosition observer.
        val currentPosition = saveListAdapter.currentPosition + headerAdapter.itemCount
        binding.listSave.scrollToPositionWithSnap(10, currentPosition)
    }

    private fun observeOptions() {
        optionViewModel.freeFlags.observe(this) { isSaveAvailable = it.lorvolinFree }
    }

    private fun observeSaves(savedInstanceState: Bundle?) {
        lorvoLinViewModel.run {
            // The loader hides on any emission, empty lists included.
            timeLeaps.observe(this@LorvoLinActivity) { saveList ->
                binding.progressLoading.hide()
                if (!saveList.isNullOrEmpty()) {
                    binding.layoutNoLorvolin.isVisible = false
                    saveListAdapter.run {
                        // Runs before submitList so that scrollToLastSave, called after the
                        // commit, reads the position for this list.
                        updateCurrentPosition(saveList)
                        // The commit callback runs once the diff is applied, so the target rows
                        // exist when the scroll happens. After recreation the saved layout state
                        // is restored in place of jumping to the last save.
                        submitList(saveList) {
                            val scrollState = savedInstanceState?.getParcelable<Parcelable>("save_scroll")
                            if (savedInstanceState != null) {
                                binding.listSave.layoutManager?.onRestoreInstanceState(scrollState)
                            } else {
                                scrollToLastSave()
                            }
                        }
                    }
                } else {
                    binding.layoutNoLorvolin.isVisible = true
                }
            }
            getSavePoint().observe(this@LorvoLinActivity, EventObserver {
                // A null isFirstSave means the save is entered directly; true or false picks the
                // dialog's first-save variant.
                if (it.isFirstSave != null) {
                    showSaveDialog(it.scenarioId, it.saveKey, it.saveGold, it.isFirstSave == true)
                } else {
                    moveToPlay(it)
                }
            })
            selectedPosition.observe(this@LorvoLinActivity) {
                // selectedPosition indexes the save list. The header count maps it into the concat
                // adapter, which puts headerAdapter's rows first.
                concatAdapter.notifyItemChanged(it + headerAdapter.itemCount)
            }
        }
    }

    private fun observePurchase() {
        purchaseViewModel.getResult().observe(this@LorvoLinActivity, EventObserver {
            // Purchase results only lead to the chat tab while auto-open is enabled.
            if (PlayControl.isAutoOpenEnabled) {
                navigateToChatTab()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeSaves(savedInstanceState)
        observeOptions()
        // Reading the property makes the viewModels() delegate create the view model now rather
        // than when a dialog first reads gold.
        goldViewModel
        if (featureEnabled) observePurchase()
        // Defaults to 0 when the extra is missing, and that 0 is sent as is.
        val sceneId = intent.getIntExtra("scenario_id", 0)
        RequestSender.sendSaveListRequest(sceneId)
        onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onDestroy() {
        // Detaches the back callback and drops the dialog builder reference before teardown.
        backCallback.remove()
        saveDialogBuilder = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key that observeSaves reads back after recreation.
        outState.putParcelable(
            "save_scroll",
            binding.listSave.layoutManager?.onSaveInstanceState()
        )
    }

    /**
     * Hands the save point's fields to PlayActivity as extras, with game_start set to false.
     */
    private fun moveToPlay(it: SavePoint) {
        Intent(this, PlayActivity::class.java).apply {
            putExtra("scenario_id", it.scenarioId)
            putExtra("room_id", it.roomId)
            putExtra("title", it.title)
            putExtra("background", it.background)
            putExtra("game_start", false)
            putExtra("save_key", it.saveKey)
            putExtra("save_gold", it.saveGold)
        }.run { startActivity(this) }
    }

    /**
     * Both dialog confirmations end here and pass the gold read when the dialog was built, so a
     * balance change while it is open is not seen.
     */
    private fun onSaveAndOpenChat(scenarioId: Int, saveKey: String, gold: Int, saveGold: Int) {
        saveManager.saveMessages(scenarioId, saveKey, gold, saveGold)

        openChat()
    }

    /**
     * Leaves this screen for the chat tab of MainActivity through Navigator's route handling.
     */
    private fun openChat() {
        Navigator.openRoute(
            this,
            ActionRouter.ActionType.CHAT_TAB,
            MainActivity.chatExtras(),
            MainActivity.getFlags(true, false, true, false)
        )
    }
}
