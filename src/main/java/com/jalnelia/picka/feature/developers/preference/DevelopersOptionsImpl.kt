/*
 * Holds a server URL fixed to the default passed at construction.
 */
package com.jalnelia.picka.feature.developers.preference

import android.content.Context

class DevelopersOptionsImpl(context: Context, defaultServerUrl: String) : DevelopersOptions {

    override val serverUrl: String = defaultServerUrl
}
