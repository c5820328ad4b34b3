/*
 * Maps one row of the rank table, keyed by remoteId, with every column a mutable property with a
 * default value, so Room can create an instance with the no-argument constructor and then set each
 * field.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rank")
class RankDataEntity {
    @ColumnInfo(name = "remote_key") var remoteKey: String = ""
    @PrimaryKey
    @ColumnInfo(name = "remote_id") var remoteId: Long = 0L  // 主键
    @ColumnInfo(name = "uid") var uid: Long = 0
    @ColumnInfo(name = "user_head_photo") var userHeadPhoto: String = ""
    @ColumnInfo(name = "user_name") var userName: String = ""
    @ColumnInfo(name = "content_type") var contentType: Int = 0
    @ColumnInfo(name = "media_url") var mediaUrl: String = ""
    @ColumnInfo(name = "like_num") var likeNum: Int = 0
    @ColumnInfo(name = "user_is_like") var userIsLike: Boolean = false
    @ColumnInfo(name = "text1") var text1: String = ""
    @ColumnInfo(name = "cover_img") var coverImg: String = ""
    @ColumnInfo(name = "thumbnail_img") var thumbnailImg: String = ""

    /**
     * Equality is by identity, so two instances loaded with identical columns are unequal and each
     * stays a separate entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return this === other // 地址相等
    }

    /**
     * Uses the identity hash, which keeps hashCode consistent with the identity-based equals
     * above.
     */
    override fun hashCode(): Int {
        return super.hashCode() // 地址的hash
    }

    override fun toString(): String {
        // The output labels remoteId as id and starts with RankDataDB rather than the class name.
        return "RankDataDB(remoteKey=$remoteKey, id=$remoteId, uid=$uid, userHeadPhoto=$userHeadPhoto, userName=$userName, " +
                "contentType=$contentType, mediaUrl=$mediaUrl, likeNum=$likeNum, userIsLike=$userIsLike, " +
                "text1=$text1, coverImg=$coverImg, thumbnailImg=$thumbnailImg)"
    }
}
