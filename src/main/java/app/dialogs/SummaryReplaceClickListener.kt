/*
 * Handles the replace-summary dialog's buttons by action code. Code 0 runs the dialog's callback
 * and then dismisses it. Code 1 passes the edited text to onReplace and then dismisses. Any other
 * code copies the text to the clipboard with Markdown-style markers stripped, and leaves the
 * dialog open.
 */
package app.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogStSummaryReplaceBinding
import ui.dialog.RecSettingDialog
import java.util.regex.Pattern

class SummaryReplaceClickListener(private val dialog: RecSettingDialog,private val action:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                dialog.callback?.invoke()
                dialog.dismiss()
            }
            1 -> {
                dialog.onReplace?.invoke((dialog.binding as DialogStSummaryReplaceBinding).etContentInput.text.toString())
                dialog.dismiss()
            }
            else -> {
                val content = (dialog.binding as DialogStSummaryReplaceBinding).etContentInput.text.toString()
                // dialog.activity is used with no null check, so this branch expects the dialog to
                // still be attached to its activity.
                val clipboard = dialog.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                
                // 去除内容中粗体、斜体、删除线、标题等格式标识
                var cleanContent = content
                
                // 去除粗体标识 **text**
                cleanContent = Pattern.compile("\\*\\*(.*?)\\*\\*").matcher(cleanContent).replaceAll("$1")
                
                // 去除斜体标识 *text*
                cleanContent = Pattern.compile("\\*{1}(.*?)\\*{1}").matcher(cleanContent).replaceAll("$1")
                
                // 去除删除线标识 ~~text~~
                cleanContent = Pattern.compile("~~(.*?)~~").matcher(cleanContent).replaceAll("$1")
                
                // 去除标题标识 #text
                cleanContent = Pattern.compile("#{1,6}\\s*").matcher(cleanContent).replaceAll("")
                
                //去除开头的无序列表 - 序号 * +
                cleanContent = cleanContent.replace(Regex("^[\\*\\-+]\\s+"), "")
                //去除开头的有序列表 1.
                cleanContent = cleanContent.replace(Regex("^\\d+\\.\\s+"), "")
                // The heading pattern removes a run of 1 to 6 '#' and the whitespace after it
                // anywhere in the text, so "## Title" becomes "Title". The list patterns use ^
                // without a multiline flag, so only a marker at the very start of the whole text
                // goes: "- a\n- b" becomes "a\n- b".
                clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", cleanContent))
                ToastUtils.showOnMainThread(dialog.activity, dialog.activity.getString(R.string.key_lv_copy_success), false)
            }
        }
    }


}
