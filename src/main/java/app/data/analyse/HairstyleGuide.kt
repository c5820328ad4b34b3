/*
 * Room entity for hairstyle_guide, shaped like DressGuide but keyed by image path and hairstyle
 * id; GuideDao writes a task_id of -1 when it stores a result image path.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "hairstyle_guide", primaryKeys = ["img_path", "hairstyle_id"])
data class HairstyleGuide(
    @ColumnInfo(name = "img_path")
    val imgPath: String,
    @ColumnInfo(name = "skin")
    val skin: Int,
    @ColumnInfo(name = "hairstyle_id")
    val hairstyleId: String,
    @ColumnInfo(name = "result_img_path")
    val resultImgPath: String,
    @ColumnInfo(name = "order")
    val order: Int,
    @ColumnInfo(name = "fit")
    val fit: Int,
    @ColumnInfo(name = "task_id")
    val taskId: Long,
) {
    companion object
}
