package com.pelnemex.common.safe

object ConvertUtil {
    /**
     * Transform byte array to hex string.
     *
     * @param bytes source byte array
     * @return Hex string
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF maps a negative byte into 0..255, e.g. -1 becomes 255, giving
            // "ff"; 10 gives "a", padded to "0a".
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length < 2) {
                sb.append("0$hex")
            } else {
                sb.append(hex)
            }
        }
        return sb.toString()
    }

    /**
     * Transform hex string to byte array.
     *
     * @param hex Input hex value
     * @return The byte array
     */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
        // An odd-length string drops its last character, e.g. "0af" gives [10]; a pair that is not
        // hex throws NumberFormatException.
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            val asString = hex.substring(i * 2, i * 2 + 2)
            val asInt = Integer.parseInt(asString, 16)
            bytes[i] = asInt.toByte()
        }
        return bytes
    }
}
