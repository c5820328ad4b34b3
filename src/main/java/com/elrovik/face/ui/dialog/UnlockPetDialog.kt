/*
 * Shows a full-screen dialog that plays a looping banner animation chosen by pet type and logs how
 * many pets PetApi.getAllPets returns. The Builder takes a pet type and a listener for the check
 * text, inflates the layout, loads the matching PAG file and starts it. show sizes the window and
 * launches a coroutine that reads the pets on the IO dispatcher and logs the count back on the
 * main thread. dismiss stops the animation, frees its cache and cancels that coroutine scope.
 */
package com.elrovik.face.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.utils.AnalyticsUtil
import com.animalface.filter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView

class UnlockPetDialog constructor(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    private var pagView: PAGView? = null
    /**
     * Copied from the Builder and used only as the pet-type value sent with the analytics event in
     * show.
     */
    private var petType: Int = 1

    /**
     * A SupervisorJob on the main dispatcher; it is cancelled in dismiss, so a pet lookup still
     * running then never reaches the logging call.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun show() {
        super.show()
        this.window?.let { window ->
            val attributes = window.attributes
            attributes?.let {
                it.gravity = Gravity.CENTER
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = it
            }
        }
        scope.launch {
            val pets = withContext(Dispatchers.IO) {
                PetApi.getAllPets()
            }
            AnalyticsUtil.logEvent(pets.size.toString(), "pet_get_num", null, petType.toString())
        }
    }

    override fun dismiss() {
        super.dismiss()
        pagView?.stop()
        pagView?.freeCache()
        pagView = null

        scope.cancel()
    }


    class Builder(private val context: Context) {

        private var checkClickListener: View.OnClickListener? = null
        private var petType = 1

        fun setCheckClickListener(onClickListener: View.OnClickListener): Builder {
            this.checkClickListener = onClickListener
            return this
        }

        /**
         * The clicked view is not used; the close icon logs a "pet_get_click" event with "2" and
         * then dismisses.
         */
        private fun dismissOnClick(dialog: UnlockPetDialog, view: View) {
            AnalyticsUtil.logEvent("2", "pet_get_click")
            dialog.dismiss()
        }

        fun setPetType(petType: Int): Builder {
            this.petType = petType
            return this
        }

        fun build(): UnlockPetDialog {
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // 实例化dialog
            val dialog =
                UnlockPetDialog(
                    context,
                    R.style.dialog_normal
                )
            val layout = inflater.inflate(
                R.layout.dialog_unlock_pet,
                null
            )
            //点击事件
            layout.findViewById<ImageView>(R.id.img_close)
                .setOnClickListener {
                    dismissOnClick(dialog, it)
                }

            dialog.pagView = layout.findViewById(R.id.pagView)
            dialog.petType = petType

            // Values 2 through 5 pick the cat, dog, rabbit and bear banners; any other value,
            // including the default 1, falls back to the sheep banner.
            val composition = when(petType) {
                2 -> PAGFile.Load(context.assets, "banner_cat_bmp.pag")
                3 -> PAGFile.Load(context.assets, "banner_dog_bmp.pag")
                4 -> PAGFile.Load(context.assets, "banner_rabbit_bmp.pag")
                5 -> PAGFile.Load(context.assets, "banner_bear_bmp.pag")
                else -> PAGFile.Load(context.assets, "banner_sheep_bmp.pag")
            }
            dialog.pagView?.composition = composition
            dialog.pagView?.setRepeatCount(-1)
            dialog.pagView?.play()

            // The check listener is passed on exactly as given, so it is null if the Builder never
            // received one, and it does not dismiss the dialog itself.
            layout.findViewById<TextView>(R.id.tv_to_check)
                .setOnClickListener(checkClickListener)

            dialog.setContentView(layout)

            return dialog
        }
    }

}
