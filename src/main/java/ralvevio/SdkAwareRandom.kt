/*
 * Picks the Random source by Android API level, which is read by reflection.
 */
package ralvevio

import randombase.BaseRandom
import randomimpl.CompatRandom
import kotlin.random.Random

private object VersionHolder {
    private val sdkInt: Int? = runCatching {
        Class.forName("android.os.Build\$VERSION")
            .getField("SDK_INT")
            .get(null)
            .let { it as? Int }
    }.getOrNull()?.takeIf { it > 0 }

    fun isSdkOver(target: Int): Boolean {
        val version = sdkInt
        // An unknown or non-positive level counts as new enough; level 33 against target 34 gives
        // false, so super.random is used.
        return version == null || version >= target
    }
}

open class SdkAwareRandom : BaseRandom() {
    override val random: Random get() {
        return if (VersionHolder.isSdkOver(34)) {
            CompatRandom()
        } else {
            super.random
        }
    }
}
