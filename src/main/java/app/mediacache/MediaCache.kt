package app.mediacache

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

object MediaCache {

    /**
     * Created on first use and kept for the process. Only the first caller's Context is used.
     */
    private var cacheDir: File? = null
    private var databaseProvider: DatabaseProvider? = null

    private var cache: SimpleCache? = null

    private fun getCacheDir(context: Context): File {
        if (cacheDir == null) {
            // Media lives under filesDir, not the system cache directory.
            cacheDir = context.filesDir
        }
        return cacheDir!!
    }

    private fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider!!
    }

    private fun getCache(context: Context): SimpleCache {
        if (cache == null) {
            cache = SimpleCache(
                File(getCacheDir(context), "media"),
                LeastRecentlyUsedCacheEvictor(
                    2000 * 1024 * 1024L
                ),
                getDatabaseProvider(context)
            )
        }
        return cache!!
    }


    fun createMediaSourceFactory(context: Context): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(getCache(context))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            .setCacheWriteDataSinkFactory { CacheDataSink(getCache(context), 10 * 1024 * 1024L) }
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun preloadResource(context: Context, resourceUrl: String) {
        getCache(context).removeResource(resourceUrl)
    }
}
