package urlaction

import android.content.Context
import android.net.Uri

/** Opens the url given in the action's `url` parameter in the browser; without one the url is left to the web view. */
class OpenBrowserAction : UrlAction {
    override fun handle(context: Context, uri: Uri, onAction: () -> Unit): Boolean {
        if (uri.getQueryParameter("url") == null) return false
        onAction()
        return true
    }
}
