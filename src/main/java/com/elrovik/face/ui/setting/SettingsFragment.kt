/*
 * Shows the settings list and sends each tapped row to a screen, a web page or the store, with
 * analytics events along the way. The titles list pairs a label resource with a click lambda.
 * SettingsAdapter builds one text row per entry and runs that entry's lambda on tap. The binding
 * is inflated in onCreateView, then initViews uses it to set up the toolbar and a vertical
 * RecyclerView.
 */
package com.elrovik.face.ui.setting

import analytics.Analytics as EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrovik.face.ui.base.BaseFragment
import com.elrovik.face.utils.AndroidUtils
import com.animalface.filter.R
import com.google.android.material.textview.MaterialTextView
import app.databinding.SettingsBinding
import kotlinx.coroutines.CoroutineScope

class SettingsFragment : BaseFragment() {

    private lateinit var binding: SettingsBinding

    override fun onScopeReady(scope: CoroutineScope) {}

    /**
     * Rows appear in this list's order. The values sent with click events are fixed per action,
     * not per position: about sends 1, user agreement 3, privacy 2, and rating sends no event.
     */
    private val titles = listOf(
        SettingsItem(R.string.settings_item_about_us) {
            navigateToAbout()
        },

        SettingsItem(R.string.settings_item_user_agreement) {
            openUserAgreement()
        },

        SettingsItem(R.string.settings_item_privacy_agreement) {
            openPrivacyPolicy()
        },

        SettingsItem(R.string.rate_the_application) {
            rateApp()
        },
    )

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener { navigateUp2() }
        binding.settingsList.layoutManager = LinearLayoutManager(
            binding.settingsList.context,
            RecyclerView.VERTICAL,
            false
        )
        binding.settingsList.adapter = SettingsAdapter(titles)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume, so the event fires each time the screen comes back to the
        // foreground, not once per creation.
        trackEvent("setting_show")
    }

    private fun navigateToAbout() {
        findNavController().navigate(R.id.aboutFragment)
        trackEvent("setting_click", "1")
    }

    private fun openUserAgreement() {
        AndroidUtils.openUrl(
            requireContext(),
            "https://docs.example/animalfaceGP/service.html"
        )
        trackEvent("setting_click", "3")
    }

    private fun openPrivacyPolicy() {
        AndroidUtils.openUrl(
            requireContext(),
            "https://docs.example/animalfaceGP/privacy.html"
        )
        trackEvent("setting_click", "2")
    }

    private fun rateApp() {
        // If the fragment has no activity, this returns without opening the store.
        AndroidUtils.openGooglePlayStore(activity ?: return)
    }

    /**
     * Builds the named event, attaches the value only when one is given, then sends it. With a
     * null value the event carries only its name.
     */
    fun trackEvent(name: String, value: String? = null) {
        val event = EventTracker.newEvent(name)
        if (value != null) {
            event.putValue(value)
        }
        EventTracker.send(event)
    }

    /**
     * A row's label as a string resource id, paired with the action to run when the row is tapped.
     */
    data class SettingsItem(
        @StringRes val title: Int,
        val click: () -> Unit,
    )

    class SettingsAdapter(
        private val titles: List<SettingsItem>
    ) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

        /**
         * Each row is built in code rather than inflated: a full-width text view with its height
         * from AndroidUtils.dp2px(60f), vertically centred, with an arrow icon at the end edge.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
            val context = parent.context
            val view =
                MaterialTextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AndroidUtils.dp2px(60f),
                    )
                    gravity = Gravity.CENTER_VERTICAL
                    textSize = 16f
                    setTextColor(this.context.resources.getColor(R.color.top_title_dark))
                    // The relative variant puts the icon on the end side, which is the right in
                    // left-to-right layouts and the left in right-to-left ones. A zero means no
                    // drawable on that side.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        /* start = */
                        0,
                        /* top = */
                        0,
                        /* end = */
                        R.drawable.icon_setting_go,
                        /* bottom = */
                        0,
                    )
                }
            return SettingsViewHolder(view)
        }

        override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
            val item = titles[position]
            // This cast holds because onCreateViewHolder only creates MaterialTextView rows.
            val view = holder.itemView as TextView
            view.setText(item.title)
            // Reads the item again by the position captured at bind time. The list never changes,
            // so this is the same item as above.
            view.setOnClickListener { titles[position].click() }
        }

        override fun getItemCount() = titles.size

        class SettingsViewHolder(
            itemView: View
        ) : RecyclerView.ViewHolder(itemView)
    }
}
