/*
 * Shows a sticker photo read from the file that ImageUtils.getStickerPhotoFile() returns, and lets
 * the user dismiss it or save a copy to the album. The navigation args supply recommendBean, whose
 * itemType decides whether the image is loaded. Taps on the background and on the close view both
 * navigate up. Save reports an analytics event, copies the file on an IO thread, then shows a
 * toast on the main thread.
 */
package com.elrovik.face.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.InsStickerImgBinding
import coil.Coil
import coil.request.ImageRequest
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.utils.CommonUtil
import com.elrovik.face.utils.ImageUtils
import listener.SafeClickListener
import analytics.Analytics as EventReporter
import analytics.AnalyticsEvent as ReportEvent
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsStickerImgFragment : BackPressFragment() {
    private val args: InsStickerImgFragmentArgs by navArgs()
    private lateinit var binding: InsStickerImgBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be assigned here before onViewCreated and the click
        // handlers read it.
        binding = InsStickerImgBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageType = args.recommendBean.itemType
        // The image is loaded only when itemType equals 14 and the file exists; otherwise the
        // image view stays empty while the buttons still work.
        if (imageType == 14) {
            val file = ImageUtils.getStickerPhotoFile()
            if (file.exists()) {
                val imageView = binding.img
                // Coil's enqueue returns at once and sets the decoded image into imageView later.
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(file).target(imageView).build()
                )
            }
        }

        binding.viewBg.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                findNavController().navigateUp()
            }

        })
        binding.viewClose.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
                findNavController().navigateUp()
            }
        })
        binding.viewSave.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(v: View) {
               clickSave()
            }
        })
    }

    override fun onBackPressed() {

    }

    private fun clickSave() {
        // The event is reported before the existence check, so taps are counted even when no file
        // is saved.
        EventReporter.report(ReportEvent(eventType = "2", eventName = "result_click", action = "7"))
        val file = ImageUtils.getStickerPhotoFile()
        if (!file.exists()) return
        lifecycleScope.launch {
            // The copy runs on Dispatchers.IO; the toast shows only after withContext returns. The
            // millisecond timestamp gives each save its own file name.
            withContext(Dispatchers.IO) {
                CommonUtil.saveImageToAlbum(requireContext(), file, "imgsticker_${System.currentTimeMillis()}.png")
            }
            Toast.makeText(requireContext(), R.string.result_save_success, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
