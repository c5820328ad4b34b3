/*
 * Drives the first subscribe-page style. The init block inflates the style's layout from a
 * ViewStub, starts a looping ExoPlayer video from a raw resource, and wires the close, subscribe,
 * legal-text and subscription-settings taps to SubFuncInterface, openUrl and BillingManager. It
 * also builds two animations: a pair of pet images sliding left, and an image sweeping across the
 * subscribe button. The host must forward SubLifecycle calls: onPause and onResume pause and
 * continue the animations and playback, and onDestroy stops everything and releases the player.
 * updatePrice replaces the placeholder price text.
 */
package com.elrovik.face.ui.sub

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.utils.dp2px
import com.elrovik.face.utils.getStringById
import com.elrovik.face.utils.openUrl
import com.animalface.filter.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import analytics.AnalyticsTracker
import listener.SafeClickListener

class Style1Controller(
    context: Context,
    subFuncInterface: SubFuncInterface,
    viewModel: SubscribeViewModel,
    layout: View,
) : BaseSubController(context, subFuncInterface, viewModel) {
    private lateinit var viewStub: ViewStub
    private lateinit var playerView: PlayerView

    private var player: ExoPlayer? = null

    private lateinit var closeButton: ImageView
    private lateinit var subscribeButton: TextView
    private lateinit var ivButton: ImageView
    private lateinit var priceText: TextView

    // 协议文本
    private lateinit var termsText: TextView
    private lateinit var privacyText: TextView
    private lateinit var recoveryText: TextView

    // 动物素材动画
    private lateinit var animatorSet: AnimatorSet
    private lateinit var petsImage1: ImageView
    private lateinit var petsImage2: ImageView

    // 按钮滑动动画
    private var slideAnimator: ObjectAnimator? = null

    private var job: Job? = null

    init {
        viewStub = layout.findViewById(R.id.viewStub_style_1)
        // A ViewStub is removed from its parent once inflated, so a null parent means inflation
        // already happened; only a stub that is still attached is inflated here and assigned to
        // subLayout.
        val hasInflated = viewStub.parent == null
        if (!hasInflated) {
            // 实例化 ViewStub
            subLayout = viewStub.inflate()
        }
        // 初始化 PlayerView
        playerView = subLayout.findViewById(R.id.playerView)
        playerView.useController = false // 隐藏默认的控制条

        // 准备 RawResourceDataSource 数据源
        val rawDataSource = RawResourceDataSource(context).apply {
            val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.subscribea))
            open(dataSpec)
        }

        // 创建 ExoPlayer 实例
        player = ExoPlayer.Builder(context).build()
        // REPEAT_MODE_ONE replays the single item forever; playWhenReady is set before prepare, so
        // playback begins as soon as the player is ready.
        player?.repeatMode = Player.REPEAT_MODE_ONE // 循环播放
        player?.apply {
            setMediaItem(MediaItem.fromUri(rawDataSource.uri!!))
        }
        rawDataSource.close()
        player?.playWhenReady = true
        player?.prepare()

        playerView.player = player

        closeButton = subLayout.findViewById(R.id.img_close)
        closeButton.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                subFuncInterface.close()
            }
        })
        subscribeButton = subLayout.findViewById(R.id.tv_btn)
        subscribeButton.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                subFuncInterface.onSubscribe()
            }
        })
        ivButton = subLayout.findViewById(R.id.iv_btn)
        priceText = subLayout.findViewById(R.id.tv_2_1)
        // Until updatePrice is called, the price slot shows the per_month_price string, formatted
        // into subscribe_text_1 the same way updatePrice does it.
        priceText.text = String.format(
            getStringById(R.string.subscribe_text_1), getStringById(R.string.per_month_price)
        )
        termsText = subLayout.findViewById(R.id.tv_terms_of_service)
        termsText.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                openUrl(context, "https://legal.site.example/docs/service.html")
            }
        })
        privacyText = subLayout.findViewById(R.id.tv_privacy_policy)
        privacyText.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                openUrl(context, "https://legal.site.example/docs/privacy.html")
            }
        })
        recoveryText = subLayout.findViewById(R.id.tv_recovery)
        recoveryText.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View?) {
                BillingManager.openSubscriptionSettings(context)
            }
        })

        // 位移动画
        petsImage1 = subLayout.findViewById(R.id.img_pets_1)
        petsImage2 = subLayout.findViewById(R.id.img_pets_2)
        // Both pet images move left from 0 to minus the dp2px value for 600, taking 6000 ms per
        // pass and jumping back to 0 on each of the infinite repeats.
        val transparent = dp2px(600F).toFloat()
        val animator1 = ObjectAnimator.ofFloat(petsImage1, "translationX", 0F, -transparent)
        animator1.duration = 6000
        animator1.repeatCount = ObjectAnimator.INFINITE
        animator1.interpolator = LinearInterpolator()

        val animator2 = ObjectAnimator.ofFloat(petsImage2, "translationX", 0F, -transparent)
        animator2.duration = 6000
        animator2.repeatCount = ObjectAnimator.INFINITE
        animator2.interpolator = LinearInterpolator()

        animatorSet = AnimatorSet()
        // The set is only built here; nothing starts it until onResume calls animatorSet.start().
        animatorSet.play(animator1).with(animator2)

        // This is posted so the slide reads subscribeButton.width after layout; read synchronously
        // in init, the width would still be 0 and the image would not move.
        ivButton.post {
            startSlideAnimation()
        }

        // 10s 后展示关闭按钮
        if (AnalyticsTracker.isEnabled()) {
            if (viewModel.args.routerPage == "launch") {
                closeButton.visibility = View.INVISIBLE
                job = viewModel.viewModelScope.launch {
                    delay(10 * 1000)
                    closeButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Sweeps ivButton from 0 to the subscribe button's width in 1500 ms, then waits 500 ms and
     * replays, so one cycle takes 2000 ms.
     */
    private fun startSlideAnimation() {
        val maxOffset = subscribeButton.width.toFloat()

        slideAnimator = ObjectAnimator.ofFloat(ivButton, "translationX", 0f, maxOffset).apply {
            duration = 1500 // 1.5秒单向移动时间
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                // onAnimationEnd also fires after cancel, so the delayed restart goes through
                // restartAnimator, which does nothing once onDestroy has set slideAnimator to
                // null.
                override fun onAnimationEnd(animation: Animator) {
                    // 延迟0.5秒后重新播放
                    ivButton.postDelayed({
                        restartAnimator(this@apply)
                    }, 500)
                }
            })
        }
        slideAnimator?.start()
    }

    private fun restartAnimator(animator: ObjectAnimator) {
        if (slideAnimator != null) {
            animator.start()
        }
    }

    /**
     * The player is released and nulled so that the player?. calls in onPause and onResume do
     * nothing after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        animatorSet.cancel()

        slideAnimator?.cancel()
        slideAnimator = null

        player?.release()
        player = null
        job?.cancel()
    }

    /**
     * Playback is paused with playWhenReady false rather than stopped, so onResume continues the
     * video from the same position.
     */
    override fun onPause() {
        super.onPause()
        animatorSet.pause()
        slideAnimator?.pause()
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        animatorSet.start()
        slideAnimator?.resume()
        player?.playWhenReady = true
    }

    /**
     * price is inserted as given into the subscribe_text_1 format.
     */
    override fun updatePrice(price: String) {
        priceText.text = String.format(getStringById(R.string.subscribe_text_1), price)
    }
}
