/*
 * Base class for chat message holders. A theme change is handed to each subclass's applyTheme.
 * setMessageText renders message text in one of two ways. Text starting with "http" in any case
 * becomes a localized clickable label, and tapping it opens the full text as a link through
 * AppUtils. Any other text is shown directly, with literal backslash-n pairs turned into line
 * breaks and non-breaking spaces turned into plain spaces.
 */
package app.chat.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeListener
import app.theme2.setClickableText
import app.util.AppUtils
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.theme.Theme

abstract class BaseMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ThemeListener {
    // ThemeManager hands over a null theme when none is loaded, so holders take it as nullable.
    override fun onThemeChanged(theme: Theme?) = applyTheme(theme)

    abstract fun applyTheme(theme: Theme?)

    private fun showLinkDialog(view: TextView, message: String) {
        val context = view.context
        AppUtils.openLink(context, message, "")
    }

    protected fun setMessageText(view: TextView, text: String) {
        if (text.startsWith("http", ignoreCase = true)) {
            val message = view.context.getString(R.string.message_link_click_me)
            view.setClickableText(message) { showLinkDialog(view, text) }
        } else {
            // The pattern "\\n" matches a backslash followed by n, so stored text a\nb is
            // displayed on two lines.
            view.text = text.replace("\\n", "\n").replace("\u00A0", " ")
        }
    }
}
