/*
 * When the view is created, a lifecycle-scoped coroutine fetches pets of type 4 on the IO
 * dispatcher. Only if that list is empty does it adopt one and store the first pet's id under
 * SELECTED_PET_ID. Either path ends in routeBySelectedPet, which reads that stored id to choose a
 * destination, so the preference is the state linking the two steps.
 */
package com.elrovik.face.ui.pet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentPetStartBinding
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PetStartDestinationFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentPetStartBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPetStartBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        check2AdoptRabbit()
    }

    // Adopts a rabbit if none exists yet, then routes to the selected pet
    fun check2AdoptRabbit() {
        lifecycleScope.launch {
            val pets = withContext(Dispatchers.IO) {
                PetApi.getPetsByType(4)
            }
            // Existing pets skip adoption and leave any stored id unchanged.
            if (pets.isNotEmpty()) {
                routeBySelectedPet()
                return@launch
            }
            withContext(Dispatchers.IO) {
                PetApi.adopt(4)
            }
            // The list is fetched again because adopt's return value is not used here, so the new
            // petId comes from this second read.
            val petList = withContext(Dispatchers.IO) {
                PetApi.getPetsByType(4)
            }
            // If the list is still empty nothing is stored, so routing uses whatever id was saved
            // before, or -1.
            if (petList.isNotEmpty()) {
                SpUtils.putLong2("SELECTED_PET_ID", petList[0].petId)
            }
            routeBySelectedPet()
        }
    }

    private fun routeBySelectedPet() {
        // -1 means no id is stored; for example, a freshly adopted pet with id 7 leads to
        // navigation with argument 7.
        val selectedId = SpUtils.getLong2("SELECTED_PET_ID", -1L)
        if (selectedId != -1L) {
            // The static field is set before navigating.
            PetFragment.pageSource = "1"
            findNavController().navigate(PetPageDirections.actionToPetFragment(selectedId))
        } else {
            MainActivity.currentIndex = 1
            findNavController().navigate(PetPageDirections.actionToSelectPetFragment())
        }
    }
}
