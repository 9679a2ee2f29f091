/*
 * Locates the ZIP end-of-central-directory record near the end of the file and follows its
 * central-directory offset back to the APK Signing Block footer. It then walks the block's
 * id-value pairs and parses the matching value as a JSON object into a string map. Any malformed
 * structure gives null, and so does any exception while reading or parsing.
 */
package channel

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

/**
 * Reads the channel map that the packaging step writes into the APK Signing Block (block id
 * 0x71777777, a JSON object of strings, as Walle writes it).
 */
object Logger2 {

    private const val CHANNEL_BLOCK_ID = 0x71777777
    private const val EOCD_MIN_SIZE = 22
    private const val EOCD_SIGNATURE = 0x06054b50
    private const val APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L
    private const val APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L

    /** The channel entries, or null when the file has no readable channel block. */
    @JvmStatic
    fun readChannelMap(apk: File): HashMap<String, String>? = try {
        RandomAccessFile(apk, "r").use { file -> readBlock(file)?.let { parse(it) } }
    } catch (e: Exception) {
        null
    }

    private fun parse(json: String): HashMap<String, String> {
        val jsonObject = JSONObject(json)
        val map = HashMap<String, String>()
        for (key in jsonObject.keys()) map[key] = jsonObject.optString(key)
        return map
    }

    private fun readBlock(file: RandomAccessFile): String? {
        val length = file.length()
        if (length < EOCD_MIN_SIZE) return null
        // The End of Central Directory record ends with a comment of at most 65535 bytes.
        val searchSize = minOf(length, EOCD_MIN_SIZE + 0xFFFFL).toInt()
        val tail = ByteArray(searchSize)
        file.seek(length - searchSize)
        file.readFully(tail)
        val tailBuf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN)
        var eocd = -1
        // Searches from the end, so the record nearest the end of the file is found first.
        for (i in searchSize - EOCD_MIN_SIZE downTo 0) {
            if (tailBuf.getInt(i) == EOCD_SIGNATURE) {
                eocd = i
                break
            }
        }
        if (eocd < 0) return null
        // Offset 16 of the record holds the start of the central directory, read as an unsigned
        // 32-bit value.
        val centralDirOffset = tailBuf.getInt(eocd + 16).toLong() and 0xFFFFFFFFL
        if (centralDirOffset < 32) return null
        val footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
        // The signing block ends right before the central directory with an 8-byte size and a
        // 16-byte magic.
        file.seek(centralDirOffset - 24)
        file.readFully(footer.array())
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) return null
        val blockSize = footer.getLong(0)
        if (blockSize < 24 || blockSize > Int.MAX_VALUE - 8) return null
        // The size excludes the leading 8-byte size field, so the block starts blockSize + 8 bytes
        // back; the pairs fill the blockSize - 24 bytes between the two size fields.
        val blockStart = centralDirOffset - blockSize - 8
        if (blockStart < 0) return null
        val pairs = ByteBuffer.allocate((blockSize - 24).toInt()).order(ByteOrder.LITTLE_ENDIAN)
        file.seek(blockStart + 8)
        file.readFully(pairs.array())
        while (pairs.remaining() >= 12) {
            val pairLength = pairs.long
            // Each pair is an 8-byte length covering a 4-byte id and its value; a length outside
            // the buffer ends the search with null.
            if (pairLength < 4 || pairLength > pairs.remaining()) return null
            val id = pairs.int
            val valueLength = (pairLength - 4).toInt()
            if (id == CHANNEL_BLOCK_ID) {
                val value = ByteArray(valueLength)
                pairs.get(value)
                return String(value, Charsets.UTF_8)
            }
            pairs.position(pairs.position() + valueLength)
        }
        return null
    }
}
