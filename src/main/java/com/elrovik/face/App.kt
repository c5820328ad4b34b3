/*
 * Application subclass that publishes itself through a companion object as a process-wide handle.
 * It also supplies Coil's image loader, stores a first-launch timestamp and starts the video cache
 * at startup. onCreate assigns application before anything else. Every companion accessor and
 * newImageLoader depend on onCreate having run, and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.elrovik.face

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.elrovik.face.utils.SpUtils
import com.elrovik.face.utils.VideoCacheUtil
import image.ImageLoaders

class App : Application(), ImageLoaderFactory {

    companion object AppCompanion {
        lateinit var application: com.elrovik.face.App

        /**
         * Returns a fixed string rather than the Context's runtime package; playPackage,
         * getAppPackageName and getFilePrefix all forward here, and Device and DeviceGraphics2
         * send it as pkgname.
         */
        fun getPackageName(): String {
            return "com.animalface.filter"
        }

        val contentResolver: ContentResolver get() = application.contentResolver

        val resources: Resources get() = application.resources

        val app: App get() = application
        /**
         * JvmName renames the getter, which would otherwise compile to getInstance() and clash
         * with the function of that name below.
         */
        @get:JvmName("instanceOfApp")
        val instance: App get() = application
        val playPackage: String get() = getPackageName()
        fun getInstance(): App = application
        fun get(): App = application
        fun getContext(): Context = application
        fun context(): Context = application
        fun getAppPackageName(): String = getPackageName()
        fun getFilePrefix(): String = getPackageName()
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoaders.instance.create(application)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * 记录第一次启动时间（仅首次生效）
     */
    fun recordFirstLaunch() {
        val sp = SpUtils.instance
        // 0 serves as the "never recorded" value, so the timestamp is written on the first launch
        // only and later launches leave it unchanged.
        val firstTime = sp.getLong2("FIRST_LAUNCH_TIME", 0L)
        if (firstTime == 0L) {
            sp.putLong2("FIRST_LAUNCH_TIME", System.currentTimeMillis())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before recordFirstLaunch and the cache init, so anything they reach through the
        // companion finds it set.
        application = this
        recordFirstLaunch()

        VideoCacheUtil.instance.initCache(application)
    }

}
