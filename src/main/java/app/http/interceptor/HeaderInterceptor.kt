/*
 * Adds every header in InterceptorRegistry.headers to each outgoing request and passes the rebuilt
 * request down the OkHttp chain.
 */
package app.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        InterceptorRegistry.headers.forEach { (key, value) ->
            builder.addHeader(key, value)
        }

        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
