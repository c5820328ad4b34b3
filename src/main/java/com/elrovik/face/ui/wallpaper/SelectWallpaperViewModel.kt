/*
 * Loads a wallpaper module tree through Repository, keeps it in the view model and publishes it on
 * dataSf, then serves per-category picks on five shared flows. getWallpaperClass must deliver a
 * result before emitCategory has anything to work with: it stores the tree and derives hotList,
 * which category 0 reads, while categories 1 to 4 index straight into the stored tree. Every pick
 * goes through pickWallpapers, which keeps whole sets of three per module and caps output at 18.
 */
package com.elrovik.face.ui.wallpaper

import androidx.lifecycle.ViewModel
import com.elrovik.face.data.mode.response.WallPaperEntity
import com.elrovik.face.data.mode.response.WallPaperModuleResult
import com.elrovik.face.data.repo.Repository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SelectWallpaperViewModel : ViewModel() {


    /**
     * Stays null until the first repository emission; while null, categories 1 to 4 emit nothing
     * or an empty pick.
     */
    private var moduleResult: WallPaperModuleResult? = null
    val dataSf: MutableStateFlow<WallPaperModuleResult?> by lazy { MutableStateFlow(null) }
    /**
     * This and the four flows below have no replay or buffer, so a value emitted while nothing
     * collects is dropped, and emit suspends until current collectors take it.
     */
    val hotSf: MutableSharedFlow<List<WallPaperEntity>> by lazy { MutableSharedFlow() }
    val GroupSf: MutableSharedFlow<List<WallPaperEntity>> by lazy { MutableSharedFlow() }
    val SimpleSf: MutableSharedFlow<List<WallPaperEntity>> by lazy { MutableSharedFlow() }
    val ArtSf: MutableSharedFlow<List<WallPaperEntity>> by lazy { MutableSharedFlow() }
    val SceneSf: MutableSharedFlow<List<WallPaperEntity>> by lazy { MutableSharedFlow() }

    private  var hotList:List<WallPaperEntity> = ArrayList()
    private  var dataList:List<WallPaperEntity> = ArrayList()
    private  var simpleList:List<WallPaperEntity> = ArrayList()
    private  var artList:List<WallPaperEntity> = ArrayList()
    private  var sceneList:List<WallPaperEntity> = ArrayList()


    private var isLoading = false

    // Caches the hot list derived from the loaded result.
    private fun applyResult(result: WallPaperModuleResult) {
        hotList = buildHotList(result)
    }

    /**
     * Under a top-level child whose content is "hot" every entry counts, elsewhere only entries
     * whose own content is "hot". Modules with fewer than three such entries are dropped, and each
     * remaining module gives its first three in encounter order. For example, five hot entries of
     * module A and two of B yield A's first three only.
     */
    private fun buildHotList(result: WallPaperModuleResult): List<WallPaperEntity> {
        val all = ArrayList<WallPaperEntity>()
        result.child_list?.forEach { it ->
            if(it.content != "hot"){

                it.child_list?.filter {
                    it.content == "hot"
                }?.let {
                    all.addAll(it)
                }
            }else{
                it.child_list?.let{
                    all.addAll(it)
                }
            }

        }

        val countEveryTupe = all.groupingBy { it.module_name }.eachCount()

        val data = ArrayList<WallPaperEntity>()
        all.filter {
            (countEveryTupe[it.module_name]?:0) >= 3
        }.let {
            data.addAll(it)
        }



       val tempList = ArrayList<WallPaperEntity>()

        data.groupBy {
            it.module_name
        }.forEach { (k, v) ->
            if(v.size>=3){
                tempList.addAll(v.take(3))

            }

        }



        return tempList


    }


    /**
     * Category 0 uses hotList; categories 1 to 4 use the top-level child at that position, so 1
     * reads the second child. With isValueLoad true the plain pick is emitted. Otherwise entries
     * equal to any in value are removed first (for 1 to 4, from an initial pick) and the rest is
     * picked again, so a module left with a count not divisible by three drops out entirely. Any
     * other category emits nothing.
     */
    suspend fun emitCategory(category: Int, isValueLoad: Boolean, value: List<WallPaperEntity>?) {
        when (category) {
            0 -> {
                if (!isValueLoad) {
                    val filterList = ArrayList<WallPaperEntity>()
                    filterList.addAll(hotList)
                    value?.let { filterList.removeAll(it) }
                    hotSf.emit(pickWallpapers(filterList))
                } else {
                    hotSf.emit(pickWallpapers(hotList))
                }
            }

            1 -> {
                if (!isValueLoad) {
                    val  filterList = ArrayList<WallPaperEntity>()
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                       pickWallpapers(all)?.let {
                            filterList.addAll(it)
                        }
                    }
                    if (value != null) {
                        filterList.removeAll(value)
                    }
                    GroupSf.emit(pickWallpapers(filterList))
                } else {
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                        pickWallpapers(all)?.let {
                            GroupSf.emit(it)

                        }
                    }

                }
            }

            2 -> {
                if (!isValueLoad) {
                    val  filterList = ArrayList<WallPaperEntity>()
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                        pickWallpapers(all)?.let {
                            filterList.addAll(it)
                        }
                    }
                    if (value != null) {
                        filterList.removeAll(value)
                    }
                    SimpleSf.emit(pickWallpapers(filterList))
                } else {
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                        pickWallpapers(all)?.let {
                            SimpleSf.emit(it)
                        }
                    }

                }
            }

            3 -> {
                if (!isValueLoad) {
                    val  filterList = ArrayList<WallPaperEntity>()
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                        pickWallpapers(all)?.let {
                            filterList.addAll(it)
                        }
                    }
                    if (value != null) {
                        filterList.removeAll(value)
                    }
                    ArtSf.emit(pickWallpapers(filterList))
                } else {
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                        pickWallpapers(all)?.let {
                            ArtSf.emit(it)
                        }
                    }

                }
            }

            4 -> {
                if (!isValueLoad) {
                    val filterList = ArrayList<WallPaperEntity>()
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                        pickWallpapers(all)?.let {
                            filterList.addAll(it)
                        }
                    }
                    if (value != null) {
                        filterList.removeAll(value)
                    }
                    SceneSf.emit(pickWallpapers(filterList))
                } else {
                    moduleResult?.child_list?.get(category)?.child_list?.let { all ->
                        pickWallpapers(all)?.let {
                            SceneSf.emit(it)
                        }
                    }

                }
            }

        }
    }


    // Keeps modules whose wallpapers come in full sets of three and returns at most 18,
    // starting at a random multiple of three.
    private fun pickWallpapers(list: List<WallPaperEntity>): List<WallPaperEntity> {
        val groupedByModuleName = list.groupBy { it.module_name }.toMutableMap()
        val tempList = ArrayList<WallPaperEntity>()
        groupedByModuleName.forEach { (_, value) ->
            if (value.size >= 3 && value.size % 3 == 0) {
                tempList.addAll(value)
            }
        }
        return if (tempList.size <= 18) {
            tempList
        } else {
            // Starts are multiples of three below size minus 18, keeping the window aligned to
            // module sets; with 24 items the starts are 0 and 3, and start 3 returns items 3 to
            // 20.
            val range = (0 until tempList.size - 18 step 3)
            val startIndex = range.toList().random()
            // subList returns a view backed by tempList, not a copy.
            tempList.subList(startIndex, startIndex + 18)
        }
    }


    suspend fun getWallpaperClass() {
        // Returns early while a result is held or a load is running, so concurrent or repeated
        // calls start no second fetch.
        if (moduleResult != null || isLoading) return
        isLoading = true
        try {
            Repository.instance.getWall().collect { it ->
                isLoading = false
                moduleResult = it
                applyResult(moduleResult!!)
                dataSf.emit(moduleResult)

            }
        } catch (e: Exception) {
            // A failure only clears isLoading; if nothing had arrived, moduleResult stays null and
            // the next call fetches again.
            e.printStackTrace()
            isLoading = false
        }

    }


}
