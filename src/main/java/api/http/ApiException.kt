package api.http

import okhttp3.Response

/**
 * Failure of an app API call. [status] is the client-side failure kind (-65280 empty or unreadable
 * response, -65281 server answered with a non-200 status); [code] is the server's status code
 * (e.g. 19105 for insufficient credits) and [errorMessage] the server's message.
 */
class ApiException @JvmOverloads constructor(
    @JvmField val status: Int,
    @JvmField val code: Int,
    @JvmField val errorMessage: String?,
    @Transient @JvmField val response: Response? = null,
) : RuntimeException(errorMessage) {

    /** Same as [code]: the server's status code, which the State.Error of LiveDataCallback carries. */
    @JvmField
    val subCode: Int = code

    /** Same as [code]: the server's status code. */
    @JvmField
    val errorCode: Int = code

    /**
     * httpCode, serverMessage, errorMsg and msg are aliases. Each reads code or errorMessage, so
     * none of them can differ from those fields.
     */
    val httpCode: Int get() = code

    val serverMessage: String? get() = errorMessage

    val errorMsg: String? get() = errorMessage

    val msg: String? get() = errorMessage

    /** The server's message, or null when the server sent none. */
    val errorDetail: String? get() = errorMessage

    /**
     * The response is left out of the text, so logging this does not print it.
     */
    override fun toString(): String = "ApiException(status=$status, code=$code, message=$errorMessage)"
}
