/*
 * Builds a media3 CacheDataSource.Factory over the shared cache in GlobalApplication.videoCache.
 * Data missing from the cache is fetched through a DefaultDataSource that wraps an HTTP factory.
 * It throws if the cache has not been set yet.
 */
package app.util

import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import com.melvovan.reccloud.init.GlobalApplication

object VideoCacheFactory {
    /**
     * 创建带缓存的 DataSourceFactory
     * @param context 上下文
     * @return CacheDataSource.Factory 实例
     * @throws IllegalStateException 如果 SimpleCache 未初始化
     */
    fun createCacheFactory(context: Context): CacheDataSource.Factory {
        val cache = GlobalApplication.videoCache ?: run {
            throw IllegalStateException("SimpleCache is not initialized")
        }

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, "RecCloud"))

        val upstreamDataSourceFactory = DefaultDataSource.Factory(
            context,
            httpDataSourceFactory
        )

        // The full URI string is the cache key, so URLs that differ only in their query are cached
        // as separate entries. A cache read error sends reads upstream.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            .setCacheKeyFactory { dataSpec -> dataSpec.uri.toString() }
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
