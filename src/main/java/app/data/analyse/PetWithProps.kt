/*
 * Room relation result: one Pet plus every prop row whose pet_id equals that pet's id, loaded
 * through PetDao.observePetWithProps. Equality and hashing combine both parts.
 */
package app.data.analyse

import androidx.room.Embedded
import androidx.room.Relation

class PetWithProps(
    @Embedded val pet: Pet,
    @Relation(
        parentColumn = "id",
        entityColumn = "pet_id"
    )
    val props: List<PropEntity>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PetWithProps) {
            return false
        }
        if (this.pet != other.pet) {
            return false
        }
        // List equality checks size, then each PropEntity in order with its own equals, so the
        // same props in a different order are unequal.
        if (this.props != other.props) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = pet.hashCode()
        result = result * 31 + props.hashCode()
        return result
    }

    override fun toString(): String {
        return "PetWithProp(" +
                "pet=$pet, " +
                "props=$props" +
                ")"
    }

}
