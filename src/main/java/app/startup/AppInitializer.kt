package app.startup

import android.content.Context
import com.chibatching.kotpref.Kotpref

abstract class AppInitializer {
    companion object {
        /**
         * Entry point only; startup work is initialising Kotpref with the application context.
         */
        fun initialize(context: Context) {
            Kotpref.init(context)
        }
    }
}
