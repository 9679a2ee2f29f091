/*
 * Supplies random values from the calling thread's ThreadLocalRandom; nextInt2 returns a value
 * from minInclusive up to, but excluding, maxExclusive.
 */
package util.random

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt2(minInclusive: Int, maxExclusive: Int): Int =
        ThreadLocalRandom.current().nextInt(minInclusive, maxExclusive)
}
