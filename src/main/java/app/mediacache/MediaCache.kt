/*
 * Holds one process-wide media cache and builds data-source factories that read through it. On a
 * cache miss, data comes from upstream and is written back to the cache. The cache, its directory
 * and its database provider are created from whichever Context is passed first, then kept; later
 * Contexts are not used for them.
 */
package app.mediacache

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

object MediaCache {

    private var cacheDir: File? = null
    private var databaseProvider: DatabaseProvider? = null

    private var cache: SimpleCache? = null

    private fun getCacheDir(context: Context): File {
        if (cacheDir == null) {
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

    /**
     * SimpleCache allows one instance per directory, so it is built once and reused. Least
     * recently used content is evicted above 2000 * 1024 * 1024 = 2,097,152,000 bytes.
     */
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


    /**
     * Each call returns a new factory over the same cache. Written cache files are capped at 10 *
     * 1024 * 1024 = 10,485,760 bytes, and after a cache error reads bypass the cache and go
     * upstream.
     */
    fun createMediaSourceFactory(context: Context): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .setCache(getCache(context))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
            .setCacheWriteDataSinkFactory { CacheDataSink(getCache(context), 10 * 1024 * 1024L) }
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * Drops every cached span under this key; the URL must match the key used when caching, which
     * for CacheDataSource defaults to the URI string.
     */
    fun removeCachedResource(context: Context, resourceUrl: String) {
        getCache(context).removeResource(resourceUrl)
    }
}
