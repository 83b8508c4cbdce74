/*
 * Shows a fixed number of ending-book slots for one scenario and lets the user unlock slots with
 * gold, save the current play into a slot, replace a saved book, edit a title or open a book for
 * playback. Fragment arguments are read lazily, and onStart calls onEnter with the scenario id.
 * The slotLive observer stores userSlot and asks for a refresh, and the result comes back through
 * torteTroList to be laid out as rows. Each save or replace goes through dialogs, then the
 * friendLive list, then saveEndingBooks, and ends in handleSaveResult. Along the way,
 * selectedPosition, title and replaceMode carry the user's choices between these callbacks.
 */
package com.jalnelia.picka.ui.feature.tortetro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsLogger
import billing.BuyProduct
import com.jalnelia.picka.R
import com.jalnelia.picka.model.tortetro.TorteTro
import com.jalnelia.picka.ui.feature.tortetro.playending.PlayEndingActivity
import com.jalnelia.picka.ui.feature.play.PlayMenuViewModel
import app.binding.FragmentTorteTroBinding
import app.ui.base.DialogFactory
import tortetro.TorteTroSlot
import tortetro.TorteTroWithMessage
import app.event.Screen
import app.ui.animation.NavigationState
import app.save.SaveData
import app.navigation.Navigator
import event.EventObserver as FunctionObserver
import app.play.PlayControl
import shop.ShopMenu
import app.tarot.viewmodel.UserProfileViewModel
import app.util.AppUtils
import app.util.LanguageManager

class TorteTroFragment : Hilt_TorteTroFragment<FragmentTorteTroBinding>() {

    private val torteTroViewModel: TorteTroViewModel by activityViewModels()
    private val purchaseViewModel: UserProfileViewModel by activityViewModels()
    private val productViewModel: PlayMenuViewModel by activityViewModels()

    /**
     * Built on first use with the lazily read editMode argument.
     */
    private val adapter by lazy { TorteTroAdapter(torteTroViewModel, editMode) }
    private val scenarioId by lazy { readScenarioId() }
    private val scenarioTitle by lazy { readScenarioTitle() }
    private val imageUrl by lazy { readImage() }
    private val roleName by lazy { readRoleName() }

    private val editMode by lazy { readEditMode() }

    /**
     * Assigned only by the slotLive observer; handleTorteTroList checks it is initialized before
     * reading it.
     */
    private lateinit var userSlot: TorteTroSlot
    /**
     * Stays -1 until a replace or save row is picked.
     */
    private var selectedPosition = -1
    /**
     * Holds the title typed in the new-title dialog until saveEndingBooks is called for a save or
     * a paid replace.
     */
    private var title: String = ""
    /**
     * Set to true once a replace is confirmed and to false once a save is confirmed. It picks the
     * branch in handleSaveList and which analytics event handleSaveResult sends.
     */
    private var replaceMode = false

    private val spanCount by lazy { resolveSpanCount() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTorteTroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from PlayEndingActivity or the shop calls onEnter
        // again.
        torteTroViewModel.onEnter(scenarioId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupObservers()
    }

    fun setupRecyclerView() {
        binding.listTorteTro.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@TorteTroFragment.adapter
            // Without an item animator, submitList swaps rows without change animations.
            itemAnimator = null
        }
        // Follows the view model's edit mode, not the fragment's edit_mode argument.
        binding.layoutHeader.isGone = torteTroViewModel.getEditMode()

        // The title text is hidden only for Korean and shown for English and Japanese.
        binding.headerTitleText.isGone = when (LanguageManager.currentLanguage()) {
            LanguageManager.Language.KO -> true
            LanguageManager.Language.EN -> false
            LanguageManager.Language.JP -> false
        }
    }

    fun setupObservers() {
        observeViewModel()
        observeBuyProduct()
    }

    private fun observeViewModel() {
        torteTroViewModel.slotLive.observe(viewLifecycleOwner) { slot ->
            userSlot = slot as TorteTroSlot
            // Every slot update rebuilds the rows from the new counts.
            torteTroViewModel.refreshTorteTroList()
        }

        // The value is not read; any change only triggers a rebuild.
        torteTroViewModel.savedEndingBooks.observe(viewLifecycleOwner) {
            torteTroViewModel.refreshTorteTroList()
        }

        torteTroViewModel.torteTroList.observe(viewLifecycleOwner, ::handleTorteTroList)
        // buyPosition events start the replace flow, and replacePosition events (next lines) open
        // the unlock dialog.
        torteTroViewModel.buyPosition.observe(viewLifecycleOwner, FunctionObserver(::handleReplaceTorteTroPosition))
        torteTroViewModel.torteTroPosition.observe(viewLifecycleOwner, FunctionObserver(::handleSelectedTorteTroPosition))
        torteTroViewModel.replacePosition.observe(viewLifecycleOwner, FunctionObserver(::handleSelectedBuyTorteTro))
        torteTroViewModel.torteTroDetail.observe(viewLifecycleOwner, FunctionObserver(::handleEditTitleTorteTro))
        torteTroViewModel.torteTroWithMessage.observe(viewLifecycleOwner, FunctionObserver(::handleTorteTroForPlay))
        torteTroViewModel.friendLive.observe(viewLifecycleOwner, FunctionObserver(::handleSaveList))

        // The working flag drives the progress bar; handleTorteTroList and failed or unlock
        // purchases clear it.
        torteTroViewModel.working.observe(viewLifecycleOwner) { updateVisibility(it) }
        torteTroViewModel.event.observe(viewLifecycleOwner, FunctionObserver(::handleSaveResult))
    }

    private fun observeBuyProduct() {
        productViewModel.secondLive.observe(viewLifecycleOwner, FunctionObserver { buyProduct ->
            handleBuyProductResult(buyProduct)
        })
    }

    private fun updateVisibility(working: Boolean) {
        binding.progressBar.isVisible = working
    }

    private fun handleTorteTroList(localList: List<TorteTroWithMessage>) {
        // The list can arrive before slotLive. It is dropped here, and the slotLive
        // observer asks for a refresh once userSlot is set.
        if (!::userSlot.isInitialized) return
        val slot = userSlot
        val updatedList = mutableListOf<TorteTroWithMessage?>()
        // Example: maxSlot 5, freeSlot 1, paidSlot 1 gives unlockedCount 2. Rows 0 and 1 show the
        // saved book whose id equals the row index, or an empty placeholder, and rows 2 to 4 are
        // null, meaning locked.
        val unlockedCount = slot.freeSlot + slot.paidSlot
        for (i in 0 until slot.maxSlot) {
            val item = if (i < unlockedCount) {
                localList.find { it.torteTro?.id == i }
                    ?: createEmptySlotItem(i)
            } else null

            updatedList.add(item)
        }
        adapter.submitList(updatedList)
        // Clears working after each rebuild, so the progress bar hides once rows are shown.
        torteTroViewModel.setWorking(false)
    }

    private fun handleBuyProductResult(buyProduct: BuyProduct) {
        // A failed purchase only clears working and shows a toast. selectedPosition, title and
        // replaceMode keep their values.
        if (buyProduct.result.not()) {
            torteTroViewModel.setWorking(false)
            context?.let { safeContext ->
                AppUtils.makeToast(safeContext, getString(R.string.ending_book_toast_buy_fail))
            }
            return
        }

        when (buyProduct.productId) {
            // A null product id does nothing, and working is left as it was.
            null -> Unit

            // Completes a replace: the list last held by friendLive, or an empty one, is saved at
            // the row chosen in handleReplaceTorteTroPosition under the title entered earlier.
            TorteTroViewModel.ProductType.REPLACE.productId -> {
                // Uses whatever list friendLive last held without consuming it, or an empty list
                // if there is none.
                val list = torteTroViewModel.friendLive.value?.peek().orEmpty()
                torteTroViewModel.saveEndingBooks(
                    list, scenarioId, selectedPosition, title, scenarioTitle, imageUrl, roleName
                )
            }

            else -> {
                torteTroViewModel.setWorking(false)
                AnalyticsLogger.logTortetroUnlockComplete(
                    scenarioId = PlayControl.scenarioId,
                    stageId = PlayControl.stageId,
                    gold = torteTroViewModel.displayBuyCount,
                    userGold = purchaseViewModel.getGold().value
                )
                context?.let { safeContext ->
                    AppUtils.makeToast(safeContext, getString(R.string.ending_book_toast_apply_success))
                }
            }
        }
    }

    private fun handleSaveResult(saveResult: NavigationState) {
        when (saveResult) {
            is NavigationState.EmptyState -> {
                // The toast runs 100 ms later and checks for a context only at that moment.
                Handler(Looper.getMainLooper()).postDelayed({
                    showApplySuccessToast()
                }, 100)

                // Takes the save key of the last entry marked as current play in friendLive's last
                // list. It is null if there is no list or no such entry.
                val saveKey = torteTroViewModel.friendLive.value?.peek()
                    ?.findLast { it.isCurrentPlaying }?.saveKey
                if (replaceMode) {
                    AnalyticsLogger.logTortetroReplaceComplete(
                        scenarioId = PlayControl.scenarioId,
                        stageId = PlayControl.stageId,
                        saveKey = saveKey,
                        gold = torteTroViewModel.displayReplaceCount,
                        userGold = purchaseViewModel.getGold().value
                    )
                } else {
                    AnalyticsLogger.logTortetroSaveComplete(
                        scenarioId = PlayControl.scenarioId,
                        stageId = PlayControl.stageId,
                        saveKey = saveKey
                    )
                }
                // Calls enableEditMode on the adapter only after a successful save or replace.
                adapter.enableEditMode()
            }

            is NavigationState.TextState -> {
                // The failure text from the state is sent as the reason.
                if (replaceMode) {
                    AnalyticsLogger.logTortetroReplaceFail(
                        scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId, reason = saveResult.text
                    )
                } else {
                    AnalyticsLogger.logTortetroSaveFail(
                        scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId, reason = saveResult.text
                    )
                }

                // After 100 ms the fail toast is shown and the hosting activity is finished.
                Handler(Looper.getMainLooper()).postDelayed({
                    showSaveFailToast()
                }, 100)
            }
        }
    }

    private fun handleSelectedBuyTorteTro(position: Int) {
        AnalyticsLogger.logTortetroClick(
            logType = "unlock", scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId, slot = position
        )
        showUnlockDialog()
    }

    private fun handleSelectedTorteTroPosition(position: Int) {
        AnalyticsLogger.logTortetroClick(
            logType = "save", scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId, slot = position
        )

        context?.let { safeContext ->
            TorteTroDialogFactory(safeContext).createSaveConfirmDialog(torteTroViewModel.replacePrice) {
                onSaveConfirmed(position)
            }.show()
        }
    }

    // 새 엔딩북 저장
    private fun onSaveConfirmed(position: Int) {
        // With no messages, a toast is shown and the flow stops; selectedPosition and replaceMode
        // keep their earlier values.
        if (torteTroViewModel.hasMessages() == false) {
            context?.let { safeContext -> AppUtils.makeToast(safeContext, getString(R.string.ending_book_toast_unavailable_save)) }
            return
        } else {
            replaceMode = false
            selectedPosition = position
            // The position is passed as bookId, but with isTitleEdit false it is not used to look
            // up a title.
            showTitleDialog(position, isTitleEdit = false)
        }
    }

    // 엔딩북 재생 화면 열기
    private fun handleTorteTroForPlay(torteTroWithMessage: TorteTroWithMessage) {
        // Nothing happens when the entry has no book.
        torteTroWithMessage.torteTro?.let { book ->
            AnalyticsLogger.logTortetroClick(
                logType = "load",
                scenarioId = book.scenarioId,
                stageId = torteTroWithMessage.getStageId(),
                slot = -1,
                from = pageName
            )
            // The book id, title and scenario id are passed as extras under these keys.
            val intent = Intent(activity, PlayEndingActivity::class.java).apply {
                putExtra("book_id", book.id)
                putExtra("title", book.title)
                putExtra("scenario_id", book.scenarioId)
            }
            startActivity(intent)
        }
    }

    /**
     * Placeholder for an unlocked but unused slot: the id is the row index and the title is empty.
     */
    private fun createEmptySlotItem(id: Int) = TorteTroWithMessage(TorteTro(id, ""))

    // 언어별로 타이틀 다이얼로그에 넘기는 값
    private fun resolveSpanCount(): Int = when (LanguageManager.currentLanguage()) {
        // Gives 20 for English and 10 for Korean and Japanese.
        LanguageManager.Language.KO -> 10
        LanguageManager.Language.EN -> 20
        LanguageManager.Language.JP -> 10
    }

    // 타이틀 저장
    private fun showTitleDialog(bookId: Int, isTitleEdit: Boolean) {
        context?.let { safeContext ->
            val dialog = if (isTitleEdit) {
                // bookId is matched against the saved book ids. No match gives an empty
                // starting title.
                val torteTroTitle = torteTroViewModel.torteTroList.value?.find { it.torteTro?.id == bookId }?.torteTro?.title.orEmpty()
                // The confirmed title goes to saveTitle under the same bookId.
                TorteTroDialogFactory(safeContext).createEditTitleDialog(torteTroTitle, spanCount) { result ->
                    saveTitle(bookId, result)
                }
            } else {
                // A new title only stores the text and requests the scenario step; the actual save
                // happens later in handleSaveList.
                TorteTroDialogFactory(safeContext).createSaveTitleDialog(spanCount) { result ->
                    onNewTitleEntered(result)
                }
            }
            dialog.show()
        }
    }

    // 구매
    private fun showUnlockDialog() {
        context?.let { safeContext ->
            TorteTroDialogFactory(safeContext).createBuyDialog(
                torteTroViewModel.buyPrice, torteTroViewModel.buyAmount
            ) {
                onUnlockConfirmed()
            }.show()
        }
    }

    // 엔딩북 타이틀 수정
    private fun handleEditTitleTorteTro(torteTroWithMessage: TorteTroWithMessage) {
        AnalyticsLogger.logTortetroClick(
            logType = "edit",
            scenarioId = torteTroWithMessage.torteTro?.scenarioId,
            stageId = torteTroWithMessage.getStageId(),
            slot = -1,
            from = pageName
        )
        // Throws if the entry has no book.
        showTitleDialog(torteTroWithMessage.torteTro!!.id, isTitleEdit = true)
    }

    // 엔딩북 타이틀 수정
    private fun saveTitle(bookId: Int, newTitle: String) {
        // Edits the title of an existing book directly, with no purchase or friendLive step.
        torteTroViewModel.saveTorteTro(bookId, newTitle)
    }

    // 새 엔딩북 타이틀 수정
    private fun onNewTitleEntered(newTitle: String) {
        // Stored before the request so that handleSaveList or the REPLACE purchase branch can read
        // it when saveEndingBooks runs.
        title = newTitle
        torteTroViewModel.requestScenarioStep(scenarioId)
    }

    // 골드부족 상점
    private fun showPurchaseDialog() {
        context?.let { safeContext ->
            DialogFactory(safeContext).createGoldNotEnoughDialog {
                openGoldStore(it)
            }.show()
        }
    }

    // 골드부족 상점
    private fun openGoldStore(view: View) {
        context?.let { safeContext ->
            Navigator.openShop(
                safeContext, Screen.ENDING_BOOK.value, ShopMenu.GOLD
            )
        }
    }

    // 엔딩북 교체 시작
    private fun handleReplaceTorteTroPosition(position: Int) {
        // Stored before the dialog, so the value stays even if the user cancels.
        selectedPosition = position
        AnalyticsLogger.logTortetroClick(
            logType = "replace", scenarioId = PlayControl.scenarioId, stageId = PlayControl.stageId, slot = position
        )
        // Read when the dialog opens and passed to the callback, so a later change in messages is
        // not seen on confirm.
        val hasMessages = torteTroViewModel.hasMessages()
        context?.let { safeContext ->
            TorteTroDialogFactory(safeContext).createReplaceDialog(
                torteTroViewModel.replacePrice, torteTroViewModel.replaceAmount
            ) {
                // Confirming passes the stored hasMessages value and the row position to
                // onReplaceConfirmed.
                onReplaceConfirmed(hasMessages, position)
            }.show()
        }
    }

    // 슬롯 구매
    private fun onUnlockConfirmed() {
        // Compares the user's gold with displayBuyCount before asking the view model to buy. A
        // shortage opens the gold-shortage dialog instead.
        if (purchaseViewModel.hasEnoughGold(torteTroViewModel.displayBuyCount).not()) {
            showPurchaseDialog()
            return
        }
        // The outcome comes back through secondLive into handleBuyProductResult.
        torteTroViewModel.onBuyClicked()
    }

    // 엔딩북 교체 시작
    private fun onReplaceConfirmed(
        hasMessages: Boolean,
        position: Int
    ) {
        // Messages are checked before gold, so the unavailable-save toast wins over the
        // gold-shortage dialog.
        if (hasMessages == false) {
            context?.let { safeContext -> AppUtils.makeToast(safeContext, getString(R.string.ending_book_toast_unavailable_save)) }
        } else if (purchaseViewModel.hasEnoughGold(torteTroViewModel.displayReplaceCount).not()) {
            showPurchaseDialog()
        } else {
            // Set before the title dialog so that handleSaveList takes the replace branch once
            // friendLive emits.
            replaceMode = true
            showTitleDialog(position, isTitleEdit = false)
        }
    }

    // 편집 모드에서만 교체 또는 새 저장을 진행
    private fun handleSaveList(list: List<SaveData>) {
        // friendLive lists are ignored outside edit mode.
        if (torteTroViewModel.getEditMode()) {
            if (replaceMode) {
                // A replace starts the paid step here; the book is saved only after a successful
                // REPLACE purchase in handleBuyProductResult.
                torteTroViewModel.onReplaceClicked()
                return
            }
            // A plain save writes the list at selectedPosition with the stored title and the
            // scenario details from the arguments.
            torteTroViewModel.saveEndingBooks(
                list, scenarioId, selectedPosition, title, scenarioTitle, imageUrl, roleName
            )
        }
    }

    private fun showApplySuccessToast() {
        // Does nothing if the fragment has no context when the delayed call runs.
        context?.let { safeContext -> AppUtils.makeToast(safeContext, getString(R.string.ending_book_toast_apply_success)) }
    }

    private fun showSaveFailToast() {
        context?.let { safeContext ->
            AppUtils.makeToast(safeContext, getString(R.string.ending_book_toast_save_fail))
            // The activity is finished only when a context was present for the toast.
            activity?.finish()
        }
    }

    /**
     * A missing argument bundle gives 0, an empty string or false in these readers.
     */
    private fun readScenarioId() = arguments?.getInt("scenario_id") ?: 0

    private fun readScenarioTitle() = arguments?.getString("scenario_title") ?: ""

    private fun readImage() = arguments?.getString("image") ?: ""

    private fun readRoleName() = arguments?.getString("role_name") ?: ""

    private fun readEditMode() = arguments?.getBoolean("edit_mode") ?: false

    /**
     * The view model's edit mode picks the chat list screen, otherwise the my-info screen, as the
     * page name in analytics.
     */
    private val pageName get() = if (torteTroViewModel.getEditMode()) Screen.CHAT_LIST.value else Screen.MY_INFO.value

    companion object
}
