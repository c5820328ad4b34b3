/*
 * Sends a recommend_orientation_click analytics event on each tab selection, using "2" for the
 * first tab and "3" for any other tab or a null tab.
 */
package com.elrovik.face.ui.analyse

import analytics.Analytics
import analytics.AnalyticsEvent
import com.google.android.material.tabs.TabLayout

class RecommendTabListener() : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        Analytics.track(AnalyticsEvent(if (tab?.position == 0) "2" else "3", action = "recommend_orientation_click"))
    }

    /**
     * Unselect and reselect are ignored, so tapping the current tab again records nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
