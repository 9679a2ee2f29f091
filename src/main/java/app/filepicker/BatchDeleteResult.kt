package app.filepicker

import com.melvovan.reccloud.bean.LocalFileBean

/**
 * Selection results of the picker page (MediaPickerState) inside [MediaImportDialog], by kind:
 * - 0: one file tapped in single-select mode. It becomes the dialog's [MediaImportDialog.localFile],
 *   its path is posted to the replica view model (the crop page loads it from there) and the
 *   dialog turns to the crop page.
 * - any other: the multi-select selection changed. The done button follows the count and
 *   [MediaImportDialog.onSelectionChanged] gets the list and its size.
 */
class BatchDeleteResult(
    private val dialog: MediaImportDialog,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The unchecked list cast only checks the List type. Elements of another type fail later, when
     * they are used as LocalFileBean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null or non-LocalFileBean value throws here before any dialog state changes.
                val file = value as LocalFileBean
                dialog.localFile = file
                // postValue delivers on the main thread later, while the page switch below happens
                // at once. The crop page can therefore show before the path arrives.
                dialog.viewModel.replicas.postValue(file.filePath)
                // Page 1 is the crop page. false switches pages without the scroll animation.
                dialog.binding.viewPager.setCurrentItem(1, false)
            }

            else -> {
                val files = value as List<LocalFileBean>
                dialog.updateConfirmButton(files.size)
                // With no listener set, only the done button follows the selection. An empty list
                // gives count 0.
                dialog.onSelectionChanged?.invoke(files, files.size)
            }
        }
    }
}
