/*
 * Room entity for the pet table. petId defaults to 0, which autoGenerate treats as unset and
 * replaces with a new ID on insert. Level starts at 1, and gold, exp and medal start at 0. Type,
 * adopt time, name and dress ID are read-only properties, so changing them means writing a new row
 * or using PetDao.updatePetName. Equality, hashing and text form are written by hand over all nine
 * properties.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 宠物实体
 *
 * @property petId          宠物ID
 * @property petType        宠物类型
 * @property adoptTimeMill  收养宠物时间戳
 * @property gold           宠物拥有的金币
 * @property exp            宠物拥有的经验
 * @property level          宠物等级
 * @property petName        宠物名称
 * @property dressId        宠物穿戴ID
 * @property medal          宠物拥有的勋章
 */
@Entity(tableName = "pet")
class Pet(

    /**
     * 宠物ID
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var petId: Long = 0,

    /**
     * 宠物类型
     */
    @ColumnInfo(name = "type")
    val petType: Int,

    /**
     * 收养宠物时间戳
     */
    @ColumnInfo(name = "adopt_time_mill")
    val adoptTimeMill: Long,

    /**
     * 宠物拥有的金币
     */
    @ColumnInfo(name = "gold")
    var gold: Int = 0,

    /**
     * 宠物拥有的经验
     */
    @ColumnInfo(name = "exp")
    var exp: Int = 0,

    /**
     * 宠物等级
     */
    @ColumnInfo(name = "level")
    var level: Int = 1,

    /**
     * 宠物名称
     */
    @ColumnInfo(name = "name")
    val petName: String = "",

    /**
     * 宠物穿戴ID
     */
    @ColumnInfo(name = "dress_id")
    val dressId: String = "",

    /**
     * 宠物拥有的勋章
     */
    @ColumnInfo(name = "medal")
    var medal: Int = 0
) {

    /**
     * Compares all nine columns, petId included, so an unsaved Pet with petId 0 is not equal to
     * the row read back with its generated ID.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Pet) {
            return false
        }
        if (this.petId != other.petId) {
            return false
        }
        if (this.petType != other.petType) {
            return false
        }
        if (this.adoptTimeMill != other.adoptTimeMill) {
            return false
        }
        if (this.gold != other.gold) {
            return false
        }
        if (this.exp != other.exp) {
            return false
        }
        if (this.level != other.level) {
            return false
        }
        // String != compares content, not references.
        if (this.petName != other.petName) {
            return false
        }
        if (this.dressId != other.dressId) {
            return false
        }
        if (this.medal != other.medal) {
            return false
        }
        return true
    }

    /**
     * Same 31-multiplier fold as equals over the same nine fields; name and dress ID contribute
     * String.hashCode.
     */
    override fun hashCode(): Int {
        var result = petId.hashCode()
        result = result * 31 + petType.hashCode()
        result = result * 31 + adoptTimeMill.hashCode()
        result = result * 31 + gold.hashCode()
        result = result * 31 + exp.hashCode()
        result = result * 31 + level.hashCode()
        result = result * 31 + petName.hashCode()
        result = result * 31 + dressId.hashCode()
        result = result * 31 + medal.hashCode()
        return result
    }

    /**
     * Labels mix column names (id, type, adopt_time_mill, name) with property names (dressId), so
     * logs do not match either naming throughout.
     */
    override fun toString(): String {
        return "Pet(" +
                "id=$petId, " +
                "type=$petType, " +
                "adopt_time_mill=$adoptTimeMill, " +
                "gold=$gold, " +
                "exp=$exp, " +
                "level=$level, " +
                "name=$petName, " +
                "dressId=$dressId, " +
                "medal=$medal" +
                ")"
    }
}
