/*
 * Pages one ChildFragment per PetSelectBean in a ViewPager2, passing the bean as a Parcelable
 * under "pet_select_bean". Item ids come from the bean's hashCode. containsItem answers from ids
 * recorded when fragments are created, and setPets clears those ids so the previous list's
 * fragments count as gone.
 */
package com.elrovik.face.ui.pet

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrovik.face.ui.PetSelectBean
import com.elrovik.face.utils.AppLogger

class PetPagerAdapter(private val hostFragment: Fragment) : FragmentStateAdapter(hostFragment) {
    private val itemIds: HashSet<Long> = hashSetOf()
    private var pets: List<PetSelectBean>? = null

    /**
     * Does not notify the adapter; the caller has to trigger the refresh.
     */
    fun setPets(petSelectBeans: List<PetSelectBean>) {
        pets = petSelectBeans
        itemIds.clear()
    }

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    override fun createFragment(position: Int): Fragment {
        AppLogger.log("SelectPetFragment", "createFragment position = $position")

        val bean = pets?.get(position)
        // Records the id so containsItem reports this page as present. The Int hashCode is widened
        // to Long, so beans with equal hashCodes share one id.
        itemIds.add(bean.hashCode().toLong())
        return ChildFragment().apply {
            arguments = Bundle().apply {
                putParcelable("pet_select_bean", bean)
            }
        }
    }

    override fun getItemCount(): Int = (pets?.size ?: 0)

    /**
     * Must compute the same value as createFragment, or containsItem would not recognise the page.
     */
    override fun getItemId(position: Int): Long {
        val bean = pets?.get(position)
        return bean.hashCode().toLong()
    }
}
