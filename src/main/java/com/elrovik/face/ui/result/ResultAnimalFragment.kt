/*
 * Shows one face result with a recommendation feed below it. When the result maps to a pet type,
 * it also shows a looping pet animation that leads to adoption. The view model keeps the
 * arguments, the feed and the state across view recreation, and onCreate loads the arguments only
 * while its canLoad flag is set. initViews wires the toolbar, the adapter callbacks and the swipe
 * layout to view-model actions, then collects recmF, saveStatus and avatarStatus for as long as
 * the view lives. Pet taps, adoption and back navigation run on lifecycleScope and read the
 * navigation back stack.
 */
package com.elrovik.face.ui.result

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultAnimalBinding
import com.an.file.FileManager
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.dialog.UnlockPetDialog
import com.elrovik.face.ui.result.vm.LoadStatus
import com.elrovik.face.ui.result.vm.ResultAnimalViewModel
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.SpUtils
import com.elrovik.face.ui.base.BaseFragment
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SafeClickListener
import org.libpag.PAGFile

/**
 * The animal face (and AI drawing) result: the result video on top with save, try again and the
 * interpretation (or share) button, a feed of recommendations below, and the pet that the result's
 * animal matches.
 */
class ResultAnimalFragment : BaseFragment() {

    /**
     * Resolves the ViewModelStoreOwner once, on first access, with no locking
     * (LazyThreadSafetyMode.NONE). The view-model lazy below uses it for the store, the factory
     * and the extras alike.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, ResultAnimalFragmentOwnerLambda(ResultAnimalFragmentFragmentLambda(this)))

    val viewModel: ResultAnimalViewModel by ViewModelLazy(
        ResultAnimalViewModel::class,
        ResultAnimalFragmentStoreLambda(ownerLazy),
        ResultAnimalFragmentFactoryLambda(this, ownerLazy),
        ResultAnimalFragmentExtrasLambda(null, ownerLazy)
    )

    /**
     * Arguments are read from the fragment's Bundle on first access, which happens in onCreate
     * when canLoad is set.
     */
    private val navArgs by NavArgsLazy(ResultAnimalFragmentArgs::class, ResultAnimalFragmentNavArgsLambda(this))

    lateinit var binding: ResultAnimalBinding
    lateinit var resultAnimalAdapter: RecommendAdapter
    var unlockDialog: UnlockPetDialog? = null

    /**
     * Created on first use in onCreate. It is tied to this fragment's lifecycle and is removed
     * again in onDestroy.
     */
    private val backPressedCallback by lazy { BackPressedCallback(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the fragment as lifecycle owner, the callback only takes system back presses while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // canLoad makes the arguments load and "result_show" run once per view-model lifetime.
        if (viewModel.canLoad) {
            viewModel.canLoad = false
            viewModel.actionArg(navArgs)
            // The event carries the face function's type code and the rank type from the
            // arguments.
            AnalyticsUtil.logEvent(navArgs.faceFunc.type.toString(), "result_show", navArgs.rankType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResultAnimalBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        // A toolbar tap counts as appCompatBack = true, so the back event is logged as "1".
        binding.toolbar.setNavigationOnClickListener { callHandleBack(appCompatBack = true) }
        binding.toolbar.inflateMenu(R.menu.menu_result_toolbar_share_2)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.share) {
                share()
            }
            true
        }
        binding.swipeTarget.layoutManager = LinearLayoutManager(requireContext())
        resultAnimalAdapter = RecommendAdapter().apply {
            activity = requireActivity()
            loggedIds = viewModel.selectedIds
            // The subscription state is read once, when the adapter is built. It is not read again
            // until the view is rebuilt.
            vip = BillingManager.isSubscribed()
            itemClickListener = { findNavController().navigate(ResultAnimalFragmentDirections.toDetailsFragment(it)) }
            likeClickListener = { trackAndUpdateLike(it, this@ResultAnimalFragment) }
            faceFunctionClickListener = { faceFunction, _ -> navigateToFunction(faceFunction) }
            downloadClickListener = { viewModel.actionSave() }
            tryAgainClickListener = { toCamera(viewModel.arg.faceFunc, viewModel.arg.graphicsStyle) }
            // Items of itemType 4 open the interpretation. Every other item type shares the
            // result.
            shareClickListener = { if (it.itemType == 4) openInterpretation() else share() }
        }
        binding.swipeTarget.adapter = resultAnimalAdapter
        binding.swipeTarget.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The load-more flag is set only when the list comes to rest and cannot scroll
                // further down. A drag hides the scroll guide instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    binding.swipeToLoadLayout.isLoadingMore = true
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideScrollGuide()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast holds because the list was given a LinearLayoutManager above. With
                // position 1 or later first on screen, the to-top arrow shows.
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                binding.imgToTop.visibility = if (first > 0) View.VISIBLE else View.GONE
            }
        })
        binding.imgToTop.setOnClickListener { binding.swipeTarget.scrollToPosition(0) }
        // Refresh and load more run on the fragment's scope, not the view's, so they are not
        // cancelled when only the view is destroyed.
        binding.swipeToLoadLayout.setOnRefreshListener { lifecycleScope.launch { checkNeedRefresh() } }
        binding.swipeToLoadLayout.setOnLoadMoreListener { lifecycleScope.launch { refreshRecmRemote() } }

        // The collectors live as long as the view and start before the first emission, since
        // recmF does not replay.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.recmF.collect(RecommendListCollector(this@ResultAnimalFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.saveStatus.collect(ResultStateCollector(this@ResultAnimalFragment)) }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.avatarStatus.collect(LoadStateCollector(this@ResultAnimalFragment)) }
        // The first view loads the result item and the feed; a recreated view re-emits the list.
        lifecycleScope.launch {
            if (viewModel.isRecommendationsEmpty()) checkNeedRefresh() else viewModel.emitRecommendations()
        }
        initPet()
    }

    /**
     * The guide and the pet animation are stopped before super, while binding still refers to the
     * live views.
     */
    override fun onDestroyView() {
        hideScrollGuide()
        binding.petPagView.stop()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is kept until the fragment is destroyed, so it is dismissed here. It is null
        // when no tap reached the unlock path.
        unlockDialog?.dismiss()
        backPressedCallback.remove()
    }

    /** Shows the matched pet; a tap adopts it through the unlock dialog or opens its home. */
    private fun initPet() {
        // Type 0 means the result matches no pet, so the pet area stays hidden.
        val petType = viewModel.getPetType()
        if (petType == 0) {
            binding.petLayout.visibility = View.GONE
            return
        }
        binding.petLayout.visibility = View.VISIBLE
        // Expects a type from 1 to 5. For example, type 3 picks index 2 and loads "dog_def.pag".
        binding.petPagView.composition = PAGFile.Load(
            requireContext().assets, listOf("sheep", "cat", "dog", "rabbit", "bear")[petType - 1] + "_def.pag"
        )
        binding.petPagView.setRepeatCount(-1)
        binding.petPagView.play()
        binding.petLayout.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View) {
                lifecycleScope.launch {
                    // The pet list is loaded on IO at tap time. If it is empty, the unlock dialog
                    // opens; otherwise the pet home opens at once with noAd false.
                    if (withContext(Dispatchers.IO) { loadPetsOfViewModel() }.isEmpty()) {
                        unlockDialog = UnlockPetDialog.Builder(requireContext())
                            .setPetType(petType)
                            .setCheckClickListener(UnlockClickListener(this@ResultAnimalFragment))
                            .build()
                        unlockDialog?.show()
                    } else {
                        callToPetFragment(noAd = false)
                    }
                }
            }
        })
    }

    /** Adopts the matched pet when there is none of its type yet, then opens the pet home. */
    fun callToPetFragment(noAd: Boolean) {
        // Stored in the companion before navigating, so resultSource can read it on the pet page.
        source = viewModel.source()
        lifecycleScope.launch {
            // The check runs again here because this can be reached from the dialog after a pet
            // was adopted elsewhere. A pet is only adopted when the list is still empty.
            if (withContext(Dispatchers.IO) { loadPetsOfViewModel() }.isEmpty()) {
                withContext(Dispatchers.IO) {
                    // A type outside 1 to 5 adopts nothing, but the pet home still opens.
                    when (viewModel.getPetType()) {
                        1 -> adoptType1()
                        2 -> adoptType2()
                        3 -> adoptType3()
                        4 -> adoptType4()
                        5 -> adoptFive()
                    }
                }
            }
            // noAd is passed on as isFromDialog.
            toPetFragment(isFromDialog = noAd)
        }
    }

    private fun openInterpretation() {
        // Non-subscribers go to the subscribe page with the "analysis" source. The cast needs the
        // host activity to be MainActivity.
        if (!BillingManager.isSubscribed()) {
            (requireActivity() as MainActivity).navigateTo(R.id.action_to_subscribeFragment, false, "analysis")
            return
        }
        // The interpretation state is read once, at tap time, and its four parts become navigation
        // arguments.
        val state = viewModel.interpretationState.value
        findNavController().navigate(
            ResultAnimalFragmentDirections.toResultAnimalIptFragment(
                state.appearance, state.character, state.psychological, state.summarize
            )
        )
    }

    private fun share() {
        // The collector shares only a non-null Uri; a null one does nothing.
        viewModel.actionShare(object : FlowCollector<Uri?> {
            override suspend fun emit(value: Uri?) {
                value?.let { FileManager.shareFile(requireContext(), it, "") }
            }
        })
    }

    /** With a portrait file the image goes straight to processing; otherwise the camera opens. */
    private fun navigateToFunction(faceFunction: FaceFunction) {
        // A style is looked up only when the face function names one. toCamera then picks function
        // 1 without a style and 2 with one.
        val style = faceFunction.style?.let { GraphicsStyle.findByDes(it) }
        val portrait = CommonUtil.getPortraitFile()
        if (portrait == null) {
            toCamera(faceFunction, style)
        } else {
            findNavController().navigate(
                ResultAnimalFragmentDirections.toImageProcessingFragment(Uri.fromFile(portrait), null, faceFunction, style)
            )
        }
    }

    private fun toCamera(faceFunction: FaceFunction, style: GraphicsStyle?) {
        findNavController().navigate(
            ResultAnimalFragmentDirections.toCameraFragment(
                2, function = if (style == null) 1 else 2, faceFunction = faceFunction, graphicsStyle = style
            )
        )
    }

    /** Back from the toolbar or the system: to the camera when it is on the stack, else up. */
    fun callHandleBack(appCompatBack: Boolean) {
        // System back logs "2" and the toolbar logs "1".
        AnalyticsUtil.logEvent(if (appCompatBack) "1" else "2", "result_back")
        val navController = findNavController()
        val stack = navController.currentBackStack.value
        // The camera check comes first. For example, with a stack of camera, processing and
        // result, the first branch pops back to the camera and keeps it. With only processing on
        // the stack, processing is popped too, landing on the page below it.
        when {
            stack.any { it.destination.id == R.id.cameraFragment } ->
                navController.popBackStack(R.id.cameraFragment, false)
            stack.any { it.destination.id == R.id.imageProcessingFragment } ->
                navController.popBackStack(R.id.imageProcessingFragment, true)
            else -> navController.navigateUp()
        }
    }

    fun callHandleLoadStatus(status: LoadStatus) {
        // Any status other than LOADING dismisses the loading dialog.
        if (status == LoadStatus.LOADING) showLoadingDialog() else dismissLoading()
    }

    fun callHandleSaveStatus(status: LoadStatus) = handleSaveStatus(status)

    fun callShowScrollGuide() {
        // Once per install, like the sticker result.
        if (SpUtils.getBooleanWithDefault("SCROLL_GUIDE_RESULT", true)) {
            SpUtils.putBoolean2("SCROLL_GUIDE_RESULT", false)
            binding.scrollGuideLayout.visibility = View.VISIBLE
            binding.scrollGuidePagView.composition = PAGFile.Load(requireContext().assets, "scroll_guide.pag")
            binding.scrollGuidePagView.setRepeatCount(-1)
            binding.scrollGuidePagView.play()
        }
    }

    /**
     * Called from onDestroyView and on the first drag. The animation is stopped and its cache
     * freed only while the guide is showing.
     */
    private fun hideScrollGuide() {
        if (binding.scrollGuideLayout.visibility == View.VISIBLE) {
            binding.scrollGuidePagView.stop()
            binding.scrollGuidePagView.freeCache()
            binding.scrollGuideLayout.visibility = View.GONE
        }
    }

    /**
     * Clears whichever of the refresh and load-more flags is still on, so the swipe layout returns
     * to rest after a load.
     */
    fun callResetRefreshState() {
        if (binding.swipeToLoadLayout.isRefreshing) {
            binding.swipeToLoadLayout.isRefreshing = false
        }
        if (binding.swipeToLoadLayout.isLoadingMore) {
            binding.swipeToLoadLayout.isLoadingMore = false
        }
    }

    companion object {
        /** The pet type of the last result that opened the pet home. */
        private var source = 0

        fun resultSource(): Int = source
    }
}
