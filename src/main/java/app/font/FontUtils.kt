package app.font

import app.utils2.CollectionUtils
import com.melvovan.reccloud.bean.RecFont

/** Subtitle font lookups over the downloaded font folder. */
object FontUtils {
    /** The fonts offered for [language], each with its download state. */
    @JvmStatic
    fun getFontList(language: String): List<RecFont> = CollectionUtils.buildFontList(language)

    /** Path of font [fontId]'s file (bold weight when asked and present); empty when not downloaded. */
    @JvmStatic
    fun getFontPath(fontId: Int, bold: Boolean): String {
        // A bold request with no bold file falls back to the regular file. A plain request never
        // looks up the bold one.
        val file = (if (bold) CollectionUtils.findFontFile(fontId, true) else null)
            ?: CollectionUtils.findFontFile(fontId, false)
        return file?.absolutePath ?: ""
    }
}
