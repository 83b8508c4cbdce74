/*
 * Holds the playback UI state as LiveData: current and previous track index, pending play URL,
 * player status, playback position and an expanded flag. Callers write through setters into
 * private MutableLiveData fields, some with setValue (main thread only) and some with postValue
 * (any thread). startPolling and startControllerPolling sample a player's position on a fixed
 * interval and post it to position. Each polling start, resetPosition and refreshPosition first
 * calls clearDisposables, so a new call drops the polling subscriptions registered earlier through
 * addDisposable.
 */
package com.jalnelia.picka.ui.feature.play

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import offerwall.DisposableViewModel
import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MediaPlayerViewModel : DisposableViewModel() {
    enum class PlayerStatus {
        NONE,
        PAUSE,
        START,
        RUNNING,
        STOP,
        RESTART,
    }

    /**
     * The old index becomes previousTrackIndex only when the index really changes. For example,
     * with trackIndex 2, setTrackIndex(5) gives previous 2 and track 5; calling setTrackIndex(5)
     * again changes nothing, so previous stays 2. Because it uses setValue, it must run on the
     * main thread.
     */
    fun setTrackIndex(index: Int) {
        val old = _trackIndex.value
        if (old == null || index != old) {
            _previousTrackIndex.value = old
            _trackIndex.value = index
        }
    }

    fun setUrlData(playUrl: String) {
        // postValue delivers later on the main thread; if several posts arrive before dispatch,
        // observers get only the last URL.
        _urlData.postValue(playUrl)
    }

    fun setPlayerStatus(playerStatus: PlayerStatus) {
        _playerStatus.postValue(playerStatus)
    }

    /**
     * Takes the pending play URL, so one START status rebuilds the player only once.
     */
    fun consumeUrl() {
        // Observers of urlData receive this null, so they must treat null as "nothing to play".
        _urlData.value = null
    }

    fun setPosition(position: Int) {
        _position.setValue(position)
    }

    fun toggleExpanded() {
        val expanded = _expanded
        val e = expanded.value
        // An unset value counts as false, so the first toggle yields true.
        expanded.setValue(if (e != null) !e else true)
    }

    private val _urlData = MutableLiveData<String>()
    val urlData: LiveData<String>
        get() = _urlData
    /**
     * Starts at -1, so an early setTrackIndex(-1) is ignored because it equals the current value.
     */
    private val _trackIndex = MutableLiveData(-1)
    val trackIndex: LiveData<Int>
        get() = _trackIndex
    private val _previousTrackIndex = MutableLiveData(-1)
    val previousTrackIndex: LiveData<Int>
        get() = _previousTrackIndex
    private val _playerStatus = MutableLiveData(PlayerStatus.NONE)
    val playerStatus: LiveData<PlayerStatus>
        get() = _playerStatus
    private val _position = MutableLiveData(0)
    val position: LiveData<Int>
        get() = _position
    private val _expanded = MutableLiveData<Boolean>()
    val expanded: LiveData<Boolean>
        get() = _expanded

    fun resetPosition() {
        // Polling stops first, so no later tick replaces the 0 posted here.
        clearDisposables()
        _position.postValue(0)
    }

    fun refreshPosition() {
        clearDisposables()
        val current = _position.value
        // Re-posts the unchanged value; LiveData dispatches it even though it is equal, so
        // observers run again with the same position.
        _position.postValue(current)
    }

    /**
     * interval(0, …) fires the first tick at once, then one tick every intervalMs; the default of
     * 200 gives five samples a second. With a null player the stream keeps ticking but posts
     * nothing.
     */
    fun startPolling(
        mediaPlayer: MediaPlayer?,
        intervalMs: Long = 200,
    ) {
        clearDisposables()
        val disposable: Disposable =
            Observable
                .interval(0, intervalMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    if (mediaPlayer != null) {
                        // 재생 상태가 아니면 getCurrentPosition이 예외를 던지므로 0으로 대체
                        val pos =
                            try {
                                mediaPlayer.currentPosition
                            } catch (e: IllegalStateException) {
                                0
                            }
                        _position.postValue(pos)
                    }
                }
        addDisposable(disposable)
    }

    /**
     * Same polling as startPolling, but with a fixed 200 ms period and an ExoPlayer source.
     */
    fun startControllerPolling(controller: ExoPlayer?) {
        clearDisposables()
        val disposable: Disposable =
            Observable
                .interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    if (controller != null) {
                        // currentPosition is a Long in milliseconds; toInt keeps its low 32 bits,
                        // so it equals the Long only up to Int.MAX_VALUE.
                        _position.postValue(controller.currentPosition.toInt())
                    }
                }
        addDisposable(disposable)
    }

    companion object
}
