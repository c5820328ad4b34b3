/*
 * Shows one pet choice inside the pet selection screen, built from a PetSelectBean passed in the
 * arguments. A locked pet shows an outline with a lock, and its button loads an interstitial ad.
 * Earning the reward adopts the pet through PetApi, stores the first pet of that type as selected
 * and asks the parent SelectPetFragment to refresh. An unlocked pet plays a looping PAG animation,
 * and its button navigates to PetFragment. onResume and onPause start and stop both the animation
 * and a Timer that cycles tip strings every three seconds.
 */
package com.elrovik.face.ui.pet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads.loader.InterstitialAdLoader
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.ui.PetSelectBean
import com.elrovik.face.ui.dialog.AnimalLoadingDialog
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView
import listener.SafeClickListener
import java.util.Timer
import java.util.TimerTask

class ChildFragment : Fragment() {
    /**
     * Internal so GotoCameraAction can read it; it is only set in onViewCreated, so reading it
     * before then throws.
     */
    internal lateinit var petSelectBean: PetSelectBean

    private lateinit var pagView: PAGView

    private lateinit var tvTips: TextView

    private lateinit var tips: List<String>

    /**
     * Position of the next tip to show; the timer task wraps it back to 0 once it reaches the list
     * size.
     */
    private var tipsIndex = 0

    private lateinit var imgPet: ImageView

    private lateinit var imgLock: ImageView

    private lateinit var tvAdTips: TextView
    private lateinit var imgAd: ImageView
    private lateinit var btnText: TextView

    private lateinit var layoutContent: ConstraintLayout
    private var loadingDialog: AnimalLoadingDialog? = null
    /**
     * True from the start of an ad request until impression, impression failure or error code
     * -1000; while true, further clicks are ignored.
     */
    private var rewardRequesting = false
    private var rewarded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loaded at attach time so the list exists before onResume first starts the tips timer.
        tips = context.resources.getStringArray(R.array.pet_select_tips).toList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_child_select_pet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagView.freeCache()
    }

    override fun onPause() {
        super.onPause()
        if (pagView.isPlaying){
            pagView.stop()
        }
        // A cancelled Timer cannot be scheduled again, so startTipsTimer builds a fresh one on the
        // next resume.
        tipsTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (!pagView.isPlaying){
            pagView.play()
        }
        startTipsTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must contain this parcelable; a missing key fails here with a
        // NullPointerException.
        petSelectBean = requireArguments().getParcelable("pet_select_bean")!!
        layoutContent = view.findViewById(R.id.layout_content)

        tvAdTips = view.findViewById(R.id.tv_ad_tips)
        imgPet = view.findViewById(R.id.img_pet)
        imgLock = view.findViewById(R.id.img_lock)
        imgAd = view.findViewById(R.id.img_ad)
        val btn = view.findViewById<View>(R.id.view_btn)
        btnText = view.findViewById(R.id.btn_text)
        tvTips = view.findViewById(R.id.tv_tips)
        pagView = view.findViewById(R.id.pagView)
        val pagFile = PAGFile.Load(requireContext().assets,petSelectBean.pagFilePath)

        if (petSelectBean.lock){
            pagView.visibility = View.GONE
            imgPet.setImageResource(petSelectBean.outlineResId)
            imgPet.visibility = View.VISIBLE
            imgLock.visibility = View.VISIBLE
            tvAdTips.visibility = View.VISIBLE
            tvAdTips.visibility = View.VISIBLE
            imgAd.visibility = View.VISIBLE
            btnText.setText(R.string.to_unlock)
        }else{
            pagView.visibility = View.VISIBLE
            pagView.setComposition(pagFile)
            // A repeat count of -1 makes the animation loop without end.
            pagView.repeatCount = -1
            imgPet.visibility = View.INVISIBLE
            imgLock.visibility = View.INVISIBLE
            imgAd.visibility = View.GONE
            tvAdTips.visibility = View.GONE
            btnText.setText(R.string.to_check)
        }
        btn.setOnClickListener(object :SafeClickListener{
            override fun onSafeClick(v: View?) {
                // Locked pets log event "2" and request the ad; unlocked pets navigate first and
                // then log event "1".
                if (petSelectBean.lock){
                    AnalyticsUtil.instance.logEvent("2", "pet_home_click", "6", petSelectBean.petType.toString())
                    showRewardAd(layoutContent, petSelectBean.petType)
                } else {
                    gotoCamera()
                    AnalyticsUtil.instance.logEvent("1", "pet_home_click", "6", petSelectBean.petType.toString())
                }
            }

        })
    }

    private fun gotoCamera(){
        PetFragment.pageSource = "2"
        // Navigation needs a non-null petId; pageSource is set on PetFragment just before
        // navigating.
        val fragment = SelectPetFragmentDirections.actionSelectPetFragmentToPetFragment(petSelectBean.petId!!)
        findNavController().navigate(fragment)
    }

    private fun dismissRewardDialog() {
        rewardRequesting = false
        loadingDialog?.dismiss()
    }

    private fun showRewardAd(parent: ViewGroup, petType: Int) {
        if (rewardRequesting) return
        rewardRequesting = true

        // Any earlier dialog is closed before its reference is replaced, so no dialog is left
        // unreachable on screen.
        loadingDialog?.dismiss()
        loadingDialog = AnimalLoadingDialog.Builder(requireContext()).build()
        loadingDialog?.show()
        rewarded = false

        InterstitialAdLoader.instance.loadAd(
            requireContext(),
            parent,
            object : AdBehavior.AdBehaviorAdapter() {

                override fun onImpressionFail() {
                    dismissRewardDialog()
                    showNoRewardToast()
                }

                override fun onImpression() {
                    dismissRewardDialog()
                }

                // Only this callback unlocks after a normal ad flow.
                override fun onEarnedReward() {
                    rewarded = true
                    unlockPet(petType)
                }

                override fun onClosed(state: Int) {
                    // Any nonzero close state shows the no-reward toast.
                    if (state != 0) {
                        showNoRewardToast()
                    }
                }
            },
            onError = { code ->
                if (code == -1000) {
                    dismissRewardDialog()
                    unlockPet(petType)
                }
            }
        )
    }

    private fun showNoRewardToast() {
        Toast.makeText(requireContext(), R.string.no_get_reward, Toast.LENGTH_SHORT).show()
    }

    private fun unlockPet(petType: Int) {
        // The two IO calls run one after the other, so the lookup runs after adopt has returned;
        // results are used back on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                PetApi.instance.adopt(petType)
            }
            val pets = withContext(Dispatchers.IO) {
                PetApi.instance.getPetsByType(petType)
            }
            // With an empty result the stored selection is left unchanged.
            if (pets.isNotEmpty()) {
                SpUtils.instance.putLong2("SELECTED_PET_ID", pets[0].petId)
            }
            val parent = parentFragment
            (parent as SelectPetFragment).refreshOnResume()
        }
    }

    private var tipsTimer = Timer()
    private fun startTipsTimer(){
        tipsTimer.cancel()
        tipsTimer = Timer()
        // Runs at once and then every 3000 ms on the Timer thread, so the text update is posted to
        // the main thread through lifecycleScope.
        tipsTimer.schedule(object : TimerTask(){
            override fun run() {
                lifecycleScope.launch(Dispatchers.Main) {
                    // With three tips the index runs 0, 1, 2 and then resets to 0.
                    if (tipsIndex >= tips.size){
                        tipsIndex = 0
                    }
                    tvTips.text = tips[tipsIndex]
                    tipsIndex ++
                }
            }
        }, 0L, 3 * 1000L)
    }
}
