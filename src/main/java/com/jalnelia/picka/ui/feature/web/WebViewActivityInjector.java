/*
 * Single-method interface that inject() in Hilt_WebViewActivity casts the generated component to.
 */
package com.jalnelia.picka.ui.feature.web;

public interface WebViewActivityInjector {
   void injectWebViewActivity(WebViewActivity activity);
}
