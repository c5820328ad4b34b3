/*
 * Tags a load outcome with its ad id. Only LoadError carries a code, so LoadSuccess returns null
 * from getCode.
 */
package com.elrovik.face.lib.ad

sealed class AdLoadResult(val adId: String, private val code: Int?) {
    fun getCode(): Int? {
        return this.code
    }

    class LoadSuccess(adId: String) : AdLoadResult(adId, null)
    class LoadError(adId: String, code: Int) : AdLoadResult(adId, code)
}
