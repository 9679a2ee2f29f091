/*
 * Keeps the template choice in TemplateChooseDialog in sync. An item tap selects that template and
 * stores its id under a preference key, and it opens the preview screen for an id 255 or -1
 * template whose remark is empty. The expand icon opens the preview for any template. An OK result
 * from the preview writes the returned prompt into every id-255 template, reselects the returned
 * index, stores that id the same way and refreshes the adapter.
 */
package app.dialogs

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.ui.page.home.speechtext.template.STTTemplatePreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 模板选择监听器，监听列表项点击和 Activity 结果
 */
class TemplateSelectionListener(
    private val dialog: TemplateChooseDialog
) : OnItemClickListener, OnItemChildClickListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * i indexes dialog.templates directly, which works because the adapter is built on that same
     * list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val data = dialog.templates
        val item = data[i]
        dialog.templateItemAIAdapter.setCurrentPosition(i)
        dialog.summaryType = item.id
        // 保存当前选择的模板ID
        if (dialog.taskType == 0) {
            // Task type 0 uses the plain key, and other types have the type appended, so type 2
            // stores under "STTChooseTemplate2" and each type keeps its own choice.
            SPUtils.getInstance("").put("STTChooseTemplate", dialog.summaryType)
        } else {
            SPUtils.getInstance("")
                .put("STTChooseTemplate" + dialog.taskType, dialog.summaryType)
        }

        // Only a template with id 255 or -1 and an empty remark opens the preview on tap; once its
        // remark is filled, a tap just selects it.
        if ((item.id == 255 || item.id == -1) && item.remark.isEmpty()) {
            val templates = ArrayList<TemplateItem>()
            templates.addAll(data)
            val intent = Intent(dialog.context, STTTemplatePreviewActivity::class.java)
            intent.putExtra("templateList", templates)
            intent.putExtra("index", i)
            intent.putExtra("taskType", dialog.taskType)
            dialog.previewLauncher.launch(intent)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_expand) {
            val templates = ArrayList<TemplateItem>()
            templates.addAll(dialog.templates)
            val intent = Intent(dialog.context, STTTemplatePreviewActivity::class.java)
            intent.putExtra("templateList", templates)
            intent.putExtra("index", position)
            intent.putExtra("taskType", dialog.taskType)
            dialog.previewLauncher.launch(intent)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra gives an empty prompt, and that still overwrites the remark of every
            // id-255 template.
            val customPrompt = result.data?.getStringExtra("customPrompt") ?: ""
            val customIndex = result.data?.getIntExtra("index", -1) ?: -1
            val data = dialog.templates
            for (t in data) {
                if (t.id == 255) t.remark = customPrompt
            }
            // An index of -1, which is also the result when no data comes back, skips reselection
            // and saving, but the adapter is still refreshed.
            if (customIndex != -1) {
                dialog.templateItemAIAdapter.setCurrentPosition(customIndex)
                dialog.summaryType = data[customIndex].id
                // 保存当前选择的模板ID
                if (dialog.taskType == 0) {
                    SPUtils.getInstance("")
                        .put("STTChooseTemplate", dialog.summaryType)
                } else {
                    SPUtils.getInstance("")
                        .put(
                            "STTChooseTemplate" + dialog.taskType,
                            dialog.summaryType
                        )
                }
            }
            dialog.templateItemAIAdapter.notifyDataSetChanged()
        }
    }
}
