/*
 * Handles every button of AllMediaImportDialog and picks its action from the kind number it was
 * built with. Kind 2 runs the import checks, and every other kind, including 3 from the back icon,
 * just dismisses the dialog.
 */
package app.dialogs

import android.view.View
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import app.util.ToastUtils

class MediaImportClickListener(val fragment: AllMediaImportDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.dismiss()
            }

            1 -> {
                fragment.dismiss()
            }

            // With no selection nothing happens. Otherwise the checks run in the order network,
            // zero duration, then limits, and only a file that passes all three reaches
            // onFileChosen.
            2 -> {
                if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                    ToastUtils.showStringResource(fragment.requireContext(), R.string.toast_network_erro, false)
                } else {
                    fragment.selectedFile?.let {
                        if (it.duration.toInt() == 0) {
                            ToastUtils.showOnMainThread(
                                fragment.requireContext(),
                                fragment.getString(R.string.ts_file_erro),
                                false
                            )
                        } else {
                            // A limit of 0 turns that check off; for example, a size limit of 10
                            // with a size of 20 fails, while a size limit of 0 passes any size.
                            val isSizeValid = fragment.sizeLimitLazy.value == 0L || it.size <= fragment.sizeLimitLazy.value
                            val isDurationValid = fragment.durationLimitLazy.value == 0L || it.duration <= fragment.durationLimitLazy.value
                            if (!isSizeValid || !isDurationValid) {
                                // When both limits fail, the size message is the one shown.
                                ToastUtils.showOnMainThread(
                                    fragment.activity,
                                    if (!isSizeValid) fragment.getString(R.string.home_vt_ai_content_size_tips) else fragment.getString(
                                        R.string.home_st_ai_content_time_tips,
                                        5
                                    ),
                                    false
                                )
                            } else {
                                // The dialog is dismissed only after the callback returns, so the
                                // caller receives the file while the dialog is still attached.
                                fragment.onFileChosen?.invoke(
                                    fragment.selectedFile!!,
                                    false
                                )
                                fragment.dismiss()
                            }
                        }
                    }
                }
            }

            else -> {
                fragment.dismiss()
            }
        }
    }

}
