/*
 * Maps a row of the recm table as a data class, so equals, hashCode and copy use all twelve
 * columns, and a copy with a different likeNum or userIsLike is a distinct value. Only those two
 * fields are var, so they can also change in place, which alters the hash of an object already
 * stored in a hashed collection.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This holds the same columns as rank_1 in a separate table. The id is caller-supplied, and
 * insertTimeMill stays 0 unless it is set.
 */
@Entity(tableName = "recm")
data class RecmEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Long = 0,  // 主键
    @ColumnInfo(name = "uid") val uid: Long = 0,
    @ColumnInfo(name = "user_head_photo") val userHeadPhoto: String = "",
    @ColumnInfo(name = "user_name") val userName: String = "",
    @ColumnInfo(name = "content_type") val contentType: Int = 0,
    @ColumnInfo(name = "media_url") val mediaUrl: String = "",
    @ColumnInfo(name = "like_num") var likeNum: Int = 0,
    @ColumnInfo(name = "user_is_like") var userIsLike: Boolean = false,
    @ColumnInfo(name = "text1") val text1: String = "",
    @ColumnInfo(name = "cover_img") val coverImg: String = "",
    @ColumnInfo(name = "thumbnail_img") val thumbnailImg: String = "",
    @ColumnInfo(name = "insert_time_mill") val insertTimeMill: Long = 0
) {

    /**
     * Starts the output with RecmDataDB rather than the class name, listing the columns in
     * constructor order.
     */
    override fun toString(): String {
        return "RecmDataDB(id=$id, uid=$uid, userHeadPhoto=$userHeadPhoto, userName=$userName, " +
                "contentType=$contentType, mediaUrl=$mediaUrl, likeNum=$likeNum, userIsLike=$userIsLike, " +
                "text1=$text1, coverImg=$coverImg, thumbnailImg=$thumbnailImg, insertTimeMill=$insertTimeMill)"
    }
}
