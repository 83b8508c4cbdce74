// Stand-in for the bundled Eltetec offerwall's entry class (its screens and list layer are missing from the tree): keeps its settings and shows nothing.
package com.eltetec.offerwall

import android.content.Context

class EltetecOfferwall private constructor() {
    private var publicKey: String? = null
    private var userKey: String? = null
    private var offerwallType = 0
    private var darkMode = 0

    fun init(context: Context?, publicKey: String, userKey: String) {
        this.publicKey = publicKey
        this.userKey = userKey
    }

    fun setOfferwallType(type: Int) {
        offerwallType = type
    }

    fun setDarkMode(mode: Int) {
        darkMode = mode
    }

    /** Shows nothing. */
    fun startEltetecOfferwallActivity(context: Context?) {
    }

    companion object {
        private val instance = EltetecOfferwall()

        @JvmStatic
        fun getInstance(): EltetecOfferwall = instance
    }
}
