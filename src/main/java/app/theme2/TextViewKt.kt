/*
 * TextView extensions that choose a font by name, show a scenario-dependent name, and make the
 * whole text one clickable link.
 */
package app.theme2

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.jalnelia.picka.R
import com.jalnelia.picka.model.story.scenario.role.RoleInfo
import com.jalnelia.picka.preference.auth.Account
import androidx.core.content.res.ResourcesCompat
import play.PlayScenario

fun TextView.setFontByName(fontName: String) {
    // Only a name equal to the font_bold string gets the bold font; any other name, including
    // unknown ones, falls back to regular.
    typeface = when (fontName) {
        context.getString(R.string.font_bold) -> ResourcesCompat.getFont(context, R.font.bold)
        else -> ResourcesCompat.getFont(context, R.font.regular)
    }
}

fun TextView.setNameText(scenario: PlayScenario?) {
    // A null scenario leaves the text unchanged.
    scenario?.let {
        text = when (it.roleType) {
            RoleInfo.minOrder -> it.roleName
            else -> Account.userName
        }
    }
}

fun TextView.setClickableText(showText: String, onClick: () -> Unit) {
    val spanString = SpannableString(showText)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }
    }
    // The span covers the whole string, and the LinkMovementMethod set below is what routes taps
    // to it.
    spanString.setSpan(clickableSpan, 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(spanString, TextView.BufferType.SPANNABLE)
    movementMethod = LinkMovementMethod.getInstance()
}
