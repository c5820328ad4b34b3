/*
 * Wraps common Android tasks behind top-level functions that read resources, the content resolver
 * and the cache directory through the App singleton. It also has helpers that start Play Store,
 * in-app review and browser intents. The AndroidUtils object at the end forwards to these same
 * functions, so object-qualified callers run identical code. The intent helpers need a Context
 * that can start activities, and requestReview needs a live Activity because the review flow is
 * shown on top of it.
 */
package com.elrovik.face.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.elrovik.face.App
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.model.ReviewErrorCode
import java.io.File
import java.util.UUID


/**
 * Opens the store page for App.playPackage by trying the market URI first. If building or starting
 * that intent throws, it falls back to the https store page, which has no package restriction, so
 * a browser can handle it.
 */
fun openGooglePlayOutside(context: Context) {
    AppLogger.e("openGooglePlay").d("openGooglePlayOutside")
    val appPackageName = App.playPackage
    try {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
        intent.setPackage(appPackageName)
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

fun requestReview(activity: Activity) {
    AppLogger.e("openGooglePlay").d("start")
    val manager = ReviewManagerFactory.create(activity)
    // The review runs in two asynchronous steps: requestReviewFlow yields a ReviewInfo, and only
    // after it succeeds is launchReviewFlow called to show the dialog. The second listener only
    // logs.
    val request = manager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        AppLogger.e("openGooglePlay").d("request OnComplete")
        if (task.isSuccessful) {
            AppLogger.e("openGooglePlay").d("task isSuccessful")
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener { _ ->
                AppLogger.e("openGooglePlay").d("flow OnComplete")
            }
        } else {
            @ReviewErrorCode val reviewErrorCode =
                (task.exception as ReviewException).errorCode
            AppLogger.e("openGooglePlay").d("task unSuccessful e=${task.exception}")
        }
    }
}

//dp转为px
fun dp2px(dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
    // 0.5 = 28.
    return (dp * App.resources.displayMetrics.density + 0.5f).toInt()
}

@SuppressLint("HardwareIds")
fun getAndroidId(): String {
    val contentResolver = App.contentResolver
    var androidId: String? = Settings.Secure.getString(
        contentResolver, Settings.Secure.ANDROID_ID
    )
    // One fixed id value is mapped to an empty result, and a missing id is replaced by a fresh
    // random UUID. That UUID is not stored, so in that case each call returns a different value.
    if ("9774d56d682e549c" == androidId) {
        androidId = ""
    } else if (androidId == null) {
        androidId = UUID.randomUUID().toString()
    }
    return androidId
}

fun getCacheDirectory(): File {
    return App.application.cacheDir
}

fun getColorById(@ColorRes colorRes: Int): Int {
    return App.resources.getColor(colorRes)
}

fun getLanguageCode(): String {
    return App.resources.configuration.locale.language
}

fun getCountryCode(): String {
    return App.resources.configuration.locale.country
}

fun getStringById(@StringRes strRes: Int): String {
    return App.resources.getString(strRes)
}

/**
 * Draws the view into a new ARGB bitmap of its current size on a white background, so transparent
 * areas come out white. The view must already be laid out, because a zero width or height makes
 * createBitmap throw.
 */
fun captureView(view: View): Bitmap {
    val bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    // Shifting by the negative scroll offsets puts the scrolled-to region at the bitmap origin.
    canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
    view.draw(canvas)
    return bitmap
}

/**
 * 用浏览器打开链接
 */
fun openUrl(context: Context, url: String): Boolean {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    val content_url = Uri.parse(url)
    intent.data = content_url
    // Returns false without starting anything when no installed app can handle the URL. Otherwise
    // it shows a chooser with an empty title.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(
            Intent.createChooser(
                intent, ""
            )
        )
        return true
    }
    return false
}

/** The same helpers for callers that reach them as `AndroidUtils.x`. */
object AndroidUtils {
    fun dp2px(dp: Float): Int = com.elrovik.face.utils.dp2px(dp)
    /**
     * Returns the already rounded pixel count as a Float, so no fractional pixels are kept.
     */
    fun dpToPx(dp: Float): Float = com.elrovik.face.utils.dp2px(dp).toFloat()
    fun getCacheDirectory(): File = com.elrovik.face.utils.getCacheDirectory()
    fun getFileDir(): File = App.application.filesDir
    fun getColorById(@ColorRes colorRes: Int): Int = com.elrovik.face.utils.getColorById(colorRes)
    fun getLanguageCode(): String = com.elrovik.face.utils.getLanguageCode()
    fun getCountryCode(): String = com.elrovik.face.utils.getCountryCode()
    fun getStringById(@StringRes strRes: Int): String = com.elrovik.face.utils.getStringById(strRes)
    /**
     * Same as getStringById; both names resolve the string through the application's resources.
     */
    fun getString(@StringRes strRes: Int): String = com.elrovik.face.utils.getStringById(strRes)
    fun captureView(view: View): Bitmap = com.elrovik.face.utils.captureView(view)
    fun openUrl(context: Context, url: String): Boolean = com.elrovik.face.utils.openUrl(context, url)
    fun requestReview(activity: Activity) = com.elrovik.face.utils.requestReview(activity)
    fun openGooglePlayStore(context: Context) = openGooglePlayOutside(context)
}
