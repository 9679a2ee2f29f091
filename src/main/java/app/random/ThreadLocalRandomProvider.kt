package app.random

import com.google.android.gms.common.api.internal.a1_2
import java.util.Random

/**
 * A [RandomSource] implementation that obtains its [Random] from a holder.
 */
class ThreadLocalRandomProvider : RandomSource() {
    private val randomHolder = a1_2(1)

    /**
     * Fetched from the holder on every access. The cast throws if the holder yields anything but a
     * Random.
     */
    override val random: Random
        get() = randomHolder.get() as Random
}
