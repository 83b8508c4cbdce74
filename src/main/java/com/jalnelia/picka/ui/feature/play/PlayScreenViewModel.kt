/*
 * Bridges ChatStateHolder's Rx streams to the play screen as LiveData. Each stream goes through
 * toFlowable(LATEST), so a slow consumer gets only the newest item, and then toLiveData, which
 * subscribes only while the LiveData has active observers. Some streams are cast to a concrete
 * type in map. gateData is derived rather than bridged: LanguageManager.isUnlockGateEnabled() is
 * read once at construction and decides whether it follows the private unlockFlag, which only
 * unlockGate sets, or each ticketData emission, combined with Account flags read at that moment.
 */
package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import com.jalnelia.picka.preference.auth.Account
import oneshot.OneShot
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy
import app.util.LanguageManager
import app.paywall.PaywallInfo
import app.paywall.PaywallReason
import com.jalnelia.picka.data.protocol.model.TimerInfo
import com.jalnelia.picka.data.protocol.model.WaitInfo
import com.jalnelia.picka.model.play.forum.ForumMessageValue
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.message.select.SelectInfo
import gold.GoldInfo
import playstate.PlayDone
import scenario2.OpenScenario

class PlayScreenViewModel : ViewModel() {
    val profileData: LiveData<OneShot<SelectInfo>> = ChatStateHolder.selectInfoSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val chatData: LiveData<OneShot<WaitInfo>> = ChatStateHolder.waitSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val mailData: LiveData<OneShot<PaywallInfo>> = ChatStateHolder.scrollToTopSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    // A role line the user is asked to send (req_ok_msg).
    val notifyData: LiveData<OneShot<Message>> = ChatStateHolder.okMessageSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it as OneShot<Message> }
        .toLiveData()

    val moneyData: LiveData<WaitInfo> = ChatStateHolder.expandSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val tierData: LiveData<OneShot<WaitInfo>> = ChatStateHolder.waitDoneSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val badgeData: LiveData<OneShot<Pair<PaywallInfo, GoldInfo?>>> = ChatStateHolder.pinSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val friendData: LiveData<OneShot<Message>> = ChatStateHolder.rennoVanEndMessage
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    val galleryData: LiveData<OneShot<PaywallReason>> = ChatStateHolder.hideSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * Because of erasure, the cast checks only that the item is a OneShot, not its String content;
     * a payload of another type would fail only where the String is used.
     */
    val scoreData: LiveData<OneShot<String>> = ChatStateHolder.showSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it as OneShot<String> }
        .toLiveData()

    val ticketData: LiveData<OneShot<Boolean>> = ChatStateHolder.openSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it as OneShot<Boolean> }
        .toLiveData()

    val rankData: LiveData<OneShot<ForumMessageValue>> = ChatStateHolder.inputRequest
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

    /**
     * This cast is checked. An item that is not an OpenScenario throws ClassCastException inside
     * the stream instead of reaching observers.
     */
    val eventData: LiveData<OpenScenario> = ChatStateHolder.openScenarioSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it as OpenScenario }
        .toLiveData()

    val bannerData: LiveData<PlayDone> = ChatStateHolder.playDoneSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it as PlayDone }
        .toLiveData()

    val alarmData: LiveData<TimerInfo> = ChatStateHolder.timerInfoSignal
        .toFlowable(BackpressureStrategy.LATEST)
        .map { it as TimerInfo }
        .toLiveData()

    /**
     * 게이트 노출 여부. 설정에 따라 unlockFlag 변경 시점 또는
     * ticketData 발행 시점(`sendMsgCount >= 14` 조건)에 계산한다.
     */
    private val unlockFlag = MutableLiveData(false)
    /**
     * The branch is fixed when the ViewModel is built, so changing the setting later has no effect
     * on this instance.
     */
    val gateData: LiveData<Boolean> =
        if (LanguageManager.isUnlockGateEnabled()) {
            // Runs only when unlockFlag emits, and Account.isSawSwipeToolTip is read at that
            // moment. For example, with the flag true and the tooltip not yet seen, the result is
            // true. A later change to the tooltip flag is not reflected until unlockFlag emits
            // again.
            unlockFlag.map { flag ->
                flag && !Account.isSawSwipeToolTip
            }
        } else {
            // Recomputed on each ticketData emission, and the payload is ignored. For example,
            // with sendMsgCount at 14 and no exemption, the gate shows. Before ticketData first
            // emits, gateData has no value.
            ticketData.map { _ ->
                !Account.isSawSwipeToolTip && Account.sendMsgCount >= 14
            }
        }

    companion object

    /**
     * unlockFlag가 아직 false일 때 한 번 true로 전환한다.
     */
    fun unlockGate() {
        // The flag can only go from false to true, so in this branch gateData changes at most once
        // per ViewModel. When the setting is off, the call does nothing.
        if (LanguageManager.isUnlockGateEnabled() && unlockFlag.value == false) {
            unlockFlag.value = true
        }
    }
}
