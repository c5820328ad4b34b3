package randomimpl

import kotlin.random.Random

/** A Kotlin Random backed by java.util.Random. */
class CompatRandom : Random() {
    private val source = java.util.Random()

    override fun nextBits(bitCount: Int): Int =
        source.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
