/*
 * Handler callback that, on any message, asks the launcher to show its popup if needed and then
 * registers itself as the launcher's receiver.
 */
package com.fyber.offerwall

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.fyber.fairbid.mediation.config.MediationConfig

internal class DelayedShowCallback(
    private val target: TestSuiteLauncher,
    private val activity: Activity,
    private val mediationConfig: MediationConfig
) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        target.showPopupIfNeeded(activity, mediationConfig)
        target.eventReceiver = this
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
