/*
 * Serves both a list selection and several click callbacks, casting host to the type each one
 * needs. onItemSelected expects a VideoSubLanguageDialog, and the others expect a
 * QuaveRioActivity. A host of another type fails with a ClassCastException at the cast.
 * onAddReference opens a multi-select image picker sized to the room left for reference images.
 */
package app.quaverio

import android.os.Bundle
import app.callback.ClickCallback
import app.dialog4.OnItemSelectedListener
import app.dialog4.VideoSubLanguageDialog
import app.filepicker.MediaImportDialog
import app.util.ToastUtils
import app.welvimex.QuaveRioAction
import app.welvimex.QuaveRioHandler
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogVideoSubLanguageNewBinding
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import java.io.IOException

class QuaveRioCallback(val host: Any) : ClickCallback, OnItemSelectedListener {
    constructor() : this(com.blankj.utilcode.util.Utils.getApp().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0))

    override fun onItemSelected(position: Int) {
        val host = host as VideoSubLanguageDialog
        val languageList = host.filteredLanguages
        // The chosen language is stored first. The label, the adapter highlight and the free-mode
        // visibility are then all updated from the same list entry.
        host.currentLanguage = languageList[position]
        val binding = host.binding as DialogVideoSubLanguageNewBinding
        binding.langLayout.tvLangNameChoose.setText(languageList[position].name)
        host.langItemAdapter.updateSelection(position, host.isSingle)
        host.updateFreeModeVisibility(languageList[position])
    }

    override fun onNo() {
        val host = host as QuaveRioActivity
        ToastUtils.showOnMainThread(host, host.getString(R.string.question_no), false)
    }

    override fun onPermissionDenied() {
        val host = host as QuaveRioActivity
        ToastUtils.showOnMainThread(host, host.getString(R.string.permiss_confuse_again_phoro), false)
    }

    override fun onAddReference() {
        val host = host as QuaveRioActivity
        val maxImages = 7
        val referenceImageList = host.referenceImageList
        // With 7 images already present, the picker is not opened and a limit toast shows instead.
        if (referenceImageList.size >= maxImages) {
            com.blankj.utilcode.util.ToastUtils.showShort(host.getString(R.string.key_video_replica_reference_limit_tips))
            return
        }
        val tag = "QuaveRioReferenceImageDialog"
        // Returns when a picker under this tag is already registered, so a quick second tap does
        // not stack two pickers.
        if (host.supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        val args = Bundle()

        val dialog = MediaImportDialog()
        dialog.setArguments(args)
        dialog.multiSelect = true
        dialog.singleMode = true
        // Room left: with 3 images already present, the picker allows 4 more.
        dialog.maxCount = maxImages - referenceImageList.size
        dialog.onCancel = { QuaveRioAction(host, 1).invoke() }
        dialog.onConfirm = QuaveRioHandler(host, 5)
        dialog.show(host.supportFragmentManager, tag)
    }
}
