/*
 * Room database singleton that holds the ranking, recommendation, pet, prop, medal, dress,
 * sign-in, reward, analysis and guide entities, exposed through two DAOs with alias accessors.
 * getDatabase builds it lazily with double-checked locking on a volatile field, so all callers
 * share one instance bound to the application context. Databases at version 1, 2 or 3 reach
 * version 4 through chained hand-written migrations. With exportSchema false, their SQL must match
 * the entity definitions, or Room's schema check throws when the database opens.
 */
package com.elrovik.face.data.db

import android.content.Context
import androidx.room.Database
import com.elrovik.face.App
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.analyse.AnalyseResult
import app.data.analyse.DressGuide
import app.data.analyse.GuideDao
import app.data.analyse.HairstyleGuide
import app.data.analyse.LevelReward
import app.data.analyse.Medal
import app.data.analyse.Pet
import app.data.analyse.PetDao
import app.data.analyse.PropEntity
import app.data.analyse.RankDataEntity
import app.data.analyse.RankOneEntity
import app.data.analyse.RecmEntity
import app.data.analyse.RemoteKeyEntity
import app.data.analyse.SignInEntity
import app.data.analyse.Dress

@Database(
    entities = [
        RemoteKeyEntity::class,
        RankDataEntity::class,
        RankOneEntity::class,
        RecmEntity::class,
        Pet::class,
        PropEntity::class,
        Medal::class,
        Dress::class,
        SignInEntity::class,
        LevelReward::class,
        AnalyseResult::class,
        DressGuide::class,
        HairstyleGuide::class
    ],
    version = 4,
    exportSchema = false
)
abstract class QDatabase : RoomDatabase() {

    /**
     * Despite its name this returns PetDao; petDao() forwards here.
     */
    abstract fun getAnalyseResultDao(): PetDao

    abstract fun getGuideDao(): GuideDao

    /**
     * JvmName is needed because this property's getter would otherwise compile to getGuideDao()
     * and clash with the abstract function above.
     */
    @get:JvmName("guideDaoOf")
    val guideDao: GuideDao get() = getGuideDao()

    fun guideDao(): GuideDao = getGuideDao()

    fun petDao(): PetDao = getAnalyseResultDao()

    companion object QDatabaseCompanion {

        // Creates the analysis and guide tables; IF NOT EXISTS skips any that already exist. The
        // guide tables use composite keys, so an image holds at most one row per dress or
        // hairstyle. The order column is quoted because it is an SQL keyword.
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 创建analyse_result表
                db.execSQL("CREATE TABLE IF NOT EXISTS analyse_result(img_path TEXT PRIMARY KEY NOT NULL,oss_insert_time INTEGER NOT NULL,oss_img_key TEXT NOT NULL,oss_img_url TEXT NOT NULL,gender INTEGER NOT NULL,eye INTEGER NOT NULL,nose INTEGER NOT NULL,lip INTEGER NOT NULL,face INTEGER NOT NULL,insert_time_mill INTEGER NOT NULL,looks_type INTEGER NOT NULL,eye_looks_type_1 INTEGER NOT NULL,eye_looks_type_value_1 INTEGER NOT NULL,eye_looks_type_2 INTEGER NOT NULL,eye_looks_type_value_2 INTEGER NOT NULL,eye_looks_type_3 INTEGER NOT NULL,eye_looks_type_value_3 INTEGER NOT NULL,nose_looks_type_1 INTEGER NOT NULL,nose_looks_type_value_1 INTEGER NOT NULL,nose_looks_type_2 INTEGER NOT NULL,nose_looks_type_value_2 INTEGER NOT NULL,nose_looks_type_3 INTEGER NOT NULL,nose_looks_type_value_3 INTEGER NOT NULL,lip_looks_type_1 INTEGER NOT NULL,lip_looks_type_value_1 INTEGER NOT NULL,lip_looks_type_2 INTEGER NOT NULL,lip_looks_type_value_2 INTEGER NOT NULL,lip_looks_type_3 INTEGER NOT NULL,lip_looks_type_value_3 INTEGER NOT NULL,face_looks_type_1 INTEGER NOT NULL,face_looks_type_value_1 INTEGER NOT NULL,face_looks_type_2 INTEGER NOT NULL,face_looks_type_value_2 INTEGER NOT NULL,face_looks_type_3 INTEGER NOT NULL,face_looks_type_value_3 INTEGER NOT NULL,attribute_type_1 INTEGER NOT NULL,attribute_type_value_1 INTEGER NOT NULL,attribute_type_2 INTEGER NOT NULL,attribute_type_value_2 INTEGER NOT NULL,attribute_type_3 INTEGER NOT NULL,attribute_type_value_3 INTEGER NOT NULL)")

                // 创建dress_guide表
                db.execSQL("CREATE TABLE IF NOT EXISTS dress_guide(img_path TEXT NOT NULL,dress_id TEXT NOT NULL,result_img_path TEXT NOT NULL,'order' INTEGER NOT NULL,fit INTEGER NOT NULL,PRIMARY KEY(img_path, dress_id))")

                // 创建hairstyle_guide表
                db.execSQL("CREATE TABLE IF NOT EXISTS hairstyle_guide(img_path TEXT NOT NULL,hairstyle_id TEXT NOT NULL,result_img_path TEXT NOT NULL,'order' INTEGER NOT NULL,fit INTEGER NOT NULL,PRIMARY KEY(img_path, hairstyle_id))")
            }
        }

        // 新增版本2到版本3的迁移 - 添加task_id字段
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            // ALTER TABLE cannot add a NOT NULL column without a default, so existing guide rows
            // receive task_id -1.
            override fun migrate(db: SupportSQLiteDatabase) {
                // 为dress_guide表添加task_id字段
                db.execSQL("ALTER TABLE dress_guide ADD COLUMN task_id INTEGER NOT NULL DEFAULT -1")

                // 为hairstyle_guide表添加task_id字段
                db.execSQL("ALTER TABLE hairstyle_guide ADD COLUMN task_id INTEGER NOT NULL DEFAULT -1")
            }
        }

        // 新增版本3到版本4的迁移 - 添加skin字段
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            // Existing rows get skin 0. A version-1 database runs 1→2, 2→3 and then 3→4 in order,
            // so the tables created in 1→2 gain both added columns.
            override fun migrate(db: SupportSQLiteDatabase) {
                // 为dress_guide表添加skin字段
                db.execSQL("ALTER TABLE dress_guide ADD COLUMN skin INTEGER NOT NULL DEFAULT 0")

                // 为hairstyle_guide表添加skin字段
                db.execSQL("ALTER TABLE hairstyle_guide ADD COLUMN skin INTEGER NOT NULL DEFAULT 0")
            }
        }

        // Volatile ensures that a thread reading a non-null instance outside the lock sees the
        // fully built database.
        @Volatile
        private var instance: QDatabase? = null

        fun getInstance(context: Context): QDatabase = getDatabase(context)

        // Depends on App.onCreate having already set App.application.
        fun getInstance(): QDatabase = getDatabase(App.application)

        fun getDatabase(context: Context): QDatabase {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases. Passing applicationContext keeps the singleton from holding
            // a shorter-lived context.
            return instance ?: synchronized(QDatabase::class) {
                instance ?: Room
                    .databaseBuilder(
                        context.applicationContext,
                        QDatabase::class.java,
                        "animal_face_db"
                    )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                    .build()
                    .also { instance = it }
            }
        }

    }

}
