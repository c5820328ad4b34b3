/*
 * Tests FaceAnalyseStartViewModel with no screens. It checks the order its step queue yields under
 * both values of FeatureFlags.active, and that fixed answers give looks type 4, which is then
 * saved with ranked dress guides. FeatureFlags.active is global, so the first test sets it back to
 * false at its end.
 */
package com.elrovik.face.ui.analyse

import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.elrovik.face.testing.idle
import com.elrovik.face.testing.idleUntil
import com.elrovik.face.utils.FeatureFlags
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FaceAnalyseStartViewModelTest {

    /**
     * Reads stepFlow ten times, idling before each read so queued step changes land, then calls
     * nextStep. Repeats of the previous value are dropped, so with the flag off ten reads give the
     * nine values 1, 3, 2, 4, 5, 6, 7, 8, 10.
     */
    private fun steps(vm: FaceAnalyseStartViewModel): List<Int> {
        vm.initStepQueue()
        val seen = mutableListOf<Int>()
        repeat(10) {
            idle()
            if (seen.lastOrNull() != vm.stepFlow.value) seen.add(vm.stepFlow.value)
            vm.nextStep()
        }
        return seen
    }

    @Test
    fun stepsRunInOrderAndTheGuideStartsWithTheDemoStep() {
        FeatureFlags.active = false
        assertEquals(listOf(1, 3, 2, 4, 5, 6, 7, 8, 10), steps(FaceAnalyseStartViewModel()))
        FeatureFlags.active = true
        // With the flag on, the queue starts at demo step 9 and skips steps 1, 3 and 2.
        assertEquals(listOf(9, 4, 5, 6, 7, 8, 10), steps(FaceAnalyseStartViewModel()))
        FeatureFlags.active = false
    }

    @Test
    fun theFourAnswersGiveTheLooksTypeThatIsSaved() = runBlocking {
        val vm = FaceAnalyseStartViewModel()
        vm.initStepQueue()
        // Its absolute path is the key the result and guides are read back by.
        val photo = File(App.application.cacheDir, "face.jpg").apply { writeText("x") }
        vm.choiceQuestion.apply { file = photo; gender = 1; eye = 1; nose = 0; lip = 1; face = 0 }
        assertEquals(4, vm.randomLooksType())
        vm.insertAnalyseResult()
        val dao = QDatabase.getInstance(App.application).guideDao
        // The insert lands later, so the test waits for the row before reading it.
        idleUntil { runBlocking { dao.getAnalyseResult(photo.absolutePath) } != null }
        assertEquals(4, dao.getAnalyseResult(photo.absolutePath)!!.looksType)

        // The guides are saved in rank order, and the top one never scores below the second.
        vm.insertDressGuide()
        // More than one guide is needed so fits[1] exists.
        idleUntil { runBlocking { dao.getDressGuides(photo.absolutePath).first() }.size > 1 }
        // Sorted by order rather than by the list as returned, so rank 0 comes first.
        val fits = dao.getDressGuides(photo.absolutePath).first().sortedBy { it.order }.map { it.fit }
        assertTrue("$fits", fits[0] >= 95 && fits[0] >= fits[1])
    }
}
