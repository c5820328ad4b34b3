/*
 * Stores one remote_key row per key string together with its insert time. Because key is the
 * primary key, the table holds at most one row per key.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_key")
class RemoteKeyEntity {
    @PrimaryKey
    @ColumnInfo(name = "key") var key: String = ""
    @ColumnInfo(name = "insert_time") var insertTime: Long = 0

    /**
     * Two entries are equal only when both key and insertTime match, so the same key saved at
     * different times compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteKeyEntity) return false

        if (key != other.key) return false
        if (insertTime != other.insertTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Combines both fields with the multiplier 31, so equal objects get equal hashes.
        result = 31 * result + insertTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "RemoteKey(key=$key, insertTime=$insertTime)"
    }


}
