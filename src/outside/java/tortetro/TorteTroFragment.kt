/*
 * Shows the save slots for one scenario's ending books, and lets the user save the current play
 * into a slot, replace a saved book for gold, unlock more slots, rename a book or open it. Every
 * step is reported to analytics. Fragment arguments supply the scenario, title, image, role name
 * and edit mode, and the view models are shared with the host activity. Adapter events on the view
 * model open confirmation dialogs, which lead to a title input dialog that stores selectedTitle
 * and calls replaceSlot. saveTorteTro then runs either from the saveList observer or from a
 * REPLACE purchase result, and resultEvent finishes the flow with a toast. isSaving,
 * selectedSlotIndex and selectedTitle carry state between these callbacks.
 */
package tortetro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.TorteTroBinding
import app.currency.SpannableTextFormatter
import event.EventObserver
import app.play.PlayControl
import app.shop.CurrencyType
import app.ui.base.AppBaseActivity
import app.ui.base.BaseFragment
import app.ui.main.UserInfoViewModel
import id.AppUtils
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTro
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroWithMessage
import com.jalnelia.picka_english.data.protocol.model.TorteTroSlot
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.tortetro.TorteTroAdapter
import com.jalnelia.picka_english.ui.feature.tortetro.TorteTroViewModel
import com.jalnelia.picka_english.ui.feature.tortetro.playending.PlayEndingActivity
import belberix.PurchaseResultViewModel
import ui.dialog.ActionDialog
import ui.dialog.InputDialog

class TorteTroFragment : BaseFragment<TorteTroBinding>() {

    /**
     * Scoped to the host activity, so its state and events are shared with anything else in that
     * activity that uses the same view model types.
     */
    private val torteTroViewModel: TorteTroViewModel by activityViewModels()
    private val shopViewModel: UserInfoViewModel by activityViewModels()
    private val purchaseViewModel: PurchaseResultViewModel by activityViewModels()

    /**
     * Built on first use, which reads editMode at that moment. The view model is passed in so row
     * taps come back here as view model events.
     */
    private val torteTroAdapter: TorteTroAdapter by lazy { TorteTroAdapter(torteTroViewModel, editMode) }
    /**
     * Each of these argument properties reads the fragment arguments once. It falls back to 0, ""
     * or false when the arguments or the key are missing.
     */
    private val scenarioId: Int by lazy { arguments?.getInt(KEY_SCENARIO_ID) ?: 0 }
    private val scenarioTitle: String by lazy { arguments?.getString(KEY_SCENARIO_TITLE) ?: "" }
    private val image: String by lazy { arguments?.getString(KEY_IMAGE) ?: "" }
    private val roleName: String by lazy { arguments?.getString(KEY_ROLE_NAME) ?: "" }
    private val editMode: Boolean by lazy { arguments?.getBoolean(KEY_EDIT_MODE) ?: false }

    /**
     * Latest slot counts from torteTroSlot. While this is null, the torteTroList observer submits
     * nothing.
     */
    private var userSlot: TorteTroSlot? = null
    /**
     * True on the replace path and false on the plain save path. The saveList observer reads it to
     * choose between refreshing and saving, and resultEvent reads it to choose which analytics
     * call to make.
     */
    private var isSaving: Boolean = false

    /**
     * Stays -1 until a slot is selected for replacement. The REPLACE purchase result later saves
     * into this index.
     */
    private var selectedSlotIndex: Int = -1
    /**
     * Set by the title input dialog before replaceSlot is called, and passed to saveTorteTro on
     * both save paths.
     */
    private var selectedTitle: String = ""

    /**
     * Analytics source for edit and load actions: the chat list screen in edit mode, otherwise the
     * my info screen.
     */
    private val sourceKey: String
        get() = if (editMode) AnalyticsLogger.LogScreen.CHAT_LIST.value2
        else AnalyticsLogger.LogScreen.MY_INFO.value2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TorteTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, including on return from PlayEndingActivity, so the
        // books are reloaded every time.
        torteTroViewModel.loadBook(scenarioId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the observers are bound, so the first submitted list has
        // an adapter to go to.
        setupRecyclerView()
        bindObservers()
    }

    override fun setupRecyclerView() {
        binding.torteTroList.layoutManager =
            LinearLayoutManager(binding.torteTroList.context, LinearLayoutManager.VERTICAL, false)
        binding.torteTroList.adapter = torteTroAdapter
        // With no item animator, each rebuilt list and each full redraw replaces rows without
        // animation.
        binding.torteTroList.itemAnimator = null
        // The header is shown only outside edit mode.
        binding.headerLayout.visibility = if (editMode) GONE else VISIBLE
    }

    override fun bindObservers() {
        observeViewModel()
        observeProducts()
    }

    private fun observeViewModel() {

        // Keeps the slot counts for the list observer, then asks for a rebuilt list.
        torteTroViewModel.torteTroSlot.observe(viewLifecycleOwner) { slot ->
            userSlot = slot
            torteTroViewModel.updateTorteTroList()
        }

        // New or changed books also trigger a list rebuild, even when the slot counts stay the
        // same.
        torteTroViewModel.allEndingBooks.observe(viewLifecycleOwner) {
            torteTroViewModel.updateTorteTroList()
        }

        // Rebuilt whenever the slot info or the books change. Until userSlot arrives nothing is
        // submitted. Example: freeSlot 2, paidSlot 1, maxSlot 5 gives indices 0–2 as the saved
        // book or an empty TorteTro(i, ""), and 3–4 as null.
        torteTroViewModel.torteTroList.observe(viewLifecycleOwner) { slots ->
            val slot = userSlot ?: return@observe
            val finalList = mutableListOf<TorteTroWithMessage?>()
            val freePaid = slot.freeSlot + slot.paidSlot
            val totalSlots = slot.maxSlot

            // Unlocked slots hold a saved book or an empty one; locked slots stay null
            for (i in 0 until totalSlots)
                finalList += if (i < freePaid) {
                    // A book is matched to a slot when its torteTro id equals the slot index. The
                    // first match wins, and items with a null torteTro never match.
                    slots.firstOrNull { it.torteTro?.id == i } ?: TorteTroWithMessage(TorteTro(i, ""))
                } else {
                    null
                }

            torteTroAdapter.submitList(finalList)
            // The spinner is cleared only once a list has been submitted.
            torteTroViewModel.setLoadingState(false)
        }

        torteTroViewModel.slotSelectEvent.observe(viewLifecycleOwner, EventObserver { index ->
            selectedSlotIndex = index
            // These logs use PlayControl's scenario and stage, not this fragment's scenarioId
            // argument.
            AnalyticsLogger.logTortetroAction("replace", PlayControl.scenarioId, PlayControl.stageId, index)
            showReplaceDialog(index)
        })

        torteTroViewModel.indexEvent.observe(viewLifecycleOwner, EventObserver { index ->
            AnalyticsLogger.logTortetroAction("save", PlayControl.scenarioId, PlayControl.stageId, index)
            // indexEvent leads to a plain save, which costs no gold.
            showSaveConfirmDialog(index)
        })

        torteTroViewModel.purchaseEvent.observe(viewLifecycleOwner, EventObserver {
            AnalyticsLogger.logTortetroAction("unlock", PlayControl.scenarioId, PlayControl.stageId, it)
            // The event value is only logged. The unlock dialog itself is the same for every slot.
            showBuyDialog()
        })

        torteTroViewModel.torteTroClickEvent.observe(viewLifecycleOwner, EventObserver { book ->
            AnalyticsLogger.logTortetroAction(
                "edit",
                book.torteTro?.scenarioId, book.stageId,
                -1,
                sourceKey
            )
            // This expects torteTro to be non-null on a clicked item.
            showTitleInputDialog(book.torteTro!!.id, true)
        })

        torteTroViewModel.torteTroDetailEvent.observe(viewLifecycleOwner, EventObserver { book ->
            AnalyticsLogger.logTortetroAction(
                "load",
                book.torteTro?.scenarioId,
                book.stageId,
                -1,
                sourceKey
            )
            // Opens the book viewer with its id and title. The literal "scenario_id" has the same
            // value as KEY_SCENARIO_ID.
            startActivity(
                Intent(lifecycleActivity, PlayEndingActivity::class.java).apply {
                    putExtra(KEY_BOOK_ID, book.torteTro!!.id)
                    putExtra(KEY_TITLE, book.torteTro!!.title)
                    putExtra("scenario_id", scenarioId)
                }
            )
        })

        // This only acts in edit mode. On the replace path (isSaving) the list is only refreshed,
        // and the save waits for the REPLACE purchase in observeProducts. On the plain save path
        // the book is written at the index equal to the current torteTroList size, or 0 if it
        // has no value.
        torteTroViewModel.saveList.observe(viewLifecycleOwner) { list ->
            if (editMode) {
                if (isSaving) torteTroViewModel.refreshSaveList()
                else torteTroViewModel.saveTorteTro(
                    list,
                    scenarioId,
                    torteTroViewModel.torteTroList.value?.size ?: 0,
                    selectedTitle,
                    scenarioTitle,
                    image,
                    roleName
                )
            }
        }

        // Shows the progress bar while loading and hides it otherwise.
        torteTroViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) VISIBLE else GONE
        }

        torteTroViewModel.resultEvent.observe(viewLifecycleOwner, EventObserver { isSuccess ->
            if (isSuccess) {
                val successMessage = getString(R.string.ending_book_toast_apply_success)
                // The success toast is posted 100 ms later on the main looper instead of being
                // shown right away.
                Handler(Looper.getMainLooper()).postDelayed({
                    AppUtils.showToastQuick(successMessage)
                }, 100)

                // The save key of the last saveList entry flagged isCurrentPlaying. It is null if
                // saveList has no value or no entry is flagged.
                val latestSaveKey = torteTroViewModel.saveList.value
                    ?.findLast { it.isCurrentPlaying }
                    ?.saveKey
                // Replacement completion also logs the display price and the current gold.
                if (isSaving) AnalyticsLogger.logTortetroReplaceComplete(
                    PlayControl.scenarioId,
                    PlayControl.stageId,
                    latestSaveKey,
                    torteTroViewModel.replaceDisplayPrice,
                    shopViewModel.gold.value
                )
                else AnalyticsLogger.logTortetroSaveComplete(PlayControl.scenarioId, PlayControl.stageId, latestSaveKey)
                // After a successful save, every row is redrawn in edit mode.
                torteTroAdapter.enableEditMode()
                torteTroAdapter.notifyDataSetChanged()
            } else {
                // A failure is logged under the same replace or save split as a success.
                if (isSaving) AnalyticsLogger.logTortetroReplaceFail(PlayControl.scenarioId, PlayControl.stageId)
                else AnalyticsLogger.logTortetroSaveFail(PlayControl.scenarioId, PlayControl.stageId)
                val failMessage = getString(R.string.ending_book_toast_save_fail)
                Handler(Looper.getMainLooper()).postDelayed({
                    AppUtils.showToastQuick(failMessage)
                    // On failure, the host activity is closed in the same delayed callback, right
                    // after the toast.
                    lifecycleActivity?.finish()
                }, 100)
            }
        })
    }

    private fun observeProducts() {
        purchaseViewModel.okBuyProduct.observe(viewLifecycleOwner) { buyProduct ->
            if (!buyProduct.result) {
                torteTroViewModel.setLoadingState(false)
                AppUtils.showToastQuick(getString(R.string.ending_book_toast_buy_fail))
                return@observe
            }

            // A successful result without a productId is ignored, and the loading state is left as
            // it is.
            val productId = buyProduct.productId ?: return@observe
            when (productId) {
                TorteTroViewModel.ProductKind.REPLACE.productId -> {
                    // Saves into the slot chosen in the replace dialog. It uses an empty list if
                    // saveList has no value yet.
                    torteTroViewModel.saveTorteTro(
                        torteTroViewModel.saveList.value ?: emptyList(),
                        scenarioId,
                        selectedSlotIndex,
                        selectedTitle,
                        scenarioTitle,
                        image,
                        roleName
                    )
                }

                else -> {
                    // Any other purchased product is handled as a slot unlock.
                    torteTroViewModel.setLoadingState(false)
                    AnalyticsLogger.logTortetroUnlockComplete(
                        PlayControl.scenarioId,
                        PlayControl.stageId,
                        torteTroViewModel.buyDisplayPrice,
                        shopViewModel.gold.value
                    )
                    AppUtils.showToastQuick(getString(R.string.ending_book_toast_apply_success))
                }
            }
        }
    }

    private fun showBuyDialog() {
        context?.let { ctx ->
            ActionDialog(ctx).apply {
                setImage(R.drawable.ic_dialog_gold)
                showTitle(getString(R.string.ending_book_dialog_title_buy))
                setSpannedContents(
                    if (torteTroViewModel.buyDiscount == 0) SpannableTextFormatter.formatColored(
                        getString(
                            R.string.ending_book_dialog_contents_buy,
                            torteTroViewModel.buyPrice
                        ),
                        "${torteTroViewModel.buyPrice}G",
                        R.color.colorCoral
                    )
                    else SpannableTextFormatter.formatMultiColor(
                        getString(
                            R.string.ending_book_dialog_contents_buy_discount,
                            torteTroViewModel.buyPrice,
                            torteTroViewModel.buyDiscount
                        ),
                        listOf(
                            "${torteTroViewModel.buyPrice}G" to R.color.grey99,
                            "${torteTroViewModel.buyDiscount}G" to R.color.colorCoral
                        ), listOf("${torteTroViewModel.buyPrice}G")
                    )
                )
                setPrimaryButton(getString(R.string.all_dialog_button_buy)) {
                    // The gold check uses buyDisplayPrice, not buyPrice. The dialog closes whether
                    // the purchase starts or the gold shortage dialog opens.
                    if (shopViewModel.hasEnoughGold(torteTroViewModel.buyDisplayPrice)) torteTroViewModel.buyTorteTro()
                    else showGoldShortageDialog()
                    dismiss()
                }
                addButton(getString(R.string.all_dialog_button_cancel)) { dismiss() }
                show()
            }
        }
    }

    private fun showReplaceDialog(index: Int) {
        context?.let { ctx ->
            ActionDialog(ctx).apply {
                setImage(R.drawable.ic_dialog_gold)
                showTitle(getString(R.string.ending_book_dialog_title_replace))
                setSpannedContents(
                    if (torteTroViewModel.replaceDiscount == 0) SpannableTextFormatter.formatEmphasized(
                        getString(
                            R.string.ending_book_dialog_contents_replace,
                            torteTroViewModel.replacePrice
                        ),
                        listOf(
                            "${torteTroViewModel.replacePrice}G",
                            getString(R.string.ending_book_dialog_contents_replace_emphasize_word)
                        ),
                        R.color.colorCoral
                    )
                    else SpannableTextFormatter.formatMultiColor(
                        getString(
                            R.string.ending_book_dialog_contents_replace_discount,
                            torteTroViewModel.replacePrice,
                            torteTroViewModel.replaceDiscount
                        ),
                        listOf(
                            "${torteTroViewModel.replacePrice}G" to R.color.grey99,
                            "${torteTroViewModel.replaceDiscount}G" to R.color.colorCoral,
                            getString(R.string.ending_book_dialog_contents_replace_emphasize_word) to R.color.colorCoral
                        ), listOf("${torteTroViewModel.replacePrice}G")
                    )
                )
                setPrimaryButton(getString(R.string.ending_book_replace)) {
                    // Without messages there is nothing to save, so only a toast is shown. With
                    // enough gold the flow continues to the title dialog, and otherwise the gold
                    // shortage dialog opens.
                    if (!torteTroViewModel.hasMessages) AppUtils.showToastQuick(getString(R.string.ending_book_toast_unavailable_save))
                    else if (shopViewModel.hasEnoughGold(torteTroViewModel.replaceDisplayPrice)) {
                        // Set before the title dialog, so that the next saveList update only
                        // refreshes and the save waits for the purchase.
                        isSaving = true
                        showTitleInputDialog(index, false)
                    } else showGoldShortageDialog()
                    dismiss()
                }
                addButton(getString(R.string.all_dialog_button_cancel)) { dismiss() }
                show()
            }
        }
    }

    private fun showSaveConfirmDialog(index: Int) {
        context?.let { ctx ->
            ActionDialog(ctx).apply {
                setImage(R.drawable.ic_dialog_check)
                showTitle(getString(R.string.ending_book_dialog_title_save_confirm))
                // The confirmation text states replacePrice.
                setSpannedContents(
                    SpannableTextFormatter.formatColored(
                        getString(
                            R.string.ending_book_dialog_contents_confirm,
                            torteTroViewModel.replacePrice
                        ),
                        getString(
                            R.string.ending_book_dialog_contents_confirm_emphasize_word,
                            torteTroViewModel.replacePrice
                        ),
                        R.color.colorCoral
                    )
                )
                setPrimaryButton(getString(R.string.all_dialog_button_save)) {
                    if (!torteTroViewModel.hasMessages) AppUtils.showToastQuick(getString(R.string.ending_book_toast_unavailable_save))
                    else {
                        // Clears any earlier replace choice, so that the next saveList update
                        // saves directly.
                        isSaving = false
                        showTitleInputDialog(index, false)
                    }
                    dismiss()
                }
                addButton(getString(R.string.all_dialog_button_cancel)) { dismiss() }
                show()
            }
        }
    }

    private fun showTitleInputDialog(index: Int, isTitleEdit: Boolean) {
        context?.let { ctx ->
            InputDialog(ctx).apply {
                binding.apply {
                    // Limits typing to 20 characters. The check below repeats the limit on the
                    // text after whitespace removal.
                    inputField.filters = arrayOf(InputFilter.LengthFilter(20))
                    setImage(R.drawable.ic_dialog_flag)
                    showTitle(getString(R.string.ending_book_dialog_title_save))
                    setContents(getString(R.string.ending_book_dialog_contents_save))
                    setPrimaryButton(
                        if (isTitleEdit) getString(R.string.all_dialog_button_change) else getString(
                            R.string.all_dialog_button_save
                        )
                    ) {
                        // A blank field gives an empty string. The warning then shows and the
                        // dialog stays open, because dismiss is reached only on valid input.
                        val input = AppUtils.removeWhitespace(inputField.text.toString())
                        if (input.isEmpty() || input.length > 20) {
                            warningText.text = getString(R.string.ending_book_warning_title_limit)
                            warningText.visibility = VISIBLE
                        } else {
                            // When editing a title, index is the clicked book's id and the rename
                            // happens at once. Otherwise the title is stored and replaceSlot
                            // starts the save flow.
                            if (isTitleEdit) torteTroViewModel.updateTorteTroTitle(index, input)
                            else {
                                selectedTitle = input
                                torteTroViewModel.replaceSlot(scenarioId)
                            }
                            dismiss()
                        }
                    }
                    addButton(getString(R.string.all_dialog_button_cancel)) { dismiss() }
                }
                show()
            }
        }
    }

    private fun showGoldShortageDialog() {
        context?.let { ctx ->
            ActionDialog(ctx).apply {
                setImage(R.drawable.ic_dialog_warning)
                setContents(getString(R.string.all_dialog_contents_gold_not_enough))
                setPrimaryButton(AppUtils.getStringById(R.string.all_dialog_button_go_shop)) {
                    (lifecycleActivity as AppBaseActivity).openShop(
                        AnalyticsLogger.LogScreen.ENDING_BOOK.value2,
                        CurrencyType.GOLD
                    )
                    dismiss()
                }
                addButton(AppUtils.getStringById(R.string.all_dialog_button_cancel)) { dismiss() }
                show()
            }
        }
    }

    /**
     * The first five keys name fragment arguments read by the lazy properties. KEY_BOOK_ID and
     * KEY_TITLE are the extras sent to PlayEndingActivity.
     */
    companion object {
        private const val KEY_EDIT_MODE: String = "edit_mode"
        private const val KEY_SCENARIO_ID: String = "scenario_id"
        private const val KEY_SCENARIO_TITLE: String = "scenario_title"
        private const val KEY_IMAGE: String = "image"
        private const val KEY_ROLE_NAME: String = "role_name"
        private const val KEY_BOOK_ID: String = "book_id"
        private const val KEY_TITLE: String = "title"
    }
}
