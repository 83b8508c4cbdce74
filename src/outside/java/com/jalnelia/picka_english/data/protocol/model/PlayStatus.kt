/*
 * Play state names are kept as plain strings in a companion object, and @JvmStatic makes each one
 * readable from Java as a static getter.
 */
package com.jalnelia.picka_english.data.protocol.model

class PlayStatus {
    companion object {
        @JvmStatic
        val RUNNING = "running"
        @JvmStatic
        val ENDING = "ending"
        @JvmStatic
        val PAUSE = "pause"
        @JvmStatic
        val WAITING = "waiting"
        @JvmStatic
        val DONE_WAIT = "done_wait"
        @JvmStatic
        val OPEN = "open"
    }
}
