package app.gesture

import okhttp3.OkHttpClient
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Value supplier picked by [kind]:
 * - 0: a follow-up action that does nothing ([block] when built from a lambda);
 * - 11: the OkHttp client used to download generated videos into the album;
 * - 28: whether the device locale is mainland Chinese (zh-CN), used when no context is at hand.
 */
class LazyValueProvider(private val kind: Int) : () -> Any? {
    private var block: (() -> Unit)? = null

    /**
     * Sets kind 0 so that invoke runs block. Any other kind without a block returns Unit.
     */
    constructor(block: () -> Unit) : this(0) {
        this.block = block
    }

    override fun invoke(): Any? = when (kind) {
        // Each call builds a new client, so callers wanting one shared client must keep the
        // result.
        11 -> OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .build()

        // Only "zh" with country "CN" counts. zh-TW, or zh with no country, gives false.
        28 -> Locale.getDefault().let { it.language == "zh" && it.country == "CN" }
        else -> block?.invoke() ?: Unit
    }
}
