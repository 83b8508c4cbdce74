/*
 * Turns a TextView's entire text into a single tappable link that runs a callback.
 */
package app.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun TextView.setClickableText(showText: String, onClick: () -> Unit) {
	val spannable = SpannableString(showText).apply {
		// The span covers the whole string, from 0 to its length, so a tap anywhere in the text
		// triggers onClick.
		setSpan(
			object : ClickableSpan() {
				override fun onClick(widget: View) {
					onClick.invoke()
				}
			},
			0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}
	this.setText(spannable, TextView.BufferType.SPANNABLE)
	// Without LinkMovementMethod, touches never reach the ClickableSpan and the callback never
	// fires.
	this.movementMethod = LinkMovementMethod.getInstance()
}
