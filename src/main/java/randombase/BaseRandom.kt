package randombase

import kotlin.random.Random

/** Holds the random source that subclasses may replace. */
open class BaseRandom {
    open val random: Random get() = Random.Default
}
