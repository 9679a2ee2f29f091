/*
 * Shows summary templates in a two-column grid, tracks the chosen one, and reports it through
 * onTemplateSelected when the bottom bar is tapped. The arguments supply the preselected template
 * id and the task type. Task type 0 fetches config through SpeechTextRepository with a
 * DispatchCallback. Any other type loads templates on the IO dispatcher and builds the adapter on
 * the main thread. TemplateSelectionListener handles item taps, child taps and the preview result.
 * It and DialogActionClickListener read and write templates, summaryType and templateItemAIAdapter
 * directly.
 */
package app.dialogs

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseNoAnimatFragmentDialog
import com.melvovan.reccloud.databinding.DialogModleChooseBinding
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import app.adapter.MultiStyleAdapter
import app.api.RealtimeSttApi
import app.api.SpeechTextRepository
import app.upload.DispatchCallback
import app.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateChooseDialog : BaseNoAnimatFragmentDialog<ViewBinding>() {
    /**
     * 0 selects the repository path in initView and the plain preference key in
     * TemplateSelectionListener; any other value is appended to that key.
     */
    var taskType = 0
    var summaryType = 0
    /**
     * Filled in place and never replaced, because the adapter is built on this same list, so
     * changes such as an updated remark show after notifyDataSetChanged.
     */
    val templates = ArrayList<TemplateItem>()
    /**
     * Assigned only in setupAdapter, so it must not be read before the templates have loaded.
     */
    lateinit var templateItemAIAdapter: MultiStyleAdapter
    var onTemplateSelected: ((TemplateItem) -> Unit)? = null

    /**
     * Registered as a field initializer so that it exists before the fragment is created, as the
     * Activity Result API requires; preview results go to TemplateSelectionListener.
     */
    val previewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TemplateSelectionListener(this)
    )

    override fun initBinding(): ViewBinding {
        return DialogModleChooseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        summaryType = arguments?.getInt("summaryType", 0) ?: 0
        taskType = arguments?.getInt("taskType", 0) ?: 0

        if (taskType == 0) {
            SpeechTextRepository.fetchConfigInBackground(
                DispatchCallback(this, 15),
                requireActivity()
            )
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    templates.clear()
                    // filterIsInstance drops any returned entry that is not a TemplateItem.
                    templates.addAll(RealtimeSttApi.instance.getSummaryTemplates().filterIsInstance<TemplateItem>())

                    withContext(Dispatchers.Main) {
                        setupAdapter(this@TemplateChooseDialog)
                        
                        // 查找匹配的索引并设置选中项
                        var foundIndex = -1
                        for (i in templates.indices) {
                            if (templates[i].id == summaryType) {
                                foundIndex = i
                                break
                            }
                        }
                        
                        // For example, summaryType 3 with no template of id 3 falls back to the
                        // first template and takes on its id; an empty list leaves nothing
                        // selected.
                        if (foundIndex != -1) {
                            // 找到匹配的模板，选中它
                            templateItemAIAdapter.setCurrentPosition(foundIndex)
                        } else if (templates.isNotEmpty()) {
                            // 没有找到匹配的，选中第一个并更新summaryType
                            summaryType = templates[0].id
                            templateItemAIAdapter.setCurrentPosition(0)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, e.toString())
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initViewObservable() {
        (binding as DialogModleChooseBinding).ivClose.setOnClickListener(DialogActionClickListener(this, 0))
        (binding as DialogModleChooseBinding).ivClose.setOnClickListener(DialogActionClickListener(this, 1))
        // 确定按钮点击事件
        (binding as DialogModleChooseBinding).llBottomDialog.setOnClickListener(DialogActionClickListener(this, 2))
    }

    private fun setupAdapter(dialog: TemplateChooseDialog) {
        val lan = LanguageUtils.getTranslationLanguage()
        // The "zh" and "tw" translation languages, compared case-insensitively, use
        // item_stt_template; every other language uses the oversea layout.
        val adapter = if (lan.equals("zh", ignoreCase = true) || lan.equals("tw", ignoreCase = true)) {
            MultiStyleAdapter(R.layout.item_stt_template, this.templates as java.util.ArrayList<Any>)
        } else {
            MultiStyleAdapter(R.layout.item_stt_template_oversea, this.templates as java.util.ArrayList<Any>)
        }

        this.templateItemAIAdapter = adapter
        (binding as DialogModleChooseBinding).reFunctions.layoutManager = GridLayoutManager(this.activity, 2)
        this.templateItemAIAdapter.setOnItemClickListener(TemplateSelectionListener(this))
        this.templateItemAIAdapter.setOnItemChildClickListener(TemplateSelectionListener(this))
        (binding as DialogModleChooseBinding).reFunctions.adapter = this.templateItemAIAdapter
    }
}
