/*
 * Runs a five-page ViewPager2 home screen with a tab strip, where each page is a fragment holding
 * its own navigation flow, and shows or hides the tabs and swiping depending on the destination
 * the visible page shows. onViewCreated reuses or creates the page fragments, connects the adapter
 * and TabLayoutMediator, and gives each page a destination listener that reacts only while its
 * page is the selected tab; then it restores the starting tab once. The page change callback keeps
 * selectedTab and pagerViewModel.tabPosition in step, recolours the tabs and status bar, rechecks
 * tab visibility from the page's current destination and sends an analytics event. The companion
 * fields are shared by all instances and outlive the view, and onPause writes the current tab to
 * SpUtils.
 */
package com.elrovik.face.ui.home

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.databinding.HomeViewPagerBinding
import com.elrovik.face.lib.billing.BillingManager
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.MainActivityViewModel
import com.elrovik.face.ui.selected.SelectedFragment
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.FeatureFlags
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.Analytics
import analytics.AnalyticsEvent
import listener.SafeClickListener

class HomeViewPagerFragment : Fragment() {
    private lateinit var binding: HomeViewPagerBinding
    /**
     * Page fragments by index: 0 selected, 1 camera, 2 analyse, 3 pet, 4 wallpaper. The tab
     * titles, the tabPosition checks in the destination listeners and the onPageSelected branches
     * all use this same order, so a reorder must change all of them together.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private lateinit var adapter: HomePagerAdapter
    private val pagerViewModel: HomeViewModel by viewModels()
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Stays -1 until the starting tab is restored, and is only compared with 0 to decide whether a
     * visit to the first page should request the demo video.
     */
    private var currentPage = -1
    private lateinit var petNavFragment: PetFragment2

    /**
     * Removes only the light-status-bar bit with an and-not mask, leaving the other system UI
     * flags as they were, so the status bar draws light icons over the dark pages; below API 23
     * the flag does not exist and nothing happens.
     */
    private fun clearLightStatusBar() {
        // 清除亮色状态栏标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Swaps page 3 for a fresh PetFragment2. previousPosition is raised first, so the new tag
     * differs from the old one (for example "PetNavFragment_1" after "PetNavFragment_0").
     * onViewCreated builds its lookup tag from the same counter, so the two must stay in step.
     */
    fun addPetNavFragment() {
        pagerViewModel.previousPosition++
        val petNavFragment = PetFragment2()
        petNavFragment.arguments = bundleOf("tag" to "PetNavFragment_${pagerViewModel.previousPosition}")
        this.petNavFragment = petNavFragment
        // Like the pet listener in onViewCreated, it only updates the tabs while the pet page is
        // selected, so navigation on a page the user is not looking at leaves the tab strip alone.
        val destinationListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                if (pagerViewModel.tabPosition == 3) {
                    updateTabVisibility(destination)
                }
            }
        this.petNavFragment.setDestinationListener(destinationListener)
        fragments[3] = this.petNavFragment
        // Only item 3 is refreshed, then the pager jumps there without animation.
        adapter.notifyItemChanged(3)
        setPosition(3, false)
    }

    /**
     * Posting defers the change until the pager's queued work has run, so this can be called
     * before the pages are laid out; the selection then reaches onPageSelected just as a swipe
     * would.
     */
    fun setPosition(position: Int, smoothScroll: Boolean = true) {
        AppLogger.log("HomeViewPagerFragment", "setPosition = $position")
        binding.viewPager.post {
            binding.viewPager.setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * Destinations in the first group are top-level screens that keep the tab strip and swiping.
     * The second group hides the tabs and locks swiping. Any id not listed leaves both unchanged.
     */
    fun updateTabVisibility(destination: NavDestination, bundle: Bundle? = null) {
        AppLogger.log("HomeViewPagerFragment", "setTabVisibilityById")
        when (destination.id) {
            R.id.analyseFragment, R.id.petFragment, R.id.petStartDestinationFragment, R.id.selectPetFragment, R.id.selectWallPaperFragment, R.id.selectedFragment -> {
                binding.viewPager.isUserInputEnabled = true
                binding.layoutTab.visibility = View.VISIBLE
                AppLogger.log("HomeViewPagerFragment", "layoutTab VISIBLE")
            }

            R.id.imageProcessingFragment, R.id.imitateCameraFragment, R.id.insStickerImgFragment, R.id.insStickerVideoFragment, R.id.resultAnimalInterpretationFragment, R.id.resultInsStickerFragment, R.id.analyseStartFragment, R.id.analyseResultFragment, R.id.resultAnimalFragment, R.id.detailsFragment, R.id.propStoreFragment, R.id.wallpaperOneFragment, R.id.goldStoreFragment -> {
                binding.viewPager.isUserInputEnabled = false
                binding.layoutTab.visibility = View.GONE
                AppLogger.log("HomeViewPagerFragment", "layoutTab GONE")
            }

            // The camera page decides by its "level" argument: 1 keeps the tabs, any other value
            // hides them. When a bundle is passed, its value wins; getInt returns 0 for a missing
            // key, which falls into the hidden branch.
            R.id.cameraFragment -> {
                if (bundle != null) {
                    val level = bundle.getInt("level")
                    if (level == 1) {
                        binding.viewPager.isUserInputEnabled = true
                        binding.layoutTab.visibility = View.VISIBLE
                        AppLogger.log("HomeViewPagerFragment", "cameraFragment bundle LEVEL_1 layoutTab VISIBLE")
                    } else {
                        binding.viewPager.isUserInputEnabled = false
                        binding.layoutTab.visibility = View.GONE
                        AppLogger.log("HomeViewPagerFragment", "cameraFragment bundle LEVEL_2 layoutTab GONE")
                    }
                } else {
                    // Without runtime arguments the default declared for "level" on the
                    // destination is used; a missing argument or any default other than 1 hides
                    // the tabs.
                    val level = destination.arguments["level"]
                    if (level != null && level.defaultValue == 1) {
                        binding.viewPager.isUserInputEnabled = true
                        binding.layoutTab.visibility = View.VISIBLE
                        AppLogger.log("HomeViewPagerFragment", "cameraFragment LEVEL_1 layoutTab VISIBLE")
                    } else {
                        binding.viewPager.isUserInputEnabled = false
                        binding.layoutTab.visibility = View.GONE
                        AppLogger.log("HomeViewPagerFragment", "cameraFragment LEVEL_2 layoutTab GONE")
                    }
                }
            }
        }
    }

    /**
     * Changes only swiping and leaves the tab strip as it is, unlike updateTabVisibility, which
     * sets both together.
     */
    fun setSwipeEnabled(enabled: Boolean) {
        binding.viewPager.isUserInputEnabled = enabled
    }

    /**
     * Needs the host activity to be MainActivity; under any other host the cast throws
     * ClassCastException.
     */
    fun navigateToSubscribe() {
        (requireActivity() as MainActivity).navigateTo(
            R.id.action_to_subscribeFragment, false, "home"
        )
    }

    /**
     * Stores the chosen face settings in the activity-scoped view model, which outlives this
     * fragment and can be reached by other fragments of the activity, then switches straight to
     * the camera page at index 1.
     */
    fun setFaceConfig(id: Int, faceFunction: FaceFunction, graphicsStyle: GraphicsStyle?) {
        mainViewModel.pendingId = id
        mainViewModel.faceFunction = faceFunction
        mainViewModel.graphicsStyle = graphicsStyle
        setPosition(1, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeViewPagerBinding.inflate(inflater)
        // The dark-page status bar look is applied as soon as the view exists, before any tab is
        // selected.
        clearLightStatusBar()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Persists the selected tab under this key each time the fragment is paused.
        AppLogger.log("HomeViewPagerFragment", "savePosition ${pagerViewModel.tabPosition}")
        SpUtils.putInt2("HOME_VIEWPAGER_CURRENT_INDEX", pagerViewModel.tabPosition)
    }

    override fun onResume() {
        super.onResume()
        // Subscription state can change while another screen is shown, so the VIP button is
        // checked again on every resume.
        updateSubscribeBanner()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imgSettings.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View) {
                findNavController().navigate(HomeDirections.toSettings())
            }
        })
        binding.imgVip.setOnClickListener(object : SafeClickListener {
            override fun onSafeClick(view: View) {
                navigateToSubscribe()
            }
        })
        // Reuse the page fragments the pager has already restored, found by their "f" + item id tags
        val selectedNavFragment =
            (childFragmentManager.findFragmentByTag("f" + 1543273176L) as SelectedFragment2?
                ?: SelectedFragment2().apply {
                    // A new instance is built only when no fragment with that tag is found; its
                    // "tag" argument is set before it is attached.
                    this.arguments = bundleOf("tag" to "SelectedNavFragment")
                })

        // The pet page tag is computed at runtime: "f" followed by the hashCode of
        // "PetNavFragment_" plus the current previousPosition, as a Long, so after
        // addPetNavFragment the lookup targets the newest pet fragment.
        this.petNavFragment =
            childFragmentManager.findFragmentByTag("f${("PetNavFragment_" + "${pagerViewModel.previousPosition}").hashCode().toLong()}") as PetFragment2?
                ?: PetFragment2().apply {
                    arguments = bundleOf("tag" to "PetNavFragment_${pagerViewModel.previousPosition}")
                }
        val cameraNavFragment =
            (childFragmentManager.findFragmentByTag("f" + -86358002L) as CameraFragment2?
                ?: CameraFragment2().apply {
                    arguments = bundleOf("tag" to "CameraNavFragment")
                })

        val wallpaperNavFragment =
            (childFragmentManager.findFragmentByTag("f" + -1793559215L) as WallpaperFragment?
                ?: WallpaperFragment().apply {
                    arguments = bundleOf("tag" to "WallpaperNavFragment")
                })
        val analyseNavFragment =
            (childFragmentManager.findFragmentByTag("f" + -919671232L) as AnalyseFragment?
                ?: AnalyseFragment().apply {
                    this.arguments = bundleOf("tag" to "AnalyseNavFragment")
                })
        // The list is rebuilt on every view creation because the fragments found above may be
        // different objects after recreation, and the adapter is created again around them.
        fragments.clear()
        fragments.add(selectedNavFragment)
        fragments.add(cameraNavFragment)
        fragments.add(analyseNavFragment)
        fragments.add(petNavFragment)
        fragments.add(wallpaperNavFragment)
        // The adapter is built on childFragmentManager and this fragment's lifecycle, so the page
        // fragments live as children of this fragment.
        adapter = HomePagerAdapter(childFragmentManager, lifecycle)
        adapter.fragments = fragments
        binding.viewPager.adapter = adapter
        val whiteAlpha50 = resources.getColor(R.color.white_alpha_50)
        val white = resources.getColor(R.color.white)
        val tcDisable = resources.getColor(R.color.tc_disable)
        val tcNormal = resources.getColor(R.color.tc_normal)
        val main = resources.getColor(R.color.main)
        // selectedTab is a companion field, so on view recreation it still holds the last selected
        // page. Only the wallpaper page (4) uses dark-on-light colours, with the main-colour
        // indicator and the black settings icon; all other pages use white on dark.
        if (selectedTab == 4) {
            setLightStatusBar()
            binding.tabLayout.setSelectedTabIndicatorColor(main)
            binding.tabLayout.setTabTextColors(
                tcDisable, tcNormal
            )
            binding.imgSettings.setImageResource(R.drawable.ic_setting_black)
        } else {
            clearLightStatusBar()
            binding.tabLayout.setSelectedTabIndicatorColor(white)
            binding.tabLayout.setTabTextColors(whiteAlpha50, white)
            binding.imgSettings.setImageResource(R.drawable.ic_setting_white)
        }
        // Titles are filled by position; a position above 4 would get no text.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.home)
                }

                1 -> {
                    tab.text = getString(R.string.tab_camera)
                }

                2 -> {
                    tab.text = getString(R.string.animal_face)
                }

                3 -> {
                    tab.text = getString(R.string.pet)
                }

                4 -> {
                    tab.text = getString(R.string.wallpaper)
                }
            }
        }.attach()
        // Each listener compares tabPosition with the index of the page it is attached to, so a
        // page navigating in the background does not change the tab strip. Only the camera
        // listener passes on the navigation arguments for its level check.
        val selectedDestinationListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
            if (pagerViewModel.tabPosition == 0) {
                updateTabVisibility(destination)
            }
        }
        val petDestinationListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                if (pagerViewModel.tabPosition == 3) {
                    updateTabVisibility(destination)
                }
            }
        val cameraDestinationListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                if (pagerViewModel.tabPosition == 1) {
                    updateTabVisibility(destination, arguments)
                }
            }
        val wallpaperDestinationListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                if (pagerViewModel.tabPosition == 4) {
                    updateTabVisibility(destination)
                }
            }
        val analyseDestinationListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                if (pagerViewModel.tabPosition == 2) {
                    updateTabVisibility(destination)
                }
            }
        // Listeners are attached before the starting setPosition runs, so navigation on the
        // restored page is already observed.
        selectedNavFragment.setDestinationListener(selectedDestinationListener)
        this.petNavFragment.setDestinationListener(petDestinationListener)

        cameraNavFragment.setDestinationListener(cameraDestinationListener)
        wallpaperNavFragment.setDestinationListener(wallpaperDestinationListener)
        analyseNavFragment.setDestinationListener(analyseDestinationListener)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The guard drops repeats of the page already handled. Because selectedTab is
                // static, a recreated view that lands on the page it last showed skips this whole
                // block, including the colours and analytics.
                if (selectedTab != position) {
                    AppLogger.log("HomeViewPagerFragment", "onPageSelected = $position")
                    selectedTab = position
                    pagerViewModel.tabPosition = position
                    // Analytics code by position: 0 gives 1, 1 gives 6, 2 gives 5, 3 gives 2 and 4
                    // gives 4. For example, selecting the pet page at index 3 sends tabId "2".
                    var tabCode = 1
                    if (position == 0) {
                        // The demo video is requested only on a return to page 0. Starting on page
                        // 2 sets currentPage to 2; the first swipe to page 0 just records 0; a
                        // later move away and back to page 0 emits, as long as FeatureFlags.locked
                        // is false.
                        if (currentPage == 0) {
                            if (!FeatureFlags.locked) {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    mainViewModel.emitDemoVideo(true)
                                }
                            }
                        } else {
                            currentPage = 0
                        }
                        SelectedFragment.setPending(true)
                        clearLightStatusBar()
                        binding.tabLayout.setSelectedTabIndicatorColor(white)
                        binding.tabLayout.setTabTextColors(whiteAlpha50, white)
                        binding.imgSettings.setImageResource(R.drawable.ic_setting_white)

                        // Destination listeners fire only on navigation, so when the user arrives
                        // on a page already sitting on an inner destination, that page's current
                        // destination is read here to set the tab strip. The first matching child
                        // fragment is used.
                        for (fragment in childFragmentManager.fragments) {
                            if (fragment is SelectedFragment2) {
                                // 使用 getNavController() 安全地获取 NavController
                                val navController = fragment.navController
                                // 获取当前的 destination
                                navController?.currentDestination?.let {
                                    // 获取当前 destination 并处理
                                    updateTabVisibility(it)
                                }
                                // 退出循环，避免多余比较
                                break
                            }
                        }
                    } else if (position == 1) {
                        clearLightStatusBar()
                        binding.tabLayout.setSelectedTabIndicatorColor(white)
                        binding.tabLayout.setTabTextColors(whiteAlpha50, white)
                        binding.imgSettings.setImageResource(R.drawable.ic_setting_white)
                        // 遍历所有子 Fragment
                        for (fragment in childFragmentManager.fragments) {
                            // The camera branch passes the arguments of the current back stack
                            // entry, so the runtime "level" value is checked instead of the
                            // destination's default.
                            if (fragment is CameraFragment2) {
                                // 使用 getNavController() 安全地获取 NavController
                                val navController = fragment.navController
                                // 获取当前的 destination
                                navController?.currentDestination?.let {
                                    // 获取当前 destination 并处理
                                    updateTabVisibility(it, navController?.currentBackStackEntry?.arguments)
                                }
                                // 退出循环，避免多余比较
                                break
                            }
                        }
                        tabCode = 6
                    } else if (position == 2) {
                        clearLightStatusBar()
                        binding.tabLayout.setSelectedTabIndicatorColor(white)
                        binding.tabLayout.setTabTextColors(whiteAlpha50, white)
                        binding.imgSettings.setImageResource(R.drawable.ic_setting_white)
                        for (fragment in childFragmentManager.fragments) {
                            if (fragment is AnalyseFragment) {
                                // 使用 getNavController() 安全地获取 NavController
                                val navController = fragment.navController
                                // 获取当前的 destination
                                navController?.currentDestination?.let {
                                    // 获取当前 destination 并处理
                                    updateTabVisibility(it)
                                }
                                // 退出循环，避免多余比较
                                break
                            }
                        }
                        tabCode = 5
                    } else if (position == 3) {
                        clearLightStatusBar()
                        binding.tabLayout.setSelectedTabIndicatorColor(white)
                        binding.tabLayout.setTabTextColors(whiteAlpha50, white)
                        binding.imgSettings.setImageResource(R.drawable.ic_setting_white)
                        // 遍历所有子 Fragment
                        for (fragment in childFragmentManager.fragments) {
                            if (fragment is PetFragment2) {
                                // 使用 getNavController() 安全地获取 NavController
                                val navController = fragment.navController
                                // 获取当前的 destination
                                navController?.currentDestination?.let {
                                    // 获取当前 destination 并处理
                                    updateTabVisibility(it)
                                }
                                // 退出循环，避免多余比较
                                break
                            }
                        }
                        tabCode = 2
                    } else if (position == 4) {
                        // Wallpaper is the only page with a light status bar, so its branch
                        // switches to dark icons, dark tab text and the black settings icon.
                        setLightStatusBar()
                        binding.tabLayout.setSelectedTabIndicatorColor(main)
                        binding.tabLayout.setTabTextColors(tcDisable, tcNormal)
                        binding.imgSettings.setImageResource(R.drawable.ic_setting_black)
                        // 遍历所有子 Fragment
                        for (fragment in childFragmentManager.fragments) {
                            if (fragment is WallpaperFragment) {
                                // 使用 getNavController() 安全地获取 NavController
                                val navController = fragment.navController
                                // 获取当前的 destination
                                navController?.currentDestination?.let {
                                    // 获取当前 destination 并处理
                                    updateTabVisibility(it)
                                }
                                // 退出循环，避免多余比较
                                break
                            }
                        }
                        tabCode = 4
                    }
                    // Sent once per real page change; page 0 keeps the starting tabCode of 1.
                    Analytics.track(
                        AnalyticsEvent(
                            eventName = "tab_menu_click", tabId = tabCode.toString()
                        )
                    )
                }
            }
        })
        // enabled is a one-shot flag in the fragment-scoped HomeViewModel, which survives view
        // recreation, so the starting tab is restored the first time only and not on every rebuild
        // of the view.
        if (pagerViewModel.enabled) {
            pagerViewModel.enabled = false
            val position: Int
            // restorePending forces the analyse page (2) once and is then cleared; otherwise the
            // companion savedPosition is used.
            if (restorePending) {
                restorePending = false
                pagerViewModel.tabPosition = 2
                position = 2
            } else {
                pagerViewModel.tabPosition = savedPosition
                position = pagerViewModel.tabPosition
            }
            // currentPage is set before the jump, so if the start is page 0 and onPageSelected
            // runs for it, that first selection already counts as a return and requests the demo
            // video.
            currentPage = position
            setPosition(position, false)
        }
    }

    fun updateSubscribeBanner() {
        // The VIP entry is hidden for subscribers and shown otherwise, using BillingManager's
        // answer at the time of the call.
        val isSubscribed = BillingManager.isSubscribed()
        if (isSubscribed) {
            binding.imgVip.visibility = View.GONE
        } else {
            binding.imgVip.visibility = View.VISIBLE
        }
    }

    /**
     * Counterpart of clearLightStatusBar: it adds the flag with a bitwise or, so the status bar
     * draws dark icons over the light wallpaper page; it has no effect below API 23.
     */
    private fun setLightStatusBar() {
        // 设置亮色状态栏标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Shared by every instance and kept across view and fragment recreation within the same
     * process: savedPosition is the tab to restore, selectedTab is the last page handled by
     * onPageSelected, and restorePending is a one-time request to open page 2.
     */
    companion object {
        var savedPosition: Int = 0
        var selectedTab: Int = -1
        var restorePending: Boolean = false
    }
}
