/*
 * Stores per-pet activity statistics as a Room entity in the medal table, one row per pet keyed by
 * pet_id. Each row holds a use count and a reward count for each of eighteen care activities, plus
 * own and spend totals. Every counter defaults to 0, so a fresh row needs only a pet ID. PetDao
 * reads rows with getMedalByPetId and writes them through insertMedals and updateMedals. This is a
 * plain class, not a data class, so equality, hashing and the text form are written by hand, and
 * each must cover the same 39 properties.
 */
package app.data.analyse

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 用户宠物使用数据
 *
 * @property petId     宠物ID
 */
@Entity(tableName = "medal")
class Medal(

    /**
     * 宠物ID
     */
    @ColumnInfo(name = "pet_id")
    @PrimaryKey
    var petId: Long,

    /**
     * 奶瓶使用次数
     */
    @ColumnInfo(name = "bottle_use_count")
    var bottleUseCount: Int = 0,

    /**
     * 奶瓶奖励次数
     */
    @ColumnInfo(name = "bottle_reward_count")
    var bottleRewardCount: Int = 0,

    /**
     * 喂棒棒糖使用次数
     */
    @ColumnInfo(name = "lollipop_use_count")
    var lollipopUseCount: Int = 0,

    /**
     * 喂棒棒糖奖励次数
     */
    @ColumnInfo(name = "lollipop_reward_count")
    var lollipopRewardCount: Int = 0,

    /**
     * 喂美食使用次数
     */
    @ColumnInfo(name = "feast_use_count")
    var feastUseCount: Int = 0,

    /**
     * 喂美食奖励次数
     */
    @ColumnInfo(name = "feast_reward_count")
    var feastRewardCount: Int = 0,

    /**
     * 纸尿裤使用次数
     */
    @ColumnInfo(name = "diapers_use_count")
    var diapersUseCount: Int = 0,

    /**
     * 纸尿裤奖励次数
     */
    @ColumnInfo(name = "diapers_reward_count")
    var diapersRewardCount: Int = 0,

    /**
     * 使用淋浴喷头净化使用次数
     */
    @ColumnInfo(name = "shower_use_count")
    var showerUseCount: Int = 0,

    /**
     * 使用淋浴喷头净化奖励次数
     */
    @ColumnInfo(name = "shower_reward_count")
    var showerRewardCount: Int = 0,

    /**
     * 净化使用次数
     */
    @ColumnInfo(name = "bathtub_use_count")
    var bathtubUseCount: Int = 0,

    /**
     * 净化奖励次数
     */
    @ColumnInfo(name = "bathtub_reward_count")
    var bathtubRewardCount: Int = 0,

    /**
     * 投掷球使用次数
     */
    @ColumnInfo(name = "ball_use_count")
    var ballUseCount: Int = 0,

    /**
     * 投掷球奖励次数
     */
    @ColumnInfo(name = "ball_reward_count")
    var ballRewardCount: Int = 0,

    /**
     * 放风筝使用次数
     */
    @ColumnInfo(name = "kite_use_count")
    var kiteUseCount: Int = 0,

    /**
     * 放风筝使用奖励次数
     */
    @ColumnInfo(name = "kite_reward_count")
    var kiteRewardCount: Int = 0,

    /**
     * 游戏使用次数
     */
    @ColumnInfo(name = "games_use_count")
    var gamesUseCount: Int = 0,

    /**
     * 游戏奖励次数
     */
    @ColumnInfo(name = "games_reward_count")
    var gamesRewardCount: Int = 0,

    /**
     * 吃药使用次数
     */
    @ColumnInfo(name = "medicine_use_count")
    var medicineUseCount: Int = 0,

    /**
     * 吃药奖励次数
     */
    @ColumnInfo(name = "medicine_reward_count")
    var medicineRewardCount: Int = 0,

    /**
     * 注射使用次数
     */
    @ColumnInfo(name = "inject_use_count")
    var injectUseCount: Int = 0,

    /**
     * 注射奖励次数
     */
    @ColumnInfo(name = "inject_reward_count")
    var injectRewardCount: Int = 0,

    /**
     * 救护车使用次数
     */
    @ColumnInfo(name = "ambulance_use_count")
    var ambulanceUseCount: Int = 0,

    /**
     * 救护车奖励次数
     */
    @ColumnInfo(name = "ambulance_reward_count")
    var ambulanceRewardCount: Int = 0,

    /**
     * 听音乐使用次数
     */
    @ColumnInfo(name = "music_use_count")
    var musicUseCount: Int = 0,

    /**
     * 听音乐奖励次数
     */
    @ColumnInfo(name = "music_reward_count")
    var musicRewardCount: Int = 0,

    /**
     * 学艺术使用次数
     */
    @ColumnInfo(name = "art_use_count")
    var artUseCount: Int = 0,

    /**
     * 学艺术奖励次数
     */
    @ColumnInfo(name = "art_reward_count")
    var artRewardCount: Int = 0,

    /**
     * 学武术使用次数
     */
    @ColumnInfo(name = "martial_arts_use_count")
    var martialArtsUseCount: Int = 0,

    /**
     * 学武术奖励次数
     */
    @ColumnInfo(name = "martial_arts_reward_count")
    var martialArtsRewardCount: Int = 0,

    /**
     * 攀爬使用次数
     */
    @ColumnInfo(name = "climb_use_count")
    var climbUseCount: Int = 0,

    /**
     * 攀爬奖励次数
     */
    @ColumnInfo(name = "climb_reward_count")
    var climbRewardCount: Int = 0,

    /**
     * 写信使用次数
     */
    @ColumnInfo(name = "write_letters_use_count")
    var writeLettersUseCount: Int = 0,

    /**
     * 写信奖励次数
     */
    @ColumnInfo(name = "write_letters_reward_count")
    var writeLettersRewardCount: Int = 0,

    /**
     * 购物使用次数
     */
    @ColumnInfo(name = "shopping_use_count")
    var shoppingUseCount: Int = 0,

    /**
     * 购物奖励次数
     */
    @ColumnInfo(name = "shopping_reward_count")
    var shoppingRewardCount: Int = 0,

    /**
     * 拥有次数
     */
    @ColumnInfo(name = "own")
    var ownCount: Int = 0,

    /**
     * 消耗次数
     */
    @ColumnInfo(name = "spend")
    var spendCount: Int = 0

) {

    // Value equality over every column: two instances loaded separately are equal exactly when all
    // 39 properties match. Fields are checked in constructor order, and false is returned at the
    // first difference, so later fields are never read once one differs.
    override fun equals(other: Any?): Boolean {
        // The same reference needs no field checks.
        if (this === other) {
            return true
        }
        // The is test rejects null and every other type, so a Medal compared with a Pet of the
        // same ID is false. It also smart-casts other to Medal for the reads below; because Medal
        // is final, the check stays symmetric.
        if (other !is Medal) {
            return false
        }
        // Rows belonging to different pets stop here, before any counter is read.
        if (this.petId != other.petId) {
            return false
        }
        // From here the use and reward counters of each activity are compared as a pair. A column
        // added to the constructor must also be added here, in hashCode and in toString, or two
        // rows that differ only in that column would compare equal.
        if (this.bottleUseCount != other.bottleUseCount) {
            return false
        }
        // A use count can match while its reward count differs, so both halves of every pair are
        // checked on their own and neither can be dropped.
        if (this.bottleRewardCount != other.bottleRewardCount) {
            return false
        }
        if (this.lollipopUseCount != other.lollipopUseCount) {
            return false
        }
        if (this.lollipopRewardCount != other.lollipopRewardCount) {
            return false
        }
        if (this.feastUseCount != other.feastUseCount) {
            return false
        }
        if (this.feastRewardCount != other.feastRewardCount) {
            return false
        }
        if (this.diapersUseCount != other.diapersUseCount) {
            return false
        }
        if (this.diapersRewardCount != other.diapersRewardCount) {
            return false
        }
        if (this.showerUseCount != other.showerUseCount) {
            return false
        }
        if (this.showerRewardCount != other.showerRewardCount) {
            return false
        }
        if (this.bathtubUseCount != other.bathtubUseCount) {
            return false
        }
        if (this.bathtubRewardCount != other.bathtubRewardCount) {
            return false
        }
        // One differing counter is enough: ballUseCount 3 against 4, with everything else equal,
        // makes the instances unequal.
        if (this.ballUseCount != other.ballUseCount) {
            return false
        }
        if (this.ballRewardCount != other.ballRewardCount) {
            return false
        }
        if (this.kiteUseCount != other.kiteUseCount) {
            return false
        }
        if (this.kiteRewardCount != other.kiteRewardCount) {
            return false
        }
        if (this.gamesUseCount != other.gamesUseCount) {
            return false
        }
        if (this.gamesRewardCount != other.gamesRewardCount) {
            return false
        }
        if (this.medicineUseCount != other.medicineUseCount) {
            return false
        }
        if (this.medicineRewardCount != other.medicineRewardCount) {
            return false
        }
        if (this.injectUseCount != other.injectUseCount) {
            return false
        }
        if (this.injectRewardCount != other.injectRewardCount) {
            return false
        }
        if (this.ambulanceUseCount != other.ambulanceUseCount) {
            return false
        }
        if (this.ambulanceRewardCount != other.ambulanceRewardCount) {
            return false
        }
        if (this.musicUseCount != other.musicUseCount) {
            return false
        }
        if (this.musicRewardCount != other.musicRewardCount) {
            return false
        }
        if (this.artUseCount != other.artUseCount) {
            return false
        }
        if (this.artRewardCount != other.artRewardCount) {
            return false
        }
        if (this.martialArtsUseCount != other.martialArtsUseCount) {
            return false
        }
        if (this.martialArtsRewardCount != other.martialArtsRewardCount) {
            return false
        }
        if (this.climbUseCount != other.climbUseCount) {
            return false
        }
        if (this.climbRewardCount != other.climbRewardCount) {
            return false
        }
        if (this.writeLettersUseCount != other.writeLettersUseCount) {
            return false
        }
        if (this.writeLettersRewardCount != other.writeLettersRewardCount) {
            return false
        }
        if (this.shoppingUseCount != other.shoppingUseCount) {
            return false
        }
        if (this.shoppingRewardCount != other.shoppingRewardCount) {
            return false
        }
        // ownCount and spendCount map to columns named own and spend, but they are compared like
        // the other counters.
        if (this.ownCount != other.ownCount) {
            return false
        }
        if (this.spendCount != other.spendCount) {
            return false
        }
        // Reached only when all 39 properties matched.
        return true
    }

    // Folds the same 39 properties as equals, in the same order, so equal instances always hash
    // equal, as HashMap and HashSet require. Each step multiplies the running value by 31 before
    // adding the next field, so swapping two counter values usually changes the hash.
    override fun hashCode(): Int {
        // Long.hashCode XORs the upper and lower 32 bits, so a petId of 1 yields 1 and IDs beyond
        // the Int range still affect the hash.
        var result = petId.hashCode()
        // Int.hashCode is the value itself. With petId 1 and bottleUseCount 2, result becomes 1 *
        // 31 + 2 = 33 here, and it is multiplied by 31 again for each later field.
        result = result * 31 + bottleUseCount.hashCode()
        result = result * 31 + bottleRewardCount.hashCode()
        result = result * 31 + lollipopUseCount.hashCode()
        result = result * 31 + lollipopRewardCount.hashCode()
        result = result * 31 + feastUseCount.hashCode()
        result = result * 31 + feastRewardCount.hashCode()
        result = result * 31 + diapersUseCount.hashCode()
        result = result * 31 + diapersRewardCount.hashCode()
        result = result * 31 + showerUseCount.hashCode()
        result = result * 31 + showerRewardCount.hashCode()
        result = result * 31 + bathtubUseCount.hashCode()
        result = result * 31 + bathtubRewardCount.hashCode()
        result = result * 31 + ballUseCount.hashCode()
        result = result * 31 + ballRewardCount.hashCode()
        result = result * 31 + kiteUseCount.hashCode()
        result = result * 31 + kiteRewardCount.hashCode()
        result = result * 31 + gamesUseCount.hashCode()
        result = result * 31 + gamesRewardCount.hashCode()
        result = result * 31 + medicineUseCount.hashCode()
        result = result * 31 + medicineRewardCount.hashCode()
        result = result * 31 + injectUseCount.hashCode()
        result = result * 31 + injectRewardCount.hashCode()
        result = result * 31 + ambulanceUseCount.hashCode()
        result = result * 31 + ambulanceRewardCount.hashCode()
        result = result * 31 + musicUseCount.hashCode()
        result = result * 31 + musicRewardCount.hashCode()
        result = result * 31 + artUseCount.hashCode()
        result = result * 31 + artRewardCount.hashCode()
        result = result * 31 + martialArtsUseCount.hashCode()
        result = result * 31 + martialArtsRewardCount.hashCode()
        result = result * 31 + climbUseCount.hashCode()
        result = result * 31 + climbRewardCount.hashCode()
        result = result * 31 + writeLettersUseCount.hashCode()
        result = result * 31 + writeLettersRewardCount.hashCode()
        result = result * 31 + shoppingUseCount.hashCode()
        result = result * 31 + shoppingRewardCount.hashCode()
        // The own and spend counters enter last, matching their place in equals.
        result = result * 31 + ownCount.hashCode()
        result = result * 31 + spendCount.hashCode()
        // The repeated multiplication overflows and wraps silently in Int arithmetic, so with 39
        // fields the result is the low 32 bits of the full polynomial; it never throws.
        return result
    }

    // Lists every property in constructor order for logging. The last two entries use the column
    // names own and spend as labels instead of the property names, so a log line shows own=5
    // rather than ownCount=5.
    override fun toString(): String {
        return "Medal(" +
                "petId=$petId, " +
                "bottleUseCount=$bottleUseCount, " +
                "bottleRewardCount=$bottleRewardCount, " +
                "lollipopUseCount=$lollipopUseCount, " +
                "lollipopRewardCount=$lollipopRewardCount, " +
                "feastUseCount=$feastUseCount, " +
                "feastRewardCount=$feastRewardCount, " +
                "diapersUseCount=$diapersUseCount, " +
                "diapersRewardCount=$diapersRewardCount, " +
                "showerUseCount=$showerUseCount, " +
                "showerRewardCount=$showerRewardCount, " +
                "bathtubUseCount=$bathtubUseCount, " +
                "bathtubRewardCount=$bathtubRewardCount, " +
                "ballUseCount=$ballUseCount, " +
                "ballRewardCount=$ballRewardCount, " +
                "kiteUseCount=$kiteUseCount, " +
                "kiteRewardCount=$kiteRewardCount, " +
                "gamesUseCount=$gamesUseCount, " +
                "gamesRewardCount=$gamesRewardCount, " +
                "medicineUseCount=$medicineUseCount, " +
                "medicineRewardCount=$medicineRewardCount, " +
                "injectUseCount=$injectUseCount, " +
                "injectRewardCount=$injectRewardCount, " +
                "ambulanceUseCount=$ambulanceUseCount, " +
                "ambulanceRewardCount=$ambulanceRewardCount, " +
                "musicUseCount=$musicUseCount, " +
                "musicRewardCount=$musicRewardCount, " +
                "artUseCount=$artUseCount, " +
                "artRewardCount=$artRewardCount, " +
                "martialArtsUseCount=$martialArtsUseCount, " +
                "martialArtsRewardCount=$martialArtsRewardCount, " +
                "climbUseCount=$climbUseCount, " +
                "climbRewardCount=$climbRewardCount, " +
                "writeLettersUseCount=$writeLettersUseCount, " +
                "writeLettersRewardCount=$writeLettersRewardCount, " +
                "shoppingUseCount=$shoppingUseCount, " +
                "shoppingRewardCount=$shoppingRewardCount, " +
                "own=$ownCount, " +
                "spend=$spendCount" +
                ")"
    }
}
