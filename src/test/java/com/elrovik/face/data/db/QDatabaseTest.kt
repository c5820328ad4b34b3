/*
 * Robolectric tests of QDatabase. One writes and reads through the pet and guide DAOs on a new
 * file. The other rebuilds a version 1 file and checks that opening it migrates to version 4 and
 * keeps its rows. The singleton is cleared before and after each test, so each test builds its own
 * instance.
 */
package com.elrovik.face.data.db

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.data.analyse.DressGuide
import app.data.analyse.Pet
import app.data.analyse.SignInEntity
import com.elrovik.face.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class QDatabaseTest {
    private val context get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Nulls the static instance field by reflection, so the next getInstance or getDatabase builds
     * a new database instead of returning a closed one.
     */
    private fun resetSingleton() {
        QDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun setUp() = resetSingleton()

    @After
    fun tearDown() {
        // The database is closed before the reset, so the file is released for the next test.
        QDatabase.getInstance(context).close()
        resetSingleton()
    }

    @Test
    fun freshDatabaseWritesAndReadsThroughBothDaos() = runBlocking {
        val db = QDatabase.getInstance(context)
        val petId = db.petDao().insertPet(Pet(petType = 2, adoptTimeMill = 1L, petName = "Tom"))
        db.petDao().insertSignIn(SignInEntity("ID_DAILY_COUNT_DOWN_$petId", "{}"))
        db.guideDao.insertDressGuides(listOf(DressGuide("/a.jpg", 1, "d1", "", 0, 80, -1)))

        assertEquals("Tom", db.petDao().getPetById(petId)!!.petName)
        assertEquals("{}", db.petDao().getSignIn("ID_DAILY_COUNT_DOWN_$petId")!!.content)
        assertEquals(listOf("d1"), db.guideDao.getDressGuides("/a.jpg").first().map { it.dressId })
    }

    @Test
    fun versionOneFileMigratesToFourAndKeepsItsRows() = runBlocking {
        // This creates the file at the current version with one pet. Closing it and clearing the
        // singleton leaves the raw SQLite handle below as the file's only user.
        val petId = QDatabase.getDatabase(context).petDao().insertPet(Pet(petType = 1, adoptTimeMill = 5L))
        QDatabase.getDatabase(context).close()
        resetSingleton()
        // Turn the file back into version 1: the analysis tables came with version 2.
        SQLiteDatabase.openDatabase(context.getDatabasePath("animal_face_db").path, null, 0).use {
            it.execSQL("DROP TABLE analyse_result")
            it.execSQL("DROP TABLE dress_guide")
            it.execSQL("DROP TABLE hairstyle_guide")
            // Dropping room_master_table removes Room's stored schema identity, and user version 1
            // makes the next open run the migrations from 1.
            it.execSQL("DROP TABLE room_master_table")
            it.version = 1
        }

        val db = QDatabase.getDatabase(context)
        assertEquals(1, db.petDao().getPetById(petId)!!.petType)
        db.guideDao.insertDressGuides(listOf(DressGuide("/b.jpg", 0, "d2", "", 1, 90, -1)))
        assertEquals(90, db.guideDao.getDressGuides("/b.jpg").first().single().fit)
        // The file must end at version 4 and keep the pet row inserted before the downgrade.
        assertEquals(4, db.openHelper.readableDatabase.version)
    }
}
