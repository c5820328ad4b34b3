/*
 * Robolectric tests of PetApi's prop economy: buying props with gold, and using a prop for
 * experience and levels. The results are read back through getPetsByType and getRewardsByLevel.
 * The gold helper finds a pet by id among the type-2 pets.
 */
package com.elrovik.face.data.pet

import app.data.analyse.PropEntity
import com.elrovik.face.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PetApiTest {
    private fun gold(petId: Long) = PetApi.getPetsByType(2).single { it.petId == petId }.gold

    @Test
    fun goldBuysAPropAndTooLittleGoldChangesNothing() = runBlocking(Dispatchers.IO) {
        val petId = PetApi.adopt(2)
        // The GOLD_20 prop costs 20 gold. Two buys succeed and the third fails, which fits only if
        // ADOPT_GOLD is at least 40 and below 60, since ADOPT_GOLD - 40 must be under 20.
        val prop = PetApi.getRewardTable().first { it.getWay == "GOLD_20" }
        val answers = mutableListOf<PetApiRsp<List<PropEntity>>>()
        PetApi.obtainProp(petId, prop.getWay, { answers.add(it) }, prop)
        assertEquals("Get prop succeed", answers.last().message)
        assertEquals(PetApi.ADOPT_GOLD - 20, gold(petId))
        PetApi.obtainProp(petId, prop.getWay, { answers.add(it) }, prop)
        PetApi.obtainProp(petId, prop.getWay, { answers.add(it) }, prop)
        assertEquals("Not enough gold", answers.last().message)
        assertEquals(PetApi.ADOPT_GOLD - 40, gold(petId))
        // The two successful buys leave two props of this type held.
        assertEquals(2, PetApi.getRewardsByLevel(petId, prop.type).size)
    }

    @Test
    fun usingAPropGivesExperienceAndALevelPastTheBand() = runBlocking(Dispatchers.IO) {
        // A second pet holds the same prop, so the last check shows that using a prop affects only
        // the pet that used it.
        val otherPetId = PetApi.adopt(2)
        val petId = PetApi.adopt(2)
        val prop = PetApi.getRewardTable().first { it.getWay == "AD" && it.exp >= 5 }
        PetApi.obtainProp(otherPetId, "AD", {}, prop)
        PetApi.obtainProp(petId, "AD", {}, prop)
        val rewards = mutableListOf<PetReward>()
        // The rewards come through the callback's data, which is asserted to be non-null. The
        // expected level is derived from the prop's experience by
        // PetProgressHelper.getLevelFromExp, and a LevelUp at that level must be among the
        // rewards.
        PetApi.consumeProp(PetApi.getRewardsByLevel(petId, prop.type).first()) { rewards.addAll(it.data!!) }
        val pet = PetApi.getPetsByType(2).single { it.petId == petId }
        assertEquals(prop.exp, pet.exp)
        assertEquals(PetProgressHelper.getLevelFromExp(prop.exp), pet.level)
        assertTrue(rewards.any { it is LevelUp && it.level == pet.level })
        assertTrue(PetApi.getRewardsByLevel(petId, prop.type).isEmpty())
        assertEquals(1, PetApi.getRewardsByLevel(otherPetId, prop.type).size)
    }
}
