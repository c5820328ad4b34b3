/*
 * Runs a tutorial screen that shows a rounded sample image, loops a PAG animation and covers the
 * view with an overlay while an interstitial ad is requested. A closed ad, a failed impression or
 * a NO_AD error hides the overlay and starts a five-second timer to the subscribe screen. The take
 * view goes there at once, and the back image opens the home pager and pops the tutorial graph.
 * TutorialFlagsViewModel flags keep the ad request and the timer start to once, and the timer is
 * cancelled when the screen is left early or its view is destroyed.
 */
package com.elrovik.face.ui.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ads.loader.ContentAdLoader
import app.ads.loader.ScreenAdLoader
import app.databinding.FragmentTutorialFaceAnimalBinding
import listener.SafeClickListener
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.camera.CameraFragment
import com.elrovik.face.ui.dialog.PagLoadingOverlay
import com.elrovik.face.ui.home.HomeViewPagerFragment
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FaceAnimalFragment : BackPressFragment() {

    companion object

    private lateinit var binding: FragmentTutorialFaceAnimalBinding
    /**
     * Null until onViewCreated builds it, so the safe calls on it do nothing before then.
     */
    private var dialog: PagLoadingOverlay? = null

    // 自动跳转 Job
    private var autoStartJob: Job? = null

    /**
     * Scoped to the fragment by viewModels(), so both flags outlive a recreated view and keep the
     * ad and the timer from starting twice.
     */
    private val viewModel: TutorialFlagsViewModel by viewModels()
    /**
     * Back presses are swallowed; only the back image, the take view or the timer leave this
     * screen.
     */
    override fun onBackPressed() {
    }


    /**
     * lifecycleScope follows the fragment rather than its view, so onDestroyView must cancel this
     * job or it may still navigate later.
     */
    private fun startAutoStartTimer() {
        autoStartJob = lifecycleScope.launch {
            delay(5000)
            navigateToSubscribe()
        }
    }

    /**
     * 加载插屏广告
     */
    private fun checkInterstitialAds() {
        AppLogger.log(
            "FaceAnimalFragment",
            "checkInterstitialAds adFlag=" + viewModel.firstFlag
        )
        // When the view is rebuilt with the same view model, no new ad is requested and only the
        // freshly shown overlay is hidden.
        if (viewModel.firstFlag) {
            dialog?.pauseAndHide()
        }
        if (!viewModel.firstFlag) {
            viewModel.firstFlag = (true)
            ContentAdLoader.setChannel("4")
            ContentAdLoader.loadAd(requireActivity(), binding.adInter, object :
                AdBehavior.AdBehaviorAdapter() {
                override fun onClosed(adId: Int) {
                    markFirstRunAndStart()
                }

                override fun onImpressionFail() = markFirstRunAndStart()
            }, adName = "inter_newbie") { errorCode ->
                if (errorCode == ScreenAdLoader.NO_AD) {
                    // No ad could be loaded, the only error ScreenAdLoader reports.
                    markFirstRunAndStart()
                }
            }
        }
    }

    private fun markFirstRunAndStart() {
        // onClosed, onImpressionFail and the NO_AD error path can all call this, so secondFlag
        // keeps the hide and timer start to once.
        if (!viewModel.secondFlag) {
            viewModel.secondFlag = (true)
            dialog?.pauseAndHide()
            startAutoStartTimer()
        }
    }

    private fun navigateToHomeViewPager() {
        // The same index 1 is set in the static field and also stored in preferences.
        HomeViewPagerFragment.savedPosition = 1
        SpUtils.putInt("HOME_VIEWPAGER_CURRENT_INDEX", 1)
        // Popping nav_graph_tutorial_animal inclusively clears the tutorial from the back stack,
        // so back from home does not return here.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.nav_graph_tutorial_animal, true)
            .build()
        val navController = findNavController()
        CameraFragment.setPendingFuncType(1)
        CameraFragment.setHomeFlag(true)
        navController.navigate(
            R.id.action_to_homeViewPagerNavGraph,
            null,
            navOptions
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTutorialFaceAnimalBinding.inflate(
            inflater
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Without this the five-second timer could still navigate after the view is gone.
        autoStartJob?.cancel()
        dialog?.pauseAndHide()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.pagImageView.pause()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated already starts playback, so play runs only when the animation was stopped,
        // as after onPause.
        if (!binding.pagImageView.isPlaying) {
            binding.pagImageView.play()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgBack.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                // Cancelling first keeps a pending timer from firing a second navigation after
                // this one.
                autoStartJob?.cancel()
                navigateToHomeViewPager()
            }
        })

        val uri = R.drawable.model_hairstyle_50170

        val imageLoader: ImageLoader = Coil.imageLoader(binding.img.context)
        val request: ImageRequest = ImageRequest.Builder(binding.img.context).data(uri)
            .target(binding.img)
            .transformations(RoundedCornersTransformation(AndroidUtils.dpToPx(20f)))
            .build()
        imageLoader.enqueue(request)

        binding.pagImageView.path = "assets://demo_video_finger.pag"
        binding.pagImageView.repeatCount = -1 // 无限循环
        binding.pagImageView.play()

        // Shown at once and hidden only through checkInterstitialAds or markFirstRunAndStart; its
        // click listener does nothing, so taps on it start no action.
        dialog = PagLoadingOverlay(binding.root)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_80))
            .setClickListener(object : SafeClickListener {
                override fun onSafeClick(v: View?) {
                    // no-op
                }
            })
        dialog?.show()

        checkInterstitialAds()

        binding.viewTake.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View?) {
                // Same cancel-then-navigate order as the back image, so the timer cannot open the
                // subscribe screen a second time.
                autoStartJob?.cancel()
                navigateToSubscribe()
            }
        })

    }

    private fun navigateToSubscribe() {
        findNavController().navigate(
            FaceAnimalFragmentDirections.toSubscribeFragment()
        )
    }
}
