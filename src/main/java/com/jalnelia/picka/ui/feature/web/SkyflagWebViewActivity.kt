/*
 * Runs a WebView screen with the top layout and loading progress hidden, and intercepts
 * navigations to non-network URLs. The text between "://" and the query is looked up in a lazily
 * built map of UrlAction handlers. A match gets the URI plus a callback that finishes the activity
 * or opens the external browser, and anything else goes to openUriScheme as an Android intent.
 * Parsing errors make the WebView handle the URL itself.
 */
package com.jalnelia.picka.ui.feature.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import androidx.core.net.toUri
import urlaction.OpenBrowserAction
import urlaction.UrlAction
import urlaction.WebViewCloseAction
import webaction.WebAction
import java.net.URISyntaxException

internal class SkyflagWebViewActivity: WebViewActivity() {

  companion object {
    private fun createActionMap(): Map<String, UrlAction> {
      return mapOf(
        WebAction.WEBVIEW_CLOSE.path to WebViewCloseAction(),
        WebAction.OPEN_BROWSER.path to OpenBrowserAction()
      )
    }

    /**
     * Action strings that match neither key do nothing.
     */
    private fun handleAction(action: String?, activity: SkyflagWebViewActivity, uri: Uri) {
      when (action) {
        WebAction.WEBVIEW_CLOSE.path -> activity.finish()
        WebAction.OPEN_BROWSER.path -> activity.openExternalBrowser(uri)
      }
    }
  }

  private var darkThemeEnabled = false

  override fun useDarkTheme(): Boolean = darkThemeEnabled

  private val actions: Map<String, UrlAction> by lazy { createActionMap() }

  // Returns the part between "://" and the query, or null when there is no scheme separator
  private fun extractPath(uriString: String): String? {
    val schemeEnd = uriString.indexOf("://")
    if (schemeEnd == -1) return null

    val pathStart = schemeEnd + 3
    val afterScheme = uriString.substring(pathStart)
    val questionMark = afterScheme.indexOf("?")
    return if (questionMark != -1) {
      afterScheme.substring(0, questionMark)
    } else afterScheme
  }

  private fun hideTopLayout() {
    hideViews(binding.layoutTop)
  }

  private fun hideLoadingProgress() {
    hideViews(binding.progressLoading)
    binding.progressLoading.hide()
  }

  private fun openExternalBrowser(uri: Uri) {
    // The destination comes from the "url" query parameter; without it nothing is opened.
    val url: String? = uri.getQueryParameter("url")
    if (url == null) return
    Log.d("SkyflagWebViewActivity", "openExternalBrowser url : $url")
    startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
  }

  override fun openUriScheme(targetUrl: String): Boolean {
    val intent: Intent
    try {
      intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME)
    } catch (e: URISyntaxException) {
      Log.e("WebViewActivity", "openUriScheme parseUri error: ", e)
      return false
    }
    // Clearing component and selector and requiring BROWSABLE keep the parsed intent from naming a
    // specific target, so it resolves by its action and data.
    intent.addCategory(Intent.CATEGORY_BROWSABLE)
    intent.component = null
    intent.selector = null
    return try {
      startActivity(intent)
      true
    } catch (e: Exception) {
      // If launching the parsed intent fails, the raw URL is retried as a plain view intent; the
      // method returns false only when parsing fails.
      startActivity(Intent(Intent.ACTION_VIEW, targetUrl.toUri()))
      true
    }
  }

  override fun shouldOverrideUrlLoading(
    context: Context,
    request: WebResourceRequest?
  ): Boolean {
    val targetUrl = request?.url?.toString()
    Log.d("SkyflagWebViewActivity", "targetUrl : $targetUrl")

    // Returning false lets the WebView load null, http and https URLs itself.
    if (targetUrl == null || URLUtil.isNetworkUrl(targetUrl)) return false

    return try {
      val uri = Uri.parse(targetUrl)
      val action = extractPath(targetUrl)
      Log.d("SkyflagWebViewActivity", "action : $action")

      // The handler decides whether to invoke this callback, which routes the same action string
      // through handleAction.
      val actionCallback = { handleAction(action, this, uri) }
      val actionHandler = actions[action]
      
      when (actionHandler) {
        null -> {
          Log.e("SkyflagWebViewActivity", "No action found for $action")
          openUriScheme(targetUrl)
        }

        else -> actionHandler.handle(context, uri, actionCallback)
      }
    } catch (e: Exception) {
      Log.e("SkyflagWebViewActivity", "Error parsing url: $targetUrl", e)
      false
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    hideTopLayout()
    hideLoadingProgress()
  }

}
