package com.jalnelia.picka.ui.feature.vote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import state.ChatStateHolder

class VoteListViewModel : ViewModel() {
    /**
     * LATEST keeps only the newest storyVoteList value when the observer falls behind.
     */
    val items = ChatStateHolder.storyVoteList.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}
