// Stand-in for the Tapjoy SDK error (not served by any registry).
package com.tapjoy

class TJError(@JvmField val code: Int, @JvmField val message: String?)
