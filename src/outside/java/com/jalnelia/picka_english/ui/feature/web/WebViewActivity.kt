package com.jalnelia.picka_english.ui.feature.web

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.ui.base.AppBaseActivity
import app.binding2.WebViewBinding
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.protocol.model.VerifyResult
import com.jalnelia.picka_english.sys.AnalyticsLogger
import coupon.CouponJsBridge
import coupon.CouponViewModel
import ui.dialog.ActionDialog
import app.play.PlayControl
import id.AppUtils
import java.net.URISyntaxException
import webview.WebViewType

class WebViewActivity : AppBaseActivity() {
    private val binding: WebViewBinding by lazy { WebViewBinding.inflate(layoutInflater, null, false) }
    private val couponViewModel: CouponViewModel by viewModels()

    private fun init() {
        binding.textTitle.text = intent.getStringExtra("title")
        binding.btnBack.setOnClickListener { finish() }

        val webviewType = intent.getSerializableExtra("type") as? WebViewType ?: WebViewType.DEFAULT
        when (webviewType) {
            WebViewType.FAQ -> {
                showViews(binding.btnContactServiceCenter)
                binding.btnContactServiceCenter.setOnClickListener {
                    AppUtils.sendSupportEmail(this)
                    AnalyticsLogger.logSettingClickEmail(PlayControl.scenarioId, PlayControl.stageId)
                }
            }

            WebViewType.COUPON_CODE_VERIFY -> {
                binding.webLink.apply {
                    addJavascriptInterface(CouponJsBridge(), "AndroidHtmlBridge")
                    // Consume drag gestures so the page cannot be scrolled
                    setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false
                }
            }

            else -> {}
        }

        val linkUrl = intent.getStringExtra("url") ?: return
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
                    binding.progressLoading.hide()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString()
                    if (URLUtil.isNetworkUrl(url)) {
                        return false
                    }

                    // Non-web links are handed to other apps as intents
                    var intent: Intent? = null
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (ignore: URISyntaxException) {
                    }

                    try {
                        startActivity(intent)
                    } catch (ignore: Exception) {
                    }

                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onJsAlert(
                    view: WebView,
                    url: String,
                    message: String,
                    result: JsResult
                ): Boolean {
                    AppUtils.showToast(message)
                    result.confirm()
                    return true
                }
            }

            with(settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
            }
            loadUrl(linkUrl)
        }
    }

    private fun observeVerifyResult() {
        couponViewModel.couponVerifyResult.observe(this) { verifyResult ->
            showVerifyDialog(verifyResult)
        }
    }

    private fun showVerifyDialog(result: VerifyResult) {
        ActionDialog(this@WebViewActivity).apply {
            showTitle(result.title)
            setContents(result.body)
            if (result.isSuccess) {
                setImage(R.drawable.ic_dialog_gift)
                setPrimaryButton(
                    text = getString(R.string.all_dialog_button_ok),
                    callback = {
                        dismiss()
                        finish()
                    }
                )
            } else {
                setImage(R.drawable.ic_dialog_warning)
                setPrimaryButton(
                    text = getString(R.string.all_dialog_button_ok),
                    callback = { dismiss() }
                )
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        observeVerifyResult()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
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
}
