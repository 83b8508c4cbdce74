/*
 * Exposes the server URL that developer options supply to callers.
 */
package com.jalnelia.picka.feature.developers.preference

interface DevelopersOptions {

    val serverUrl: String
}
