/*
 * Contract for a developers-mode check and for opening developer options.
 */
package com.jalnelia.picka.feature.developers

import android.content.Context

interface DevelopersUtil {

    fun isDevelopersMode(): Boolean
    fun openDevelopersOption(context: Context)
}
