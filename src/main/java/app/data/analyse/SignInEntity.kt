/*
 * Stores one signin row per signinId, with content holding a text payload that toString labels
 * jsonString.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "signin")
data class SignInEntity(
    @PrimaryKey
    @ColumnInfo(name = "signin_id") val signinId: String,

    @ColumnInfo(name = "content") var content: String
) {
    companion object {}

    override fun toString(): String {
        return "SignIn(id=$signinId, jsonString=$content)"
    }
}
