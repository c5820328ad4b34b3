/*
 * Wraps loaded AdData and renders it either into a ViewGroup or as a full-screen show. The path is
 * chosen by data type and by numeric style. render is the entry point and does nothing when no
 * data is loaded. When no callback is set, render binds a HideViewCallback, so a close event
 * empties and hides the container.
 */
package com.elrovik.face.lib.ad

import android.app.Activity
import android.content.Context
import android.view.View
import com.elrovik.face.App
import android.view.ViewGroup
import com.elrovik.face.lib.ad.sdk.data.AdData
import com.elrovik.face.lib.ad.sdk.data.AdmobData
import com.elrovik.face.lib.ad.sdk.data.MlovinData
import adview.AdViewHelper

class SdkAd(adId: String) : BaseAd<AdBehavior, AdData>(adId) {

    fun currentAdData(): AdData? {
        return getAdData()
    }

    /**
     * This throws if no data is loaded, and render checks for data before reaching it.
     */
    fun getStyle2(): Int {
        return getAdData()!!.style
    }

    companion object {
        val TAG = "AdSdk"
        val tag: String get() = TAG
        fun tag(): String = TAG
        fun appContext(): Context = App.application
    }

    class HideViewCallback(private val mGroup: ViewGroup?) :
        AdBehavior.AdBehaviorAdapter() {
        override fun onClosed(i: Int) {
            // The close argument is ignored and 0 is passed on.
            super.onClosed(0)
            if (mGroup != null) {
                mGroup.removeAllViews()
                mGroup.visibility = View.GONE
            }
        }
    }


    fun render(context: Context?, group: ViewGroup?) {
        if (getAdData() == null) {
            return
        }
        if (getCallback() == null) {
            bindCallback(HideViewCallback(group))
        }

        if (getAdData() is AdmobData) {
            renderAdmob(context, group)
        } else if (getAdData() is MlovinData) {
            renderMlovin(context, group)
        }
    }

    fun renderAdmob(context: Context?, group: ViewGroup?) {
        if (context == null) {
            return
        }
        // Style 1 shows a banner, style 3 shows a native view, and any other style calls show.
        // Style 3 and the other styles cast context to Activity, so the cast throws for a context
        // that is not an Activity.
        when (getStyle2()) {
            1 -> {
                val adView = (getAdData() as AdmobData?)!!.fetchBanner()
                if (adView != null) {
                    AdViewHelper.showBanner(group, adView)
                }
            }

            3 -> {
                val googleAdView = (getAdData() as AdmobData?)!!.fetchNative(context as Activity)
                if (googleAdView != null) {
                    AdViewHelper.showNative(group, googleAdView)
                }
            }

            else -> {
                (getAdData() as AdmobData?)!!.show(context as Activity)
            }
        }
    }

    fun renderMlovin(context: Context?, group: ViewGroup?) {
        if (context == null) {
            return
        }
        // After this cast, style 1 shows a banner and styles 2, 4 and 8 call show. Style 3 shows a
        // native view, and any other style does nothing.
        val data = getAdData() as MlovinData?
        when (getStyle2()) {
            1 -> {
                val mBannerAd = data!!.fetchBanner()
                if (mBannerAd != null) {
                    AdViewHelper.showBanner(group, mBannerAd)
                }
            }

            2, 4, 8 -> {
                data!!.show()
            }

            3 -> {
                val nativeAdView2 = data!!.fetchNative()
                if (nativeAdView2 != null) {
                    AdViewHelper.showMlovinNative(group, nativeAdView2)
                    // onAdShowed is called on the data only after the native view has been handed
                    // to AdViewHelper.
                    data.onAdShowed()
                }
            }
        }
    }

    override fun toString(): String {
        return if (getAdData() != null) {
            adId.toString() + "#" + getAdData()
        } else {
            "当前ad对象不为null 但是 mAdObj是null"
        }
    }
}
