package env

/**
 * Environment settings of the login-analysis reporting: [isTest] marks the reports as coming from a
 * test build. The app sets it from the analysis configuration it receives.
 */
class EnvConfig {
    @JvmField
    var isTest = false

    companion object {
        /**
         * One shared instance, so setting isTest here affects every report.
         */
        private val config = EnvConfig()

        @JvmStatic
        fun getConfig(): EnvConfig = config
    }
}
