/*
 * Developers mode always reports off here, and opening the options only writes a debug log line.
 */
package com.jalnelia.picka.feature.developers

import android.content.Context
import android.util.Log

class DevelopersUtilImpl : DevelopersUtil {

    override fun isDevelopersMode(): Boolean {
        return false
    }

    override fun openDevelopersOption(context: Context) {
        Log.d("DevelopersUtilImpl", "openDevelopersOption")
    }
}
