/*
 * Runs ML Kit face detection on an image from a Uri or a Bitmap and reports the result through a
 * callback. Both paths share one options object and create a fresh detector client per call. They
 * pass true with the faces on success or false with null on failure, then close the client once
 * the task completes.
 */
package com.elrovik.face.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

object FaceDetectUtil {
  private val faceDetectorOptions  = FaceDetectorOptions.Builder()
    .setPerformanceMode(2)
    .setLandmarkMode(2)
    .enableTracking()
    .setContourMode(2)
    .build()
  /**
   * If building the InputImage throws, the error is only printed and the listener is never called.
   */
  fun analyseImage(
    context: Context,
    uri: Uri,
    listener: (Boolean, List<Face>?) -> Unit
  ) {try{InputImage.fromFilePath(context, uri).also{val detector = FaceDetection.getClient(faceDetectorOptions); detector.process(it).addOnSuccessListener{faces -> listener(true, faces)}.addOnFailureListener{listener(false, null)}.addOnCompleteListener{detector.close()}}}catch(e: Exception){e.printStackTrace()}}
  /**
   * Rotation 0 is passed, so the bitmap is analysed upright as drawn.
   */
  fun analyseImageFromBitmap(
    bitmap: Bitmap,
    listener: (Boolean, List<Face>?) -> Unit
  ) {try{InputImage.fromBitmap(bitmap,0).also{val detector = FaceDetection.getClient(faceDetectorOptions); detector.process(it).addOnSuccessListener{faces -> listener(true, faces)}.addOnFailureListener{listener(false, null)}.addOnCompleteListener{detector.close()}} }catch(e: Exception){e.printStackTrace()}}
}
