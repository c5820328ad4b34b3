/*
 * Runs a prop store for one pet: a vertical list of props to get and, when the pet owns props, a
 * horizontal pack of owned props. Arguments read in onCreate set the pet id and a prop level, and
 * onViewCreated collects PetApi.observePetGoods. Each non-null emission updates the view model's
 * selection, the gold text, the list items and the pack's visibility. A prop click goes by its
 * getWay: a gold price is checked against the pet's gold before grantProp, and "AD" loads an
 * interstitial ad that can fall back to an hourly limited grant. Using a pack item, or confirming
 * the success dialog, writes the prop type under "usePropType" into the previous back stack entry
 * and navigates up.
 */
package com.elrovik.face.ui.store

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.loader.InterstitialAdLoader
import app.data.analyse.PropEntity
import app.databinding.PropStoreBinding
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.lib.ad.AdBehavior
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.PackPropLevel3ItemBean
import com.elrovik.face.ui.PropBean
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.ui.dialog.AnimalLoadingDialog
import com.elrovik.face.ui.dialog.PropSucceedDialog
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PropStoreFragment : BackPressFragment() {

    companion object {
        /**
         * Builds the bundle whose keys onCreate reads back, so the key strings must match there
         * exactly. A null bean stores 0, which later scrolls to index 0 (0 / 10).
         */
        fun openPropStore(navController: NavController, @IdRes viewId: Int, selectedPetId: Long, hasNestedFragment: Boolean, selectedPackPropLevel3ItemBean: PackPropLevel3ItemBean?) {
            val parameters = Bundle()
            parameters.putLong("pet_id", selectedPetId)
            parameters.putBoolean("is_show_sub", hasNestedFragment)
            if (selectedPackPropLevel3ItemBean != null) {
                parameters.putInt("packPropLeve",selectedPackPropLevel3ItemBean.propType)
            }else{
                parameters.putInt("packPropLeve",0)
            }
            navController.navigate(viewId, parameters)
        }
    }


    private lateinit var binding: PropStoreBinding
    private lateinit var adapter: PropAdapter
    private lateinit var packAdapter: PropPackAdapter
    /**
     * Kept so an earlier dialog can be dismissed before a new one is built, and again in
     * onDestroyView.
     */
    private var propDialog : PropSucceedDialog? = null
    private var isShowSub: Boolean = false
    /**
     * Bundle.getInt returns 0 for a missing key, so this is never null after onCreate.
     */
    private var packPropLevel: Int? = null
    private var loadingDialog : AnimalLoadingDialog? = null
    private val propViewModel by viewModels<PropStoreViewModel>()
    /**
     * Blocks a second ad load while one is in progress. Only hideAdDialog clears it, so the ad's
     * close, failure or -1000 paths must call it.
     */
    private var isAdShowing = false

    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pet id is set here, before onViewCreated, because the goods flow and every grant
        // read it.
        propViewModel.selectedId = requireArguments().getLong("pet_id")
        isShowSub = requireArguments().getBoolean("is_show_sub")
        packPropLevel = requireArguments().getInt("packPropLeve")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PropStoreBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the success dialog so it does not stay open once the view is gone.
        propDialog?.dismiss()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.goldButton.setOnClickListener {
            openGoldStore(false)
            AnalyticsUtil.logEvent(eventName = "coin_shop_show", value = "2")
        }
        binding.propList.layoutManager = LinearLayoutManager(requireContext())
        // The first item gets 68dp above and 12dp below. The last gets 12dp above and the view
        // model's itemSpacing below, which is 152dp when the pet owns props (the same case that
        // shows the pack) and 12dp otherwise. Every other item gets 12dp on both sides.
        binding.propList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A view without an adapter position (-1) falls through to the middle-item branch.
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == 0) {
                    outRect.top = topSpacing
                    outRect.bottom = bottomSpacing
                } else if (itemPosition == adapter.itemCount - 1) {
                    outRect.top = bottomSpacing
                    outRect.bottom = propViewModel.itemSpacing
                } else {
                    outRect.top = bottomSpacing
                    outRect.bottom = bottomSpacing
                }
            }
        })
        // The adapter is created here, before it is attached at the end of this setup, so the
        // decoration above only reads it after it is initialized.
        adapter = PropAdapter(packPropLevel)
        adapter.setOnPropClickListener { propBean ->
            AnalyticsUtil.logEvent(eventName = "prop_shop_click")
            // Locked props only show the low-level toast and never reach the price check.
            if (propBean.lock) {
                Toast.makeText(requireContext(), R.string.low_level, Toast.LENGTH_SHORT).show()
                return@setOnPropClickListener
            }
            // Unmatched getWay values do nothing. With GOLD_20, for example, gold 19 opens the
            // gold store and logs value "1", while gold 20 calls grantProp. This is a local check
            // only; the server response still decides the result.
            when (propBean.templateProp.getWay) {
                "GOLD_20" -> {
                    // Before the first emission there is no selection, so the click is ignored.
                    val it = propViewModel.selection ?: return@setOnPropClickListener
                    val pet = it.pet ?: return@setOnPropClickListener
                    if (pet.gold < 20) {
                        openGoldStore(true)
                        AnalyticsUtil.logEvent(eventName = "coin_shop_show", value = "1")
                    } else {
                        grantProp(propBean)
                    }
                }
                "GOLD_10" -> {
                    val it = propViewModel.selection ?: return@setOnPropClickListener
                    val pet = it.pet ?: return@setOnPropClickListener
                    if (pet.gold < 10) {
                        openGoldStore(true)
                        AnalyticsUtil.logEvent(eventName = "coin_shop_show", value = "1")
                    } else {
                        grantProp(propBean)
                    }
                }
                "AD" -> showAdDialog(propBean)

            }
        }
        binding.propList.adapter = adapter
        // The reward table is read once per view and reused for every emission.
        val templateProps = PetApi.getRewardTable()
        // Local to this view, so the initial scroll happens once each time the view is created.
        var hasScrolled = false
        // Collection is bound to the view lifecycle, and flowOn moves only the upstream work to
        // IO, so the collect body runs on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            PetApi.observePetGoods(propViewModel.selectedId)
                .flowOn(Dispatchers.IO)
                .collect {
                    // Null emissions keep the previous selection and screen.
                    if (it == null) return@collect
                    propViewModel.selection = it
                    // Must run after the selection is assigned, because it reads the selection and
                    // may force-unwrap it.
                    refreshPackVisibility()
                    if(it.props.isNotEmpty()) {
                        propViewModel.itemSpacing = AndroidUtils.dp2px(152f)
                    } else {
                        propViewModel.itemSpacing = AndroidUtils.dp2px(12f)
                    }
                    binding.goldText.text = "${it.pet.gold}"
                    // The whole list is rebuilt from the template table, the owned props and the
                    // pet on each emission.
                    adapter.setProps(FaceDataHelper.buildPropItems(templateProps, it.props, it.pet))
                    adapter.notifyDataSetChanged()
                    // Runs on the first emission only. The level divided by 10 gives the list
                    // index, so level 23 scrolls to index 2.
                    if (!hasScrolled) packPropLevel?.let {
                        hasScrolled = true
                        val parentIndex = it / 10
                        binding.propList.layoutManager = LinearLayoutManager(context)
                        // Posting waits for a layout pass, so the heights that scrollToCenter
                        // reads are measured.
                        binding.propList.post {
                            scrollToCenter(parentIndex)
                        }
                    }
                }
        }
        AnalyticsUtil.logEvent(eventName = "prop_shop_show")
    }

    /**
     * Horizontal pack spacing: 28dp at both outer edges and 6dp beside each item. A single item
     * takes the first-item branch and gets 28dp left and 6dp right.
     */
    private var edgeSpacing = AndroidUtils.dp2px(28f)
    private var itemSpacing = AndroidUtils.dp2px(6f)
    /**
     * Called only while packList has no adapter, and that adapter is set at the end, so the
     * decoration is added once per view.
     */
    private fun setupPackList(data: List<PropEntity>) {
        binding.packList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.packList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = itemSpacing
                } else if (itemPosition == packAdapter.itemCount - 1) {
                    outRect.left = itemSpacing
                    outRect.right = edgeSpacing
                } else {
                    outRect.left = itemSpacing
                    outRect.right = itemSpacing
                }
            }
        })
        packAdapter = PropPackAdapter()
        packAdapter.setPacks(FaceDataHelper.groupPropsByIcon(data))
        packAdapter.setOnPackClickListener {
            AppLogger.log("PropStoreFragment", "use prop: $it")
            // The group's first prop type is the result returned to the previous screen.
            setUsePropResult(it.props[0].type)
            AnalyticsUtil.logEvent(eventName = "prop_backpack_use")
            findNavController().navigateUp()
        }
        binding.packList.adapter = packAdapter
    }

    /**
     * The response is handled in the callback, and any UI work there is launched on Main. The
     * launch uses the fragment's lifecycleScope, not the view's.
     */
    private fun grantProp(propBean: PropBean) {
        AppLogger.log("PropStoreFragment", "obtainProp")
        lifecycleScope.launch(Dispatchers.IO) {
            val petId = propViewModel.selectedId
            PetApi.obtainProp(petId, propBean.templateProp.getWay, { petApiRsp ->
                AppLogger.log("PropStoreFragment", petApiRsp.toString())
                // A non-zero code shows the response message as a toast. The success dialog
                // appears only on this exact message text.
                if (petApiRsp.code != 0) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(requireContext(), petApiRsp.message, Toast.LENGTH_SHORT).show()
                    }
                    return@obtainProp
                }
                // Logged for every zero-code response, before the message check.
                AnalyticsUtil.logEvent(eventName = "prop_shop_success")
                if (petApiRsp.message == "Get prop succeed") {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showGetPropSucceedDialog(propBean)
                    }
                    return@obtainProp
                }
                val list = petApiRsp.data ?: return@obtainProp
                if (list.isEmpty()) return@obtainProp
            }, propBean.templateProp)
        }
    }

    /**
     * Clears the in-progress flag, so a later AD click can load again.
     */
    private fun hideAdDialog() {
        isAdShowing = false
        loadingDialog?.dismiss()
    }

    /**
     * The earlier loading dialog is dismissed before a new one replaces the reference.
     */
    private fun showAdDialog(propBean: PropBean) {
        if (isAdShowing) return
        isAdShowing = true
        loadingDialog?.dismiss()
        loadingDialog = AnimalLoadingDialog.Builder(requireContext()).build()
        loadingDialog?.show()
        // On a reward, the prop is granted while the loading dialog stays open until onClosed. A
        // non-zero close code, or a failed impression, shows the failure toast.
        InterstitialAdLoader.loadAd(requireActivity(), binding.layoutGold, object : AdBehavior.Adapter() {
            override fun onImpressionFail() {
                hideAdDialog()
                showAdLoadFailedToast()
            }

            override fun onEarnedReward() {
                grantProp(propBean)
            }

            override fun onClosed(code: Int) {
                hideAdDialog()
                if (code != 0) {
                    showAdLoadFailedToast()
                }
            }
        }) {
            // Result code -1000 falls back to the hourly limited grant
            if (it == -1000) {
                // The flag is cleared before the cooldown check, so an AD click still works after
                // a cooldown toast.
                hideAdDialog()
                checkCooldownAndObtain(propBean)
            }
        }
    }

    /**
     * The last grant time defaults to 0, so the first call always passes. The time is stored
     * before grantProp, so a grant that fails still starts the hour. A stored time later than now
     * gives a negative diff and a wait above 60 minutes.
     */
    private fun checkCooldownAndObtain(data: PropBean) {
        val lastObtainTime = SpUtils.getLong2("AD_PROP_GET_TIME_MILL", 0L)
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - lastObtainTime
        val duration = TimeUnit.HOURS.toMillis(1)
        if(diff >= duration) {
            AppLogger.log("PetFragment", "obtainProp")
            SpUtils.putLong2("AD_PROP_GET_TIME_MILL", currentTime)
            grantProp(data)
        } else {
            val rest = duration - diff
            // Integer division rounds down. A diff of 2,430,000 ms leaves 1,170,000 ms, which
            // shows 19 minutes.
            val min = rest / TimeUnit.MINUTES.toMillis(1)
            if (min > 0) {
                Toast.makeText(requireContext(), getString(R.string.enable_after_min_).format(min), Toast.LENGTH_SHORT).show()
            } else {
                // Reached only when less than a minute remains. For example, 45,900 ms shows 45
                // seconds.
                val sec = rest % TimeUnit.MINUTES.toMillis(1) / TimeUnit.SECONDS.toMillis(1)
                Toast.makeText(requireContext(), getString(R.string.enable_after_sec_).format(sec), Toast.LENGTH_SHORT).show()
            }
        }

    }


    /**
     * Confirm (true) logs "1", writes the result and navigates up. The other button logs "2".
     */
    private fun showGetPropSucceedDialog(propBean: PropBean) {
        AnalyticsUtil.logEvent(eventName = "prop_popup_show")
        propDialog?.dismiss()
        propDialog = PropSucceedDialog.Builder(requireContext())
            .setPropBean(propBean)
            .setBtnClickListener { closeClick->
                if (closeClick) {
                    AnalyticsUtil.logEvent("1", "prop_popup_click")
                    setUsePropResult(propBean.templateProp.type)
                    findNavController().navigateUp()
                } else {
                    AnalyticsUtil.logEvent("2", "prop_popup_click")
                }
            }
            .create()
        propDialog?.setOnDismissListener {
        }

        // Back is consumed only on key-up, where it dismisses the dialog and logs "3". Key-down
        // returns false.
        propDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                propDialog?.dismiss()
                AnalyticsUtil.logEvent("3", "prop_popup_click")
                return@setOnKeyListener true
            }
            false
        }
        propDialog?.show()
    }

    private fun openGoldStore(isEnough: Boolean) {
        // isEnough is true from the gold-price clicks when gold is short, and false from the gold
        // button.
        GoldStoreFragment.navigateToGoldStore(findNavController(), R.id.goldStoreFragment, propViewModel.selectedId, 1, isEnough)
    }

    private fun setUsePropResult(result: Int) {
        // With no previous back stack entry, nothing is written.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("usePropType", result)
    }

    private fun showAdLoadFailedToast() {
        Toast.makeText(requireContext(), R.string.ad_load_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called only after the selection is set, which the force-unwraps below rely on.
     */
    private fun refreshPackVisibility() {
        if (propViewModel.selection?.props?.isEmpty() == true) {
            binding.packBackground.visibility = View.GONE
            binding.packTitle.visibility = View.GONE
            binding.packList.visibility = View.GONE
        } else {
            // The first emission with props builds the pack list. Later emissions regroup the
            // props into the existing adapter.
            if (binding.packList.adapter == null) {
                setupPackList(propViewModel.selection!!.props)
            } else {
                packAdapter.setPacks(FaceDataHelper.groupPropsByIcon(propViewModel.selection!!.props))
                packAdapter.notifyDataSetChanged()
            }
            binding.packBackground.visibility = View.VISIBLE
            binding.packTitle.visibility = View.VISIBLE
            binding.packList.visibility = View.VISIBLE
        }
    }


    /**
     * Read by the prop-list decoration. These are set at construction, before onViewCreated runs.
     */
    private var topSpacing = AndroidUtils.dp2px(68f)
    private var bottomSpacing = AndroidUtils.dp2px(12f)

    // Scrolls the prop list so that the given item sits in its vertical middle
    private fun scrollToCenter(position: Int) {
        // The cast relies on the LinearLayoutManager set when the first emission scrolls.
        val lm = binding.propList.layoutManager as LinearLayoutManager
        val firstView = binding.propList.getChildAt(0)
        val firstViewCenter = if (firstView != null) firstView.height / 2 else 0
        val recyclerViewCenter = binding.propList.height / 2
        // With a list height of 1200 and a first child height of 300, the offset is 600 - 150 =
        // 450. The target's top then lands at 450, which centers it if it matches the first
        // child's height. With no children, the offset is half the list height.
        val offset = recyclerViewCenter - firstViewCenter
        lm.scrollToPositionWithOffset(position, offset)
    }
}
