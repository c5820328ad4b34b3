/*
 * Shows the saved face-analysis history as a centred, full-height dialog. It collects the
 * database's analyse-result flow with the upstream on the IO dispatcher, and each emission
 * rebuilds the adapter rows and the title. Swipe-to-delete removes the result and its dress and
 * hairstyle guide rows by image path, but never edits the adapter, so the list only changes when
 * the flow emits again. Tapping an unlocked row navigates through the parent fragment's nav
 * controller and then dismisses. Clicks, scrolls and deletions also log analytics events.
 */
package com.elrovik.face.ui.analyse

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.analyse.AnalyseResult
import app.databinding.HistoryDialogBinding
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.HistoryData
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.DateUtils
import com.animalface.filter.R
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import analytics.Analytics
import analytics.AnalyticsEvent
import listener.SafeClickListener

class HistoryDialogFragment : DialogFragment() {
    private lateinit var binding: HistoryDialogBinding
    private lateinit var adapter: HistoryAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var collectJob: Job? = null

    /**
     * Converted once, when the fragment is constructed; the item decoration below uses it as the
     * bottom gap under every row.
     */
    private val decorationOffset = AndroidUtils.dp2px(10f)
    private var scrollingDown = true
    /**
     * Set once the records_vip exposure event has been logged, after which the scroll listener
     * returns at once, so the event is sent at most once per fragment instance.
     */
    private var vipReported = false

    /**
     * Adds delete action.
     */
    private fun buildSwipeMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, position: Int) {
        // Every row gets the same right-hand menu, one image item of this width.
        val width =
            resources.getDimensionPixelSize(R.dimen.dp_74)

        // Add delete action.
        rightMenu.orientation = SwipeMenu.VERTICAL
        // A vertical menu whose item is MATCH_PARENT high makes the delete image fill the full row
        // height.
        rightMenu.addMenuItem(
            SwipeMenuItem(requireContext()).setImage(R.drawable.ic_delete).setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private fun onDeleteMenuClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        // The menu is closed first, so the swiped row springs back even when the delete is refused
        // below.
        menuBridge.closeMenu()

        val itemList =
            adapter.items?.filter { historyData -> historyData.showAllRecord == 0 }
        // Only rows with showAllRecord 0 count as records; other row types are left out of this count.
        if (itemList.isNullOrEmpty()) {
            return
        } else if (itemList.size == 1) {
            Toast.makeText(
                requireContext(),
                R.string.can_not_del_last_item,
                Toast.LENGTH_SHORT
            ).show()
            Analytics.logEvent(AnalyticsEvent("3", null, "records_delete"))
            return
        }

        // adapterPosition indexes the unfiltered item list, so it matches the adapter's own row
        // order, not the filtered list above.
        val historyData = adapter.items?.get(adapterPosition)
        if (historyData?.imagePath != null) {
            deleteAnalyseResult(historyData.imagePath ?: "")
        }
    }

    /**
     * Runs the three deletes concurrently on IO inside lifecycleScope and awaits all of them, so
     * they are cancelled together if the fragment is destroyed.
     */
    private fun deleteAnalyseResult(imgPath: String) {
        Analytics.logEvent(AnalyticsEvent("2", null, "records_delete"))
        lifecycleScope.launch {
            val deleteAnalyseResultJob = async(Dispatchers.IO) {
                QDatabase.getDatabase(requireContext()).guideDao.deleteAnalyseResult(imgPath)
            }

            val deleteDressGuideJob = async(Dispatchers.IO) {
                QDatabase.getDatabase(requireContext()).guideDao.deleteDressGuide(imgPath)
            }

            val deleteHairstyleGuideJob = async(Dispatchers.IO) {
                QDatabase.getDatabase(requireContext()).guideDao.deleteHairstyleGuide(imgPath)
            }

            deleteAnalyseResultJob.await()
            deleteDressGuideJob.await()
            deleteHairstyleGuideJob.await()
        }
    }

    private fun onHistoryItemClick(historyData: HistoryData) {
        // The last matching row wins because forEachIndexed never stops early. A match at index 0
        // gives "1", a match at index 3 gives "2", and no match leaves the default "1".
        var position: String = "1"
        adapter.items?.forEachIndexed { index, currentItem ->
            if (historyData.imagePath == currentItem.imagePath) {
                position =
                    if (index == 0) "1" else "2"
            }
        }

        // A locked item only logs event "2" and the dialog stays open. An unlocked one logs "1",
        // then navigates and dismisses.
        if (historyData.isLock) {
            Analytics.logEvent(
                AnalyticsEvent(
                    "2",
                    null,
                    "records_click",
                    positionId = position,
                )
            )

        } else {
            Analytics.logEvent(
                AnalyticsEvent(
                    "1",
                    null,
                    "records_click",
                    positionId = position,
                )
            )

            // This shared companion field is assigned before navigate is called.
            FaceAnalyseResultFragment.source = "2"
            // If there is no parent fragment, navigation is skipped but the dialog is still
            // dismissed.
            parentFragment?.findNavController()
                ?.navigate(AnalyseFragmentDirections.toAnalyseResult(historyData.imagePath))
            // The state-loss variant avoids the exception a plain dismiss throws once the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_animal_loading)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HistoryDialogBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment, not its view, so the collection is cancelled here
        // to stop emissions writing into a destroyed binding.
        collectJob?.cancel()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, once the dialog window exists. It makes the window full width, as
        // tall as the display in pixels, and centred.
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val outMetrics = DisplayMetrics()
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(outMetrics)
        params?.height = outMetrics.heightPixels
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top area and the close image behave the same: both log the same event and dismiss.
        binding.topView.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                Analytics.logEvent(AnalyticsEvent("1", null, "history_click"))
                dismiss()
            }
        })
        binding.closeImage.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                Analytics.logEvent(AnalyticsEvent("1", null, "history_click"))
                dismiss()
            }
        })

        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.historyList.layoutManager = linearLayoutManager

        binding.historyList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = decorationOffset
            }
        })

        binding.historyList.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            buildSwipeMenu(
                leftMenu,
                rightMenu,
                viewType
            )
        }
        binding.historyList.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            onDeleteMenuClick(
                menuBridge,
                adapterPosition
            )
        }

        adapter = HistoryAdapter()
        adapter.setOnItemClickListener { historyData -> onHistoryItemClick(historyData) }
        adapter.setOnActionClickListener {
            Analytics.logEvent(AnalyticsEvent("2", null, "records_vip"))
        }
        binding.historyList.adapter = adapter

        binding.historyTitle.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                // Tapping the title scrolls back to the first row.
                binding.historyList.smoothScrollToPosition(0)
                Analytics.logEvent(AnalyticsEvent("2", null, "history_click"))
            }
        })

        binding.historyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (vipReported) {
                    return
                }

                // A dy of 0 counts as downward. Scrolling down checks the last visible row and
                // scrolling up checks the first, so the row at the moving edge is the one tested.
                scrollingDown = dy >= 0
                val scrollPosition = if (scrollingDown) {
                    linearLayoutManager.findLastVisibleItemPosition()
                } else {
                    linearLayoutManager.findFirstVisibleItemPosition()
                }
                val historyData = adapter.items?.get(scrollPosition)
                // The exposure event fires only when that edge row has isEndTextClickable set.
                if (historyData?.isEndTextClickable == true) {
                    Analytics.logEvent(AnalyticsEvent("1", null, "records_vip"))
                    vipReported = true
                }
            }
        })

        // flowOn moves only the upstream to IO. The collector runs in lifecycleScope's context, so
        // it can touch views.
        collectJob = lifecycleScope.launch {
            QDatabase.getDatabase(requireContext()).guideDao.getAllAnalyseResults()
                .flowOn(Dispatchers.IO)
                .collect(HistoryFlowCollector())
        }
    }

    /**
     * Declared as an inner class so it can reach the fragment's binding, adapter and getString.
     */
    private inner class HistoryFlowCollector : FlowCollector<List<AnalyseResult>> {
        override suspend fun emit(analyseResultList: List<AnalyseResult>) {
            onHistoryListUpdated(analyseResultList)
        }

        private suspend fun onHistoryListUpdated(analyseResultList: List<AnalyseResult>) {
            // Before adSubLimitTimeMillis the title shows no count. After it, the raw result count
            // is appended, so five results give the title followed by "(5)". This counts database
            // results, not the rows that buildHistoryItems produces.
            val message = if (System.currentTimeMillis() < DateUtils.adSubLimitTimeMillis) {
                getString(R.string.history_analyse_result)
            } else {
                getString(R.string.history_analyse_result) + "(" + analyseResultList.size + ")"
            }
            binding.historyTitle.text = message
            // Each emission replaces the whole row list, and notifyDataSetChanged redraws every
            // row with no diffing.
            adapter.setData(FaceDataHelper.buildHistoryItems(analyseResultList))
            adapter.notifyDataSetChanged()
        }

    }

    companion object
}
