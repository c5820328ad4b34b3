/*
 * Builds the navigation actions that leave the result screen. Each companion factory wraps its
 * arguments in a private NavDirections data class. That class's actionId names the navigation
 * action, and its arguments getter packs the fields into a fresh Bundle under fixed string keys.
 * Callers see only the NavDirections interface and hand it to a NavController, which reads both
 * properties. The receiving screen must read the same keys;
 * ResultAnimalIptFragmentArgs.fromBundle, for instance, expects the four string keys written by
 * the last action. Object fields are stored as Parcelable when their class implements it,
 * otherwise as Serializable.
 */
package com.elrovik.face.ui.result

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.elrovik.face.ui.FaceFunction
import com.elrovik.face.ui.GraphicsStyle
import com.elrovik.face.ui.RecommendBean
import com.animalface.filter.R

import java.io.Serializable

/**
 * The private constructor means the class is never instantiated and serves only to group the
 * factory methods in its companion.
 */
class ResultAnimalFragmentDirections private constructor() {
    /**
     * Arguments for going to the camera screen. faceFunction and graphicsStyle are nullable, so a
     * null value is written as a null entry under its key.
     */
    private data class ActionResultAnimalFragmentToCameraFragment(
        val level: Int,
        val gender: Int,
        val function: Int,
        val faceFunction: FaceFunction?,
        val graphicsStyle: GraphicsStyle?
    ) : NavDirections {
        override val actionId: Int = R.id.action_resultAnimalFragment_to_cameraFragment

        /**
         * The getter builds a new Bundle on every access, so changes made to a returned Bundle do
         * not carry over into the action.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putInt("level", this.level)
                result.putInt("gender", this.gender)
                result.putInt("function", this.function)
                // This branch has no else, so a FaceFunction that is neither Parcelable nor
                // Serializable leaves the faceFunction key out of the Bundle instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    result.putParcelable("faceFunction", this.faceFunction as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    result.putSerializable("faceFunction", this.faceFunction as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
                    result.putParcelable("graphicsStyle", this.graphicsStyle as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GraphicsStyle::class.java)) {
                    result.putSerializable("graphicsStyle", this.graphicsStyle as Serializable?)
                }
                return result
            }
    }

    /**
     * Arguments for the image processing screen. fileUri and faceFunction are non-null, while
     * imgUrl and graphicsStyle may be null.
     */
    private data class ActionResultAnimalFragmentToImageProcessingFragment(
        val fileUri: Uri,
        val imgUrl: String?,
        val faceFunction: FaceFunction,
        val graphicsStyle: GraphicsStyle?,
        val inputSource: Int,
        val stickerId: Int,
        val func: Int
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_resultAnimalFragment_to_imageProcessingFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The order in which values are put does not matter, because the receiving side
                // reads the Bundle by key.
                result.putInt("inputSource", this.inputSource)
                result.putInt("stickerId", this.stickerId)
                result.putInt("func", this.func)
                // Uri implements Parcelable in the Android framework, so the first branch is the
                // one taken.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable("fileUri", this.fileUri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable("fileUri", this.fileUri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // putString accepts null, so a null imgUrl is stored as a null entry under the
                // imgUrl key.
                result.putString("imgUrl", this.imgUrl)
                if (Parcelable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    result.putParcelable("faceFunction", this.faceFunction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FaceFunction::class.java)) {
                    result.putSerializable("faceFunction", this.faceFunction as Serializable)
                } else {
                    throw UnsupportedOperationException(FaceFunction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the camera action, a type that fits neither interface throws
                // UnsupportedOperationException here when arguments is read.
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
    }

    /**
     * Carries a single RecommendBean to the details screen under the recmBean key.
     */
    private data class ActionResultAnimalFragmentToDetailsFragment(
        val recmBean: RecommendBean
    ) : NavDirections {
        override val actionId: Int = R.id.action_resultAnimalFragment_to_detailsFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RecommendBean::class.java)) {
                    result.putParcelable("recmBean", this.recmBean as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RecommendBean::class.java)) {
                    result.putSerializable("recmBean", this.recmBean as Serializable)
                } else {
                    throw UnsupportedOperationException(RecommendBean::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * These keys match the ones read by ResultAnimalIptFragmentArgs.fromBundle, which rejects any
     * key that is missing or null.
     */
    private data class ActionToResultAnimalIptFragment(
        val appearance: String,
        val character: String,
        val inner: String,
        val inSummary: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_resultAnimalIptFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("appearance", this.appearance)
                result.putString("character", this.character)
                result.putString("inner", this.inner)
                result.putString("inSummary", this.inSummary)
                return result
            }
    }

    companion object {
        /**
         * Only level is required. For example, toCameraFragment(2) yields gender -1, function 0
         * and null face function and style entries.
         */
        fun toCameraFragment(
            level: Int,
            gender: Int = -1,
            function: Int = 0,
            faceFunction: FaceFunction? = null,
            graphicsStyle: GraphicsStyle? = null
        ): NavDirections = ActionResultAnimalFragmentToCameraFragment(
            level, gender, function,
            faceFunction, graphicsStyle)

        /**
         * The three integer arguments default to -1. For example, toImageProcessingFragment(uri,
         * null, f, null) writes inputSource, stickerId and func as -1.
         */
        fun toImageProcessingFragment(
            fileUri: Uri,
            imgUrl: String?,
            faceFunction: FaceFunction,
            graphicsStyle: GraphicsStyle?,
            inputSource: Int = -1,
            stickerId: Int = -1,
            func: Int = -1
        ): NavDirections =
            ActionResultAnimalFragmentToImageProcessingFragment(
            fileUri, imgUrl, faceFunction,
            graphicsStyle, inputSource, stickerId, func)

        /**
         * The action holds the bean itself; it is written into a Bundle only when arguments is
         * read.
         */
        fun toDetailsFragment(recmBean: RecommendBean): NavDirections =
            ActionResultAnimalFragmentToDetailsFragment(recmBean)

        /**
         * All four strings are non-null in Kotlin, which fits the receiving side throwing on a
         * null value.
         */
        fun toResultAnimalIptFragment(
            appearance: String,
            character: String,
            inner: String,
            inSummary: String
        ): NavDirections = ActionToResultAnimalIptFragment(appearance, character,
            inner, inSummary)
    }
}
