/*
 * Room row for the prop table, one item record per pet, with a generated id and a readable string
 * form.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign a new key on insert; petId also defaults to 0, while status, type,
 * getWay and exp must be passed.
 */
@Entity(tableName = "prop")
data class PropEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Long = 0,

    @ColumnInfo(name = "pet_id") var petId: Long = 0,

    @ColumnInfo(name = "status") val status: Int,

    @ColumnInfo(name = "type") val type: Int,

    @ColumnInfo(name = "get_way") val getWay: String,

    @ColumnInfo(name = "exp") val exp: Int
) {
    companion object {}

    override fun toString(): String {
        return "Prop(id=$id, petId=$petId, status=$status, type=$type, get_way=$getWay, exp=$exp)"
    }
}
