/*
 * Loads the pets off the main thread. When there is at least one, it stores the first pet as the
 * selected pet, switches MainActivity to index 2 and adds the pet navigation to the home fragment.
 * It then unwinds the back stack to one of five known destinations. If the list is empty, nothing
 * happens. It must run in a coroutine while the fragment is attached, because it calls
 * requireActivity and findNavController.
 */
package com.elrovik.face.ui.result

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ResultAnimalFragment.toPetFragment(isFromDialog: Boolean) {
    val list = withContext(Dispatchers.IO) { loadPetsOfViewModel() }
    if (list.isNotEmpty()) {
        if (isFromDialog) {
            AnalyticsUtil.logEvent(
                "3", "pet_home_click", "2",
                viewModel.source().toString()
            )
        }
        // The first loaded pet becomes the selection and is saved under SELECTED_PET_ID.
        val selectedPetId = list[0].petId
        SpUtils.putLong("SELECTED_PET_ID", selectedPetId)

        //跳到首页
        MainActivity.currentIndex = 2
        val homeFragment = (requireActivity() as MainActivity).findHomeFragment()
        homeFragment?.addPetNavFragment()

        val navController = findNavController()
        val backQueue: List<NavBackStackEntry> = navController.currentBackStack.value
        // The back stack runs from root to top, so indexOfFirst picks the deepest matching entry.
        // The result is -1 when no entry matches.
        val destinationIndex = backQueue.indexOfFirst {
            it.destination.id == R.id.selectedFragment ||
                    it.destination.id == R.id.petFragment ||
                    it.destination.id == R.id.selectPetFragment ||
                    it.destination.id == R.id.cameraFragment ||
                    it.destination.id == R.id.analyseFragment
        }
        AppLogger.d("ResultAnimalFragment", "destinationIndex=$destinationIndex")
        // The pop is delayed by 100 ms. With index -1 the delayed block does nothing, and with
        // inclusive set to false the target stays on the stack.
        binding.touchLayout.postDelayed({
            if (destinationIndex >= 0) {
                navController.popBackStack(backQueue[destinationIndex].destination.id, false)
                AppLogger.d("ResultAnimalFragment", "navController.popBackStack")
            }
        }, 100)
    }
}
