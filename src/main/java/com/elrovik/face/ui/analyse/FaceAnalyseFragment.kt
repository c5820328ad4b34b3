/*
 * Shows a start screen with a looping PAG animation, a start button, a history entry and a score
 * label, and sends the user to the analyse-start destination. Navigation happens from the start
 * button or when the activity-scoped viewModel.actionF emits 1. The history entry stays visible
 * only while the database holds saved analysis results, and tapping it opens at most one history
 * dialog. Both coroutine jobs are started in lifecycleScope and cancelled in onDestroyView.
 * onResume reads FeatureFlags.paused to choose the position reported with the show event, and
 * onPause clears that flag.
 */
package com.elrovik.face.ui.analyse

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.ui.MainActivityViewModel
import com.elrovik.face.ui.base.DoubleBackExitFragment
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.GrowthScoreUtils
import app.databinding.FaceAnalyseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import listener.SafeClickListener
import org.libpag.PAGFile
import java.util.Date

class FaceAnalyseFragment : DoubleBackExitFragment() {

    private lateinit var binding: FaceAnalyseBinding
    private val viewModel: MainActivityViewModel by activityViewModels()

    /**
     * This job is kept so onDestroyView can cancel it, because lifecycleScope outlives the view
     * and the collector would otherwise keep running against an old binding.
     */
    private var stateJob: Job? = null

    private var historyJob: Job? = null

    private fun navigateToStart() {
        // The static position is assigned before navigate so it is already set when the
        // destination is created.
        FaceAnalyseStartFragment.position = "1"
        findNavController().navigate(
            AnalyseFragmentDirections.toAnalyseStart()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FaceAnalyseBinding.inflate(inflater)
        stateJob = lifecycleScope.launch {
            viewModel.actionF.collect {
                // actionF is a StateFlow, so it replays its current value to every new collector.
                // Resetting it to -1 before navigating stops a recreated view from navigating
                // again on the same stale 1.
                if(it == 1) {
                    viewModel.actionF.value = -1
                    navigateToStart()
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The collectors are cancelled before super so neither touches binding once the view is
        // gone.
        stateJob?.cancel()
        historyJob?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.pagImageView.pause()
        // The next onResume reports "2" unless FeatureFlags.paused is set to true again before
        // then.
        FeatureFlags.paused = false
    }

    override fun onResume() {
        super.onResume()
        if (!binding.pagImageView.isPlaying) {
            binding.pagImageView.play()
        }
        // For example, if FeatureFlags.paused is true, "looks_start_show" is tracked with value
        // "1". Otherwise it is tracked with value "2".
        val position = if(FeatureFlags.paused) {
            "1"
        }else{
            "2"
        }
        Analytics.track(AnalyticsEvent(name = "looks_start_show", value = position))
        AppLogger.log("lhb","looks_start_show position=$position")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pagImageView.setScaleMode(3)
        val pagFile = PAGFile.Load(resources.assets, "quiz_home_cn.pag")

        binding.pagImageView.setComposition(pagFile)
        binding.pagImageView.setRepeatCount(-1)
        binding.pagImageView.play()
        binding.buttonText.setOnClickListener(object : SafeClickListener{
            override fun onSafeClick(view: View) {
                Analytics.track(AnalyticsEvent(name = "start_click"))
                navigateToStart()
            }
        })
        binding.historyView.setOnClickListener(object : SafeClickListener{
            override fun onSafeClick(view: View) {
                Analytics.track(AnalyticsEvent(name = "history_show"))
                showHistoryDialog()
            }
        })

        // Show the history entry only when saved records exist
        historyJob = lifecycleScope.launch {
            // The DAO returns a Flow that emits again when the stored results change, so
            // visibility follows inserts and deletes. flowOn moves the query to IO, while the
            // collect block still runs on the main thread.
            QDatabase.getDatabase(requireContext()).getGuideDao().getAllAnalyseResults()
                .flowOn(Dispatchers.IO)
                .collect {
                    if (it.isEmpty()) {
                        binding.historyView.visibility = View.GONE
                        binding.historyImage.visibility = View.GONE
                        binding.historyText.visibility = View.GONE
                    } else {
                        binding.historyView.visibility = View.VISIBLE
                        binding.historyImage.visibility = View.VISIBLE
                        binding.historyText.visibility = View.VISIBLE
                    }
                }
        }

        // The label is computed from the current time each time the view is created.
        binding.peopleText.text = GrowthScoreUtils.calculateScore(Date(System.currentTimeMillis())).toString()

    }


    private fun showHistoryDialog() {
        // Check if the dialog is already showing to avoid duplicate instances
        val existingDialog =
            childFragmentManager.findFragmentByTag("HistoryDialogFragment")
        // The tag passed to findFragmentByTag and to show must stay identical, or the duplicate
        // check stops working.
        if (existingDialog == null) {
            val dialogFragment = HistoryDialogFragment()
            dialogFragment.show(childFragmentManager, "HistoryDialogFragment")
        }
    }

}
