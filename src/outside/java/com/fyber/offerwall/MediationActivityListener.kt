/*
 * Defers a mediation request until an activity exists. Changes that report a null activity are
 * ignored. The first non-null activity removes this listener from the manager's context reference
 * and starts the request with that activity, so each listener starts its request at most once.
 */
package com.fyber.offerwall

import android.app.Activity
import com.fyber.fairbid.internal.ContextReference
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.request.MediationRequest

class MediationActivityListener(
    val mediationManager: MediationManager,
    val mediationRequest: MediationRequest
) : ContextReference.ActivityListener {
    override fun onActivityChanged(contextReference: ContextReference, activity: Activity?) {
        if (activity == null) {
            return
        }
        // Stop listening once an activity is available, then start the request with it
        MediationManager.getContextReference(mediationManager).activityListeners.remove(this@MediationActivityListener)
        MediationManager.getRequestHandler(mediationManager).startRequest(activity, mediationRequest)
    }
}
