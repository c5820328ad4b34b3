/*
 * Feeds a ViewPager2 from a fixed list of fragment instances that must be assigned before the
 * adapter is used. Stable ids come from each fragment's "tag" argument.
 */
package com.elrovik.face.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must be set before the pager queries the adapter. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragments: List<Fragment>

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance rather than building a new fragment.
        return fragments[position]
    }

    // Item ids come from the hash of each fragment's "tag" argument (0 when missing)
    override fun containsItem(itemId: Long): Boolean {
        // Fragments whose tags are equal or absent get the same id, so this matches the first one
        // found.
        return fragments.find {
            (it.arguments?.getString("tag").hashCode()).toLong()==itemId
        } != null
    }

    override fun getItemId(position: Int): Long {
        return (fragments[position].arguments?.getString("tag").hashCode()).toLong()
    }


}
