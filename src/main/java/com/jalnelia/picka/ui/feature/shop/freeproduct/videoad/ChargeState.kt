/*
 * Charge states for the ad screen; Waiting subclasses Idle, so an is-Idle check also matches
 * Waiting.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad

sealed class ChargeState {
    open class Idle : ChargeState()
    data object Unavailable : ChargeState()
    data object FullCharge : ChargeState()
    data class Waiting(val loadingTime: Long) : Idle()
}
