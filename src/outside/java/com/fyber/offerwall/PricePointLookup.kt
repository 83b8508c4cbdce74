package com.fyber.offerwall

/**
 * Resolves an encoded price point to its price, or -1.0 when it is unknown.
 */
internal class PricePointLookup(private val adapter: AmazonAdapter) : (String) -> Double {
    /**
     * -1.0 marks an unknown price point. Known ones are returned as stored.
     */
    override fun invoke(encodedPricePoint: String): Double {
        return adapter.pricePoints[encodedPricePoint] ?: -1.0
    }
}
