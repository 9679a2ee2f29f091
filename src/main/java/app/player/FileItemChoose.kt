/*
 * Serializable record of a media file, with a mutable selection flag.
 */
package app.player

import java.io.Serializable

data class FileItemChoose(val path: String,val name: String,val isVideo: Boolean,var isChoose: Boolean): Serializable{
}
