/*
 * Reveals fullText one character per run, reposting itself on the activity's handler every delay
 * milliseconds until the counter reaches length. The shared counter holds the number of characters
 * shown and is advanced only here. While typing goes on, auto-advance and input readiness stay
 * false.
 */
package com.jalnelia.picka.ui.feature.play

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalnelia.picka.preference.auth.Account
import kotlin.jvm.internal.Ref

/**
 * Runnable implementation for typing animation.
 */
class TypingAnimator(
    private val textView: TextView,
    private val fullText: String,
    private val counter: Ref.IntRef,
    private val activity: PlayActivity,
    private val length: Int,
    private val delay: Int
) : Runnable {
    override fun run() {
        // The counter must stay within 0..length, and length must not exceed fullText's size, or
        // substring throws.
        val currentText = fullText.substring(0, counter.element)
        textView.text = currentText

        if (textView is EditText) {
            // 현재 텍스트가 보이도록 ScrollView 스크롤 보정
            activity.binding.scrollInput.post {
                activity.binding.scrollInput.fullScroll(View.FOCUS_DOWN)
                activity.binding.listMessage.scrollToPosition(activity.msgAdapter.itemCount - 1)
            }
        }

        // When typing finishes, both flags turn true and the gate is unlocked if the swipe tooltip
        // has not been seen. For example, length 3 starting at 0 runs four times, showing 0, 1, 2
        // and then 3 characters.
        if (counter.element == length) {
            activity.canAutoAdvance = true
            activity.isInputReady = true
            // 최종 선택중 라인에서 최초 1회 툴팁노출
            if (!Account.isSawSwipeToolTip) {
                activity.primaryViewModel.unlockGate()
            }
        } else {
            activity.canAutoAdvance = false
            activity.isInputReady = false
            counter.element++
            activity.handler?.postDelayed(this, delay.toLong())
        }
    }
}
