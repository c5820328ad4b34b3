/*
 * Describes the three navigation moves out of the analysis result screen. Each move is a
 * NavDirections value that pairs a navigation action id with a Bundle of arguments. Callers get an
 * instance from the companion factories and hand it to a navigation controller, which reads
 * actionId and arguments. Every arguments getter builds a fresh Bundle on each read. Plain values
 * go in directly, and object values go in through putParcelable or putSerializable, chosen by
 * their declared class rather than by the runtime value. The bundle keys must match the names the
 * destination reads back, as AnalyseStartFragmentArgs does for the keys of the first move.
 */
package com.elrovik.face.ui.analyse

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.SaveToAlbumData
import com.animalface.filter.R
import java.io.File
import java.io.Serializable

class AnalyseResultDirections {
    /**
     * Move back to the start screen; both values are optional, so the default instance sends false
     * and a null file.
     */
    data class ToAnalyseStartFragment(
        val useDemoModel: Boolean = false,
        val `file`: File? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_analyseResultFragment_to_analyseStartFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is isUseDemoModel rather than the property name, because
                // AnalyseStartFragmentArgs.fromBundle looks up that exact key.
                result.putBoolean("isUseDemoModel", this.useDemoModel)
                // java.io.File implements Serializable but not Parcelable, so the second branch
                // runs. A null file is still written, which leaves the key present with a null
                // value. If neither branch matched, the key would be left out and the reader would
                // fall back to null.
                if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
                    result.putParcelable("file", this.`file` as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
                    result.putSerializable("file", this.`file` as Serializable?)
                }
                return result
            }

        override fun toString(): String =
            "ActionAnalyseResultFragmentToAnalyseStartFragment(isUseDemoModel=$useDemoModel, file=$file)"
    }

    /**
     * Move to image processing; unlike the factory below, this constructor has no defaults, so all
     * seven values must be given.
     */
    data class ToImageProcessingFragment(
        val fileUri: Uri,
        val imgUrl: String?,
        val faceFunction: FaceFunction,
        val graphicsStyle: GraphicsStyle?,
        val inputSource: Int,
        val stickerId: Int,
        val func: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_analyseResultFragment_to_imageProcessingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("inputSource", this.inputSource)
                result.putInt("stickerId", this.stickerId)
                result.putInt("func", this.func)
                // android.net.Uri is Parcelable, so the uri goes in with putParcelable; the
                // throwing branch only runs for a type that is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("fileUri", this.fileUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("fileUri", this.fileUri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("imgUrl", this.imgUrl)
                if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    result.putParcelable("faceFunction", this.faceFunction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    result.putSerializable("faceFunction", this.faceFunction as Serializable)
                } else {
                    throw UnsupportedOperationException(FaceFunction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // graphicsStyle may be null, so it is cast to a nullable type; a null style is
                // stored under the key rather than skipped.
                if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
                    result.putParcelable("graphicsStyle", this.graphicsStyle as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
                    result.putSerializable("graphicsStyle", this.graphicsStyle as Serializable?)
                } else {
                    throw UnsupportedOperationException(GraphicsStyle::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionAnalyseResultFragmentToImageProcessingFragment(fileUri=$fileUri, imgUrl=$imgUrl" +
                    ", faceFunction=$faceFunction, graphicsStyle=$graphicsStyle, inputSource=$inputSource" +
                    ", stickerId=$stickerId, func=$func)"
    }

    data class ToSaveToAlbumFragment(
        val `data`: SaveToAlbumData
    ) : NavDirections {
        override val actionId: Int = R.id.action_analyseResultFragment_to_saveToAlbumFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Because the check is on the declared class, a SaveToAlbumData that is neither
                // Parcelable nor Serializable makes every read of arguments throw, not the
                // construction of this object.
                if (Parcelable::class.java.isAssignableFrom(SaveToAlbumData::class.java)) {
                    result.putParcelable("data", this.`data` as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SaveToAlbumData::class.java)) {
                    result.putSerializable("data", this.`data` as Serializable)
                } else {
                    throw UnsupportedOperationException(SaveToAlbumData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionAnalyseResultFragmentToSaveToAlbumFragment(data=$data)"
    }

    companion object {
        public fun toAnalyseStart(useDemoModel: Boolean = false, `file`: File? = null): NavDirections
                = ToAnalyseStartFragment(useDemoModel, file)

        /**
         * The three integer values default to -1 here, so a caller that passes only the uri, url,
         * function and style sends -1 for inputSource, stickerId and func.
         */
        public fun toImageProcessing(
            fileUri: Uri,
            imgUrl: String?,
            faceFunction: FaceFunction,
            graphicsStyle: GraphicsStyle?,
            inputSource: Int = -1,
            stickerId: Int = -1,
            func: Int = -1
        ): NavDirections = ToImageProcessingFragment(fileUri, imgUrl, faceFunction, graphicsStyle,
            inputSource, stickerId, func)

        public fun toSaveToAlbum(`data`: SaveToAlbumData): NavDirections =
                ToSaveToAlbumFragment(data)
    }
}
