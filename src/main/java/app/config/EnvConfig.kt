package app.config

/**
 * Payment environment of this install: purchase reports say "sandbox" or "production" from
 * [isSandbox]. Production unless a test setup switches it on.
 */
class EnvConfig private constructor() {

    /**
     * Volatile so a switch made on one thread is seen by purchase reports built on another.
     */
    @Volatile
    var isSandbox: Boolean = false

    companion object {
        @JvmStatic
        val env: EnvConfig = EnvConfig()

        @JvmStatic
        fun getInstance(): EnvConfig = env
    }
}
