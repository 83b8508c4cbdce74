// Stand-in for the Tapjoy SDK connect callback (not served by any registry).
package com.tapjoy

interface TJConnectListener {
    fun onConnectSuccess()

    fun onConnectFailure()
}
