/*
 * Receives each LooksTypeResult from a flow and writes it into the result fragment's views. It
 * stores the result on the fragment, then either starts the scale-in animation once or reveals the
 * coordinator layout. It fills the result layout's head image, attribute texts, progress bars and
 * the eye, nose, lip and face rows. It decides whether the description gets an expand control and
 * logs a show event once. It touches views directly, so it relies on being collected on the main
 * thread.
 */
package com.elrovik.face.ui.analyse

import analytics.Analytics
import analytics.AnalyticsEvent
import android.view.View
import coil.load
import com.elrovik.face.ui.LooksTypeResult
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.AppLogger
import com.animalface.filter.R
import image.CornerRadiusTransformation
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class LooksTypeCollector(private val fragment: FaceAnalyseResultFragment) :
    FlowCollector<LooksTypeResult> {
    override suspend fun emit(value: LooksTypeResult) {
        // Stores the latest emission on the fragment first; each later emission overwrites it.
        fragment.analyseInput = value
        // Only the exact string "1" in the fragment's static source selects the animated path; any
        // other value, including empty, goes straight to showing the layout.
        val isAutoBack = FaceAnalyseResultFragment.source == "1"
        // viewModel.loaded is set before animating, so only the first qualifying emission
        // animates. Later ones take the else branch and just show the coordinator layout.
        if (isAutoBack && !fragment.viewModel.loaded) {
            fragment.viewModel.loaded = true
            fragment.binding.imgLooksTypeAnimate.setImageResource(value.looksTypeImgResId)
            fragment.binding.tvLooksTypeAnimate.text = value.looksTypeText
            // The three attribute values are copied into startIndex, endIndex and selectedIndex
            // before animateScaleIn is called.
            fragment.startIndex = value.attributeValue1
            fragment.endIndex = value.attributeValue2
            fragment.selectedIndex = value.attributeValue3
            fragment.animateScaleIn()
        } else {
            fragment.binding.coordinatorLayout.visibility = View.VISIBLE
        }
        fragment.resultLayout.imgLooksType.setImageResource(value.looksTypeImgResId)
        fragment.resultLayout.tvLooksType.text = value.looksTypeText

        // Coil loads the head image from the file path and rounds its corners by 8dp converted to
        // pixels.
        fragment.resultLayout.imgHead.load(File(value.imgPath)) {
            transformations(CornerRadiusTransformation(AndroidUtils.dp2px(8f)))
        }

        fragment.resultLayout.tvAttribute1.text = value.attribute1
        fragment.resultLayout.tvAttributeValue1.text = value.attributeValue1.toString()
        fragment.resultLayout.tvAttribute2.text = value.attribute2
        fragment.resultLayout.tvAttributeValue2.text = value.attributeValue2.toString()
        fragment.resultLayout.tvAttribute3.text = value.attribute3
        fragment.resultLayout.tvAttributeValue3.text = value.attributeValue3.toString()

        fragment.resultLayout.tvEye1.text = value.looksTypeEye1
        fragment.resultLayout.tvEye1Value.text = value.looksTypeEye1Value
        fragment.resultLayout.tvEye2.text = value.looksTypeEye2
        fragment.resultLayout.tvEye2Value.text = value.looksTypeEye2Value
        fragment.resultLayout.tvEye3.text = value.looksTypeEye3
        fragment.resultLayout.tvEye3Value.text = value.looksTypeEye3Value

        fragment.resultLayout.tvNose1.text = value.looksTypeNose1
        fragment.resultLayout.tvNose1Value.text = value.looksTypeNose1Value
        fragment.resultLayout.tvNose2.text = value.looksTypeNose2
        fragment.resultLayout.tvNose2Value.text = value.looksTypeNose2Value
        fragment.resultLayout.tvNose3.text = value.looksTypeNose3
        fragment.resultLayout.tvNose3Value.text = value.looksTypeNose3Value

        fragment.resultLayout.tvLip1.text = value.looksTypeLip1
        fragment.resultLayout.tvLip1Value.text = value.looksTypeLip1Value
        fragment.resultLayout.tvLip2.text = value.looksTypeLip2
        fragment.resultLayout.tvLip2Value.text = value.looksTypeLip2Value
        fragment.resultLayout.tvLip3.text = value.looksTypeLip3
        fragment.resultLayout.tvLip3Value.text = value.looksTypeLip3Value

        fragment.resultLayout.tvFace1.text = value.looksTypeFace1
        fragment.resultLayout.tvFace1Value.text = value.looksTypeFace1Value
        fragment.resultLayout.tvFace2.text = value.looksTypeFace2
        fragment.resultLayout.tvFace2Value.text = value.looksTypeFace2Value
        fragment.resultLayout.tvFace3.text = value.looksTypeFace3
        fragment.resultLayout.tvFace3Value.text = value.looksTypeFace3Value

        // Progress bars take the raw attribute values unscaled, so each is read against that bar's
        // own max.
        fragment.resultLayout.progressAttribute1.progress = value.attributeValue1
        fragment.resultLayout.progressAttribute2.progress = value.attributeValue2
        fragment.resultLayout.progressAttribute3.progress = value.attributeValue3
        fragment.resultLayout.tvDescription.text = value.looksTypeTextDes
        // Offer expanding when the description is not laid out yet or its last line is ellipsized
        if (fragment.resultLayout.tvDescription.layout == null) {
            fragment.resultLayout.expandArea.visibility = View.VISIBLE
            fragment.resultLayout.expandArrow.setImageResource(R.drawable.ic_arrow_down)
            fragment.resultLayout.expandArrow.visibility = View.VISIBLE
            // Before a layout exists the tap handler is BackClickListener, while the
            // measured-and-ellipsized branch below uses ActionClickListener.
            fragment.resultLayout.tvDescription.setOnClickListener(
                BackClickListener(
                    fragment
                )
            )
        } else {
            val layout = fragment.resultLayout.tvDescription.layout
            if (layout.getEllipsisCount(fragment.resultLayout.tvDescription.lineCount - 1) > 0) {
                fragment.resultLayout.expandArea.visibility = View.VISIBLE
                fragment.resultLayout.expandArrow.setImageResource(R.drawable.ic_arrow_down)
                fragment.resultLayout.expandArrow.visibility = View.VISIBLE
                fragment.resultLayout.tvDescription.setOnClickListener(
                    ActionClickListener(
                        fragment
                    )
                )
            } else {
                // The text fits fully, so the expand controls are hidden and the click listener is
                // cleared, making taps on the description do nothing.
                fragment.resultLayout.expandArea.visibility = View.GONE
                fragment.resultLayout.expandArrow.visibility = View.GONE
                fragment.resultLayout.tvDescription.setOnClickListener(null)
            }
        }


        // The event is logged only while autoBackPending is false. Setting the flag first means
        // later emissions skip logging unless something resets it.
        if (!fragment.autoBackPending) {
            fragment.autoBackPending = true
            // looksType is shifted by one for the event, e.g. 0 becomes "1".
            val type = (value.looksType + 1).toString()
            // openType carries the start fragment's position only on the "1" source path and is
            // empty otherwise.
            val openType = if (isAutoBack)
                FaceAnalyseStartFragment.position else ""
            Analytics.logEvent(
                AnalyticsEvent(
                    fromPage = FaceAnalyseResultFragment.source,
                    action = "looks_result_show",
                    openType = openType,
                    type = type
                )
            )
            // Writes the same show event to the app log along with the start fragment's position.
            AppLogger.log("jdoe", "looks_result_show position=${FaceAnalyseStartFragment.position}")
        }
    }
}
