package com.fyber.offerwall

internal class ElapsedSecondsProvider : Function0<Any> {
    // Converts the owner's millisecond value to seconds
    override fun invoke() : Any {
        return (owner.elapsedMillis) / 1000
    }

    /**
     * Must be assigned before invoke() runs, or lateinit access throws.
     */
    lateinit var owner: CachedSuperSonicVideoAd
}
