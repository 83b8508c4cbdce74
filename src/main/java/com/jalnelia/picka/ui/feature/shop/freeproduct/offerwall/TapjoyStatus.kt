package com.jalnelia.picka.ui.feature.shop.freeproduct.offerwall

/**
 * Where the Tapjoy offerwall placement stands: requested, ready to show, or failed to load.
 */
enum class TapjoyStatus {
    LOADING,
    CONTENT_READY,
    LOAD_FAIL,
}
