/*
 * Receives coupon codes from WebView JavaScript and forwards each nonempty one for verification.
 */
package coupon

import android.webkit.JavascriptInterface
import app.protocol.request.RequestSender

internal class CouponJsBridge {
    @JavascriptInterface
    fun validateCode(code: String) {
        if (code.isEmpty()) return
        RequestSender.sendRequestVerifyCouponCode(code)
    }
}
