/*
 * Shows a content web page with a share button for the loaded URL and handles link navigation
 * itself. shouldOverrideUrl sends each clicked URL to Firebase dynamic-link handling, Airbridge
 * handling, an Android intent launch with a store fallback, or an external viewer. Both deep-link
 * paths show a progress indicator, pass the resolved link to InfoViewModel and run it after a
 * one-second delay.
 */
package com.jalnelia.picka.ui.feature.web

import analytics.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import co.ab180.airbridge.Airbridge
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.errors.FailureMessageException
import app.tarot.viewmodel.InfoViewModel
import app.util.LanguageManager

class SimteWebViewActivity : WebViewActivity() {
    override val isHeaderHidden: Boolean
        get() = false

    override val isNativeHandling: Boolean
        get() = true

    private val dynamicLinkViewModel by viewModels<InfoViewModel>()

    override fun onUrlLoaded(url: String, simteContentId: Int?) {
        super.onUrlLoaded(url, simteContentId)
        val uri = url.toUri() ?: return

        showViews(binding.btnShareSimte)
        // The shared text is the loaded URL; the chooser gets FLAG_ACTIVITY_NEW_TASK, and the
        // click is logged with the content id before launch.
        binding.btnShareSimte.setOnClickListener { view ->
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, uri.toString())
            }
            val chooser = Intent.createChooser(intent, "Picka")
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AnalyticsLogger.logSimteShareClick(simteContentId, uri.toString())
            ContextCompat.startActivity(this, chooser, null)
        }
    }

    override fun shouldOverrideUrl(context: Context, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        if (url == null) {
            return false
        }

        // The first matching case wins, so the dynamic-link and Airbridge checks run before the
        // generic http(s) case; a null URL or an unmatched one returns false.
        return when {
            DeepLinkHelper.isDynamicLink(LanguageManager.flavor.value, url) -> {
                handleFirebaseLink(url)
            }

            DeepLinkHelper.isAbrUrl(url) -> {
                handleAirbridgeLink(url)
            }

            DeepLinkHelper.isIntentUrl(url) -> {
                openIntentUrl(context, url)
            }

            URLUtil.isNetworkUrl(url) -> {
                openExternalUrl(url)
            }

            else -> {
                // 기타 url은 처리하지 않음
                false
            }
        }
    }

    private fun openExternalUrl(url: String): Boolean {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = url.toUri()
        })
        return true
    }

    private fun openIntentUrl(context: Context, url: String): Boolean {
        // URI_INTENT_SCHEME turns an intent: URL into an Intent; the BROWSABLE category and the
        // cleared component and selector make resolution depend on action, data and categories,
        // not on a class named in the URL.
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        val resActivity = intent.resolveActivity(packageManager)
        if (resActivity != null) {
            context.startActivity(intent)
            return true
        }

        // When no activity resolves, Kakao links map to the com.kakao.talk package and other URLs
        // to their package parameter for openMarket; with no package the method returns false.
        val uri = when (DeepLinkHelper.isKakaoLinkUrl(url)) {
            true -> {
                "com.kakao.talk"
            }

            false -> {
                DeepLinkHelper.extractPackageParam(url)
            }
        }

        if (uri == null) return false
        DeepLinkHelper.openMarket(this, uri)
        return true
    }

    private fun handleFirebaseLink(targetUrl: String): Boolean {
        binding.progressLoading.show()
        val firebaseIntent = Intent(Intent.ACTION_VIEW, targetUrl.toUri())
        // Returns true at once while the link resolves asynchronously; the listeners are scoped to
        // this activity.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(firebaseIntent)
            .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData ->
                dynamicLinkViewModel.handleDeepLinkIntent(pendingDynamicLinkData) {
                    val handler = android.os.Handler(Looper.getMainLooper())
                    // Waits one second on the main looper before running the deep link and hiding
                    // the indicator.
                    handler.postDelayed({
                        dynamicLinkViewModel.executeDeepLink(this)
                        binding.progressLoading.hide()
                    }, 1000)
                }
            }
            .addOnFailureListener(this) { e ->
                FirebaseCrashlytics.getInstance().recordException(FailureMessageException(e.message ?: ""))
                // Failures are recorded to Crashlytics with the error message, or an empty one,
                // before the indicator is hidden.
                binding.progressLoading.hide()
            }
        return true
    }

    private fun handleAirbridgeLink(targetUrl: String): Boolean {
        binding.progressLoading.show()
        val intent = Intent()
        intent.data = targetUrl.toUri()
        // Airbridge's own return value becomes this method's result; on success the Uri goes to
        // handleDeepLinkUri, and on error the indicator is hidden at once.
        val handled = Airbridge.handleDeeplink(intent,
            { uri: Uri ->
                Log.d("WebViewActivity", "Airbridge link handled successfully: $uri")
                dynamicLinkViewModel.handleDeepLinkUri(uri) {
                    val handler = android.os.Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        dynamicLinkViewModel.executeDeepLink(this)
                        binding.progressLoading.hide()
                    }, 1000)
                }
            },
            { error ->
                binding.progressLoading.hide()
            }
        )
        return handled
    }
}
