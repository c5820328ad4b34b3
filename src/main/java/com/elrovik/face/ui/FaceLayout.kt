package com.elrovik.face.ui

/** For each feature (eye, nose, lip, face): its looks type and the two neighbouring types shown. */
data class FaceLayout(
    val eyeIndex: Int, val eyeLeft: Int, val eyeRight: Int,
    val noseIndex: Int, val noseLeft: Int, val noseRight: Int,
    val lipIndex: Int, val lipLeft: Int, val lipRight: Int,
    val faceIndex: Int, val faceLeft: Int, val faceRight: Int,
)
