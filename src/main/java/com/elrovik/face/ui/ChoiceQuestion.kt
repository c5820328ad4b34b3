/*
 * Holds one user's chosen answer codes for gender, skin, eye, nose, lip and face shape, plus an
 * uploaded file and its URL, all nullable and mutable. Equality and hashing use all eight fields
 * by value, and toString prints them under the label ChoiceQ.
 */
package com.elrovik.face.ui

import java.io.File

/**
 * 动物征上传人脸用户可选答案类
 * */
class ChoiceQuestion(
    //性别
    var gender: Int? = null,
    //肤色
    var skin: Int? = null,
    //眼睛
    var eye: Int? = null,
    //鼻子
    var nose: Int? = null,
    //嘴唇
    var lip: Int? = null,
    //脸型
    var face: Int? = null,
    //用户上传的文件
    var file: File? = null,
    //用户上传的文件的地址
    var imgUrl: String? = null
) {
    /**
     * Returns true on identity, rejects anything that is not a ChoiceQuestion, then requires every
     * field to match, with null matching only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChoiceQuestion) return false

        if (gender != other.gender) return false
        if (skin != other.skin) return false
        if (eye != other.eye) return false
        if (nose != other.nose) return false
        if (lip != other.lip) return false
        if (face != other.face) return false
        if (file != other.file) return false
        if (imgUrl != other.imgUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, with each null adding 0, so an
        // all-null instance hashes to 0.
        var result = gender?.hashCode() ?: 0
        result = 31 * result + (skin?.hashCode() ?: 0)
        result = 31 * result + (eye?.hashCode() ?: 0)
        result = 31 * result + (nose?.hashCode() ?: 0)
        result = 31 * result + (lip?.hashCode() ?: 0)
        result = 31 * result + (face?.hashCode() ?: 0)
        result = 31 * result + (file?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "ChoiceQ(gender=$gender, skin=$skin, eye=$eye, nose=$nose, lip=$lip, face=$face, file=$file, imgUrl=$imgUrl)"
    }

    companion object
}
