package app.util.random

import java.util.Random

/**
 * One java.util.Random per thread.
 */
class ThreadLocalRandomHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
