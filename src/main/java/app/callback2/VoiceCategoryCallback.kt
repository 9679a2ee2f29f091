package app.callback2

import android.annotation.SuppressLint
import app.dialog3.MultiSpeakerRoleSettingDialog
import callback.ResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

/**
 * Receives voice lists for the multi-speaker role setting dialog; [kind] names the request. Kind 8
 * is the timbre list of the category in [payload] (cached per category, then shown); kind 27 is
 * the category list of the dialog's language, which fills the category tabs.
 */
class VoiceCategoryCallback(private val target: Any, private val kind: Int, private val payload: Any? = null) :
    ResultCallback {

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(data: Any?) {
        when (kind) {
            8 -> {
                val dialog = target as MultiSpeakerRoleSettingDialog
                val items = (data as? ResponseTimbre)?.items ?: return
                // Copying the items keeps the cache and displayedTimbres apart from the list
                // inside the response.
                val timbres = ArrayList<TimbreItem>(items)
                // The cache is filled before the isAdded check, so a response that lands after the
                // dialog is detached still keeps the timbres for the category in payload.
                dialog.timbresByCategory[payload as String] = timbres
                if (!dialog.isAdded) return
                dialog.displayedTimbres.clear()
                dialog.displayedTimbres.addAll(timbres)
                dialog.timbreAdapter.setList(dialog.displayedTimbres)
                dialog.selectCurrentTimbre()
            }
            else -> {
                val dialog = target as MultiSpeakerRoleSettingDialog
                val list = (data as? ResponseVoiceList)?.categories ?: return
                // A detached dialog drops the category list; unlike kind 8, nothing is kept for
                // later.
                if (!dialog.isAdded) return
                dialog.categories.clear()
                dialog.categories.addAll(list)
                dialog.categoryAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            else -> {
                val dialog = target as MultiSpeakerRoleSettingDialog
                // Every kind shows only the status, and a detached dialog shows no toast.
                if (dialog.isAdded) ToastUtils.showErrorCode(dialog.activity, status, null)
            }
        }
    }
}
