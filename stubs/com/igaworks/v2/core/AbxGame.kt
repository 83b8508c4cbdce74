// Stand-in for the AdBrix SDK game events (igaworks, not served by any registry): tracking records nothing.
package com.igaworks.v2.core

object AbxGame {
    @JvmStatic
    fun tutorialComplete(properties: AdBrixRm.GameProperties.TutorialComplete) {
    }
}
