/*
 * Derives the main screen's UI flags from three inputs: a launching flag that starts true, the
 * selected tab kept in saved state, and whether the chat state's floating push list holds any
 * items. Each flag is a LiveData recomputed from the latest values of its inputs. Observers see
 * updates when the launch ends, the tab changes or the list changes. Callers drive the tab and
 * launch state through setTabType and dismissLaunch.
 */
package main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.toLiveData

import app.play.PlayControl
import app.story.catalog.VisibilityLevel
import app.theme2.map
import app.util.LanguageManager

import state.ChatStateHolder

import com.jalnelia.picka.preference.auth.Account
import com.jalnelia.picka.ui.feature.main.MainTab

import io.reactivex.rxjava3.core.BackpressureStrategy

import io.reactivex.rxjava3.functions.Function

import offerwall.DisposableViewModel

class MainViewModel(savedStateHandle: SavedStateHandle) : DisposableViewModel() {

    /**
     * Stateless Rx mapper shared as one instance; an empty list maps to false.
     */
    private object NonEmptyMapper : Function<List<*>, Boolean> {
        override fun apply(o: List<*>): Boolean {
            return !o.isEmpty()
        }
    }

    /**
     * Emits true while the push list is non-empty, and LATEST keeps only the newest value under
     * backpressure. Until the first emission its value is null, which the badge rule reads as
     * false through its == true checks.
     */
    private val hasRooms: LiveData<Boolean> =
        ChatStateHolder.floatingPushList
            .map(NonEmptyMapper)
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    private val defaultTab: MainTab = MainTab.Story

    /**
     * Backed by the saved-state key, so the selected tab survives recreation. It stays null until
     * a tab is set, because defaultTab is never written here.
     */
    private val tabType: MutableLiveData<MainTab> = savedStateHandle.getLiveData("main_tab_type")

    /**
     * Starts true. Every flag except the My-tab dot stays off until dismissLaunch moves this to
     * false.
     */
    private val isLaunching: MutableLiveData<Boolean> = MutableLiveData(true)

    private val showBadge: MediatorLiveData<Boolean>

    private val showChatTip: MediatorLiveData<Boolean>

    private val showTutorialTip: MediatorLiveData<Boolean>
    private val showOverlay: MediatorLiveData<Boolean>

    private val isNotLaunching: LiveData<Boolean> =
        isLaunching.map { !(it as Boolean) }


    // 팝업
    private val showPopup: LiveData<Boolean> =
        isNotLaunching.map { isLaunching ->
            (isLaunching as Boolean) && isAccessExpired()
        }

    /**
     * True only on the My tab while the tooltip flag is unseen. The flag is read only when the tab
     * changes, so marking it seen does not clear the dot until the next tab change.
     */
    private val showMyTabDot: LiveData<Boolean> =
        tabType.map { tab ->
            tab == MainTab.My && !Account.isSawLorvolinToolTip
        }

    init {
        /*
            배지 가시성 규칙
            1) isLaunching == false && hasRooms == true && tabType == CHAT || FRIEND
        */
        showBadge = MediatorLiveData<Boolean>().apply {
            // Each source recomputes the whole rule with its own fresh value and the others'
            // latest values. For example, launch dismissed, rooms present and the tab switched to
            // Friend gives true, while any null input gives false.
            addSource(isLaunching) { value = !it && hasRooms.value == true && isChatOrFriendTab(tabType.value) }
            addSource(hasRooms) { value = isLaunching.value == false && it && isChatOrFriendTab(tabType.value) }
            addSource(tabType) { value = isLaunching.value == false && hasRooms.value == true && isChatOrFriendTab(it) }
        }

        /*
            스토리 가시성 규칙
            1) isLaunching == false && LanguageManager.isStoryTipEnabled() == true && tabType == Story
        */
        showChatTip = MediatorLiveData<Boolean>().apply {
            // The story-tip setting is read only when the launch state or tab emits, so changing
            // that setting alone does not update the tip. A null launching value falls back to
            // false, so here it counts as launch finished.
            addSource(isLaunching) { val launching = (it as Boolean? ?: isLaunching.value) ?: false
                value = !launching && LanguageManager.isStoryTipEnabled() && tabType.value == MainTab.Story }
            addSource(tabType) { value = !(isLaunching.value ?: false) && LanguageManager.isStoryTipEnabled() && it == MainTab.Story }
        }

        showTutorialTip = MediatorLiveData<Boolean>().apply {
            // Shown after launch on every tab except Chat and Friend, including while the tab is
            // still null.
            addSource(isLaunching) { value = !it && !isChatOrFriendTab(tabType.value) }
            addSource(tabType) { value = isLaunching.value == false && !isChatOrFriendTab(it) }
        }
        showOverlay = MediatorLiveData<Boolean>().apply {
            // Also hidden when the current play type equals the tutorial visibility value, which
            // is read only when the launch state or tab emits.
            addSource(isLaunching) { value = !it && isChatOrFriendTab(tabType.value) && PlayControl.playType != VisibilityLevel.Tutorial.value }
            addSource(tabType) { value = isLaunching.value == false && isChatOrFriendTab(it) && PlayControl.playType != VisibilityLevel.Tutorial.value }
        }
    }

    /**
     * Null counts as neither tab, so rules that need Chat or Friend stay false before a tab is
     * chosen.
     */
    private fun isChatOrFriendTab(it: MainTab?): Boolean{
        return it == MainTab.Chat || it == MainTab.Friend
    }

    /**
     * Returns false when there is no current user. Otherwise it returns true once the computed
     * elapsed value reaches salaryInterval. It is evaluated only when the launch state emits, not
     * on a timer.
     */
    private fun isAccessExpired(): Boolean {
        val userInfo = ChatStateHolder.currentUser ?: return false
        val salaryTime: Long = userInfo.lastSalaryTime
        // elapsed (초)
        val elapsed = ((System.currentTimeMillis() - (salaryTime / 1000)) / 1000)
        val diffSalary = elapsed - userInfo.salaryInterval
        return diffSalary >= 0
    }

    fun getTabType(): LiveData<MainTab> = tabType

    fun getBadge(): MediatorLiveData<Boolean> = showBadge

    fun getPopup(): LiveData<Boolean> = showPopup

    fun getChatTip(): MediatorLiveData<Boolean> = showChatTip

    fun getTutorialTip(): MediatorLiveData<Boolean> = showTutorialTip

    fun getOverlay(): MediatorLiveData<Boolean> = showOverlay
    fun getNotLaunching(): LiveData<Boolean> = isNotLaunching

    fun getMyTabDot(): LiveData<Boolean> = showMyTabDot

    /**
     * Exposed as mutable, so callers can set it directly without going through the one-way check
     * in dismissLaunch.
     */
    fun getLaunching(): MutableLiveData<Boolean> = isLaunching

    fun dismissLaunch() {
        // Acts only on the true-to-false transition, so repeated calls cause no extra emissions.
        if (isLaunching.value == true) {
            isLaunching.value = false
        }
    }

    fun setTabType(tab: MainTab) {
        // Skips an equal tab, so observers and the saved state are not re-notified when the
        // current tab is selected again.
        if (tab != tabType.value) {
            tabType.value = tab
        }
    }

    /**
     * Callers must apply this fallback themselves, since tabType is not seeded with it.
     */
    fun getDefaultTab(): MainTab = defaultTab
}
