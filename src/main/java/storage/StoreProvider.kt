package storage

import app.util.PrefsStore

/** The app's default key-value store, as the agent chat screen reads and writes it. */
object StoreProvider {

    @JvmStatic
    fun defaultStore(): DefaultStore = DefaultStore

    /** Reads and writes through the shared PrefsStore. */
    object DefaultStore {
        fun getInt(key: String, defaultValue: Int): Int = PrefsStore.instance.getInt2(key, defaultValue)

        fun getString(key: String, defaultValue: String): String = PrefsStore.instance.getString2(key, defaultValue)

        fun putInt(key: String, value: Int) = PrefsStore.instance.putInt(key, value)

        fun putString(key: String, value: String) = PrefsStore.instance.putString(key, value)
    }
}
