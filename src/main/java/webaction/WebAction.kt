package webaction

/**
 * Actions a web page asks of the app through a url of the form `scheme://<path>?...`; [path] is the part after "://".
 */
enum class WebAction(val path: String) {
    WEBVIEW_CLOSE("webview_close"),
    OPEN_BROWSER("open_browser")
}
