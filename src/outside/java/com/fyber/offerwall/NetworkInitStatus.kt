/*
 * Holds an immutable snapshot of one ad network's setup state, exposed as plain Java fields
 * through @JvmField. The two helper methods derive readiness answers from those fields.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.Network

class NetworkInitStatus(
    @JvmField
    val isInitialized: Boolean,
    @JvmField
    val priority: Int,
    @JvmField
    val network: Network,
    @JvmField
    val adapter: AdapterDisabledReason?,
    @JvmField
    val networkPosition: Int,
    @JvmField
    val name: String,
    @JvmField
    val sdkVersion: MarketingVersionSupplier,
    @JvmField
    val isEnabled: Boolean,
    @JvmField
    val missingPermissions: ArrayList<*>,
    @JvmField
    val missingActivities: ArrayList<*>,
    @JvmField
    val isConfigurationComplete: Boolean,
    @JvmField
    val credentialsInfo: List<*>,
    @JvmField
    val isOptInApiUnresponsive: Boolean,
    @JvmField
    val isAdapterStarted: Boolean,
    @JvmField
    val adapterStarted: SettableFuture<*>,
    @JvmField
    val isSdkVersionSupported: Boolean,
    @JvmField
    val hasDebuggingInfoAvailable: Boolean,
    @JvmField
    val minimumSupportedVersion: String,
    @JvmField
    val isBelowMinimumVersion: BelowMinimumVersionCheck,
    @JvmField
    val isTombstoned: Boolean
) {
    fun isAdapterStarted(): Boolean {
        return this.isAdapterStarted
    }

    fun hasMissingPermissions(): Boolean {
        // Any element counts, whatever the list holds.
        return missingPermissions.isNotEmpty()
    }

    fun isReadyToUse(): Boolean {
        // Missing permissions do not block readiness. The minimum-version check blocks only when
        // it returns TriState.TRUE, so any other TriState value passes.
        return isEnabled && isInitialized && missingActivities.isEmpty() && isConfigurationComplete && isBelowMinimumVersion.invoke() != TriState.TRUE
    }
}
