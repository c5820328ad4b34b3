/*
 * Room entity for one face analysis result, keyed by the local image path. Each row keeps the
 * uploaded image's key and URL, the upload and insert times, and scores for gender, eye, nose, lip
 * and face. For each of eye, nose, lip, face and attribute it also keeps three numbered slots,
 * each a type with its value. All columns are non-null, so an empty slot still has to be stored as
 * some Int.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analyse_result")
data class AnalyseResult(
    @PrimaryKey @ColumnInfo(name = "img_path")
    var imgPath: String,
    @ColumnInfo(name = "oss_insert_time")
    var ossInsertTime: Long,
    @ColumnInfo(name = "oss_img_key")
    var ossImgKey: String,
    @ColumnInfo(name = "oss_img_url")
    var ossImgUrl: String,
    @ColumnInfo(name = "gender")
    var gender: Int,
    @ColumnInfo(name = "eye")
    var eye: Int,
    @ColumnInfo(name = "nose")
    var nose: Int,
    @ColumnInfo(name = "lip")
    var lip: Int,
    @ColumnInfo(name = "face")
    var face: Int,
    @ColumnInfo(name = "insert_time_mill")
    var insertTimeMill: Long,
    @ColumnInfo(name = "looks_type")
    var looksType: Int,
    @ColumnInfo(name = "eye_looks_type_1")
    var eyeLooksType1: Int,

    @ColumnInfo(name = "eye_looks_type_value_1")
    var eyeLooksTypeValue1: Int,
    @ColumnInfo(name = "eye_looks_type_2")
    var eyeLooksType2: Int,

    @ColumnInfo(name = "eye_looks_type_value_2")
    var eyeLooksTypeValue2: Int,

    @ColumnInfo(name = "eye_looks_type_3")
    var eyeLooksType3: Int,

    @ColumnInfo(name = "eye_looks_type_value_3")
    var eyeLooksTypeValue3: Int,


    @ColumnInfo(name = "nose_looks_type_1")
    var noseLooksType1: Int,

    @ColumnInfo(name = "nose_looks_type_value_1")
    var noseLooksTypeValue1: Int,


    @ColumnInfo(name = "nose_looks_type_2")
    var noseLooksType2: Int,

    @ColumnInfo(name = "nose_looks_type_value_2")
    var noseLooksTypeValue2: Int,


    @ColumnInfo(name = "nose_looks_type_3")
    var noseLooksType3: Int,

    @ColumnInfo(name = "nose_looks_type_value_3")
    var noseLooksTypeValue3: Int,


    @ColumnInfo(name = "lip_looks_type_1")
    var lipLooksType1: Int,

    @ColumnInfo(name = "lip_looks_type_value_1")
    var lipLooksTypeValue1: Int,


    @ColumnInfo(name = "lip_looks_type_2")
    var lipLooksType2: Int,

    @ColumnInfo(name = "lip_looks_type_value_2")
    var lipLooksTypeValue2: Int,

    @ColumnInfo(name = "lip_looks_type_3")
    var lipLooksType3: Int,

    @ColumnInfo(name = "lip_looks_type_value_3")
    var lipLooksTypeValue3: Int,


    @ColumnInfo(name = "face_looks_type_1")
    var faceLooksType1: Int,

    @ColumnInfo(name = "face_looks_type_value_1")
    var faceLooksTypeValue1: Int,

    @ColumnInfo(name = "face_looks_type_2")
    var faceLooksType2: Int,

    @ColumnInfo(name = "face_looks_type_value_2")
    var faceLooksTypeValue2: Int,

    @ColumnInfo(name = "face_looks_type_3")
    var faceLooksType3: Int,

    @ColumnInfo(name = "face_looks_type_value_3")
    var faceLooksTypeValue3: Int,

    @ColumnInfo(name = "attribute_type_1")
    var attributeType1: Int,

    @ColumnInfo(name = "attribute_type_value_1")
    var attributeTypeValue1: Int,

    @ColumnInfo(name = "attribute_type_2")
    var attributeType2: Int,

    @ColumnInfo(name = "attribute_type_value_2")
    var attributeTypeValue2: Int,

    @ColumnInfo(name = "attribute_type_3")
    var attributeType3: Int,

    @ColumnInfo(name = "attribute_type_value_3")
    var attributeTypeValue3: Int,
) {
    // Empty companion; it declares nothing.
    companion object {
    }
}
