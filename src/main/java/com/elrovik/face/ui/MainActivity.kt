/*
 * Hosts the app's navigation graph and acts as the shared entry point that fragments call into for
 * navigation, ad containers and a loading overlay. onCreate sets the window flags before the
 * layout is inflated. Screen-level state lives in MainActivityViewModel, which fragments can share
 * through this activity.
 */
package com.elrovik.face.ui

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.elrovik.face.ui.dialog.PagLoadingOverlay
import com.elrovik.face.ui.home.HomeViewPagerFragment
import com.elrovik.face.ui.sub.NavigationHelper
import com.animalface.filter.R
import app.databinding.ActivityMainBinding
import listener.SafeClickListener

class MainActivity: AppCompatActivity() {
    /**
     * Assigned in onCreate, so every accessor below must only be called after that.
     */
    lateinit var binding: ActivityMainBinding
    val viewModel by viewModels<MainActivityViewModel>()
    private var dialog: PagLoadingOverlay? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureWindow()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A notification tap that reopens this running activity arrives here; any action
        // containing that substring logs a click event.
        if (intent?.action?.contains("ACTION_NOTIFICATION_CLICK") == true) {
            Analytics.logEvent(AnalyticsEvent(
                eventName = "alipay_push_click"
            ))
        }
    }

    /**
     * Returns null if the nav host is absent or HomeViewPagerFragment is not among its current
     * child fragments.
     */
    fun findHomeFragment(): HomeViewPagerFragment? {
        val mainNavFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val currentFragment = mainNavFragment?.childFragmentManager?.fragments?.find {
            it is HomeViewPagerFragment
        }
        return currentFragment as? HomeViewPagerFragment
    }

    /**
     * Lays content out under the status bar while keeping stable insets; dark status bar icons
     * need API 23 and dark navigation bar icons need API 26, so each branch only adds the flags
     * its level supports.
     */
    private fun configureWindow() {
        // 取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        window.decorView.systemUiVisibility = flags
        // Without this flag the window does not draw the system bar backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * Defaults of -1 and null are forwarded unchanged to NavigationHelper, which decides how to
     * treat them.
     */
    fun navigateTo(
        destinationId: Int,
        double: Boolean,
        routerPage: String,
        popUpId: Int = -1,
        navOptions: NavOptions? = null
    ) {
        NavigationHelper.navigateToSubscribe(getNavController2(), destinationId, double, routerPage, popUpId, navOptions)
    }

    fun getNavController2(): NavController {
        // Requires nav_host_fragment to already be a NavHostFragment; otherwise the cast throws.
        val navHostFragment = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        return navHostFragment.navController
    }

    fun getInterAdLayout(): FrameLayout {
        return binding.layoutInterAd
    }

    fun setAdAlpha(alpha: Float) {
        binding.adView.alpha = alpha
    }

    /**
     * The overlay is built once on the first call and reused afterwards, so later calls only show
     * it again.
     */
    fun showDialog() {
        if (dialog == null) {
            dialog = PagLoadingOverlay(binding.root)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.black_alpha_90))
                .setClickListener(object : SafeClickListener {
                    override fun onSafeClick(view: View) {
                    }
                })
        }
        dialog?.show()
    }

    fun dismissDialog() {
        // Does nothing if showDialog was never called; the overlay instance is kept for the next
        // showDialog.
        dialog?.pauseAndHide()
    }

    companion object {
        /**
         * Held in the companion, so the value survives activity recreation and is shared by every
         * instance.
         */
        var currentIndex = 1
    }
}
