/*
 * Builds an IOException whose message is the source path, then " -> " and the target when one is
 * given, then ": " and the detail.
 */
package app.bytes2

import java.io.File
import java.io.IOException

/**
 * An IOException thrown during a file operation.
 */
open class FileOperationException(source: File, target: File?, detail: String) :
    IOException(buildMessage(source, target, detail)) {
    companion object {
        private fun buildMessage(
            source: File,
            target: File?,
            detail: String
        ): String {
            val sb = StringBuilder(source.toString())
            // With a null target the arrow part is left out, so the message reads like "a.txt:
            // denied".
            if (target != null) {
                sb.append(" -> $target")
            }
            sb.append(": $detail")
            return sb.toString()
        }
    }
}
