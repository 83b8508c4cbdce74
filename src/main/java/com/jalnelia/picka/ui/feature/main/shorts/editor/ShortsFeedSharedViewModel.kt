package com.jalnelia.picka.ui.feature.main.shorts.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalnelia.picka.ui.feature.main.shorts.feed.BaseShortsFeedViewModel

/**
 * Feed state of the editor preview, which shows a single story at position 0. The preview
 * fragment drives play and pause through onPlaying/onPaused like the other feeds.
 */
class ShortsFeedSharedViewModel : BaseShortsFeedViewModel() {
    private val _currentPosition = MutableLiveData(0)
    override val currentPosition: LiveData<Int>
        get() = _currentPosition

    override fun onPageSelected(position: Int) {
        _currentPosition.value = position
    }
}
