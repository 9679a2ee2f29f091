/*
 * Handles two events for the template chooser. A click on an item's expand icon opens that item's
 * preview. An OK result from the template editor writes the returned prompt into the item with id
 * 255 and, when an index comes back, selects that entry and saves its id as the chosen template.
 * The list is redrawn after every OK result.
 */
package app.runnables

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.adapter.OnItemChildClickListener
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

// 列表项点击和模板编辑结果回调。
class ChooseTemplateCallbacks(
    private val activity: STChooseTemplatePageActivity,
) : OnItemChildClickListener, ActivityResultCallback<ActivityResult> {

    override fun onItemChildClick(position: Int, view: View) {
        // Only the expand icon reacts; clicks on other child views are ignored.
        if (view.id == R.id.iv_expand) {
            activity.openTemplatePreview(position)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives an empty string, so the item's remark is cleared
            // rather than kept.
            val updatedPrompt = result.data?.getStringExtra("customPrompt").orEmpty()
            // -1 stands for no returned index; in that case the current selection and saved choice
            // stay as they were.
            val index = result.data?.getIntExtra("index", -1) ?: -1
            val customTemplate = activity.templateItems.filterIsInstance<TemplateItem>().find { it.id == 255 }
            customTemplate?.remark = updatedPrompt
            if (index != -1) {
                activity.templateItemAIAdapter.setCurrentPosition(index)
                // The entry at the returned index must be a TemplateItem, or the cast throws.
                activity.summaryType = (activity.templateItems[index] as TemplateItem).id
                SPUtils.getInstance("").put("STTChooseTemplate", activity.summaryType)
            }
            // The redraw runs even without an index, so an edited remark still shows in the list.
            activity.templateItemAIAdapter.notifyDataSetChanged()
        }
    }
}
