/*
 * Returns the edit activity's view-model store when kind is 0, and its default view-model creation
 * extras for any other kind.
 */
package app.speechtext

import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity

class ActivityStoreProvider4(val activity: STTContentEditActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
