package com.pelnemex.common.safe

import java.security.MessageDigest

/**
 * An MD5 digest is 16 bytes, so every result is exactly 32 hex characters, and the same text
 * always gives the same string.
 */
object MD5 {
    /**
     * MD5 digest of the UTF-8 bytes of [text] as 32 lowercase hex digits.
     *
     * @param text source text
     * @return Hex string of the digest
     */
    @JvmStatic
    fun getMD5(text: String): String =
        toHexString(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

    /**
     * Transform byte array to lowercase hex string, two digits a byte with no separators
     * (a signature digest gives e.g. "82a45919ce5501ac2bf4aee3679d793e").
     *
     * @param bytes source byte array
     * @return Hex string
     */
    @JvmStatic
    fun toHexString(bytes: ByteArray): String = ConvertUtil.bytesToHex(bytes)
}
