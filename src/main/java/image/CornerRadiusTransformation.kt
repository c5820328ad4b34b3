package image

import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation

/** Rounds all four corners by a radius in pixels (Coil's RoundedCornersTransformation). */
class CornerRadiusTransformation(radius: Int) : Transformation by RoundedCornersTransformation(radius.toFloat())
