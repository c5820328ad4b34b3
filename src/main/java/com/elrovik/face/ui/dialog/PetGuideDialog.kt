/*
 * Runs a full-screen, four-step animated guide over the pet screen: pet, pack, prop (loaded from a
 * bottle animation asset) and gold. The builder inflates the layout and stores the step views in
 * the dialog's lateinit fields. It hides every step except the first, then starts step one. Each
 * tap on the root view reports to the listener, stops and hides the current step, then plays the
 * next one and rebinds the root click. The builder's step counter records the current stage for
 * skip reporting. Dismissal stops and frees the animations, so the views must be assigned by build
 * before dismiss runs.
 */
package com.elrovik.face.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrovik.face.utils.AnalyticsUtil
import com.animalface.filter.R
import org.libpag.PAGFile
import org.libpag.PAGView

class PetGuideDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    /**
     * Full-screen tap target whose click handler is replaced at each step, so one tap advances
     * exactly one stage.
     */
    lateinit var rootView: PAGView
    lateinit var goldView: PAGView
    lateinit var packView: PAGView
    lateinit var petView: PAGView
    lateinit var propView: PAGView
    /**
     * The dialog closes first, then the four step animations are stopped and their caches freed.
     * Reading any of these lateinit fields before build assigns it throws.
     */
    override fun dismiss() {
        super.dismiss()
        petView.stop()
        petView.freeCache()
        packView.stop()
        packView.freeCache()
        propView.stop()
        propView.freeCache()
        goldView.stop()
        goldView.freeCache()
    }

    override fun show() {
        super.show()

        // Attributes are changed after super.show so the dialog fills the screen. If window is
        // null, nothing is changed.
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
    }

    /**
     * Callbacks fire when a stage is left, not when it is entered. For example, tapping during the
     * pet stage calls onPackStep before the pack animation loads.
     */
    interface PetGuideListener {
        fun onFinish()
        fun onGoldStep()
        fun onPackStep()
        fun onPropStep()
        fun onShow()
        /**
         * Receives the stage number current at the skip tap, from 1 to 4.
         */
        fun onSkip(step: Int)
    }

    class PetGuideBuilder(private val context: Context) {
        private var listener: PetGuideListener? = null
        /**
         * Stays 0 until build calls showPetStep, which sets it to 1.
         */
        private var step = 0

        private lateinit var goldLabel: TextView
        private lateinit var packLabel: TextView
        private lateinit var propLabel: TextView
        private lateinit var textGuide: TextView

        private fun onSkipClick(dialog: PetGuideDialog, view: View) {
            // The listener gets the stage before the dialog closes. The analytics event is logged
            // after that.
            listener?.onSkip(step)
            dialog.dismiss()
            AnalyticsUtil.logEvent("2", "petpage_lead_click")
        }

        private fun onPetNextClick(dialog: PetGuideDialog, view: View) {
            listener?.onPackStep()
            showPackStep(dialog)
        }

        private fun onPackNextClick(dialog: PetGuideDialog, view: View) {
            listener?.onPropStep()
            showPropStep(dialog)
        }

        private fun onPropNextClick(dialog: PetGuideDialog, view: View) {
            listener?.onGoldStep()
            showGoldStep(dialog)
        }

        /**
         * The final stage ends with onFinish instead of onSkip, and no analytics event is logged.
         */
        private fun onGoldDoneClick(dialog: PetGuideDialog, view: View) {
            listener?.onFinish()
            dialog.dismiss()
        }

        /**
         * Must be called before build to receive onShow. Later callbacks read the field at click
         * time, so a later call still receives them.
         */
        fun setOnClickListener(onClickListener: PetGuideListener): PetGuideBuilder {
            listener = onClickListener
            return this
        }

        fun build(): PetGuideDialog {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialog = PetGuideDialog(context, R.style.dialog_pet_guide)
            // Inflated with no parent. The window size therefore comes from the attributes set in
            // show.
            val view = layoutInflater.inflate(R.layout.dialog_pet_guide, null)
            view.findViewById<TextView>(R.id.tv_skip).setOnClickListener { onSkipClick(dialog, it) }
            dialog.petView = view.findViewById(R.id.pagView_click_pet)
            dialog.rootView = view.findViewById(R.id.pag_root)
            textGuide = view.findViewById<TextView>(R.id.tv_pet_guide_text_1)
            dialog.packView = view.findViewById(R.id.pagView_click_pack)
            // Every stage after the first starts hidden; the show methods reveal them one at a
            // time.
            dialog.packView.visibility = View.GONE
            packLabel = view.findViewById<TextView>(R.id.tv_click_pack)
            packLabel.visibility = View.GONE
            dialog.propView = view.findViewById(R.id.pagView_click_prop)
            dialog.propView.visibility = View.GONE
            propLabel = view.findViewById<TextView>(R.id.tv_click_prop)
            propLabel.visibility = View.GONE
            dialog.goldView = view.findViewById(R.id.pagView_click_gold)
            dialog.goldView.visibility = View.GONE
            goldLabel = view.findViewById<TextView>(R.id.tv_click_gold)
            goldLabel.visibility = View.GONE


            dialog.setContentView(view)

            // Fires during build, before the caller shows the dialog.
            listener?.onShow()
            showPetStep(dialog)
            return dialog
        }

        fun showPetStep(dialog: PetGuideDialog) {
            // Resets the counter, so calling this again restarts skip reporting at 1.
            step = 1
            dialog.petView.setComposition(
                PAGFile.Load(
                    context.assets, "guide_pet_click_pet.pag"
                )
            )
            dialog.petView.setRepeatCount(-1)
            dialog.petView.play()
            dialog.rootView.setOnClickListener {
                onPetNextClick(dialog, it)
            }
        }

        fun showPackStep(dialog: PetGuideDialog) {
            step = 2
            // The previous animation is only stopped here. Its cache is freed later in dismiss.
            dialog.petView.stop()
            dialog.petView.visibility = View.GONE
            // The guide text belongs only to the pet stage and stays hidden after it.
            textGuide.visibility = View.GONE
            dialog.packView.visibility = View.VISIBLE
            dialog.packView.setComposition(
                PAGFile.Load(
                    context.assets, "guide_pet_click_pack.pag"
                )
            )
            dialog.packView.setRepeatCount(-1)
            dialog.packView.play()
            packLabel.visibility = View.VISIBLE
            dialog.rootView.setOnClickListener {
                onPackNextClick(dialog, it)
            }
        }

        fun showPropStep(dialog: PetGuideDialog) {
            step = 3
            // Same hand-off as the pack step: stop the previous view, hide it and its label, then
            // load and loop the next asset.
            dialog.packView.stop()
            dialog.packView.visibility = View.GONE
            packLabel.visibility = View.GONE
            dialog.propView.visibility = View.VISIBLE
            dialog.propView.setComposition(
                PAGFile.Load(
                    context.assets, "guide_pet_click_bottle.pag"
                )
            )
            dialog.propView.setRepeatCount(-1)
            dialog.propView.play()
            propLabel.visibility = View.VISIBLE

            dialog.rootView.setOnClickListener {
                onPropNextClick(dialog, it)
            }
        }

        /**
         * Last stage. After this, the root click finishes the guide instead of advancing.
         */
        fun showGoldStep(dialog: PetGuideDialog) {
            step = 4
            dialog.propView.stop()
            dialog.propView.visibility = View.GONE
            propLabel.visibility = View.GONE
            dialog.goldView.visibility = View.VISIBLE
            dialog.goldView.setComposition(
                PAGFile.Load(
                    context.assets, "guide_pet_click_gold.pag"
                )
            )
            dialog.goldView.setRepeatCount(-1)
            dialog.goldView.play()
            goldLabel.visibility = View.VISIBLE
            dialog.rootView.setOnClickListener {
                onGoldDoneClick(dialog, it)
            }
        }
    }
}
