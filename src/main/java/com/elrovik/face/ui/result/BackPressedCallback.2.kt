package com.elrovik.face.ui.result

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

class BackPressedCallback(private val fragment: ResultAnimalIptFragment) : OnBackPressedCallback(true) {

    /**
     * Back always navigates up through the fragment's own NavController.
     */
    override fun handleOnBackPressed() {
        fragment.findNavController().navigateUp()
    }
}
