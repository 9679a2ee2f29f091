/*
 * Serves as the media import dialog's callback, with kind choosing the action. Kind 0 receives the
 * current selection list and refreshes the confirm button count. Any other kind receives the
 * chosen LocalFileBean. It stores that file on the dialog, posts its path to the view model's
 * replicas, notifies onSelectionChanged with 0 and closes the dialog. Every kind returns Unit.
 */
package app.filepicker

import com.melvovan.reccloud.bean.LocalFileBean

/**
 * 功能：处理文件列表与文件选择回调。
 * 作用：更新选择数量，或记录所选文件、通知外部并关闭弹窗。
 */
class FileSelectionHandler(
    val dialog: MediaImportDialog,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        when (kind) {

            0 -> {
                // A non-list argument makes this cast throw.
                val list = p1 as List<*>
                val selectorView = dialog
                // 更新选择数量
                selectorView.updateConfirmButton(list.size)
                return Unit
            }

            else -> {
                // The cast throws on null or any other type.
                val localFile = p1 as LocalFileBean
                val dialog = dialog

                // Storing the file on the dialog before dismiss keeps it readable after the dialog
                // closes.
                dialog.localFile = localFile

                val generateReplicas = dialog.viewModel
                generateReplicas.replicas.postValue(localFile.filePath)

                // 3) 通知外部
                dialog.onSelectionChanged?.invoke(localFile, 0)

                // 4) 关闭当前弹窗
                dialog.dismiss()
                return Unit
            }
        }
    }
}
