package app.mediacache

import android.content.Context
import java.io.File
import o8.s
import p8.p
import p8.r

object MediaCache {

    /**
     * Created on first use and kept for the process. Only the first caller's Context is used.
     */
    private var cacheDir: File? = null
    private var databaseProvider: z6.b_2? = null

    private var cache: r? = null

    private fun getCacheDir(context: Context): File {
        if (cacheDir == null) {
            // Media lives under filesDir, not the system cache directory.
            cacheDir = context.filesDir
        }
        return cacheDir!!
    }

    private fun getDatabaseProvider(context: Context): z6.b_2 {
        if (databaseProvider == null) {
            databaseProvider = z6.c_2(context)
        }
        return databaseProvider!!
    }

    private fun getCache(context: Context): r {
        if (cache == null) {
            cache = r(
                File(getCacheDir(context), "media"),
                p(
                    2000 * 1024 * 1024L
                ),
                getDatabaseProvider(context)
            )
        }
        return cache!!
    }


    fun createMediaSourceFactory(context: Context): p8.c_2.c_3 {
        return p8.c_2.c_3()
            .d(getCache(context))
            .g(s.a_2(context))
            .e { p8.b_2(getCache(context), 10 * 1024 * 1024L) }
            .f(2)
    }

    fun preloadResource(context: Context, resourceUrl: String) {
        getCache(context).y(resourceUrl)
    }
}
