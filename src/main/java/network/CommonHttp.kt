package network

import okhttp3.Interceptor
import java.util.Locale

/** Headers that every agent model request carries. */
object CommonHttp {

    /** Adds the device language, so replies and error messages come back in it. */
    @JvmStatic
    fun createInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // A language the caller already set is kept as it is.
        if (request.header("Accept-Language") != null) {
            chain.proceed(request)
        } else {
            chain.proceed(
                request.newBuilder()
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .build()
            )
        }
    }
}
