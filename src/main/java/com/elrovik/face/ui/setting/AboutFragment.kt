/*
 * Shows the about screen. onCreateView inflates the binding, and initViews then uses it to wire
 * the toolbar back button and write a fixed version label, so initViews must run after
 * onCreateView.
 */
package com.elrovik.face.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrovik.face.ui.base.BaseFragment
import app.databinding.FragmentAboutBinding

class AboutFragment : BaseFragment() {

    /**
     * Assigned only in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentAboutBinding

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener { navigateUp2() }
        binding.tvVersion.text = "V1.0.9"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAboutBinding.inflate(inflater)
        return binding.root
    }
}
