package com.elrovik.face.ui

/** The three attributes of a looks type, each with its score. */
data class FeatureScores(
    val attributeType1: Int, val attributeTypeValue1: Int,
    val attributeType2: Int, val attributeTypeValue2: Int,
    val attributeType3: Int, val attributeTypeValue3: Int,
)
