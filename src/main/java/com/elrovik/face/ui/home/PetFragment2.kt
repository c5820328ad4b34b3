/*
 * Puts a child NavHostFragment in its layout and exposes that host's NavController. It also relays
 * destination changes to a listener supplied from outside. The listener must be stored before
 * onViewCreated, which attaches it. onDestroyView removes it, so the pairing repeats with every
 * recreated view.
 */
package com.elrovik.face.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentPetBinding
import com.animalface.filter.R

class PetFragment2 : Fragment() {

    companion object

    /**
     * The JvmName renames the generated setter so it does not collide with setDestinationListener,
     * which has the same JVM signature.
     */
    @set:JvmName("assignDestinationListener")
    private var destinationListener: NavController.OnDestinationChangedListener? = null
    /**
     * Stays null until the view exists. Outside code can read it but cannot assign it.
     */
    var navController: NavController? = null
        private set

    private lateinit var binding: FragmentPetBinding

    /**
     * Storing alone registers nothing. onViewCreated attaches whatever is stored here at that
     * moment.
     */
    fun setDestinationListener(onDestinationChangedListener: NavController.OnDestinationChangedListener) {
        destinationListener = onDestinationChangedListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPetBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Mirrors the registration in onViewCreated. If no listener was stored, nothing is
        // removed.
        destinationListener?.apply { navController?.removeOnDestinationChangedListener(this) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails with an exception when this id is missing from the layout or names
        // another fragment type.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.nav_host_fragment_pet_nav) as NavHostFragment
        navController = navHostFragment.findNavController()
        destinationListener?.let { navController?.addOnDestinationChangedListener(it) }
    }
}
