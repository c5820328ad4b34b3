/*
 * Holds one leaf wallpaper item that Gson reads from JSON, with each property mapped to its
 * snake_case key by @SerializedName. It is the element type of WallPaperModuleResult2.child_list
 * and has no child list of its own, so the module tree ends here.
 */
package com.elrovik.face.data.mode.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by reflection and ignores Kotlin nullability, so a missing key can leave
 * non-null moduleId or module_name null.
 */
data class WallPaperEntity(

    /**
     * id
     */
    @SerializedName("id")
    val id: Long,

    /**
     * 父id	long
     */
    @SerializedName("parent_id")
    val parentId: Long,

    /**
     * 项目ID	int
     */
    @SerializedName("product_info_id")
    val productInfoId: Int,

    /**
     * 模块唯一ID	string
     */
    @SerializedName("module_id")
    val moduleId: String,

    /**
     * 模块名称	string
     */
    @SerializedName("module_name")
    val module_name: String,

    /**
     * 模块内容	string
     */
    @SerializedName("content")
    val content: String?,

    /**
     * 模块类型	int，取值见 CON_ZERO..CON_FOUR
     */
    @SerializedName("module_type")
    val module_type: Int,

    /**
     * 图片地址	string 
     */
    @SerializedName("img_url")
    val img_url: String?,

    /**
     * 其他参数	string
     */
    @SerializedName("other_url")
    val other_url: String?,

    /**
     * 排序	int	
     */
    @SerializedName("sort")
    val sort: Int
) : Serializable{
    /**
     * These are the module_type codes named in the field comment; Gson stores any integer, so a
     * value outside 0 to 4 matches none of them.
     */
    companion object{
        /**
         * 模块类型	int
         */
        const val CON_ZERO:Int = 0

        const val CON_ONE:Int = 1

        const val CON_TWO:Int = 2

        const val CON_THREE:Int = 3

        const val CON_FOUR:Int = 4

        const val CON_HOT:String = "hot"
    }
}
