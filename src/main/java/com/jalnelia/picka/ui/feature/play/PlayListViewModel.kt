package com.jalnelia.picka.ui.feature.play

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toLiveData
import app.floating.FloatingPushInfo
import offerwall.DisposableViewModel
import state.ChatStateHolder
import io.reactivex.rxjava3.core.BackpressureStrategy

class PlayListViewModel : DisposableViewModel() {

    val listData: LiveData<List<FloatingPushInfo>> =
        ChatStateHolder.floatingPushList
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()

    // Whether the option list can scroll further; it shows or hides the scroll badge.
    private val _scrollable = MutableLiveData<Boolean>()
    val scrollable: LiveData<Boolean> get() = _scrollable

    fun setScrollable(isScrollable: Boolean) {
        _scrollable.value = isScrollable
    }

    /**
     * Leaves the list alone and emits nothing when it is null, empty, or has no entry with this
     * roomId.
     */
    fun removeById(id: Int) {
        // 해당 roomId 항목이 있을 때만 제거하고 새 리스트를 발행한다.
        val current = ChatStateHolder.floatingPushList.value?.toMutableList() ?: return
        if (current.isEmpty()) return
        if (current.none { it.roomId == id }) return

        // Removes every entry with this roomId, not just the first, then publishes the copy.
        current.removeAll { it.roomId == id }
        ChatStateHolder.floatingPushList.onNext(current)
    }
}
