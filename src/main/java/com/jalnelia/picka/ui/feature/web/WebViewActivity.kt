/*
 * Shows the page named by the "url" extra in an embedded WebView, with a title, a back button and
 * a loading spinner. onCreate sets the bound layout as content and then runs init, which reads the
 * extras, wires the WebView clients and settings, and finally calls onUrlLoaded to load the page.
 * Every navigation the page starts goes through the client's shouldOverrideUrlLoading, which picks
 * shouldOverrideUrl or the activity's own handler by isNativeHandling. Network urls stay in the
 * WebView, and other schemes go to openUriScheme. Subclasses change behaviour through the open
 * properties and methods.
 */
package com.jalnelia.picka.ui.feature.web

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.binding.ActivityWebviewBinding
import app.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import java.net.URISyntaxException

@AndroidEntryPoint
open class WebViewActivity : Hilt_WebViewActivity() {
    /**
     * Inflated lazily with no parent, so onCreate must call setContentView(binding.root) before
     * init touches any view.
     */
    protected val binding: ActivityWebviewBinding by lazy { ActivityWebviewBinding.inflate(layoutInflater, null, false) }

    /** Hides the header row with the page's action buttons. */
    open val isHeaderHidden: Boolean
        get() = true

    /** Hands every link the page opens to [shouldOverrideUrl] instead of [shouldOverrideUrlLoading]. */
    open val isNativeHandling: Boolean
        get() = false

    /**
     * True only when the system night-mode flag is set, and it is read only on API 29 and above to
     * choose forceDark.
     */
    open fun useDarkTheme(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    private fun init() {
        binding.textTitle.text = intent.getStringExtra("title")
        binding.btnBack.setOnClickListener { finish() }
        if (isHeaderHidden) {
            hideViews(binding.layoutTop)
        }

        // Without a "url" extra, init stops here: the title and back button are set, but the
        // WebView is left unconfigured and nothing loads.
        val linkUrl = intent.getStringExtra("url") ?: return
        // The extra is read as a Serializable and cast, so a missing extra or a non-Int value both
        // give null.
        val simteContentId = if (intent.hasExtra("simte_content_id")) {
            intent.getSerializableExtra("simte_content_id") as? Int
        } else null
        binding.webLink.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressLoading.hide()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.progressLoading.show()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // The spinner is hidden on errors as well as on finish, so a failed load does
                    // not leave it showing.
                    binding.progressLoading.hide()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Falls back to the activity when the callback supplies no view.
                    val context = view?.context ?: this@WebViewActivity
                    return if (isNativeHandling) {
                        shouldOverrideUrl(context, request)
                    } else {
                        this@WebViewActivity.shouldOverrideUrlLoading(context, request)
                    }
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    // Alerts appear as toasts. Confirming at once and returning true lets the
                    // script continue without a dialog.
                    AppUtils.makeAppToast(message)
                    result.confirm()
                    return true
                }
            }

            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The forceDark setter exists only from API 29, so on older versions pages
                    // keep their own colours.
                    @Suppress("DEPRECATION")
                    forceDark = if (useDarkTheme()) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
                }
            }
        }
        // Runs last, so the clients and settings are in place before the first load.
        onUrlLoaded(linkUrl, simteContentId)
    }

    /** Called once with the page's url (and the Simte content id it belongs to, if any); loads the page. */
    open fun onUrlLoaded(url: String, simteContentId: Int?) {
        binding.webLink.loadUrl(url)
    }

    /** Link handling of pages that handle their own links ([isNativeHandling]). */
    open fun shouldOverrideUrl(context: Context, request: WebResourceRequest?): Boolean =
        shouldOverrideUrlLoading(context, request)

    /**
     * Returning false lets the WebView load the url itself. A null url or an http/https url gives
     * false, while an intent: or other custom-scheme url goes to openUriScheme.
     */
    open fun shouldOverrideUrlLoading(context: Context, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (url == null || URLUtil.isNetworkUrl(url)) {
            return false
        }
        // Non-web links are handed to other apps as intents
        return openUriScheme(url)
    }

    /**
     * Parses the url as an intent URI. Clearing component and selector and adding BROWSABLE leaves
     * resolution to category and data. Both parse and launch failures are swallowed, and true is
     * returned in every case, so the WebView never loads these urls itself.
     */
    open fun openUriScheme(targetUrl: String): Boolean {
        var intent: Intent? = null
        try {
            intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
        } catch (ignore: URISyntaxException) {
        }

        try {
            startActivity(intent)
        } catch (ignore: Exception) {
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first walks the WebView history and closes the activity only when there is no page
        // to return to.
        if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (binding.webLink.canGoBack()) {
                binding.webLink.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Builds extras for callers; they match the "title" and "url" keys init reads.
     */
    companion object {
        /** Extras that open [url] (a routed WEB or SIMTE value) with no title. */
        fun extrasFor(url: String): Bundle = bundleOf("title" to "", "url" to url)
    }
}
