package binary

import java.io.RandomAccessFile

/**
 * Little-endian 32-bit fields of a WAV header (RIFF chunk size at offset 4, data size at 40),
 * read and written at the current position of the file.
 */
object Base64Helper {

    @JvmStatic
    fun readInt(raf: RandomAccessFile): Int {
        // At end of file read() gives -1, which the mask turns into 0xFF; no exception is raised.
        val b0 = raf.read()
        val b1 = raf.read()
        val b2 = raf.read()
        val b3 = raf.read()
        // Lowest byte first: bytes 0x10 0x00 0x00 0x00 give 16.
        return (b0 and 0xFF) or ((b1 and 0xFF) shl 8) or ((b2 and 0xFF) shl 16) or ((b3 and 0xFF) shl 24)
    }

    @JvmStatic
    fun writeInt(raf: RandomAccessFile, value: Int) {
        // Each write advances one byte, so 16 becomes 0x10 0x00 0x00 0x00 from the current
        // position.
        raf.write(value and 0xFF)
        raf.write((value shr 8) and 0xFF)
        raf.write((value shr 16) and 0xFF)
        raf.write((value shr 24) and 0xFF)
    }
}
