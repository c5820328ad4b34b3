package com.elrovik.face.ui.home

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.databinding.HomeViewPagerBinding
import com.animalface.filter.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeLayoutTest {
    @Test
    fun homePagerLayoutFromAaptBindsItsViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val binding = HomeViewPagerBinding.inflate(LayoutInflater.from(context))
        assertNotNull(binding.tabLayout)
        assertNotNull(binding.viewPager)
    }
}
