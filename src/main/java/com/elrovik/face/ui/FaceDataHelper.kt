/*
 * Turns raw app data into ready-to-display lists for the face-analysis, pet and sticker screens,
 * and keeps a few caches that last for the whole process. Label lookups go through two maps:
 * loadLabels fills them from string resources, and getFunctionLabel reads them, filling them on
 * demand when either is empty. The FaceFunction values that are parsed from JSON (as in the
 * recommend entries' text1) or built by buildStickers carry the type and style keys those maps
 * use. The pet screens share one set of codes: prop statuses 1 to 6, prop types 1-3, 11-13 and so
 * on up to 51-53, and level thresholds of 2 and 3, which buildPropStatus, buildPropItems and
 * loadStatusPagFiles all apply in the same way. Analysis results become history rows and detail
 * items through the looks-type mappers, and user likes are stored and read back as JSON under one
 * preferences key.
 */
package com.elrovik.face.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import app.data.analyse.AnalyseResult
import app.data.analyse.Pet
import app.data.analyse.PropEntity
import app.data.analyse.RecmEntity
import com.elrovik.face.App
import com.elrovik.face.data.mode.param.UserLike
import com.elrovik.face.data.mode.response.PublishContentInfoVo
import com.elrovik.face.utils.AndroidUtils
import com.elrovik.face.utils.DateUtils
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.libpag.PAGFile

/**
 * Singleton object, so every caller shares the caches below for the life of the process.
 */
object FaceDataHelper {
    /**
     * Holds the twelve GraphicsStyle content types in the order the init block adds them.
     * getContentTypes hands out this same list, not a copy.
     */
    private val contentTypes = ArrayList<Int>()
    /**
     * Built once by getRecommendList and reused afterwards, so the random like counts chosen at
     * build time stay fixed.
     */
    private var recommendList: MutableList<RecommendBean>? = null

    /** 推荐列表数据缓存 */
    fun cacheRecommend(recommendBean: RecommendBean) {
        // The map is created on first use, so getRecommendById returns null until something has
        // been cached. Beans with a null id are skipped. Caching a second bean with the same id
        // replaces the value but keeps the key in its original position, because the map is a
        // LinkedHashMap.
        if (recommendById == null) {
            recommendById = LinkedHashMap()
        }
        recommendBean.id?.let {
            recommendById?.put(it.toLong(), recommendBean)
        }
    }

    /** 推荐列表数据根据ID取 */
    fun getRecommendById(): MutableMap<Long, RecommendBean>? {
        // Returns the live map, not a copy, so changes the caller makes show up in the cache. It
        // is null until cacheRecommend has run once.
        return recommendById
    }

    /**
     * Backing store for cacheRecommend, keyed by the bean id widened to Long and kept in insertion
     * order.
     */
    private var recommendById: MutableMap<Long, RecommendBean>? = null

    /**
     * Label maps keyed by FaceFunction.style. rankTitles serves function types 1 and 6, and
     * stickerTexts serves type 9. Both stay empty until loadLabels runs.
     */
    private val rankTitles = mutableMapOf<String, String>()
    private val stickerTexts = mutableMapOf<String, String>()


    /**
     * Runs once, when the object is first accessed and before any of its methods, so
     * getContentTypes never sees an empty list.
     */
    init {
        // 猫、狗、兔、羊、熊、熊猫、树懒、考拉、狮、浣熊、浣熊2、羊驼
        contentTypes.add(GraphicsStyle.Cat.contentType)
        contentTypes.add(GraphicsStyle.Dog.contentType)
        contentTypes.add(GraphicsStyle.Rabbit.contentType)
        contentTypes.add(GraphicsStyle.Sheep.contentType)
        contentTypes.add(GraphicsStyle.Bear.contentType)
        contentTypes.add(GraphicsStyle.Panda.contentType)
        contentTypes.add(GraphicsStyle.Sloth.contentType)
        contentTypes.add(GraphicsStyle.Koala.contentType)
        contentTypes.add(GraphicsStyle.Lion.contentType)
        contentTypes.add(GraphicsStyle.Racoon.contentType)
        contentTypes.add(GraphicsStyle.Racoon1.contentType)
        contentTypes.add(GraphicsStyle.Alpaca.contentType)
    }

    fun getContentTypes(): List<Int> {
        return contentTypes
    }

    /**
     * 获取推荐列表数据
     */
    fun getRecommendList(): List<RecommendBean> {
        // Builds three fixed entries on the first call; later calls return the same list object.
        // Each like_num is drawn from 0..100 inclusive at build time only. text1 holds JSON in the
        // FaceFunction shape, so parseFaceFunction yields type 6 with style "dog", and
        // getFunctionLabel then returns the "dog" rank title.
        if (recommendList == null) {
            recommendList = ArrayList()
            recommendList?.add(
                RecommendBean(
                    13,
                    15890,
                    content_type = 22,
                    like_num = (0..100).random(),
                    user_is_like = false,
                    text1 = "{\"type\":6,\"style\":\"dog\"}",
                    videoLocalPath = "file:///android_asset/xxl_video_1.mp4"
                )
            )
            recommendList?.add(
                RecommendBean(
                    13,
                    15937,
                    content_type = 22,
                    like_num = (0..100).random(),
                    user_is_like = false,
                    text1 = "{\"type\":6,\"style\":\"dog\"}",
                    videoLocalPath = "file:///android_asset/xxl_video_2.mp4"
                )
            )
            recommendList?.add(
                RecommendBean(
                    13,
                    15893,
                    content_type = 22,
                    like_num = (0..100).random(),
                    user_is_like = false,
                    text1 = "{\"type\":6,\"style\":\"dog\"}",
                    videoLocalPath = "file:///android_asset/xxl_video_3.mp4"
                )
            )
        }
        // Non-null here because the block above assigns the list whenever it was null.
        return recommendList!!
    }

    /**
     * 加载推荐列表用到的标签文本资源
     */
    fun loadLabels(context: Context) {
        // 特效贴纸名称
        stickerTexts.clear()
        // Keys "1" to "10" match the style strings buildStickers puts into its FaceFunction(9,
        // ...) entries, so type-9 labels resolve here. The "-1" style of the empty sticker has no
        // key and gets an empty label. Clearing before filling means a second call replaces every
        // entry instead of merging.
        stickerTexts.put("1", context.getString(R.string.sticker_text_1))
        stickerTexts.put("2", context.getString(R.string.sticker_text_2))
        stickerTexts.put("3", context.getString(R.string.sticker_text_3))
        stickerTexts.put("4", context.getString(R.string.sticker_text_4))
        stickerTexts.put("5", context.getString(R.string.sticker_text_5))
        stickerTexts.put("6", context.getString(R.string.sticker_text_6))
        stickerTexts.put("7", context.getString(R.string.sticker_text_7))
        stickerTexts.put("8", context.getString(R.string.sticker_text_8))
        stickerTexts.put("9", context.getString(R.string.sticker_text_9))
        stickerTexts.put("10", context.getString(R.string.sticker_text_10))

        // 推荐榜和排行榜标题
        rankTitles.clear()
        // "racoon" and "raccoon" map to the same string, so either spelling of the style finds one
        // title. Styles are matched case-sensitively, so "Dog" would not find the "dog" entry.
        rankTitles["alpaca"] = context.getString(R.string.rank_type_2_6)
        rankTitles["bear"] = context.getString(R.string.rank_type_2_7)
        rankTitles["panda"] = context.getString(R.string.rank_type_2_5)
        rankTitles["racoon"] = context.getString(R.string.rank_type_2_8)
        rankTitles["raccoon"] = context.getString(R.string.rank_type_2_8)
        rankTitles["sloth"] = context.getString(R.string.rank_type_2_9)
        rankTitles["cat"] = context.getString(R.string.rank_type_2_1)
        rankTitles["dog"] = context.getString(R.string.rank_type_2_2)
        rankTitles["koala"] = context.getString(R.string.rank_type_2_10)
        rankTitles["lion"] = context.getString(R.string.rank_type_2_11)
        rankTitles["rabbit"] = context.getString(R.string.rank_type_2_3)
        rankTitles["sheep"] = context.getString(R.string.rank_type_2_4)

    }

    /**
     * Picks the label for a FaceFunction. Types 1 and 6 look up rankTitles by style, type 9 looks
     * up stickerTexts, and every other type, or a style with no entry, gives an empty string. For
     * example, FaceFunction(9, "3") gives the sticker_text_3 string.
     */
    fun getFunctionLabel(faceFunction: FaceFunction): String {

        // Fills both maps from the application context if either is still empty, so callers do not
        // have to call loadLabels first.
        if(rankTitles.isEmpty() || stickerTexts.isEmpty())
            FaceDataHelper.loadLabels(App.application)

        var res = ""
        when (faceFunction.type) {
            1, 6 -> { // 排行榜
                res += rankTitles[faceFunction.style] ?: ""
            }

            9 -> { // 贴纸特效
                res += stickerTexts[faceFunction.style] ?: ""
            }
        }
        return res
    }


    /**
     * Parses with a new Gson on each call. Any exception during parsing is printed and turned into
     * a null result, so callers must handle null for malformed JSON.
     */
    fun parseFaceFunction(jsonString: String): FaceFunction? {
        try {
            return Gson().fromJson(jsonString, FaceFunction::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Empties the cache but keeps the map, so getRecommendById returns an empty map afterwards
     * rather than null. Before the first cacheRecommend it does nothing.
     */
    fun clearRecommendCache() {
        recommendById?.clear()
    }


    /**
     * Builds a fresh list of seven asset URLs on every call, so a caller's changes never affect
     * other callers.
     */
    fun getDemoVideoUrls(): List<String> {
        val res = ArrayList<String>()
        res.add("file:///android_asset/demo_video_1.mp4")
        res.add("file:///android_asset/demo_video_2.mp4")
        res.add("file:///android_asset/demo_video_3.mp4")
        res.add("file:///android_asset/demo_video_4.mp4")
        res.add("file:///android_asset/demo_video_5.mp4")
        res.add("file:///android_asset/demo_video_6.mp4")
        res.add("file:///android_asset/demo_video_7.mp4")
        return res
    }

    /**
     * Builds the history rows for a list of analysis results. Empty input returns an empty list
     * with no footer row.
     */
    fun buildHistoryItems(analyseResultList: List<AnalyseResult>): List<HistoryData> {
        val list = ArrayList<HistoryData>()
        if (analyseResultList.isEmpty()) return list
        // When DateUtils.isAdSubLimitReached() is true, only the first result is shown and no
        // footer is added. Otherwise up to ten rows are shown, followed by one footer.
        val isAdSub = DateUtils.isAdSubLimitReached()
        if (isAdSub) {
            list.add(
                HistoryData(
                    analyseResultList[0].imgPath,
                    FaceDataHelper.getLooksTypeIcon(analyseResultList[0].looksType),
                    FaceDataHelper.getLooksTypeName(
                        App.application,
                        analyseResultList[0].looksType
                    ),
                    DateUtils.formatDateTime(
                        analyseResultList[0].insertTimeMill
                    ),
                    false,
                    0,
                    "",
                    false
                )
            )
        } else {
            // Takes the results at indexes 0 to 9. The loop still walks the whole input but adds
            // nothing past index 9.
            analyseResultList.forEachIndexed { index, result ->
                if (index < 10) {
                    list.add(
                        HistoryData(result.imgPath, FaceDataHelper.getLooksTypeIcon(result.looksType),
                            FaceDataHelper.getLooksTypeName(App.application, result.looksType),
                            DateUtils.formatDateTime(result.insertTimeMill),
                            false, 0, "", false
                        )
                    )
                }
            }

            // Footer rows use -1 as the icon and empty strings for image, name and time. With 15
            // results the list holds 10 rows, so a clickable footer formats 15 into
            // unlock_to_show_all_history. With 7 results the sizes match and the non-clickable
            // all_history_show footer is added instead.
            if (analyseResultList.size > list.size) {
                list.add(
                    HistoryData(
                        "", -1, "", "", false,
                        showAllRecord = 1,
                        showAllRecordText = String.format(AndroidUtils.getStringById(R.string.unlock_to_show_all_history), analyseResultList.size),
                        isEndTextClickable = true))
            } else if (analyseResultList.size == list.size) {
                // Reached whenever there are ten or fewer results, because the row list can never
                // grow past the input size.
                list.add(
                    HistoryData(
                        "", -1, "", "", false,
                        showAllRecord = 1,
                        showAllRecordText = AndroidUtils.getStringById(R.string.all_history_show),
                        isEndTextClickable = false))
            }
        }

        return list
    }

    /**
     * Maps attribute codes 1 to 14 to their strings. Any other code, including 0 or a negative,
     * falls back to the string for code 1.
     */
    fun getAttributeTypeText(context: Context, attributeType: Int): String {
        return when (attributeType) {
            1 -> context.getString(R.string.attribute_type_1)
            2 -> context.getString(R.string.attribute_type_2)
            3 -> context.getString(R.string.attribute_type_3)
            4 -> context.getString(R.string.attribute_type_4)
            5 -> context.getString(R.string.attribute_type_5)
            6 -> context.getString(R.string.attribute_type_6)
            7 -> context.getString(R.string.attribute_type_7)
            8 -> context.getString(R.string.attribute_type_8)
            9 -> context.getString(R.string.attribute_type_9)
            10 -> context.getString(R.string.attribute_type_10)
            11 -> context.getString(R.string.attribute_type_11)
            12 -> context.getString(R.string.attribute_type_12)
            13 -> context.getString(R.string.attribute_type_13)
            14 -> context.getString(R.string.attribute_type_14)
            else -> context.getString(R.string.attribute_type_1)
        }
    }

    /**
     * Reads the JSON that saveUserLikes stores under "USER_LIKE" and always returns a non-null
     * mutable list. The list is empty when the key is missing or empty, when parsing throws, or
     * when the JSON decodes to null.
     */
    fun getUserLikes(): MutableList<UserLike> {
        var userLikeList: MutableList<UserLike>? = null
        val likeJson = SpUtils.getString("USER_LIKE", "")
        if (likeJson != null && likeJson.isNotEmpty()) {
            try {
                // The TypeToken subclass keeps the generic element type, so Gson builds UserLike
                // objects rather than untyped maps.
                val listType = object : TypeToken<MutableList<UserLike>>() {}.type
                val gson = Gson()
                userLikeList = gson.fromJson(likeJson, listType)
                if (userLikeList == null) {
                    userLikeList = ArrayList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                userLikeList = ArrayList()
            }
        } else {
            userLikeList = ArrayList()
        }
        return userLikeList!!
    }

    /**
     * Overwrites the whole "USER_LIKE" value with the serialized list, and the key must stay
     * identical to the one getUserLikes reads. To add a single like, read the list with
     * getUserLikes, change it and save it back.
     */
    fun saveUserLikes(userLikeList: List<UserLike>) {
        val gson = Gson()
        val userLikeJson = gson.toJson(userLikeList)
        SpUtils.putString("USER_LIKE", userLikeJson)
    }

    /**
     * Returns five selectable pets in the fixed order of pet types 4, 2, 3, 1, 5, each with its
     * outline drawable and default animation asset name. A null pets list leaves every entry as
     * constructed.
     */
    fun buildPetSelectList(pets: List<Pet>?): MutableList<PetSelectBean> {
        val petList = mutableListOf<PetSelectBean>()
        petList.add(PetSelectBean(4, R.drawable.rabbit_outline, "rabbit_def.pag"))
        petList.add(PetSelectBean(2, R.drawable.cat_outline, "cat_def.pag"))
        petList.add(PetSelectBean(3, R.drawable.dog_outline, "dog_def.pag"))
        petList.add(PetSelectBean(1, R.drawable.sheep_outline, "sheep_def.pag"))
        petList.add(PetSelectBean(5, R.drawable.bear_outline, "bear_def.pag"))
        pets?.forEach {
            // Matches each owned pet to the entry with the same petType, copying its petId and
            // setting lock to false. Pet types outside 1 to 5 are ignored. If two owned pets share
            // a type, the later one's petId wins.
            for (petSelectBean in petList) {
                if (it.petType == petSelectBean.petType) {
                    petSelectBean.petId = it.petId
                    petSelectBean.lock = false
                    break
                }
            }
        }
        return petList
    }

    /**
     * 获取宠物状态画面数据
     */
    fun buildPropStatus(props: List<PropEntity>, level: Int): MutableList<PropGroupBean> {
        // Counts props per status code 1 to 6 and returns six groups in that order; props with
        // other status values are not counted. The last argument is true for groups 4 and 5 when
        // level is below 2, and for group 6 when level is below 3. These are the same thresholds
        // loadStatusPagFiles and buildPropItems use, so at level 2 only group 6 gets true.
        val res = mutableListOf<PropGroupBean>()
        var hungry = 0
        var dirt = 0
        var lonely = 0
        var sick = 0
        var study = 0
        var social = 0

        props.forEach {
            if (it.status == 1) hungry++
            if (it.status == 2) dirt++
            if (it.status == 3) lonely++
            if (it.status == 4) sick++
            if (it.status == 5) study++
            if (it.status == 6) social++
        }

        res.add(
            PropGroupBean(
                1,
                R.drawable.ic_prop_status_hungry,
                hungry,
                false
            )
        )
        res.add(
            PropGroupBean(
                2,
                R.drawable.ic_prop_status_dirty,
                dirt,
                false
            )
        )
        res.add(
            PropGroupBean(
                3,
                R.drawable.ic_prop_status_lonely,
                lonely,
                false
            )
        )
        res.add(
            PropGroupBean(
                4,
                R.drawable.ic_prop_status_sick,
                sick,
                level < 2
            )
        )
        res.add(
            PropGroupBean(
                5,
                R.drawable.ic_prop_status_study,
                study,
                level < 2
            )
        )
        res.add(
            PropGroupBean(
                6,
                R.drawable.ic_prop_status_social,
                social,
                level < 3
            )
        )
        return res
    }

    /**
     * 按状态获取该状态下三种道具及用户拥有的对应道具
     */
    fun buildPropTypeList(status: Int, ownProps: List<PropEntity>): MutableList<PropTypeBean> {
        // Each status owns three prop types numbered (status - 1) * 10 + 1 through + 3. So status
        // 4 yields types 31, 32 and 33, each paired with the props of that type the user owns.
        // Statuses outside 1 to 6 produce an empty list.
        val res = mutableListOf<PropTypeBean>()
        when (status) {
            1 -> {
                res.add(PropTypeBean(R.drawable.prop_bottle, 1, 1, ownProps.filter { it.type == 1 }))
                res.add(PropTypeBean(R.drawable.prop_lollipop, 2, 1, ownProps.filter { it.type == 2 }))
                res.add(PropTypeBean(R.drawable.prop_feast, 3, 1, ownProps.filter { it.type == 3 }))
            }
            2 -> {
                res.add(PropTypeBean(R.drawable.prop_diapers, 11, 2, ownProps.filter { it.type == 11 }))
                res.add(PropTypeBean(R.drawable.prop_shower, 12, 2, ownProps.filter { it.type == 12 }))
                res.add(PropTypeBean(R.drawable.prop_bathtub, 13, 2, ownProps.filter { it.type == 13 }))
            }
            3 -> {
                res.add(PropTypeBean(R.drawable.prop_ball, 21, 3, ownProps.filter { it.type == 21 }))
                res.add(PropTypeBean(R.drawable.prop_kite, 22, 3, ownProps.filter { it.type == 22 }))
                res.add(PropTypeBean(R.drawable.prop_games, 23, 3, ownProps.filter { it.type == 23 }))
            }
            4 -> {
                res.add(PropTypeBean(R.drawable.prop_medicine, 31, 4, ownProps.filter { it.type == 31 }))
                res.add(PropTypeBean(R.drawable.prop_inject, 32, 4, ownProps.filter { it.type == 32 }))
                res.add(PropTypeBean(R.drawable.prop_ambulance, 33, 4, ownProps.filter { it.type == 33 }))
            }
            5 -> {
                res.add(PropTypeBean(R.drawable.prop_music, 41, 5, ownProps.filter { it.type == 41 }))
                res.add(PropTypeBean(R.drawable.prop_art, 42, 5, ownProps.filter { it.type == 42 }))
                res.add(PropTypeBean(R.drawable.prop_martial_arts, 43, 5, ownProps.filter { it.type == 43 }))
            }
            6 -> {
                res.add(PropTypeBean(R.drawable.prop_climb_mountains, 51, 6, ownProps.filter { it.type == 51 }))
                res.add(PropTypeBean(R.drawable.prop_write_letters, 52, 6, ownProps.filter { it.type == 52 }))
                res.add(PropTypeBean(R.drawable.prop_shopping, 53, 6, ownProps.filter { it.type == 53 }))
            }
        }
        return res
    }


    /**
     * 按照道具类型分组
     */
     fun groupPropsByIcon(props: List<PropEntity>): MutableList<PropPackBean> {
        // Emits one pack per prop type present in the input, holding that type's icon and every
        // prop of that type.
        val res = mutableListOf<PropPackBean>()
        // mutableMapOf keeps insertion order, so packs come out in the order each type first
        // appears in props, not sorted by type code.
        val map = mutableMapOf<Int, MutableList<PropEntity>>()

        props.forEach {
            val list = map.get(it.type)
            if (list == null) {
                val newList = ArrayList<PropEntity>()
                newList.add(it)
                map.put(it.type, newList)
            } else {
                list.add(it)
            }
        }

        // Unknown type codes still get a pack, with 0 as the icon resource.
        map.forEach { (key, value) ->
            res.add(
                PropPackBean(
                    when (key) {
                        1 -> R.drawable.prop_bottle
                        2 -> R.drawable.prop_lollipop
                        3 -> R.drawable.prop_feast
                        11 -> R.drawable.prop_diapers
                        12 -> R.drawable.prop_shower
                        13 -> R.drawable.prop_bathtub
                        21 -> R.drawable.prop_ball
                        22 -> R.drawable.prop_kite
                        23 -> R.drawable.prop_games
                        31 -> R.drawable.prop_medicine
                        32 -> R.drawable.prop_inject
                        33 -> R.drawable.prop_ambulance
                        41 -> R.drawable.prop_music
                        42 -> R.drawable.prop_art
                        43 -> R.drawable.prop_martial_arts
                        51 -> R.drawable.prop_climb_mountains
                        52 -> R.drawable.prop_write_letters
                        53 -> R.drawable.prop_shopping
                        else -> 0
                    },
                    value
                )
            )
        }


        return res
    }

    /**
     * 构建Prop列表即道具商店页面的数据
     * @param templateProps 模板道具
     * @param ownProps 用户拥有的道具
     */
    fun buildPropItems(templateProps: List<PropEntity>, ownProps: List<PropEntity>, pet: Pet): MutableList<PropStoreItemBean> {

        // One counter per known prop type, filled from ownProps below. Owned props with any other
        // type are not counted anywhere.
        var bottle = 0
        var lollipop = 0
        var feast = 0

        var diapers = 0
        var shower = 0
        var bathtub = 0

        var ball = 0
        var kite = 0
        var games = 0

        var medicine = 0
        var inject = 0
        var ambulance = 0

        var music = 0
        var art = 0
        var martialArts = 0

        var climbMountains = 0
        var writeLetters = 0
        var shopping = 0

        ownProps.forEach {
            when(it.type) {
                1 -> bottle++
                2 -> lollipop++
                3 -> feast++
                11 -> diapers++
                12 -> shower++
                13 -> bathtub++
                21 -> ball++
                22 -> kite++
                23 -> games++
                31 -> medicine++
                32 -> inject++
                33 -> ambulance++
                41 -> music++
                42 -> art++
                43 -> martialArts++
                51 -> climbMountains++
                52 -> writeLetters++
                53 -> shopping++
            }
        }


        // Groups the template props by status, in the order each status first appears. Each group
        // becomes one store section, named after its status, or given an empty name for a status
        // outside 1 to 6.
        val map = mutableMapOf<Int, MutableList<PropEntity>>()
        templateProps.forEach {
            val list = map.get(it.status)
            if(list == null) {
                val newList = ArrayList<PropEntity>()
                newList.add(it)
                map.put(it.status, newList)
            } else {
                list.add(it)
            }
        }
        val res = mutableListOf<PropStoreItemBean>()
        map.forEach { (key, list) ->
            val items = mutableListOf<PropBean>()

            val groupName = when(key) {
                1 -> AndroidUtils.getStringById(R.string.feed)
                2 -> AndroidUtils.getStringById(R.string.clean)
                3 -> AndroidUtils.getStringById(R.string.play)
                4 -> AndroidUtils.getStringById(R.string.treat)
                5 -> AndroidUtils.getStringById(R.string.study)
                6 -> AndroidUtils.getStringById(R.string.make_friends)
                else -> ""
            }

            // For each template, the shown count is how many owned props share its type, so owning
            // two props of type 2 makes the lollipop template show 2.
            list.forEach {

                // These defaults stay for unknown template types: unlocked, count 0 and icon 0.
                var lock = false
                var myNums = 0
                var icon = 0

                when(it.type) {
                    1 -> {
                        myNums = bottle
                        icon = R.drawable.prop_bottle
                    }
                    2 -> {
                        myNums = lollipop
                        icon = R.drawable.prop_lollipop
                    }
                    3 -> {
                        myNums = feast
                        icon = R.drawable.prop_feast
                    }
                    11 -> {
                        myNums = diapers
                        icon = R.drawable.prop_diapers
                    }
                    12 -> {
                        myNums = shower
                        icon = R.drawable.prop_shower
                    }
                    13 -> {
                        myNums = bathtub
                        icon = R.drawable.prop_bathtub
                    }
                    21 -> {
                        myNums = ball
                        icon = R.drawable.prop_ball

                    }
                    22 -> {
                        myNums = kite
                        icon = R.drawable.prop_kite
                    }
                    23 -> {
                        myNums = games
                        icon = R.drawable.prop_games
                    }
                    31 -> {
                        // Types 31 to 43 unlock at pet level 2 and types 51 to 53 at level 3,
                        // matching the flags in buildPropStatus. The lock depends on the
                        // template's type, not on the status group it was filed under.
                        lock = pet.level < 2
                        myNums = medicine
                        icon = R.drawable.prop_medicine
                    }
                    32 -> {
                        lock = pet.level < 2
                        myNums = inject
                        icon = R.drawable.prop_inject
                    }
                    33 -> {
                        lock = pet.level < 2
                        myNums = ambulance
                        icon = R.drawable.prop_ambulance
                    }
                    41 -> {
                        lock = pet.level < 2
                        myNums = music
                        icon = R.drawable.prop_music
                    }
                    42 -> {
                        lock = pet.level < 2
                        myNums = art
                        icon = R.drawable.prop_art
                    }
                    43 -> {
                        lock = pet.level < 2
                        myNums = martialArts
                        icon = R.drawable.prop_martial_arts
                    }
                    51 -> {
                        lock = pet.level < 3
                        myNums = climbMountains
                        icon = R.drawable.prop_climb_mountains
                    }
                    52 -> {
                        lock = pet.level < 3
                        myNums = writeLetters
                        icon = R.drawable.prop_write_letters
                    }
                    53 -> {
                        lock = pet.level < 3
                        myNums = shopping
                        icon = R.drawable.prop_shopping
                    }
                }

                // Each PropBean carries the template entity itself along with the derived count,
                // lock flag and icon.
                items.add(PropBean(it, myNums, lock, icon))

            }
            res.add(PropStoreItemBean(groupName, items))
        }
        return res
    }


    /**
     * Looks types 0 to 11 each map to an icon, and any other value, such as -1, falls back to the
     * type 0 icon. getLooksTypeName and getAnalyseText use the same codes and the same fallback,
     * so the three stay aligned.
     */
    fun getLooksTypeIcon(looksType: Int): Int {
        return when (looksType) {
            0 -> R.drawable.ic_looks_type_cat
            1 -> R.drawable.ic_looks_type_fox
            2 -> R.drawable.ic_looks_type_dog
            3 -> R.drawable.ic_looks_type_wolf
            4 -> R.drawable.ic_looks_type_catfish
            5 -> R.drawable.ic_looks_type_pig
            6 -> R.drawable.ic_looks_type_bird
            7 -> R.drawable.ic_looks_type_frog
            8 -> R.drawable.ic_looks_type_deer
            9 -> R.drawable.ic_looks_type_rabbit
            10 -> R.drawable.ic_looks_type_swan
            11 -> R.drawable.ic_looks_type_snake
            else -> R.drawable.ic_looks_type_cat
        }
    }


    /**
     * Same code range and fallback as getLooksTypeIcon, with strings resolved through the given
     * context.
     */
    fun getLooksTypeName(context: Context, looksType: Int): String {
        return when (looksType) {
            0 -> context.getString(R.string.looks_type_cat)
            1 -> context.getString(R.string.looks_type_fox)
            2 -> context.getString(R.string.looks_type_dog)
            3 -> context.getString(R.string.looks_type_wolf)
            4 -> context.getString(R.string.looks_type_catfish)
            5 -> context.getString(R.string.looks_type_pig)
            6 -> context.getString(R.string.looks_type_bird)
            7 -> context.getString(R.string.looks_type_frog)
            8 -> context.getString(R.string.looks_type_deer)
            9 -> context.getString(R.string.looks_type_rabbit)
            10 -> context.getString(R.string.looks_type_swan)
            11 -> context.getString(R.string.looks_type_snake)
            else -> context.getString(R.string.looks_type_cat)
        }
    }

    /**
     * Same mapping once more, for the longer analysis text. Adding a new looks type needs a branch
     * in all three mappers.
     */
    fun getAnalyseText(context: Context, looksType: Int): String {
        return when (looksType) {
            0 -> context.getString(R.string.analyse_cat)
            1 -> context.getString(R.string.analyse_fox)
            2 -> context.getString(R.string.analyse_dog)
            3 -> context.getString(R.string.analyse_wolf)
            4 -> context.getString(R.string.analyse_catfish)
            5 -> context.getString(R.string.analyse_pig)
            6 -> context.getString(R.string.analyse_bird)
            7 -> context.getString(R.string.analyse_frog)
            8 -> context.getString(R.string.analyse_deer)
            9 -> context.getString(R.string.analyse_rabbit)
            10 -> context.getString(R.string.analyse_swan)
            11 -> context.getString(R.string.analyse_snake)
            else -> context.getString(R.string.analyse_cat)
        }
    }

    /**
     * Always resolves strings through the application context. Eye, nose, lip and face each
     * contribute three ranked pairs of a name and a value string, where a value of 45 becomes
     * "45%". Attribute values are passed through without formatting.
     */
    fun createResultItem(analyseResult: AnalyseResult): LooksTypeResult {
        val context = App.application
        return LooksTypeResult(
            analyseResult.imgPath,
            analyseResult.looksType,
            getLooksTypeIcon(analyseResult.looksType),
            getLooksTypeName(context, analyseResult.looksType),
            getAnalyseText(context, analyseResult.looksType),
            getLooksTypeName(context, analyseResult.eyeLooksType1),
            "${analyseResult.eyeLooksTypeValue1}%",
            getLooksTypeName(context, analyseResult.eyeLooksType2),
            "${analyseResult.eyeLooksTypeValue2}%",
            getLooksTypeName(context, analyseResult.eyeLooksType3),
            "${analyseResult.eyeLooksTypeValue3}%",

            getLooksTypeName(context, analyseResult.noseLooksType1),
            "${analyseResult.noseLooksTypeValue1}%",
            getLooksTypeName(context, analyseResult.noseLooksType2),
            "${analyseResult.noseLooksTypeValue2}%",
            getLooksTypeName(context, analyseResult.noseLooksType3),
            "${analyseResult.noseLooksTypeValue3}%",

            getLooksTypeName(context, analyseResult.lipLooksType1),
            "${analyseResult.lipLooksTypeValue1}%",
            getLooksTypeName(context, analyseResult.lipLooksType2),
            "${analyseResult.lipLooksTypeValue2}%",
            getLooksTypeName(context, analyseResult.lipLooksType3),
            "${analyseResult.lipLooksTypeValue3}%",

            getLooksTypeName(context, analyseResult.faceLooksType1),
            "${analyseResult.faceLooksTypeValue1}%",
            getLooksTypeName(context, analyseResult.faceLooksType2),
            "${analyseResult.faceLooksTypeValue2}%",
            getLooksTypeName(context, analyseResult.faceLooksType3),
            "${analyseResult.faceLooksTypeValue3}%",

            getAttributeTypeText(context, analyseResult.attributeType1),
            analyseResult.attributeTypeValue1,
            getAttributeTypeText(context, analyseResult.attributeType2),
            analyseResult.attributeTypeValue2,
            getAttributeTypeText(context, analyseResult.attributeType3),
            analyseResult.attributeTypeValue3
        )
    }

    /**
     * Maps each server record to one RecmEntity, keeping input order. A null head photo becomes an
     * empty string, and the other fields are copied as they are.
     */
    fun convertPublishContents(list: List<PublishContentInfoVo>): List<RecmEntity> {
       val res = mutableListOf<RecmEntity>()
        // Read once before the loop, so every entity from one call gets the same insertTimeMill.
        val now = System.currentTimeMillis()
        list.forEach {
            res.add(
                RecmEntity(
                    id = it.id,
                    uid = it.uid,
                    userHeadPhoto = it.user_head_photo ?: "",
                    userName = it.user_name,
                    contentType = it.content_type,
                    mediaUrl = it.media_url,
                    likeNum = it.like_num,
                    userIsLike = it.user_is_like,
                    text1 = it.text1,
                    coverImg = it.cover_img,
                    insertTimeMill = now
                )
            )
        }

        return res
    }

    /**
     * 按宠物类型和等级加载宠物状态动画
     */
    fun loadStatusPagFiles(context: Context, petType: Int, level: Int): MutableList<PAGFile> {
        // Loads libpag animation files from assets for pet types 1 to 5; any other type returns an
        // empty list. Each type gets clean, hungry and play animations, adds treat and learn from
        // level 2, and adds social from level 3, so the list has 3, 5 or 6 entries.
        val res = mutableListOf<PAGFile>()
        if (petType == 1) { // 羊
            res.add(PAGFile.Load(context.assets, "sheep_status_clean.pag"))
            res.add(PAGFile.Load(context.assets, "sheep_status_hungry.pag"))
            res.add(PAGFile.Load(context.assets, "sheep_status_play.pag"))
            // The order here is clean, hungry, play, treat, learn, social, so index 0 is the clean
            // animation, while status code 1 in buildPropStatus is hungry.
            if(level >= 2) {
                res.add(PAGFile.Load(context.assets, "sheep_status_treat.pag"))
                res.add(PAGFile.Load(context.assets, "sheep_status_learn.pag"))
            }
            if(level >= 3) {
                res.add(PAGFile.Load(context.assets, "sheep_status_social.pag"))
            }
        } else if (petType == 2) { // 猫
            // Same three-plus-three pattern as the sheep branch, using cat_ asset names.
            res.add(PAGFile.Load(context.assets, "cat_status_clean.pag"))
            res.add(PAGFile.Load(context.assets, "cat_status_hungry.pag"))
            res.add(PAGFile.Load(context.assets, "cat_status_play.pag"))
            if(level >= 2) {
                res.add(PAGFile.Load(context.assets, "cat_status_treat.pag"))
                res.add(PAGFile.Load(context.assets, "cat_status_learn.pag"))
            }
            if(level >= 3) {
                res.add(PAGFile.Load(context.assets, "cat_status_social.pag"))
            }
        } else if (petType == 3) { // 狗
            // Same pattern with dog_ asset names.
            res.add(PAGFile.Load(context.assets, "dog_status_clean.pag"))
            res.add(PAGFile.Load(context.assets, "dog_status_hungry.pag"))
            res.add(PAGFile.Load(context.assets, "dog_status_play.pag"))
            if(level >= 2) {
                res.add(PAGFile.Load(context.assets, "dog_status_treat.pag"))
                res.add(PAGFile.Load(context.assets, "dog_status_learn.pag"))
            }
            if(level >= 3) {
                res.add(PAGFile.Load(context.assets, "dog_status_social.pag"))
            }
        } else if (petType == 4) { // 兔
            // Same pattern with rabbit_ asset names.
            res.add(PAGFile.Load(context.assets, "rabbit_status_clean.pag"))
            res.add(PAGFile.Load(context.assets, "rabbit_status_hungry.pag"))
            res.add(PAGFile.Load(context.assets, "rabbit_status_play.pag"))
            if(level >= 2) {
                res.add(PAGFile.Load(context.assets, "rabbit_status_treat.pag"))
                res.add(PAGFile.Load(context.assets, "rabbit_status_learn.pag"))
            }
            if(level >= 3) {
                res.add(PAGFile.Load(context.assets, "rabbit_status_social.pag"))
            }
        } else if (petType == 5) { // 熊
            // Same pattern with bear_ asset names. A missing asset makes the load fail inside
            // libpag, not here.
            res.add(PAGFile.Load(context.assets, "bear_status_clean.pag"))
            res.add(PAGFile.Load(context.assets, "bear_status_hungry.pag"))
            res.add(PAGFile.Load(context.assets, "bear_status_play.pag"))
            if(level >= 2) {
                res.add(PAGFile.Load(context.assets, "bear_status_treat.pag"))
                res.add(PAGFile.Load(context.assets, "bear_status_learn.pag"))
            }
            if(level >= 3) {
                res.add(PAGFile.Load(context.assets, "bear_status_social.pag"))
            }
        }
        return res
    }

    /**
     * 初始化特效贴纸数据列表
     * @param resources
     * @param isAdSub
     */
    fun buildStickers(resources: Resources, isAdSub: Boolean): List<InsData> {

        // Returns eleven entries: a "none" entry first, then stickers 1 to 10. The first argument
        // is true for the none entry and for stickers 1 and 2, and takes isAdSub for stickers 3 to
        // 10. Each entry carries two drawable ids, a bitmap decoded from each, its label and a
        // FaceFunction of type 9.
        val list = mutableListOf<InsData>()


        // 无
        list.add(
            InsData(
                true,
                R.drawable.model_sticker_no,
                R.drawable.sticker_no,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_no
                ),
                R.drawable.sticker_no,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_no
                ),
                resources.getString(R.string.sticker_text_0),
                FaceFunction(9, "-1")
            )
        )

        // Style strings "1" to "10" are the same keys loadLabels uses for stickerTexts, so
        // getFunctionLabel on these FaceFunctions returns the label passed here.
        list.add(
            InsData(
                true,
                R.drawable.model_sticker_1,
                R.drawable.sticker_1,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_1
                ),
                R.drawable.sticker_2_1,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_1
                ),
                resources.getString(R.string.sticker_text_1),
                FaceFunction(9, "1")
            )
        )
        list.add(
            InsData(
                true,
                R.drawable.model_sticker_2,
                R.drawable.sticker_2,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2
                ),
                R.drawable.sticker_2_2,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_2
                ),
                resources.getString(R.string.sticker_text_2),
                FaceFunction(9, "2")
            )
        )
        // From here on the first flag follows isAdSub, so when it is false, stickers 3 to 10 are
        // built with false while the first three entries stay true.
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_3,
                R.drawable.sticker_3,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_3
                ),
                R.drawable.sticker_2_3,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_3
                ),
                resources.getString(R.string.sticker_text_3),
                FaceFunction(9, "3")
            )
        )
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_4,
                R.drawable.sticker_4,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_4
                ),
                R.drawable.sticker_2_4,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_4
                ),
                resources.getString(R.string.sticker_text_4),
                FaceFunction(9, "4")
            )
        )
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_5,
                R.drawable.sticker_5,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_5
                ),
                R.drawable.sticker_2_5,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_5
                ),
                resources.getString(R.string.sticker_text_5),
                FaceFunction(9, "5")
            )
        )
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_6,
                R.drawable.sticker_6,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_6
                ),
                R.drawable.sticker_2_6,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_6
                ),
                resources.getString(R.string.sticker_text_6),
                FaceFunction(9, "6")
            )
        )
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_7,
                R.drawable.sticker_7,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_7
                ),
                R.drawable.sticker_2_7,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_7
                ),
                resources.getString(R.string.sticker_text_7),
                FaceFunction(9, "7")
            )
        )
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_8,
                R.drawable.sticker_8,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_8
                ),
                R.drawable.sticker_2_8,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_8
                ),
                resources.getString(R.string.sticker_text_8),
                FaceFunction(9, "8")
            )
        )
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_9,
                R.drawable.sticker_9,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_9
                ),
                R.drawable.sticker_2_9,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_9
                ),
                resources.getString(R.string.sticker_text_9),
                FaceFunction(9, "9")
            )
        )
        list.add(
            InsData(
                isAdSub,
                R.drawable.model_sticker_10,
                R.drawable.sticker_10,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_10
                ),
                R.drawable.sticker_2_10,
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.sticker_2_10
                ),
                resources.getString(R.string.sticker_text_10),
                FaceFunction(9, "10")
            )
        )


        // Bitmaps are decoded again on every call: 22 decodeResource calls for eleven entries,
        // with the none entry decoding sticker_no twice, and nothing is reused between calls.
        return list
    }
}
