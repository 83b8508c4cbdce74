/*
 * Builds an MBNewInterstitialHandler on invoke from the request's application context and unit id,
 * applying the request's mute flag before returning it.
 */
package com.fyber.offerwall

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import kotlin.jvm.functions.Function0

class InterstitialHandlerFactory(val request: InterstitialRequest) : Function0<Any> {
    override fun invoke(): Any {
        // The application context is taken from the request's context, and null is passed as the
        // second argument.
        val newInterstitialHandler: MBNewInterstitialHandler = MBNewInterstitialHandler(request.context.applicationContext, null, request.unitId)
        newInterstitialHandler.playVideoMute(request.muteVideo)
        return newInterstitialHandler
    }
}
