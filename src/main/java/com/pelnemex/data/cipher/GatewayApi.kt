/*
 * Passes initialization, signature checks, encryption and decryption straight to
 * CipherLib.INSTANCE and returns its results unchanged. For request signing, a URL is cut down to
 * its path plus any query string, then sent with the method, ciphertext and a timestamp to the
 * library's signature call. The shorter signing overload uses the current time in whole seconds as
 * the timestamp.
 */
package com.pelnemex.data.cipher

import android.content.Context
import android.content.res.AssetManager
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

/**
 * 封装cipher lib操作
 */
object GatewayApi {

    fun init(context: Context): Boolean {
        return CipherLib.INSTANCE.init(context)
    }

    fun init(context: Context, assetManager: AssetManager): Boolean {
        return CipherLib.INSTANCE.initKeyFromAssets(context, assetManager);
    }

    fun init(context: Context, id: String, key: String): Boolean {
        return CipherLib.INSTANCE.initKeyBySetting(context, id, key)
    }

    fun initFlag1(appID: Int, signature: String) {
        CipherLib.INSTANCE.initFlag1(appID, signature)
    }

    fun checkSignature(context: Context): Boolean {
        return CipherLib.INSTANCE.checkSignature(context);
    }

    fun encrypt(plaintext: String): String {
        return CipherLib.INSTANCE.encrypt(plaintext);
    }

    fun decrypt(ciphertext: String): String {
        return CipherLib.INSTANCE.decrypt(ciphertext);
    }

    fun generateSignatureData(url: String, method: String, ciphertext: String): String {
        // Date().time is in milliseconds, so dividing by 1000 gives whole seconds; for example,
        // 5123 ms becomes "5".
        val nonce = (Date().time / 1000).toString() + "";// 当前UTC时间戳（秒）
        return generateSignatureData(url, method, ciphertext, nonce)
    }

    fun generateSignatureData(
        url: String,
        method: String,
        ciphertext: String,
        timestamp: String
    ): String {
        try {
            val url = URL(url.trim())

            // A URL with path /api/v1 and query a=1 gives "/api/v1?a=1". Scheme and host are
            // dropped, so only the path and query are signed.
            val path =
                if (url.query == null) url.path else (url.path + "?" + url.query)

            return CipherLib.INSTANCE.signature(path, method, ciphertext, timestamp)
        } catch (e: MalformedURLException) {
            // A URL that cannot be parsed gives an empty signature string instead of an exception.
            return ""
        }
    }
}
