/*
 * Fetches one order by transaction ID with a GET on the BaseApi host and parses it into an
 * OrderBean. The request carries a Bearer token only when accessToken is set and non-empty.
 */
package app.payment.api

import android.net.Uri
import app.auth.TokenRefresher
import com.pelnemex.payment.bean.OrderBean
import api.http.ResponseParser
import app.http.factory.HttpManager

class OrderApi : BaseApi {

    var accessToken: String? = null

    constructor(variant: Int) : super(variant)

    fun fetchOrder(transactionId: String): OrderBean {
        val path = "/v2/transactions/$transactionId"
        var url = getHostUrl() + path
        val headers = getHeader()
        val params = combineParams(null)
        // Append the query parameters to the URL
        if (params != null && params.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        // The params go into the URL above and are also handed to HttpManager.get along with the
        // headers.
        val response = HttpManager.get(url, params, headers).execute()
        return ResponseParser.parseResponse(
            response,
            OrderBean::class.java,
            TokenRefresher(this, 3)
        ) as OrderBean
    }

    /**
     * Starts from an empty map instead of the parent header, so this yields either just
     * Authorization or nothing.
     */
    override fun getHeader(): MutableMap<String, String> {
            val map = mutableMapOf<String, String>()
            accessToken?.let { token ->
                if (token.isNotEmpty()) {
                    map["Authorization"] = "Bearer $token"
                }
            }
            return map
        }
}
