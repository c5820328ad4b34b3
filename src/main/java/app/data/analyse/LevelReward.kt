/*
 * Room entity with one row per pet and level, holding a gold reward and a changeable flag for
 * whether it has been collected.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "level_reward", primaryKeys = ["pet_id", "level"])
data class LevelReward(
    @ColumnInfo(name = "pet_id")
    var petId: Long,
    @ColumnInfo(name = "level")
    val level: Int,
    @ColumnInfo(name = "reward_gold")
    val rewardGold: Int,
    @ColumnInfo(name = "is_collect")
    var isCollect: Boolean
)
