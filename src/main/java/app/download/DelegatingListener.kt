/*
 * Routes list selection, item click, scroll and keyboard-height callbacks to one of several
 * screens. In each callback, `type` picks the class that `target` is cast to, and the callback
 * then writes that object's fields and views directly. The scroll callback is the exception: it
 * ignores `type` and always treats `target` as AgentAgreementDialog. A `target` that does not
 * match the class its `type` selects fails with a ClassCastException at the cast.
 */
package app.download

import app.subtitle.QuaveNiaSourceDialog
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import app.agent.AgentAgreementDialog
import app.keypoints.EditFocusRunnable
import app.media.AudioLibFragment
import app.observers.LanguageChooseDialog
import app.util.KeyboardHeightListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView
import app.dialog4.OnItemSelectedListener
import com.melvovan.reccloud.databinding.FragmentSttTemplatePreviewBinding
import speechtext.preview.SttTemplatePreviewFragment
import speechtext.preview.TemplatePreviewViewModel

/**
 * Nothing checks `target` ahead of the casts, so each instance only works for the callbacks that
 * its `type` and `target` pairing supports.
 */
class DelegatingListener(
    val target: Any,
    val type: Int
) : OnItemSelectedListener, OnItemClickListener, NestedScrollView.OnScrollChangeListener,
    KeyboardHeightListener {


    /**
     * `position` indexes the list of whichever receiver `type` selects: type 1 is QuaveNiaSourceDialog,
     * and any other type is SubtitlesLangChooseView.
     */
    override fun onItemSelected(position: Int) {
        when (type) {
            1 -> { // QuaveNiaSourceDialog
                val dialog = target as QuaveNiaSourceDialog
                val binding = dialog.binding
                val langItems = dialog.langItems

                // 更新标题
                binding.tvLangNameChoose.text = langItems[position].title

                // 更新选中状态
                dialog.langItemAdapter.apply {
                    // The mode and position are set before the refresh, so the rebind highlights
                    // only the chosen row.
                    singleMode = true
                    selectedPosition = position
                    notifyDataSetChanged()
                }

                // 设置语言代码
                dialog.languageCode = langItems[position].code ?: ""
                Log.e("QuaveNiaSourceLanguageDialog", "onCreate: ${dialog.languageCode}")
            }
            else -> { // SubtitlesLangChooseView
                val view = target as SubtitlesLangChooseView
                val filteredList = view.filteredList
                // The element must be a LanguageBeanCreate, or this cast throws before the title
                // or tips are updated.
                view.selectedLanguage = filteredList[position] as LanguageBeanCreate

                // 更新标题
                view.binding.tvLangNameChoose.text = filteredList[position].name

                // 更新选中状态
                view.langItemAdapter.updateSelection(position, null)

                // 更新提示文本
                view.updatePointTips(filteredList[position] as LanguageBeanCreate)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            13 -> {
                (target as AudioLibFragment).run {
                    // The callback receives the clicked file and whether its position is in the
                    // adapter's selection, which must be an ArrayList. If the callback is null,
                    // the click does nothing.
                    itemClickCallback?.invoke(audioFiles[position], (audioLibAdapter.selection as ArrayList<*>).contains(position))
                }
            }
            else -> {
                val dialog = target as LanguageChooseDialog
                // If the dialog has no adapter, the click is ignored. Otherwise the clicked
                // language becomes the selected one and every row is redrawn.
                dialog.adapter?.let {
                    it.selected = dialog.filteredLanguages[position]
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs on every scroll change and ignores the coordinates.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (target as AgentAgreementDialog).checkReadToEnd()
    }

    override fun onHeightChanged(height: Int) {
        when (type) {
            // Type 24 drives the edit activity; every other type drives the template preview.
            24 -> {
                // Edit模式的高度调整
                val activity = target as RealtimeSttDetailEditActivity
                // The keyboard height is stored in focusTaskIndex and the offsets below read it
                // back, so this must run first. Example: height 800, dp_32 at 96 px and replaceBarHeight
                // 100 gives an llReplaceText margin of 800 and a vpContent margin of 800 - 96 +
                // 100 = 804.
                activity.focusTaskIndex = height

                // The first value becomes the bottom margin of llReplaceText and the second
                // becomes the bottom margin of vpContent.
                val (translationOffset, heightOffset) = if (height > 0) {
                    // 键盘弹出
                    activity.summaryPage?.let { page ->
                        page.binding.scSummary.postDelayed(
                            EditFocusRunnable(page, 1),
                            300
                        )
                        // Receives the raw keyboard height.
                        page.binding.scKeyPoints.postDelayed(
                            { page.keepFocusedFieldVisible(height) },
                            300
                        )
                    }

                    val llReplaceText = activity.binding.llReplaceText
                    if (llReplaceText.visibility == View.VISIBLE) {
                        val offset = activity.focusTaskIndex -
                            activity.resources.getDimensionPixelSize(R.dimen.dp_32) +
                            activity.replaceBarHeight
                        Pair(activity.focusTaskIndex, offset)
                    } else {
                        // With the replace bar hidden, its margin is 0 and replaceBarHeight is
                        // left out. Example: height 800 with dp_32 at 96 px gives a vpContent
                        // margin of 704.
                        val offset = activity.focusTaskIndex -
                            activity.resources.getDimensionPixelSize(R.dimen.dp_32)
                        Pair(0, offset)
                    }
                } else {
                    // 键盘隐藏
                    if (activity.initialLoad) {
                        activity.initialLoad = false
                    } else {
                        activity.summaryPage?.saveEditedContent()
                        activity.editPage?.saveEditedContent()
                        activity.exitRequested = false
                        activity.viewModel.saveData(activity.startIndex)
                    }

                    // A hidden keyboard resets both margins to 0.
                    Pair(0, 0)
                }

                activity.binding.apply {
                    (llReplaceText.layoutParams as RelativeLayout.LayoutParams).apply {
                        bottomMargin = translationOffset
                    }
                    // Changed layout params only take effect after a layout request.
                    llReplaceText.requestLayout()

                    (vpContent.layoutParams as LinearLayout.LayoutParams).apply {
                        bottomMargin = heightOffset
                    }
                    vpContent.requestLayout()
                }
            }
            else -> {
                // 模板预览页的高度调整
                val template = target as SttTemplatePreviewFragment
                // The cast throws if the fragment's binding is of another type.
                val binding = template.binding as FragmentSttTemplatePreviewBinding

                // Only the first nonzero height is kept; later heights never overwrite
                // keyboardHeight.
                if (template.keyboardHeight == 0) {
                    template.keyboardHeight = height
                }

                if (height > 0) {
                    // 键盘弹出
                    binding.etContent.isCursorVisible = true
                    // The margin grows only when the keyboard would cover the field; otherwise it
                    // keeps its current value. Example: height 700 and distanceToBottom 400 give
                    // 700 + 200 - 400 = 500.
                    if (height > template.distanceToBottom) {
                        val remainingHeight = height + 200 - template.distanceToBottom
                        Log.d(
                            template.TAG, "键盘高度: $height" +
                                    ",底部距离:${template.distanceToBottom}" +
                                    ",需要设置的bottomMargin:${remainingHeight}"
                        )
                        (binding.llEtContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            bottomMargin = remainingHeight
                        }
                        binding.llEtContent.requestLayout()
                    }
                } else {
                    // On hide, the edited text is pushed to the view model before the margin reset
                    // and the focus and cursor are cleared.
                    val et = binding.etContent
                    val content = et.text.toString()
                    TemplatePreviewViewModel.updateContent(template.viewModel, content)

                    (binding.llEtContent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 0
                    }
                    binding.llEtContent.requestLayout()
                    et.clearFocus()
                    et.isCursorVisible = false
                }
            }
        }
    }

    // The other callback interfaces R8 merged into this class (media3, datatransport, okhttp,
    // Play services, window insets...) are used by no kind an app file constructs; they are kept
    // verbatim in DelegatingListenerUnusedKinds.kt, out of the build.
}
