package com.fyber.offerwall

import com.fyber.fairbid.mediation.MediationManager

/**
 * Calls [MediationManager.setReady] with `true` when invoked.
 */
internal class MediationInitCallback(private val mediationManager: MediationManager) :
    () -> Unit {
    /**
     * Only ever sets ready to true.
     */
    override fun invoke() {
        mediationManager.setReady(true)
    }
}
