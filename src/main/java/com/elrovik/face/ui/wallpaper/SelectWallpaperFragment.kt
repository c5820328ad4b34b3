/*
 * Sets up a fragment that shows five wallpaper categories as tabs over a ViewPager2, with one
 * WallPaperFragment per page. After the view is inflated, onViewCreated calls setupTabs. That
 * method fills titles from string resources, hands them to TitlePagerAdapter to fix the page
 * count, and links tabs and pager through TabLayoutMediator. Each tab selection is logged and
 * calls WallPaperFragment.updateInitialized(false).
 */
package com.elrovik.face.ui.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrovik.face.ui.base.DoubleBackExitFragment
import com.elrovik.face.utils.AnalyticsUtil
import com.animalface.filter.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.FragmentSelectWallBinding

/**
 * 壁纸分类标签页
 */
class SelectWallpaperFragment : DoubleBackExitFragment() {

    lateinit var binding: FragmentSelectWallBinding

    val viewModel by viewModels<SelectWallpaperViewModel>()

    var titles = listOf<String>()

    class WallpaperTabListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Tab position is 0-based, so the logged parameter is 1-based: selecting the third tab
            // logs "3".
            AnalyticsUtil.logEvent(
                event = "wallpaper_tab_show",
                param = (tab.position + 1).toString()
            )
            WallPaperFragment.updateInitialized(false)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    class TitlePagerAdapter(val fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        /**
         * Null until submitTitles runs; getItemCount reports 0 pages until then.
         */
        var titles: List<String>? = null

        fun submitTitles(selectBeans: List<String>) {
            this.titles = selectBeans
        }

        override fun createFragment(position: Int): Fragment {
            return WallPaperFragment().apply {
                val bundle = Bundle()
                // Each page receives only its index under "wall_select_bean", not the title text.
                bundle.putInt("wall_select_bean", position)
                arguments = bundle
            }
        }

        override fun getItemCount(): Int {
            return titles?.size ?: 0
        }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.setText(getTitle(position))
    }

    fun getTitle(index: Int): String {
        // Out-of-range indexes, or calls before setupTabs fills titles, return "Unknown" instead
        // of throwing.
        return if (index in titles.indices) {
            titles[index]
        } else "Unknown"
    }

    fun setupTabs() {
        titles = listOf(
            getString(R.string.wall_tab_hot),
            getString(R.string.wall_tab_group),
            getString(R.string.wall_tab_min),
            getString(R.string.wall_tab_literature),
            getString(R.string.wall_tab_scenery)
        )
        val pagerAdapter = TitlePagerAdapter(this)
        // Runs before the adapter is attached, so the pager sees five items rather than zero.
        pagerAdapter.submitTitles(titles)
        binding.run {
            // Swiping is disabled, so pages change only through tab taps.
            pager.isUserInputEnabled = false
            pager.adapter = pagerAdapter
            // With five pages, a limit of 4 lets every page stay alive once created.
            pager.offscreenPageLimit = 4
            TabLayoutMediator(binding.tabLayout, pager) { tab: TabLayout.Tab, position: Int ->
                setTabTitle(tab, position)
            }.attach()
            pager.setCurrentItem(0)

            // The listener is added only afterwards, so the initial first-tab event is logged here
            // by hand.
            AnalyticsUtil.logEvent(
                event = "wallpaper_tab_show",
                param = "1"
            )
            tabLayout.addOnTabSelectedListener(WallpaperTabListener())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The lateinit binding must be set here before onViewCreated reaches setupTabs.
        binding = FragmentSelectWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()

    }
}
