package com.elrovik.face.data.pet

import app.data.analyse.DailyCountDown
import app.data.analyse.Medal
import app.data.analyse.Pet
import app.data.analyse.PetWithProps
import app.data.analyse.PropEntity
import app.data.analyse.SignInEntity
import com.elrovik.face.App
import com.elrovik.face.data.db.QDatabase
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

/**
 * The pets' rules over the local database: adoption, gold, props bought with gold or an ad, props
 * used for experience and levels, and the daily gold countdown.
 */
object PetApi {
    const val REWARD_GOLD = 1
    const val REWARD_PROP_CONSUME = 2
    const val REWARD_LEVEL_UP = 3

    /** Gold a newly adopted pet starts with. */
    const val ADOPT_GOLD = 50

    val instance: PetApi get() = this

    private val dao get() = QDatabase.getInstance(App.application).petDao()

    /** Every prop the stores offer: per status, two bought with gold and one for an ad. */
    private val rewardTable: List<PropEntity> = (1..6).flatMap { status ->
        val base = (status - 1) * 10
        listOf(
            PropEntity(status = status, type = base + 1, getWay = "GOLD_10", exp = 5),
            PropEntity(status = status, type = base + 2, getWay = "GOLD_20", exp = 10),
            PropEntity(status = status, type = base + 3, getWay = "AD", exp = 20),
        )
    }

    fun getRewardTable(): List<PropEntity> = rewardTable

    /** The gold store's offers: gold for a rewarded ad, and gold with the subscription. */
    fun getAdRewardSources(): List<Goods> = listOf(Goods("ad", 0f, 20), Goods("vip", 9.99f, 500))

    fun getPetsByType(type: Int): List<Pet> = dao.getPetsByType(type)

    suspend fun getAllPets(): List<Pet> = dao.getAllPets()

    fun observePet(petId: Long): Flow<Pet> = dao.observePetById(petId)

    fun observePetGoods(petId: Long): Flow<PetWithProps> = dao.observePetWithProps(petId)

    suspend fun updatePetName(petId: Long, name: String) = dao.updatePetName(petId, name)

    /** Adopts a pet of [type] with [ADOPT_GOLD] gold and its medal record; returns its id. */
    suspend fun adopt(type: Int, callback: (PetApiRsp<GoldOwnOrSpendReward>) -> Unit = PetApiAdoptCallback): Long {
        val petId = dao.insertPet(Pet(petType = type, adoptTimeMill = System.currentTimeMillis(), gold = ADOPT_GOLD))
        dao.insertMedals(arrayOf(Medal(petId = petId, ownCount = ADOPT_GOLD)))
        callback(PetApiRsp(0, "Adopt succeed", GoldOwnOrSpendReward(petId, REWARD_GOLD, ADOPT_GOLD, ADOPT_GOLD)))
        return petId
    }

    /** Adds the gold of [goods] to the pet. */
    suspend fun obtainGoods(petId: Long, goods: Goods, callback: (PetApiRsp<GoldOwnOrSpendReward>) -> Unit) {
        val pet = dao.getPetById(petId) ?: return callback(PetApiRsp(1, "No such pet"))
        pet.gold += goods.gold
        dao.updatePets(arrayOf(pet))
        dao.getMedalByPetId(petId)?.let { it.ownCount += goods.gold; dao.updateMedals(arrayOf(it)) }
        callback(PetApiRsp(0, "Get goods succeed", GoldOwnOrSpendReward(petId, REWARD_GOLD, pet.gold, goods.gold)))
    }

    /**
     * Gives the pet one [prop]. [request] is how it is paid: "GOLD_<price>" takes that much gold
     * and is refused when the pet has less; "AD" is paid by a watched ad.
     */
    suspend fun obtainProp(petId: Long, request: String, onResponse: (PetApiRsp<List<PropEntity>>) -> Unit, prop: PropEntity) {
        val pet = dao.getPetById(petId) ?: return onResponse(PetApiRsp(1, "No such pet"))
        val price = request.removePrefix("GOLD_").toIntOrNull().takeIf { request.startsWith("GOLD_") } ?: 0
        if (pet.gold < price) {
            return onResponse(PetApiRsp(2, "Not enough gold"))
        }
        if (price > 0) {
            pet.gold -= price
            dao.updatePets(arrayOf(pet))
            dao.getMedalByPetId(petId)?.let { it.spendCount += price; dao.updateMedals(arrayOf(it)) }
        }
        val owned = prop.copy(id = 0, petId = petId)
        val id = dao.insertProps(arrayOf(owned)).first()
        onResponse(PetApiRsp(0, "Get prop succeed", listOf(owned.copy(id = id))))
    }

    /** The pet's props of [propType], oldest first. */
    suspend fun getRewardsByLevel(petId: Long, propType: Int): List<PropEntity> =
        dao.getPropsByType(propType).filter { it.petId == petId }.sortedBy { it.id }

    /** Uses [prop]: it is gone, its experience goes to the pet, and a new level is reported. */
    suspend fun consumeProp(prop: PropEntity, observer: (PetApiRsp<List<PetReward>>) -> Unit) {
        val pet = dao.getPetById(prop.petId) ?: return observer(PetApiRsp(1, "No such pet"))
        dao.deleteProps(arrayOf(prop))
        val rewards = mutableListOf<PetReward>(PropConsumeReward(pet.petId, REWARD_PROP_CONSUME, prop.type, 1, 0))
        pet.exp += prop.exp
        val level = PetProgressHelper.getLevelFromExp(pet.exp)
        if (level > pet.level) {
            pet.level = level
            rewards.add(LevelUp(pet.petId, REWARD_LEVEL_UP, level, pet.exp))
        }
        dao.updatePets(arrayOf(pet))
        observer(PetApiRsp(0, "Use prop succeed", rewards))
    }

    /**
     * The pet's gold countdown. The first one is 3 minutes from the first time it is asked for;
     * claiming sets the next one (the pet page stores it under the same key).
     */
    suspend fun getDailyCountDown(petId: Long): DailyCountDown {
        val key = "ID_DAILY_COUNT_DOWN_$petId"
        dao.getSignIn(key)?.let { return Gson().fromJson(it.content, DailyCountDown::class.java) }
        val first = DailyCountDown(TimeUnit.MINUTES.toMillis(3), System.currentTimeMillis())
        dao.insertSignIn(SignInEntity(key, PetProgressHelper.toJson2(first)))
        return first
    }
}
