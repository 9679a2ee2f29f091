/*
 * Lists language choices for the file player in a RecyclerView popup: a close entry first, then
 * each supplied language, then origin combination entries when a language with code "origin" is
 * present. list holds display names for the adapter and elements the matching LanguageBeanCreate
 * at the same index, so one position indexes both; item clicks go to ContinuationHandler type 14
 * with this popup and list. The init block also chooses the adapter's selected text, caps the list
 * height beyond five entries, measures the content into mHeight and scrolls to the selection. The
 * popup is neither focusable nor outside-touchable, so outside taps do not dismiss it.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageAdapter
import app.callbacks2.PlayerCallback
import app.listeners.ContinuationHandler
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.LayoutPlayerLangPopBinding
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

class PlayerLanguagePopup(
    context: FilePlayerActivity,
    languages: ArrayList<LanguageBeanCreate>
) : PopupWindow(context) {

    private val binding = LayoutPlayerLangPopBinding.inflate(LayoutInflater.from(context))
    private var contentHeight: Int = 0

    /** Measured content height, used to place the popup above its anchor. */
    val mHeight: Int get() = contentHeight

    private val list = ArrayList<String>()
    val elements = ArrayList<LanguageBeanCreate>()
    var listener: PlayerCallback? = null
    val adapter: LanguageAdapter

    init {
        // 逐项复制一份语言列表，不改动传入的数据
        val dataCreateLanguage = languages.map { it.copy() }.let { ArrayList(it) }

        val nonOriginalElements = dataCreateLanguage.filter { it.code != "origin" }
        val nonOriginalTypes = nonOriginalElements.let { ArrayList(it) }

        val closeText = context.getString(R.string.play_lang_close)
        val create = LanguageBeanCreate(closeText, closeText)
        list.add(create.name)
        elements.add(create)

        // 添加各语言选项
        dataCreateLanguage.forEach {
            list.add(it.name)
            elements.add(it)
        }

        // 添加原声选项
        if (dataCreateLanguage.any { it.code == "origin" }) {
            // No origin code adds nothing here. With origin plus one other language, one entry
            // titled by home_va_two_content is built from that language's code; with origin, A and
            // B, entries vtran_source+A and vtran_source+B follow; with origin alone the loop adds
            // nothing.
            if (nonOriginalTypes.size == 1) {
                val code = nonOriginalTypes.last().code
                val lang = LanguageBeanCreate(code, "origin")
                val name = context.getString(R.string.home_va_two_content)
                list.add(name)
                elements.add(lang)
            } else {
                nonOriginalTypes.forEach {
                    val lang = LanguageBeanCreate(it.code, "origin")
                    val name = context.getString(R.string.vtran_source) + "+${it.name}"
                    list.add(name)
                    elements.add(lang)
                }
            }
        }

        adapter = LanguageAdapter(R.layout.item_lang, list, context)

        // 弹窗 UI 绑定
        binding.apply {
            // Only languages with isCreate exactly true; null counts as not created.
            val createdLanguages = dataCreateLanguage.filter { it.isCreate == true }.let { ArrayList(it) }

            // 设置默认文案
            val tipsText = createdLanguages.takeIf { it.isNotEmpty() }?.let {
                if (it.size == 1) {
                    it.last().name
                } else {
                    val create = it.firstOrNull { l -> l.code != "origin" }
                    if (it.any { l -> l.code == "origin" } && create != null) {
                        if (nonOriginalTypes.size == 1) {
                            context.getString(R.string.home_va_two_content)
                        } else {
                            context.getString(R.string.vtran_source) + "+${create.name}"
                        }
                    } else {
                        it.last().name
                    }
                }
            } ?: closeText
            adapter.selectedText = tipsText
            adapter.notifyDataSetChanged()

            reSpeed.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            reSpeed.adapter = adapter

            // 添加点击监听回调
            adapter.itemClickListener = ContinuationHandler(14, this@PlayerLanguagePopup, list)

            val params = when {
                // Example: origin, A and B make 1 + 3 + 2 = 6 entries, so the list is fixed at
                // dp_200 and scrolls; five or fewer wrap their content.
                elements.size > 5 -> {
                    val heightInPx = context.resources.getDimensionPixelSize(R.dimen.dp_200)
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightInPx).apply {
                        setMargins(
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.dp_10),
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.dp_10)
                        )
                    }
                }
                else -> {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.dp_10),
                            0,
                            context.resources.getDimensionPixelSize(R.dimen.dp_10)
                        )
                    }
                }
            }
            reSpeed.layoutParams = params

            // Measured after the params are set so a list capped at dp_200 counts at that height
            // in mHeight.
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

            contentHeight = root.measuredHeight
            root.measuredWidth

            // Scrolls only when the adapter reports a position other than -1.
            if (adapter.selectedPosition() != -1) {
                reSpeed.smoothScrollToPosition(adapter.selectedPosition())
            }

            // 设置弹窗属性
            contentView = root
            isOutsideTouchable = false
            isFocusable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
