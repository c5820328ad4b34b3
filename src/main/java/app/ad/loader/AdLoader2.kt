package app.ad.loader

import com.elrovik.face.lib.ad.sdk.data.AdData

/**
 * 单个广告位加载器，通过AdEventListener暴露事件和状态。
 */
interface AdLoader2 {

    /**
     * 设置广告事件监听器
     */
    fun setListener(listener: AdEventListener)

    /**
     * 广告事件监听器接口
     */
    interface AdEventListener {
        /** The SDKs report a full-screen ad that failed to show through this. */
        fun onAdStart() = onAdShowFail()

        fun onAdShowFail()

        /** Shown, as the SDKs' displayed and impression callbacks report it. */
        fun onShow2() = onShow()

        fun onAdImpression() = onShow()

        fun onAdCode(code: Int)

        /**
         * 广告加载成功事件
         */
        fun loadSuccess(data: AdData?)

        /**
         * 广告加载失败事件
         */
        fun loadFaile(code: Int, message: String)

        /**
         * 广告展示事件
         */
        fun onShow(data: AdData? = null)

        /**
         * 广告点击事件
         */
        fun onClick()

        /**
         * 广告关闭事件
         */
        fun onClose()

        fun onAdComplete()

        /**
         * 广告付费事件
         */
        fun onPaidEvent(value: Any?)

        fun onAdDismiss()
    }

    /**
     * 空实现的广告加载器，各广告处理器的共同基类
     */
    open class NoOpAdLoader : AdLoader2 {
        /**
         * The listener is dropped here, so a loader that keeps this default never reports any
         * event through it.
         */
        override fun setListener(listener: AdEventListener) {
            // No-op
        }
    }
}
