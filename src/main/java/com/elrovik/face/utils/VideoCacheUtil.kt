/*
 * Builds ExoPlayer progressive media sources whose data passes through a disk cache fed over HTTP.
 * The factory chain is created once, lazily, and kept in an object-level field, so every source
 * shares one SimpleCache. createMediaSource triggers initialization with the application context
 * if initCache has not run yet.
 */
package com.elrovik.face.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.elrovik.face.App
import java.io.File

@SuppressLint("StaticFieldLeak")
internal object VideoCacheUtil {
    val instance: VideoCacheUtil get() = this


    private var mediaSourceFactory: ProgressiveMediaSource.Factory? = null
    fun createMediaSource(mediaItem: MediaItem): MediaSource {
        if (null == mediaSourceFactory) {
            initCache(App.application)
        }
        val mediaSource = mediaSourceFactory!!.createMediaSource(mediaItem)
        AppLogger.log("VideoCacheUtil", "数据为：${mediaSource.mediaItem.localConfiguration?.uri.toString()}")
        AppLogger.log("VideoCacheUtil", "数据为：${mediaSource}")
        return mediaSource
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun initCache(context: Context) {
        // The null check keeps a single SimpleCache on the xxl_video folder, because Media3
        // rejects a second SimpleCache instance on a folder already in use.
        if (null == mediaSourceFactory) {
            // The least-recently-used evictor caps the cache at 1000 * 1024 * 1024 bytes and drops
            // the least recently read data once that is exceeded. FLAG_IGNORE_CACHE_ON_ERROR makes
            // a read that hits a cache error continue from the network.
            val cacheEvictor = LeastRecentlyUsedCacheEvictor(1000L * 1024 * 1024)
            //LeastRecentlyUsedCacheEvictor缓存大小为1G，使用它作为缓存策略
            //可以按LRU算法进行缓存清理
            // 创建exoplayer的cache对象（传入3个参数：缓存目录、缓存策略、SQLiteDatabaseProvider数据库实例）
            val cache = SimpleCache(
                File(getCacheDirectory(), "xxl_video"),
                cacheEvictor,
                ExoDatabaseProvider(context)
            )
            //数据读取原始工厂
            val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
            //默认数据源工厂 内部传入原始数据源工厂
            val dataSourceFactory = DefaultDataSourceFactory(
                context,
                defaultHttpDataSourceFactory
            )
            //缓存数据源工厂 内部传入默认数据源工厂
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            //通过以上类，创建本地MediaSource对象
            mediaSourceFactory = ProgressiveMediaSource.Factory(
                cacheDataSourceFactory
            )
        }
    }
}
