package app.http.request

import app.http.RequestBuilder2 as BaseBuilder

/** GET request; params go into the query string. */
open class HttpRequest(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?) :
    BaseBuilder(url, params, headers) {
    init {
        // This runs after the base constructor, so it replaces any method the base set.
        method = "GET"
    }
}
