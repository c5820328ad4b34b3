/*
 * Pairs an integer type code with an optional wallpaper entry; it is Serializable, and Gson maps
 * type to the "type" key.
 */
package com.elrovik.face.ui.wallpaper

import com.elrovik.face.data.mode.response.WallPaperEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class  WallPaperAdEntity(@SerializedName("type")var type: Int,var wallPaperEntity: WallPaperEntity?) :
    Serializable {
    /**
     * Plain int codes; the constructor does not restrict type to these values.
     */
    companion object{
        const val WALLPAPER_HOME = 1
        const val WALLPAPER_ONE = 2
        const val WALLPAPER_AD = 3
    }
}
