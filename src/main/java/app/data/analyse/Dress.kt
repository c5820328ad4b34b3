/*
 * Room entity for the dress table; the composite key of dress_id and pet_id lets a dress id appear
 * once per pet, each row holding image and resource URLs and a price.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "dress", primaryKeys = ["dress_id", "pet_id"])
data class Dress(
    @ColumnInfo(name = "dress_id")
    val dressId: String,
    @ColumnInfo(name = "pet_id")
    var petId: Long,
    @ColumnInfo(name = "img_url")
    var imgUrl: String,
    @ColumnInfo(name = "res_url")
    var resUrl: String,
    @ColumnInfo(name = "price")
    val price: Int,
) {
    companion object
}
