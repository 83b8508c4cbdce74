/*
 * Holds the play screen's observable state and exposes each holder as read-only LiveData through a
 * getter, while the setters write to the same holders. Either start method first calls
 * clearDisposables and sets loading to true. It then registers, through addDisposable, a new
 * subscription whose callback copies the given player's position into progress. stopTicker calls
 * clearDisposables and is the only place in this class that sets loading back to false.
 */
package com.jalnelia.picka_english.ui.feature.play

import android.app.Application
import android.media.MediaPlayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.x_2

import app.ui.base.BaseViewModel

import cf.m_2

import com.google.android.exoplayer2.l_2

import java.util.concurrent.TimeUnit

import bf.b_2
import vf.a_2

class PlayViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Created without a starting value, as is expandedState; the other holders start at true,
     * NONE, false and 0.
     */
    private val urlData = x_2<String>()

    private val controlsVisible = x_2<Boolean>(true)
    private val playerStatus = x_2<PlayerStatus>(PlayerStatus.NONE)
    private val loading = x_2<Boolean>(false)
    private val progress = x_2<Int>(0)
    private val expandedState = x_2<Boolean>()

    fun getUrlData(): LiveData<String> {
        return urlData
    }

    fun getPlayerStatus(): LiveData<PlayerStatus> {
        return playerStatus
    }

    fun getProgress(): LiveData<Int> {
        return progress
    }

    fun getControlsVisible(): LiveData<Boolean> {
        return controlsVisible
    }

    fun getExpandedState(): LiveData<Boolean> {
        return expandedState
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun startPlayback(player: MediaPlayer?) {
        clearDisposables()
        loading.m(true)
        val disposable = m_2.j(0, 100, TimeUnit.MILLISECONDS)
            .t(a_2.d())
            .m(b_2.c())
            .p {
                // A null player is tolerated, and the callback then writes nothing.
                // MediaPlayer.currentPosition is in milliseconds, so on this path progress holds a
                // millisecond position.
                player?.let { progress.m(it.currentPosition) }
            }
        addDisposable(disposable)
    }

    fun startExoPlayback(exoPlayer: l_2?) {
        clearDisposables()
        loading.m(true)
        val disposable = m_2.j(0, 200, TimeUnit.MILLISECONDS)
            .t(a_2.d())
            .m(b_2.c())
            .p {
                // On this path the value is narrowed to Int with toInt before it is stored in
                // progress.
                exoPlayer?.let { progress.m(it.V().toInt()) }
            }
        addDisposable(disposable)
    }

    fun setControlsVisible(visible: Boolean) {
        controlsVisible.m(visible)
    }

    fun toggleExpanded() {
        // If f() returns null, true is passed; otherwise its negation is passed, so true becomes
        // false and false becomes true.
        expandedState.o(expandedState.f()?.not() ?: true)
    }

    fun setUrlData(playUrl: String) {
        urlData.m(playUrl)
    }

    fun setPlayerStatus(playerStatus: PlayerStatus) {
        this.playerStatus.m(playerStatus)
    }

    fun stopTicker() {
        clearDisposables()
        loading.m(false)
    }

    enum class PlayerStatus {
        NONE,
        PAUSE,
        START,
        RUNNING,
        STOP,
        RESTART,
    }
}
