// Stand-in for the Tapjoy SDK placement callback (not served by any registry).
package com.tapjoy

interface TJPlacementListener {
    fun onRequestSuccess(placement: TJPlacement)

    fun onRequestFailure(placement: TJPlacement, error: TJError)

    fun onContentReady(placement: TJPlacement)

    fun onContentShow(placement: TJPlacement)

    fun onContentDismiss(placement: TJPlacement)
}
