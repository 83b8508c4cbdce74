package com.jalnelia.picka.ui.feature.lorvolin

import analytics.AnalyticsLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.viewModelScope
import app.tortetro.PlayMessageDao2
import app.play.PlayControl
import app.save.SaveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.BackpressureStrategy
import offerwall.DisposableViewModel
import oneshot.OneShot
import state.ChatStateHolder
import lorvolin.SavePoint
import lorvolin.LorvoLin

/**
 * Turns chat save state into time leap cards and publishes the save point chosen from a CURRENT
 * card.
 */
class LorvoLinViewModel(private val messageRepository: PlayMessageDao2) : DisposableViewModel() {

    /**
     * Wrapped in OneShot so that a save point delivered once is not treated as new after
     * re-observation.
     */
    private val _savePoint = MutableLiveData<OneShot<SavePoint>>()
    fun getSavePoint(): LiveData<OneShot<SavePoint>> = _savePoint
    /**
     * Every state emission rebuilds the whole card list, with each card's status derived from its
     * SaveData.
     */
    val timeLeaps: LiveData<List<LorvoLin>> = ChatStateHolder.saveDataList
        .map { list ->
            list.map {
                LorvoLin(
                    it.id,
                    it.title,
                    it.description,
                    it.saveKey,
                    it.gold,
                    it.timestamp,
                    it.resolveStatus()
                )
            }
        }
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()
    val selectedPosition = MutableLiveData<Int>()

    fun selectPosition(position: Int) {
        selectedPosition.value = position
    }

    fun saveLorvoLin(lorvoLin: LorvoLin) {
        // An id of 0 marks the first save.
        val isFirstSave = lorvoLin.id == 0
        val saveKey = lorvoLin.saveKey
        val price = lorvoLin.gold
        // Loads the saved messages off the main thread, then publishes the save point on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val messages =
                messageRepository.getSaveMessage(PlayControl.scenarioId, lorvoLin.saveKey)
            val savePoint = messages.run {
                // With no saved messages, the point uses the current scenario id and room 0 and carries the
                // first-save flag. Otherwise it takes scenarioId and roomId from the last message
                // and leaves the flag null.
                return@run if (isEmpty()) {
                    SavePoint(PlayControl.scenarioId, 0, "", "", saveKey, price, isFirstSave)
                } else {
                    val last = messages.last()
                    SavePoint(last.scenarioId, last.roomId, "", "", saveKey, price, null)
                }
            }
            // LiveData.value may only be set on the main thread.
            withContext(Dispatchers.Main) {
                _savePoint.value = OneShot(savePoint)
            }
        }
        // Logged right away, before the messages finish loading.
        AnalyticsLogger.logLorvolinMoveClick(PlayControl.scenarioId, lorvoLin.title, lorvoLin.saveKey)
    }

    // Not yet experienced saves are locked; experienced ones are either past or the one currently playing.
    private fun SaveData.resolveStatus() = if (isExperienced.not()) {
        LorvoLin.LorvoLinStatus.LOCK
    } else {
        if (isCurrentPlaying.not()) LorvoLin.LorvoLinStatus.PAST
        else LorvoLin.LorvoLinStatus.CURRENT
    }
}
