package urlaction

import android.content.Context
import android.net.Uri

/**
 * Handles one action url that a web page opens. [onAction] runs the screen's own part of the action;
 * the result says whether the url was consumed (true) or is left to the web view (false).
 */
interface UrlAction {
    fun handle(context: Context, uri: Uri, onAction: () -> Unit): Boolean
}
