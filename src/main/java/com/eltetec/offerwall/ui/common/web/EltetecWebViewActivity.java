/*
 * Displays a web page in a WebView with JavaScript enabled. The URL comes from saved state or the
 * intent extra, and onSaveInstanceState stores it back under the same key. An empty or missing URL
 * shows a not-found toast and closes the activity before any view is bound. A WebViewClient
 * subclass shows the loading dialog when a page starts and dismisses it when the page finishes.
 */
package com.eltetec.offerwall.ui.common.web;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.DebouncedClickListener;
import com.eltetec.offerwall.core.DialogFactory;
import com.eltetec.offerwall.core.OfferUtils;

public class EltetecWebViewActivity extends AppCompatActivity {
    private AppCompatImageButton backButton;

    private WebView webView;

    private Dialog loadingDialog;

    private String url;

    private void bindViews() {
        backButton = findViewById(R.id.eltetec_back);
        webView = findViewById(R.id.eltetec_webview);
        // Created before setupWebView, because loading starts there and onPageStarted needs this
        // dialog.
        loadingDialog = DialogFactory.createLoadingDialog(this);
        setupWebView();
        setupListeners();
    }

    private void setupWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client must be set before loadUrl so the first page's start and finish events reach
        // the dialog handlers.
        webView.setWebViewClient(new LoadingWebViewClient());
        webView.loadUrl(url);
    }

    private void init() {
        if (TextUtils.isEmpty(url)) {
            OfferUtils.showNotFoundToast(this);
            finish();
            return;
        }
        bindViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("ELTETEC_OFFERWALL_WEBVIEW_URL");
        } else {
            if (getIntent() != null) {
                url = getIntent().getStringExtra("ELTETEC_OFFERWALL_WEBVIEW_URL");
            }
        }
        setContentView(R.layout.eltetec_activity_webview);
        init();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URL is written even when null or empty, so a restored instance goes through the same
        // empty check in init.
        outState.putString("ELTETEC_OFFERWALL_WEBVIEW_URL", url);
    }

    private void setupListeners() {
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                finish();
            }
        });
    }

    /**
     * Every page start shows the dialog and every finish dismisses it, so the dialog may appear
     * several times while one screen loads.
     */
    private class LoadingWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            OfferUtils.dismissDialog(loadingDialog);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            OfferUtils.showDialog(loadingDialog);
        }
    }
}
