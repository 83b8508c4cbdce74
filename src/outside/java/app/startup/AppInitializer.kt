package app.startup

import android.content.Context
import bootstrap.StartupHelper

abstract class AppInitializer {
    companion object {
        /**
         * Entry point only; all startup work is delegated to StartupHelper.
         */
        fun initialize(context: Context) {
            StartupHelper.initialize(context)
        }
    }
}
