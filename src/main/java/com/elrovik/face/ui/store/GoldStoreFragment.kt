/*
 * Shows a two-column grid of coin-shop goods with the pet's live gold balance, and turns a tap on
 * an "ad" item into a rewarded ad whose reward grants the goods. A tap starts showRewardAd, which
 * shows a loading dialog and loads the ad. An earned reward goes straight to obtainGoods, while
 * the no-ad result goes through claimAdReward, which allows one grant per hour using a timestamp
 * kept in SpUtils. obtainGoods asks PetApi to grant the goods and, back on the main thread, plays
 * the gold PAG animation or defers it to onResume through pendingAnimate, then reloads the goods
 * list. The balance text is rewritten on each pet emission from PetApi.observePet for the life of
 * the view.
 */
package com.elrovik.face.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.loader.BannerAdLoader
import app.ads.loader.ScreenAdLoader
import app.databinding.FragmentGoldStoreBinding
import com.elrovik.face.data.pet.Goods
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.dialog.AnimalLoadingDialog
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView

class GoldStoreFragment : BackPressFragment() {
    companion object {
        /**
         * Packs the pet id, entrance code and sub flag under the keys that onCreate reads back, so
         * the keys must match exactly, including the capital E in click_Entrance.
         */
        fun navigateToGoldStore(
            navController: NavController,
            @IdRes actionId: Int,
            petId: Long,
            clickEntrance: Int = 2,
            isShowSub: Boolean = false
        ) {
            navController.navigate(
                actionId,
                bundleOf(
                    "pet_id" to petId,
                    "click_Entrance" to clickEntrance,
                    "is_show_sub" to isShowSub
                )
            )
        }
    }

    /**
     * Both the system back press and the back image just navigate up.
     */
    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    private lateinit var binding: FragmentGoldStoreBinding
    private lateinit var adapter: GoodsAdapter

    //是否待播放添加金币动画
    private var pendingAnimate = false

    private var isShowSub: Boolean = false
    private var loadingDialog: AnimalLoadingDialog? = null
    /**
     * Blocks a second ad request in showRewardAd; only hideAdLoading clears it.
     */
    private var adShowing = false
    /**
     * If the key is missing from the arguments, getLong yields 0, not this default.
     */
    private var petId: Long = -1L
    /**
     * Sent as the third analytics argument on every click and success event.
     */
    private var clickEntrance: Int = 2
    /**
     * Keeps the PAG overlay visible only while the gold animation runs. It is added in
     * onViewCreated and removed in onDestroyView.
     */
    private var animationListener: PAGView.PAGViewListener =
        object : PAGView.PAGViewListener {
            override fun onAnimationCancel(p0: PAGView?) {

            }

            override fun onAnimationEnd(p0: PAGView?) {
                binding.pagViewAddGold.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: PAGView?) {

            }

            override fun onAnimationStart(p0: PAGView?) {
                binding.pagViewAddGold.visibility = View.VISIBLE
            }

            override fun onAnimationUpdate(p0: PAGView?) {

            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was set, so open this screen through
        // navigateToGoldStore.
        petId = requireArguments().getLong("pet_id")
        clickEntrance = requireArguments().getInt("click_Entrance")
        isShowSub = requireArguments().getBoolean("is_show_sub")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGoldStoreBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener and stops playback before the view goes away, so the listener is
        // not left on the old view, then releases the PAG cache.
        binding.pagViewAddGold.removeListener(animationListener)
        binding.pagViewAddGold.stop()
        binding.pagViewAddGold.freeCache()
    }

    override fun onResume() {
        super.onResume()
        // A grant that finished while the fragment was not resumed sets this flag. It is cleared
        // before playing so the animation runs once per grant.
        if (pendingAnimate) {
            pendingAnimate = false
            playGoldAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pagViewAddGold.addListener(animationListener)
        binding.imgBack.setOnClickListener { findNavController().navigateUp() }

        binding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 2, LinearLayoutManager.VERTICAL, false)
        adapter = GoodsAdapter(requireContext()).apply {
            setOnItemClickListener {
                // Only ids "ad" and "vip" react: a "vip" tap only logs, and any other id is
                // ignored. The ad click is logged with "0" in place of the goods id.
                when (it.id) {
                    "ad" -> {
                        showRewardAd(it)
                        AnalyticsUtil.logEvent("0", "coin_shop_click", clickEntrance.toString())
                    }
                    "vip" -> {
                        AnalyticsUtil.logEvent(it.id, "coin_shop_click", clickEntrance.toString())
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter

        // Collection is tied to the view lifecycle, so it stops in onDestroyView. A null pet
        // leaves the last shown balance in place.
        viewLifecycleOwner.lifecycleScope.launch {
            PetApi.observePet(petId)
                .flowOn(Dispatchers.IO)
                .collect {
                    it?.let {
                        binding.tvGold.text = it.gold.toString()
                    }
                }
        }
        loadGoods()
    }

    private fun playGoldAnimation() {
        // Progress is reset and the composition is reloaded from assets on each call, so repeated
        // grants replay from the start.
        binding.pagViewAddGold.setProgress(0.0)
        binding.pagViewAddGold.composition =
            PAGFile.Load(resources.assets, "gold_adding_2.pag")
        binding.pagViewAddGold.play()
        AppLogger.log("GoldStoreFragment", "addGoldAnimate")
    }

    private fun claimAdReward(goods: Goods) {
        //N小时之内不能领取，通过requestTime与当前时间进行比较
        val requestTime = SpUtils.getLong2("AD_GOLD_GET_TIME_MILL", 0L)
        val currentMill = System.currentTimeMillis()
        val between = currentMill - requestTime
        val period = TimeUnit.HOURS.toMillis(1L)
        if (between >= period) {
            AppLogger.log("PetFragment", "obtainProp")
            // The time is saved before the grant is requested, so the hour starts even if the
            // grant fails.
            SpUtils.putLong2("AD_GOLD_GET_TIME_MILL", currentMill)
            obtainGoods(goods)
        } else {
            val remainMill = period - between
            // Whole minutes, rounded down. Below one minute this is 0, the seconds branch is
            // taken, and the total seconds there are under 60.
            val remainMinToOneHour = remainMill / TimeUnit.MINUTES.toMillis(1)
            val secondsOfMinute =
                remainMill / TimeUnit.SECONDS.toMillis(1) // Remain seconds for the last minute
            if (remainMinToOneHour > 0) {
                Toast.makeText(
                    requireContext(),
                    String.format(getString(R.string.enable_after_min_), remainMinToOneHour),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireContext(),
                    String.format(getString(R.string.enable_after_sec_), secondsOfMinute),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun loadGoods() {
        // Fetches the sources on IO, then replaces the whole list on the main thread.
        lifecycleScope.launch {
            val rewardSources = withContext(Dispatchers.IO) {
                PetApi.getAdRewardSources()
            }
            adapter.setGoods(rewardSources)
            adapter.notifyDataSetChanged()
        }
    }

    private fun obtainGoods(goods: Goods) {
        AppLogger.log("GoldStoreFragment", "obtainGoods")
        // The PetApi call runs on IO, and its callback posts back to Main before touching views or
        // fragment state.
        lifecycleScope.launch(Dispatchers.IO) {
            PetApi.obtainGoods(petId, goods) {
                lifecycleScope.launch(Dispatchers.Main) {
                    AppLogger.log("GoldStoreFragment", it.toString())
                    // Only code 0 counts as success, but every result still refreshes the list
                    // below.
                    if (it.code == 0) {
                        if (isResumed) {
                            playGoldAnimation()
                        } else {
                            pendingAnimate = true
                        }

                        // The success event and toast also need non-null data. The toast text
                        // joins a fixed message with the goods id.
                        if (null != it.data) {
                            AnalyticsUtil.logEvent(goods.id, "coin_shop_success", clickEntrance.toString())
                            Toast.makeText(
                                requireContext(),
                                "金币商城购买成功${goods.id}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    //刷新广告显示
                    loadGoods()
                }
            }
        }
    }

    /**
     * Called at every end of the ad flow; it is what lets showRewardAd run again.
     */
    private fun hideAdLoading() {
        adShowing = false
        loadingDialog?.dismiss()
    }

    private fun showRewardAd(goods: Goods) {
        if (adShowing) {
            //广告显示中不会再请求新广告
            return
        }
        // The flag is set before loading, and any earlier dialog is dismissed so that
        // loadingDialog holds only one.
        adShowing = true
        loadingDialog?.dismiss()
        loadingDialog = AnimalLoadingDialog.Builder(requireContext()).build()
        loadingDialog?.show()
        // The ad is hosted in layoutGold. onEarnedReward grants without the hourly check and
        // leaves the dialog up until onClosed. A failed impression, or a close with a nonzero
        // reason, shows the failure toast.
        BannerAdLoader.loadAd(
            requireActivity(),
            binding.layoutGold,
            object : AdBehavior.AdBehaviorAdapter() {
                override fun onEarnedReward() {
                    AppLogger.log("PetFragment", "onEarnedReward")
                    //给与奖励
                    obtainGoods(goods)
                }

                override fun onImpressionFail() {
                    hideAdLoading()
                    showAdFailedToast()
                }

                override fun onClosed(reason: Int) {
                    hideAdLoading()
                    if (0 != reason) {
                        showAdFailedToast()
                    }
                }
            }
        ) {
            // -1000: the ad is ready, so check whether the reward can be claimed
            if (ScreenAdLoader.NO_AD == it) {
                // This path closes the dialog and falls back to claimAdReward, which applies the
                // one-hour limit.
                hideAdLoading()
                claimAdReward(goods)
            }
        }
    }

    /**
     * Shared by the impression-failure and nonzero-close paths.
     */
    private fun showAdFailedToast() {
        Toast.makeText(requireContext(),R.string.ad_load_failed,Toast.LENGTH_SHORT).show()
    }

}
