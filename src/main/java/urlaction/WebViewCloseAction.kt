package urlaction

import android.content.Context
import android.net.Uri

/** Closes the web page: the screen's action finishes it. */
class WebViewCloseAction : UrlAction {
    override fun handle(context: Context, uri: Uri, onAction: () -> Unit): Boolean {
        onAction()
        return true
    }
}
