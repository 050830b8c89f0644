/*
 * Serves RandomSource's random by reading ThreadLocalRandomHolder on every access, with no
 * caching.
 */
package app.util.random

import java.util.Random

internal class ThreadLocalRandomProvider : RandomSource() {

    private val threadLocalRandom: ThreadLocalRandomHolder = ThreadLocalRandomHolder()

    override val random: Random get() = threadLocalRandom.get()
}
