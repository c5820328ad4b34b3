/*
 * Flat, immutable record of one looks-type result: the image path, a type code with its picture
 * and texts, label and value string pairs for eyes, nose, lips and face, and three named integer
 * attributes.
 */
package com.elrovik.face.ui

/**
 * Each feature has three label and value pairs in numbered order. As a data class, its equality
 * and copy cover all 35 properties.
 */
data class LooksTypeResult(
    val imgPath: String,
    val looksType: Int,
    val looksTypeImgResId: Int,
    val looksTypeText: String,
    val looksTypeTextDes: String,
    val looksTypeEye1: String,
    val looksTypeEye1Value: String,
    val looksTypeEye2: String,
    val looksTypeEye2Value: String,
    val looksTypeEye3: String,
    val looksTypeEye3Value: String,
    val looksTypeNose1: String,
    val looksTypeNose1Value: String,
    val looksTypeNose2: String,
    val looksTypeNose2Value: String,
    val looksTypeNose3: String,
    val looksTypeNose3Value: String,
    val looksTypeLip1: String,
    val looksTypeLip1Value: String,
    val looksTypeLip2: String,
    val looksTypeLip2Value: String,
    val looksTypeLip3: String,
    val looksTypeLip3Value: String,
    val looksTypeFace1: String,
    val looksTypeFace1Value: String,
    val looksTypeFace2: String,
    val looksTypeFace2Value: String,
    val looksTypeFace3: String,
    val looksTypeFace3Value: String,
    val attribute1: String,
    val attributeValue1: Int,
    val attribute2: String,
    val attributeValue2: Int,
    val attribute3: String,
    val attributeValue3: Int
)
