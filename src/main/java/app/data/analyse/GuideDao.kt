/*
 * Room data access for analysis results, dress and hairstyle guides and recommendation rows, where
 * everything except recommendations is looked up by image path. Guide rows carry a task id that
 * updateDressTaskId and updateHairstyleTaskId set, and the matching result updates write the
 * result image path and reset task_id to -1 in the same statement. The two guide queries and the
 * analysis list return Flows, so collectors get fresh lists after writes to those tables. Every
 * insert uses REPLACE, so a row whose key already exists is overwritten.
 */
package app.data.analyse

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface GuideDao {

    /**
     * Backticks are needed because order is an SQL keyword; rows come back in ascending order
     * value.
     */
    @Query("SELECT * FROM dress_guide WHERE img_path = :imgPath ORDER BY `order`")
    fun getDressGuides(imgPath: String): Flow<List<DressGuide>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDressGuides(dressGuide: List<DressGuide>)

    /**
     * With no ORDER BY, which rows fill the limit is not defined.
     */
    @Query("SELECT * FROM recm LIMIT :limit")
    suspend fun getRecommendations(limit: Int): List<RecmEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecommendations(recommendations: List<RecmEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnalyseResult(analyseResult: AnalyseResult)

    /**
     * Clears every recommendation row, whatever image it came from.
     */
    @Query("DELETE FROM recm")
    suspend fun deleteAllRecommendations()

    @Query("DELETE FROM dress_guide WHERE img_path = :imgPath")
    suspend fun deleteDressGuide(imgPath: String)

    @Query("DELETE FROM analyse_result WHERE img_path = :imgPath")
    suspend fun deleteAnalyseResult(imgPath: String)

    @Query("DELETE FROM hairstyle_guide WHERE img_path = :imgPath")
    suspend fun deleteHairstyleGuide(imgPath: String)

    /**
     * Overwrites like_num with the given value rather than incrementing it.
     */
    @Query("UPDATE recm SET user_is_like=:isLike, like_num=:likeNum WHERE id=:id")
    suspend fun updateRecommendationLike(isLike: Boolean, likeNum: Int, id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHairstyleGuides(hairstyleGuides: List<HairstyleGuide>)

    @Query("SELECT * FROM hairstyle_guide WHERE img_path = :imgPath ORDER BY `order`")
    fun getHairstyleGuides(imgPath: String): Flow<List<HairstyleGuide>>;

    /**
     * Most recent insert_time_mill first.
     */
    @Query("SELECT * FROM analyse_result ORDER BY insert_time_mill DESC")
    fun getAllAnalyseResults(): Flow<List<AnalyseResult>>

    /**
     * Returns null when no row has that image path.
     */
    @Query("SELECT * FROM analyse_result WHERE img_path = :imgPath")
    suspend fun getAnalyseResult(imgPath: String): AnalyseResult?

    @Query("UPDATE analyse_result SET oss_insert_time=:ossInsertTime, oss_img_key=:ossImgKey, oss_img_url=:ossImgUrl WHERE img_path=:imgPath")
    suspend fun updateAnalyseOss(
        imgPath: String,
        ossInsertTime: Long,
        ossImgKey: String,
        ossImgUrl: String
    )

    @Query("UPDATE dress_guide SET task_id=:taskId WHERE img_path=:imgPath AND dress_id = :dressId")
    suspend fun updateDressTaskId(
        imgPath: String, dressId: String, taskId: Long,
    )

    @Query("UPDATE hairstyle_guide SET task_id=:taskId WHERE img_path=:imgPath AND hairstyle_id = :hairstyleId")
    suspend fun updateHairstyleTaskId(
        imgPath: String, hairstyleId: String, taskId: Long
    )

    @Query("UPDATE dress_guide SET result_img_path=:resultImgPath, task_id=-1 WHERE img_path=:imgPath AND dress_id = :dressId")
    suspend fun updateDressResult(
        imgPath: String, dressId: String, resultImgPath: String
    )

    @Query("UPDATE hairstyle_guide SET result_img_path=:resultImgPath, task_id=-1 WHERE img_path=:imgPath AND hairstyle_id = :hairstyleId")
    suspend fun updateHairstyleResult(
        imgPath: String, hairstyleId: String, resultImgPath: String
    )

}
