package app.http

/**
 * RequestBuilder.method is a plain string, and only GET and HEAD send params in the query.
 */
enum class HttpMethod {
    GET, POST, PUT, DELETE, PATCH, HEAD
}
