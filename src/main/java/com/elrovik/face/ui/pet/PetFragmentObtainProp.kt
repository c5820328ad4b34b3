/*
 * Looks up the first reward-table entry whose type matches propType and asks PetApi to obtain it
 * through that entry's getWay, passing the entry itself as well. When the response has code 0 and
 * the exact success message, it fetches the pet's rewards for that type on the IO dispatcher. The
 * first reward is applied at once if the fragment is resumed, and otherwise stored as pending.
 */
package com.elrovik.face.ui.pet

import androidx.lifecycle.lifecycleScope
import com.elrovik.face.data.pet.PetApi
import com.elrovik.face.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun obtainProp(fragment: PetFragment, propType: Int) {
    // Find the prop of the requested type
    val prop = PetApi.instance.getRewardTable().firstOrNull { it.type == propType }
    // With no entry of the requested type, nothing is requested and the function returns.
    if (prop != null) {
        val petId = PetFragment.getNavArgsOf(fragment).petId
        val request = prop.getWay

        PetApi.instance.obtainProp(
            petId = petId,
            request = request,
            onResponse = { response ->
                AppLogger.d("PetFragment", response.toString())
                if (response.code == 0) {
                    val msg = response.message
                    // Only this exact message leads to the reward fetch; code 0 with any other
                    // message does nothing further here.
                    if (msg == "Get prop succeed") {
                        // Launched in the fragment's lifecycle scope, so the view work is tied to
                        // the fragment while the fetch itself hops to IO.
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            val rewardsLevel2 = withContext(Dispatchers.IO) {
                                PetApi.instance.getRewardsByLevel(petId, propType)
                            }
                            // An empty reward list drops the result without applying or queuing
                            // anything.
                            if (rewardsLevel2.isNotEmpty()) {
                                if (fragment.isResumed) {
                                    PetFragment.usePropStatic(fragment, rewardsLevel2[0])
                                } else {
                                    PetFragment.setPendingProp(fragment, rewardsLevel2[0])
                                }
                            }
                        }
                    } else if (response.data.isNullOrEmpty()) {

                    }
                }
            },
            prop
        )
    }
}
