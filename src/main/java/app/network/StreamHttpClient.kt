package app.network

import app.http.interceptor.InterceptorRegistry
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** Client for streamed answers: long read timeout so a response may stay open while text arrives. */
object StreamHttpClient {
    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(InterceptorRegistry.DEFAULT_INTERCEPTOR)
        .build()
}
