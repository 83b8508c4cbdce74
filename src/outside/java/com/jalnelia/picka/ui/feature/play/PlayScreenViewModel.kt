package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.toLiveData
import com.jalnelia.picka.preference.auth.Account
import oneshot.OneShot
import state.ChatStateHolder
import app.util.LanguageManager

class PlayScreenViewModel : ViewModel() {
    val profileData: LiveData<Boolean?> = ChatStateHolder.instance.dragSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val chatData: LiveData<Boolean?> = ChatStateHolder.instance.resizeSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val mailData: LiveData<Boolean?> = ChatStateHolder.instance.scrollToTopSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val notifyData: LiveData<Boolean?> = ChatStateHolder.instance.scrollToBottomSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val moneyData: LiveData<Boolean?> = ChatStateHolder.instance.expandSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val tierData: LiveData<Boolean?> = ChatStateHolder.instance.collapseSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val badgeData: LiveData<OneShot<ChatSwipe>?> = ChatStateHolder.instance.pinSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val friendData: LiveData<OneShot<Boolean>?> = ChatStateHolder.instance.unpinSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val galleryData: LiveData<OneShot<Boolean>?> = ChatStateHolder.instance.hideSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val scoreData: LiveData<Boolean?> = ChatStateHolder.instance.showSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val ticketData: LiveData<OneShot<Boolean>?> = ChatStateHolder.instance.openSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val rankData: LiveData<Boolean?> = ChatStateHolder.instance.resultSubject
        .y(ks.a_2.LATEST)
        .toLiveData()

    val eventData: LiveData<OneShot<Boolean>?> = ChatStateHolder.instance.attachmentSubject
        .y(ks.a_2.LATEST)
        .toLiveData()

    val bannerData: LiveData<OneShot<Long>?> = ChatStateHolder.instance.likeSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    val alarmData: LiveData<Double?> = ChatStateHolder.instance.scrollSignal
        .y(ks.a_2.LATEST)
        .toLiveData()

    /**
     * 게이트 노출 여부. 설정에 따라 unlockFlag 변경 시점 또는
     * ticketData 발행 시점(`sendMsgCount2 >= 14` 조건)에 계산한다.
     */
    private val unlockFlag = MutableLiveData(false)
    /**
     * The source is chosen once, when the view model is built. A later change to
     * isUnlockGateEnabled does not switch it.
     */
    val gateData: LiveData<Boolean?> =
        if (LanguageManager.isUnlockGateEnabled()) {
            // unlockFlag starts false, so this gives false until unlockGate runs. The exemption is
            // read again on each flag change.
            unlockFlag.map { flag ->
                flag && !Account.isSawSwipeToolTip
            }
        } else {
            // Recomputed on each ticketData emission, and the payload is ignored. For example,
            // with sendMsgCount2 at 14 and no exemption, the gate shows. Before ticketData first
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
        // Does nothing when the setting is off, because gateData then follows ticketData. It sets
        // the value directly, so call it on the main thread.
        if (LanguageManager.isUnlockGateEnabled() && unlockFlag.value == false) {
            unlockFlag.value = true
        }
    }
}
