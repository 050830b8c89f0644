/*
 * Answers random requests from the calling thread's ThreadLocalRandom, fetched on each call, so no
 * generator is shared between threads.
 */
package app.random

import app.util.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandomSource : RandomSource() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val random: Random get() = ThreadLocalRandom.current()
}
