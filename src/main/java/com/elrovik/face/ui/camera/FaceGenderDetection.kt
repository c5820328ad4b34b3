/*
 * Chooses a gender argument from the fragment's style, sends it with the photo URL to
 * Repository.swapGender, runs that flow on IO and collects into a result-ignoring collector.
 */
package com.elrovik.face.ui.camera

import com.elrovik.face.data.repo.Repository
import com.elrovik.face.ui.AnimalStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun ImageProcessingFragment.detectFaceGender(photoUrl: String) {
    try {
        val style = args.faceFunction.style
        // Only AnimalStyle.Style1's name yields "10"; any other style, null included, yields
        // "-10".
        val gender = if (style == AnimalStyle.Style1.styleName) {
            "10"
        } else {
            "-10"
        }
        val genderFlow = Repository.swapGender(photoUrl, gender)
            .flowOn(Dispatchers.IO)
        genderFlow.collect(FaceGenderCollector)
    } catch (e: Exception) {
        e.printStackTrace()
        onFaceChangeFailed()
    }
}
