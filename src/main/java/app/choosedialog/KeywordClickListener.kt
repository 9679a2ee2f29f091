/*
 * Runs one of three actions on the held AiWritingDialog, picked by the mode integer fixed at
 * construction. Mode 0 hides llSensitive and asks TextVideoApi for a new scene for dialog.index,
 * with results going to MultiCallback kind 7. Mode 1 starts AI writing at once for VIP users and
 * otherwise only after a 1-point credit dialog is confirmed. Any other mode dismisses the dialog.
 */
package app.choosedialog

import android.view.View
import app.aidialog.ActionHandler
import app.api.TextVideoApi
import app.callbacks2.MultiCallback
import app.common.VipManager
import app.util4.RequestFactory
import com.melvovan.reccloud.R

/**
 * Each view gets its own instance; any mode other than 0 or 1, such as 2, only closes the dialog.
 */
class KeywordClickListener(
    val dialog: AiWritingDialog,
    val mode: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // 换个灵感
                dialog.binding.llSensitive.visibility = View.GONE
                // The subject id comes from dialog.index, so the request follows whatever index
                // the dialog holds at click time.
                TextVideoApi.aiAutoWriteScene(subjectId = dialog.index, callback = MultiCallback(dialog, 7), activity = dialog.activity)
            }

            1 -> {
                // AI 写作
                if (!VipManager.isVip) {
                    // Non-VIP path: the dialog asks for 1 point with the vt_ai_write_vip_tips text
                    // and fixed tags; writing starts only through the helper below, so closing it
                    // without confirming starts nothing.
                    val vipDialog = RequestFactory.newCreditInsufficientDialog(1L,
                        dialog.activity.getString(R.string.vt_ai_write_vip_tips),
                        null,
                        null,
                        "Function",
                        "TextToVideo",
                        "scenes",
                        122)
                    // Confirming the 1-point charge starts the writing (ActionHandler kind 14's
                    // AiWritingDialog action).
                    vipDialog.helper = object : app.listener.DialogCallback {
                        override fun onConfirm() {
                            dialog.startAiWriting()
                        }
                    }
                    // The helper is assigned before the point check starts, so a confirm during
                    // the check already reaches startAiWriting.
                    vipDialog.checkPointsFromActivity(dialog.activity, "tv_write")
                } else {
                    // VIP users skip the credit check entirely.
                    dialog.startAiWriting()
                }
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
