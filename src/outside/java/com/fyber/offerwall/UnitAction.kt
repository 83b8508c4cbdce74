/*
 * Wraps a DelayedTask as a plain function that calls its execute.
 */
package com.fyber.offerwall

typealias ActionRequest = () -> Unit

class UnitAction(private val owner: DelayedTask) : ActionRequest {
    override fun invoke() {
        owner.execute()
    }
}
