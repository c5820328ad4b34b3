/*
 * Collects a nullable pet-with-props flow and redraws the pet screen for each value. A non-null
 * value is stored in the fragment's view model, and status PAG files are loaded for the pet's type
 * and level. The head image, name, gold, level and experience bar are then refreshed. A prop type
 * left in the current back-stack entry's saved state handle is removed and applied or queued;
 * without one, the pet animation restarts on a random PAG file. The view model's level then picks
 * which panel is shown.
 */
package com.elrovik.face.ui.pet

import android.view.View
import androidx.navigation.fragment.findNavController
import app.data.analyse.PetWithProps
import com.elrovik.face.data.pet.PetProgressHelper
import com.elrovik.face.ui.FaceDataHelper
import com.animalface.filter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used as a flow collector, so emit runs once per value in order, and the upstream waits until
 * each bind finishes.
 */
class PetStateCollector(private val fragment: PetFragment, private val scope: CoroutineScope) :
    FlowCollector<PetWithProps?> {

    private suspend fun bindPetState(petWithProps: PetWithProps?) {
        // A null emission leaves both the screen and the view model unchanged.
        if (petWithProps == null) return

        // Sync data to ViewModel
        PetFragment.getViewModelOf(fragment).petWithProp = petWithProps

        // Load the PAG files for the pet's type and level
        PetFragment.setPagFiles(
            fragment, FaceDataHelper.loadStatusPagFiles(
                fragment.requireContext(), petWithProps.pet.petType, petWithProps.pet.level
            )
        )

        val binding = PetFragment.getBinding(fragment)

        // Update pet head image based on type
        val headImgRes = when (petWithProps.pet.petType) {
            // Types 1 to 4 map to the sheep, cat, dog and rabbit heads; any other value, including
            // 0, falls back to the bear.
            1 -> R.drawable.icon_pet_sheep_org
            2 -> R.drawable.icon_pet_cat_org
            3 -> R.drawable.icon_pet_dog_org
            4 -> R.drawable.icon_pet_rabbit_org
            else -> R.drawable.icon_pet_bear_org
        }
        binding.imgPetHead.setImageResource(headImgRes)

        // Prop type passed back through the saved state handle
        val usePropType =
            fragment.findNavController().currentBackStackEntry?.savedStateHandle?.get<Int>("usePropType")
        if (usePropType != null) {
            // Clear the argument from navigation so it won't be used again
            fragment.findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>(
                /* key = */ "usePropType"
            )

            // If the pet holds no prop of that type, the key is still cleared and nothing is
            // applied.
            val prop = petWithProps.props.firstOrNull { it.type == usePropType }
            prop?.let {
                // A prop is applied only while the fragment is resumed; otherwise it is parked as
                // pending for later.
                if (fragment.isResumed) {
                    PetFragment.usePropStatic(fragment, it)
                } else {
                    PetFragment.setPendingProp(fragment, it)
                }
            }
        } else {
            // Restart the pet animation when no prop is pending
            val randomPagFile = PetFragment.pickRandomPagStatic(fragment)
            // The swap happens only when a random file exists and the pet view is visible; the
            // view is paused and rewound to zero before the new composition is set.
            if (randomPagFile != null && binding.pagViewPet.visibility == View.VISIBLE) {
                binding.pagViewPet.pause()
                binding.pagViewPet.progress = 0.0
                binding.pagViewPet.composition = randomPagFile
                binding.pagViewPet.play()
            }
        }

        // Rebuilt from this emission's props and level after the prop branch, so the level-2 list
        // matches the current data.
        PetFragment.setPackLevel2Items(
            fragment, FaceDataHelper.buildPropStatus(petWithProps.props, petWithProps.pet.level)
        )

        binding.tvName.text = petWithProps.pet.petName
        binding.tvGold.text = petWithProps.pet.gold.toString()
        // Level 7 displays as Lv7.
        binding.tvLevel.text = "Lv" + petWithProps.pet.level
        // The helper's result is scaled by 100 and truncated, so 0.456 gives 45.
        binding.progressBar.progress =
            (PetProgressHelper.getLevelProgress(petWithProps.pet.exp) * 100).toInt()

        // The level picks the panel shown after the refresh; other values leave the current panel.
        when (PetFragment.getViewModelOf(fragment).level) {
            1 -> {
                PetFragment.showPetHomeStatic(fragment)
            }
            2 -> {
                PetFragment.showLevel2PacksStatic(fragment)
            }
            3 -> {
                PetFragment.showLevel3PacksStatic(fragment)
            }
            else -> Unit
        }
    }

    override suspend fun emit(value: PetWithProps?) {
        bindPetState(value)
    }
}
