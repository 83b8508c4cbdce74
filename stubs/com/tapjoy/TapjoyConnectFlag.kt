// Stand-in for the Tapjoy SDK connect flags (not served by any registry).
package com.tapjoy

import java.util.Hashtable

object TapjoyConnectFlag {
    /** No flags: connect with the SDK's defaults. */
    @JvmField
    val CONNECT_FLAG_DEFAULTS: Hashtable<String, Any> = Hashtable()
}
