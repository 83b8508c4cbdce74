/*
 * Lists five main tabs as a Serializable enum with a fixed serialVersionUID.
 */
package com.jalnelia.picka.ui.feature.main

import java.io.Serializable

enum class MainTab : Serializable {
    Chat,
    Friend,
    Story,
    My,
    More;

    companion object {
        private const val serialVersionUID = -7379215893372129667L
    }
}
