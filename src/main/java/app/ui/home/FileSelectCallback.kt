/*
 * A two-argument callback from a local file picker: it closes the picking dialog, then starts the
 * chosen screen with the LocalFileBean and isLocalFile set to true. The screens use the same extra
 * keys, so both read the file the same way.
 */
package app.ui.home

import android.app.Dialog
import android.content.Intent
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity

/**
 * 0：跳转到视频翻译；其他：跳转到字幕擦除
 */
class FileSelectCallback(
    private val dialog: Dialog,
    private val fragment: CreateFragment,
    private val kind: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        val path = p1 as LocalFileBean
        // The second argument is cast to Boolean, so any other type throws ClassCastException
        // before the dialog is dismissed.
        p2 as Boolean

        return when (kind) {
            0 -> {
                dialog.dismiss()
                val intent = Intent(fragment.requireActivity(), VideoTranslateActivity::class.java)
                intent.putExtra("isLocalFile", true)
                intent.putExtra("localFileBean", path)
                fragment.startActivity(intent)
                Unit
            }
            else -> {
                dialog.dismiss()
                val intent = Intent(fragment.requireActivity(), SubtitleRemoveActivity::class.java)
                intent.putExtra("isLocalFile", true)
                intent.putExtra("localFileBean", path)
                fragment.startActivity(intent)
                Unit
            }
        }
    }
}
