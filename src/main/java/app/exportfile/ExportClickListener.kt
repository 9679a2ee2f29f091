/*
 * Handles clicks on the export screen: types 0 to 2 toggle one of the fragment's content options,
 * and any other type logs an analytics event and starts the file export. The export reads the
 * current speech-text info from the fragment's view model and builds a timestamped file name from
 * its title. It then asks for media permission, passing a callback that carries the fragment, the
 * name and the info.
 */
package app.exportfile

import android.view.View
import app.analytics.Analytics
import app.common.PermissionRequester
import app.database.CallbackDispatcher2
import app.util.ToastUtils
import com.melvovan.reccloud.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportClickListener(
    private val fragment: SttExportFragment,
    private val exportType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The listener's own exportType picks the action, while fragment.exportType, read below,
        // picks the file format.
        when (exportType) {
            0 -> fragment.toggleOption(0)
            1 -> fragment.toggleOption(1)
            2 -> fragment.toggleOption(2)
            else -> {
                fragment.viewModel.speechTextInfo.value.let {
                    val map = hashMapOf(
                        "clickButton" to "download_doc",
                        "isSuccess" to "1",
                    )
                    map["task_id"] = it?.taskId ?: "null"
                    // Suffixes are appended in a fixed order: Polish, then Summary, then Original.
                    // For example, a Word export with polish and source selected gives
                    // Word_Polish_Original.
                    val type =
                        when (fragment.exportType) {
                            0 -> "Txt"
                            else -> "Word"
                        }.let {
                            if (fragment.polishSelected) {
                                "${it}_Polish"
                            } else {
                                it
                            }
                        }.let {
                            if (fragment.summarySelected) {
                                "${it}_Summary"
                            } else {
                                it
                            }
                        }.let {
                            if (fragment.sourceSelected) {
                                "${it}_Original"
                            } else {
                                it
                            }
                        }
                    map["type"] = type
                    Analytics.onEvent("Expose_ExportFile", map)
                }

                // Without speech-text info there is nothing to export, so a toast is shown and the
                // click ends here.
                val detailInfo = fragment.viewModel.speechTextInfo.value ?: run {
                    ToastUtils.showOnMainThread(
                        fragment.requireContext(),
                        fragment.getString(R.string.key_permission_fail),
                        false
                    )
                    return
                }
                // The name is the title plus local time in the form yyyyMMdd_HHmmss, so exports
                // started within the same second get the same name.
                val fileName =
                    detailInfo.title + "_" + SimpleDateFormat(
                        "yyyyMMdd_HHmmss",
                        Locale.getDefault()
                    ).format(
                        Date()
                    )

                PermissionRequester.requestMediaPermission(
                    fragment.requireActivity(),
                    3,
                    CallbackDispatcher2(
                        fragment,
                        fileName,
                        1,
                        detailInfo
                    )
                )
            }
        }
    }
}
