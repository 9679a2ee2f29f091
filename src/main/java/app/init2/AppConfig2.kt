package app.init2

/** Holder of the app's single [AppInitializer], which also carries the account login settings. */
object AppConfig2 {
    /**
     * config, initializer and getAppInitializer all return this same object.
     */
    @JvmField
    val instance = AppInitializer()

    val config: AppInitializer
        get() = instance

    val initializer: AppInitializer
        get() = instance

    @JvmStatic
    fun getAppInitializer(): AppInitializer = instance
}
