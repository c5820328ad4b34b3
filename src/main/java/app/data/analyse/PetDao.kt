/*
 * Room DAO for the pet, prop, signin, medal and level_reward tables. Suspend functions run once
 * and return a snapshot. Flow functions emit again whenever a table they read changes. Every
 * insert uses REPLACE, and updates match rows by primary key and skip rows that are not present.
 */
package app.data.analyse

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PetDao {

    /**查**************************************************************/

    @Query("SELECT * FROM pet WHERE id = :id")
    suspend fun getPetById(id :Long) : Pet?

    @Query("SELECT * FROM pet WHERE id = :id")
    fun observePetById(id: Long): Flow<Pet>

    @Query("SELECT * FROM pet WHERE id = :petId")
    @Transaction
    fun observePetWithProps(petId: Long): Flow<PetWithProps>

    @Query("SELECT * FROM pet")
    suspend fun getAllPets() : List<Pet>

    /**
     * Neither suspend nor Flow, so it blocks the caller; Room throws if it runs on the main thread
     * unless main-thread queries are allowed.
     */
    @Query("SELECT * FROM pet WHERE type = :type")
    fun getPetsByType(type: Int) : List<Pet>

    @Query("SELECT * FROM prop WHERE type=:propType")
    suspend fun getPropsByType(propType: Int) : List<PropEntity>

    @Query("SELECT * FROM signin WHERE signin_id = :id")
    suspend fun getSignIn(id : String) : SignInEntity?

    @Query("SELECT * FROM medal WHERE pet_id = :petId")
    suspend fun getMedalByPetId(petId: Long) : Medal?

    @Query("SELECT * FROM level_reward WHERE pet_id = :petId AND level <= :level AND is_collect = 0")
    suspend fun getUncollectedLevelRewards(petId: Long, level: Int): List<LevelReward>

    /**插**************************************************************/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPet(pet: Pet) : Long

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one; the returned row
     * IDs follow the array order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProps(items: Array<PropEntity>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(items: Array<Dress>) : List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSignIn(signIn: SignInEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedals(medals: Array<Medal>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLevelRewards(rewards: Array<LevelReward>)

    /**删**************************************************************/

    @Delete
    suspend fun deleteProps(items: Array<PropEntity>)

    /**改**************************************************************/

    @Update
    suspend fun updatePets(pets: Array<Pet>)

    @Update
    suspend fun updateSignIn(signIn: SignInEntity)

    @Update
    suspend fun updateMedals(medals: Array<Medal>)

    @Update
    suspend fun updateLevelRewards(rewards: Array<LevelReward>)

    /**
     * Changes only the name column of one row and leaves gold, level and the other columns as
     * stored.
     */
    @Query("UPDATE pet SET name=:name WHERE id=:petId")
    suspend fun updatePetName(petId: Long, name: String)
}
