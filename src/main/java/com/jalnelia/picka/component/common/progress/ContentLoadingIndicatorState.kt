package com.jalnelia.picka.component.common.progress

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps a loading indicator from flickering: it appears only once loading has lasted
 * [showDuration] ms, and once shown it stays at least [hideDuration] ms. A show or hide started in
 * a scope that is cancelled (the next LaunchedEffect run) has no effect.
 */
class ContentLoadingIndicatorState(
    private val showDuration: Long,
    private val hideDuration: Long
) {
    private var visible by mutableStateOf(false)
    private var shownAt = 0L

    fun show(scope: CoroutineScope) {
        scope.launch {
            if (visible) return@launch
            delay(showDuration)
            shownAt = System.currentTimeMillis()
            visible = true
        }
    }

    fun hide(scope: CoroutineScope) {
        scope.launch {
            if (!visible) return@launch
            val shownFor = System.currentTimeMillis() - shownAt
            if (shownFor < hideDuration) delay(hideDuration - shownFor)
            visible = false
        }
    }

    fun isVisible(): Boolean = visible
}
