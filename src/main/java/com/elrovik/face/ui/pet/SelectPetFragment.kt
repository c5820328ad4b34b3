/*
 * Shows a tabbed pager of pets, one tab per entry that PetApi loads on an IO thread and
 * FaceDataHelper turns into PetSelectBean items. onViewCreated builds the adapter, the tab
 * listener and the custom tab views, then scrolls to the pet whose id is stored under
 * "SELECTED_PET_ID". refreshOnResume and getRewardAndRefresh reload the list, update only the lock
 * icons and the selected page, and then show a reward toast. The refreshPending flag holds a
 * refresh that was asked for while the fragment was not resumed, so it can run once the fragment
 * resumes.
 */
package com.elrovik.face.ui.pet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.ui.FaceDataHelper
import com.elrovik.face.ui.MainActivity
import com.elrovik.face.ui.PetSelectBean
import com.elrovik.face.ui.base.DoubleBackExitFragment
import com.elrovik.face.ui.result.ResultAnimalFragment
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.FragmentSelectPetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectPetFragment : DoubleBackExitFragment() {

    private lateinit var binding: FragmentSelectPetBinding

    /**
     * Replaced as a whole on each load. Tab positions index into it, so it has to keep the same
     * order as the adapter's list.
     */
    private lateinit var petSelectBeans: List<PetSelectBean>

    private lateinit var selectPetAdapter: PetPagerAdapter

    /**
     * Set when a refresh is requested while not resumed. It is cleared just before the deferred
     * refresh starts, so that refresh runs once.
     */
    private var refreshPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectPetBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume can run before the coroutine in onViewCreated has created selectPetAdapter. In
        // that case the flag stays set, and the check at the end of onViewCreated handles it
        // instead.
        if (refreshPending && ::selectPetAdapter.isInitialized) {
            refreshPending = false
            getRewardAndRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            val allPets = withContext(Dispatchers.IO) { PetApi.getAllPets() }
            // When there is exactly one pet, its id is stored as the selection, so the lookup
            // further down resolves to index 0.
            if (allPets.size == 1) {
                SpUtils.putLong("SELECTED_PET_ID", allPets[0].petId)
            }
            petSelectBeans = FaceDataHelper.buildPetSelectList(allPets)

            // Reading petSelectBeans[0] requires a non-empty list whenever currentIndex is 1. For
            // 2, the event carries the result source instead of a pet type.
            if (MainActivity.currentIndex == 1) {
                AnalyticsUtil.logEvent(
                    null,
                    "pet_home_show",
                    "${MainActivity.currentIndex}",
                    "${petSelectBeans[0].petType}"
                )
            } else if (MainActivity.currentIndex == 2) {
                AnalyticsUtil.logEvent(
                    null,
                    "pet_home_show",
                    "${MainActivity.currentIndex}",
                    "${ResultAnimalFragment.resultSource()}",
                )
            }

            selectPetAdapter = PetPagerAdapter(this@SelectPetFragment)
            selectPetAdapter.setPets(petSelectBeans)
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    AppLogger.log("SelectPetFragment", "onTabSelected")
                    tab?.let {
                        AnalyticsUtil.logEvent(
                            null,
                            "pet_home_switch",
                            "6",
                            "${petSelectBeans[it.position].petType}"
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    AppLogger.log("SelectPetFragment", "onTabUnselected")
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    AppLogger.log("SelectPetFragment", "onTabReselected")
                }

            })
            binding.pager.adapter = selectPetAdapter
            // Stays 0 when no id is stored (-1) or when the stored id matches no pet, so the first
            // tab is shown. Example: pet ids [5, 9, 12] with a stored 9 give index 1.
            var currentIndex = 0
            val selectPetId = SpUtils.getLong("SELECTED_PET_ID", -1)
            if (selectPetId != -1L) {
                for (pet in petSelectBeans.withIndex()) {
                    if (selectPetId == pet.value.petId) {
                        currentIndex = pet.index
                        AppLogger.log("SelectPetFragment", "currentIndex $currentIndex")
                        break
                    }
                }
            }
            // The lambda runs for each tab position on attach. A petType from 1 to 5 picks an
            // icon, and any other value leaves the layout's default image. INVISIBLE rather than
            // GONE keeps the lock's space, so every tab has the same layout.
            TabLayoutMediator(
                binding.tabLayout,
                binding.pager
            ) { tab, position ->
                AppLogger.log("SelectPetFragment", "onConfigureTab $position")
                //自定义Custom View
                val inflater = LayoutInflater.from(requireContext())
                val tabView = inflater.inflate(R.layout.tab_select_pet, null)
                val imgPet = tabView.findViewById<ImageView>(R.id.img_pet)
                val viewSelect = tabView.findViewById<View>(R.id.view_select)
                val imgLock = tabView.findViewById<ImageView>(R.id.img_lock)
                when (petSelectBeans[position].petType) {
                    1 -> {
                        imgPet?.setImageResource(R.drawable.icon_pet_sheep)
                    }

                    2 -> {
                        imgPet?.setImageResource(R.drawable.icon_pet_cat)
                    }

                    3 -> {
                        imgPet?.setImageResource(R.drawable.icon_pet_dog)
                    }

                    4 -> {
                        imgPet?.setImageResource(R.drawable.icon_pet_rabbit)
                    }

                    5 -> {
                        imgPet?.setImageResource(R.drawable.icon_pet_bear)
                    }
                }
                if (petSelectBeans[position].lock) {
                    imgLock?.visibility = View.VISIBLE
                } else {
                    imgLock?.visibility = View.INVISIBLE
                }
                tab.customView = tabView
            }.attach()
            // Posted so the scroll runs after the current message, once the pager has its adapter
            // and its mediated tabs. The move is animated.
            binding.pager.post {
                binding.pager.setCurrentItem(
                    currentIndex,
                    true
                )
            }
            // Catches a refresh requested while the list was still loading. If onResume ran before
            // the adapter existed, it left the flag set, and the flag is acted on here once the
            // fragment is resumed.
            if (refreshPending && isResumed) {
                refreshPending = false
                getRewardAndRefresh()
            }
        }
    }

    /**
     * Refreshes at once when resumed. Otherwise the refresh is deferred to onResume or to the end
     * of setup.
     */
    fun refreshOnResume() {
        if (isResumed) {
            getRewardAndRefresh()
        } else {
            refreshPending = true
        }
    }




    /**
     * Requires selectPetAdapter to be initialized. It re-fetches the pets and hands the full list
     * to the adapter. The tab custom views are not rebuilt: only their lock icons are toggled, so
     * icons set from petType stay as first configured.
     */
    fun getRewardAndRefresh() {
        lifecycleScope.launch {
            val pets = withContext(Dispatchers.IO) { PetApi.getAllPets() }
            petSelectBeans = FaceDataHelper.buildPetSelectList(pets)

            selectPetAdapter.setPets(petSelectBeans)
            selectPetAdapter.notifyDataSetChanged()

            var currentIndex = 0
            val selectPetId = SpUtils.getLong("SELECTED_PET_ID", -1)
            if (selectPetId != -1L) {
                for (pet in petSelectBeans.withIndex()) {
                    if (selectPetId == pet.value.petId) {
                        currentIndex = pet.index
                        AppLogger.log("SelectPetFragment", "currentIndex $currentIndex")
                        break
                    }
                }
            }
            // Reads petSelectBeans by tab index, so the new list needs at least as many entries as
            // there are tabs. Tabs with no custom view or no lock image are skipped.
            for (index in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(index)
                val tabView = tab?.customView ?: continue
                val imgLock = tabView.findViewById<ImageView?>(R.id.img_lock) ?: continue
                imgLock.visibility = if (petSelectBeans[index].lock) View.VISIBLE else View.INVISIBLE
            }
            binding.pager.post { binding.pager.setCurrentItem(currentIndex, true) }
            // Shown after every completed refresh, whether or not any lock changed.
            Toast.makeText(requireContext(), R.string.get_reward, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

    }
}
