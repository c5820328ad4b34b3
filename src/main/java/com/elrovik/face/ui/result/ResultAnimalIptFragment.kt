/*
 * Shows an animal interpretation taken from the navigation arguments: the appearance, character,
 * inner and summary text. The binding is inflated in onCreateView, and onScopeReady copies the
 * argument text into it. The toolbar's navigation button calls navigateUp2. Its share item
 * captures the layout as a bitmap, saves it on the IO dispatcher and passes the resulting uri to
 * FileManager.share. A back-press callback is added in onAttach and removed in onDetach.
 */
package com.elrovik.face.ui.result

import analytics.AnalyticsEvent
import analytics.Analytics as AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding.ResultAnimalInterpretationBinding
import com.an.file.FileManager
import com.elrovik.face.App
import com.elrovik.face.ui.base.BaseFragment
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultAnimalIptFragment : BaseFragment() {

    private val navArgs by navArgs<ResultAnimalIptFragmentArgs>()
    private lateinit var binding: ResultAnimalInterpretationBinding

    /**
     * Creating the callback lazily means onAttach and onDetach use the same instance through the
     * backPressedCallback getter.
     */
    private val backPressedCallbackLazy: Lazy<BackPressedCallback> = lazy {
        BackPressedCallback(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment is the lifecycle owner here, and onDetach still removes the callback
        // explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, backPressedCallback
        )
    }

    override fun onScopeReady(scope: CoroutineScope) {
        binding.appearanceText.text = navArgs.appearance
        binding.characterText.text = navArgs.character
        binding.innerText.text = navArgs.inner
        binding.summaryText.text = navArgs.inSummary
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ResultAnimalInterpretationBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        //统计事件
        AnalyticsReporter.report(AnalyticsEvent(name = "result_analysis_show "))

        binding.toolbar.setNavigationOnClickListener {
            navigateUp2()
        }
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.share -> {
                    shareInterpretation()
                }
            }
            // This returns true for every menu item, so clicks on ids other than share also count
            // as handled.
            true
        }
    }

    fun shareInterpretation() {
        lifecycleScope.launch {
            // The view is captured before switching to IO. Only the save step runs off the main
            // dispatcher.
            val bitmap = AndroidUtils.captureView(binding.interpretationLayout)
            val title = getString(R.string.result_animal_interpretation_title)
            val uri = withContext(Dispatchers.IO) {
                FileManager.create(App.get()).saveBitmap(title, bitmap)
            }
            // The same localized title is passed to both the save and the share calls.
            FileManager.share(requireContext(), uri, title)
        }
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }

    /**
     * The first read of this getter creates the callback.
     */
    private val backPressedCallback: BackPressedCallback
        get() = backPressedCallbackLazy.value
}
