/*
 * Shows the FAQ page with its header visible; after a URL loads it reveals a contact button that
 * sends a customer-service email and logs the click with scenario and stage ids.
 */
package com.jalnelia.picka.ui.feature.web

import analytics.AnalyticsLogger
import app.play.PlayControl
import app.util.AppUtils

class FaqWebViewActivity : WebViewActivity() {
    override val isHeaderHidden: Boolean
        get() = false

    override fun onUrlLoaded(url: String, simteContentId: Int?) {
        super.onUrlLoaded(url, simteContentId)
        showViews(binding.btnContactServiceCenter)

        binding.btnContactServiceCenter.setOnClickListener {
            AppUtils.sendCsEmail(this)
            AnalyticsLogger.logSettingClickEmail(PlayControl.scenarioId, PlayControl.stageId)
        }
    }
}
