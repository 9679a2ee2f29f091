/*
 * Supplies the preview activity's default ViewModel factory when invoked.
 */
package speechtext.preview

import com.melvovan.reccloud.ui.page.home.speechtext.template.STTTemplatePreviewActivity

class ActivityViewModelStoreOwner(val activity: STTTemplatePreviewActivity) : Function0<Any> {

    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
