package com.pelnemex.common.safe

import android.text.TextUtils
import android.util.Base64
import com.pelnemex.common.logger.Logger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AES {
    /**
     * Decrypt a text with aes algorithm.
     *
     * @param encryptedText The encrypted text that will be decrypted
     * @param key key for AES algorithm
     * @return Plain text.
     *
     */
    fun decrypt(encryptedText: String, key: String): String {
        // Empty input comes back unchanged and never reaches the cipher, so an empty string
        // round-trips as itself.
        if (TextUtils.isEmpty(encryptedText)) {
            return encryptedText
        }
        return try {
            // Base64.DEFAULT decoding skips line breaks, so wrapped and unwrapped input both
            // decode.
            val encrypted = Base64.decode(encryptedText, Base64.DEFAULT)
            val decrypt = doFinal(Cipher.DECRYPT_MODE, encrypted, key)
            String(decrypt)
        } catch (e: Exception) {
            // Any failure, such as bad Base64, a wrong key length or bad padding, yields ""
            // instead of throwing, the same result as empty input.
            Logger.e(e, "AES decrypt encryptedText: $encryptedText")
            ""
        }
    }

    /**
     * Encrypt a text with aes algorithm.
     *
     * @param cleartext The text to encrypt
     * @param key key for AES algorithm
     * @return Base64 encoded AES encrypted text.
     */
    fun encrypt(cleartext: String, key: String): String {
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext
        }
        try {
            val result = doFinal(
                Cipher.ENCRYPT_MODE,
                cleartext.toByteArray(charset("UTF-8")),
                key
            )
            // DEFAULT wraps output every 76 characters; removing the breaks gives a single line
            // that decrypt still accepts.
            return String(Base64.encode(result, Base64.DEFAULT), charset("UTF-8"))
                .replace("\n", "")
        } catch (e: Exception) {
            Logger.e(e, "AES encrypt cleartext failed")
        }
        return ""
    }

    /**
     * get an aes cipher with given mode.
     *
     * @param mode Either Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
     * @param key key for AES algorithm, also used as IV
     * @return The initialized cipher.
     * @throws Exception
     */
    @Synchronized
    @Throws(Exception::class)
    private fun getCipher(mode: Int, key: String): Cipher {
        // The same bytes serve as key and IV, and a CBC IV must be 16 bytes, so only a key of 16
        // UTF-8 bytes initializes, e.g. 16 ASCII characters; others throw.
        val byteKey = key.toByteArray(charset("UTF-8"))
        val skeySpec = SecretKeySpec(byteKey, "AES")
        val ivSpec = IvParameterSpec(byteKey)

        // Each call builds its own Cipher, so concurrent doFinal calls share no cipher state.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(mode, skeySpec, ivSpec)
        return cipher
    }

    /**
     * run AES algorithm
     *
     * @param mode Either Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
     * @param clear source data
     * @param key key for AES algorithm
     * @return processed bytes
     * @throws Exception
     */
    @Throws(Exception::class)
    fun doFinal(mode: Int, clear: ByteArray?, key: String): ByteArray {
        val c = getCipher(mode, key)
        return c.doFinal(clear)
    }
}
