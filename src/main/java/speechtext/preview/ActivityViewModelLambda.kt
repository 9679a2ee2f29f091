/*
 * Supplies one of two objects from the preview activity, chosen by a type code.
 */
package speechtext.preview

import com.melvovan.reccloud.ui.page.home.speechtext.template.STTTemplatePreviewActivity

class ActivityViewModelLambda(val activity: STTTemplatePreviewActivity, val type: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        // Type 0 yields the activity's ViewModelStore; any other value yields its default creation
        // extras.
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
