// Stand-in for the TNK offerwall entry class (not served by any registry): keeps its settings and shows nothing.
package com.tnkfactory.ad

import android.content.Context

class TnkOfferwall(context: Context) {
    private var userName: String? = null
    private var coppa = false

    fun setUserName(userName: String) {
        this.userName = userName
    }

    fun setCOPPA(coppa: Boolean) {
        this.coppa = coppa
    }

    /** Shows nothing. */
    fun startOfferwallActivity(context: Context) {
    }
}
