/*
 * Encrypts outgoing request bodies and decrypts incoming ones through WXGateway, falling back to
 * the unchanged text whenever the gateway is not ready or throws. handleRequest signs the
 * encrypted body and stores the result in lastSignature, which getHeader then sends as X-Encrypt.
 * The header therefore reflects the most recent handleRequest call, and a getHeader call made
 * before any request adds no X-Encrypt. handleResponse decrypts only when the response's
 * X-Content-Mode header is "encrypted".
 */
package api.http

import android.util.Log
import gateway.WXGateway
import okhttp3.Response

abstract class EncryptedRequestHandler : ActionListenerWrapper() {
    /**
     * Empty means getHeader adds no X-Encrypt; a failed or skipped signing resets it to empty.
     */
    private var lastSignature: String = ""

    override fun getHeader(): MutableMap<String, String> {
        return mutableMapOf("Content-Type" to "application/json; charset=UTF-8").apply {
            if (lastSignature.isNotEmpty()) { put("X-Encrypt", lastSignature) }
        }
    }

    override fun handleRequest(url: String, method: String, body: String?): String? {
        // Null or empty bodies pass through and leave lastSignature untouched.
        if (body == null || body.isEmpty()) return body
        val encrypted = if (WXGateway.isReady()) {
            try {
                WXGateway.encrypt(body)
            } catch (e: Exception) {
                Log.e("WXGateway", "encrypt ${e.javaClass.simpleName}")
                e.printStackTrace()
                body
            }
        } else { body }
        // If encrypt returns an empty string, signing is skipped and the previous signature stays
        // in place.
        if (encrypted.isNotEmpty()) {
            lastSignature = if (WXGateway.isReady()) {
                try {
                    WXGateway.generateSignatureData(url, method, encrypted)
                } catch (e: Exception) {
                    Log.e("WXGateway", "generateSignatureData ${e.javaClass.simpleName}")
                    e.printStackTrace()
                    ""
                }
            } else { "" }
        }
        return encrypted.ifEmpty { body }
    }

    override fun handleResponse(response: Response?, body: String?): String? {
        if (body.isNullOrEmpty()) return body
        // A missing response or an absent or empty header returns the body as received.
        val contentMode = response?.header("X-Content-Mode")?.takeIf { it.isNotEmpty() } ?: return body
        return when (contentMode) {
            "encrypted" -> {
                val decrypted = if (WXGateway.isReady()) {
                    try {
                        WXGateway.decrypt(body)
                    } catch (e: Exception) {
                        Log.e("WXGateway", "decrypt ${e.javaClass.simpleName}")
                        e.printStackTrace()
                        body
                    }
                } else { body }
                decrypted.ifEmpty { body }
            }
            else -> body
        }
    }


}
