/*
 * Binds each RealtimeKeyPoint to a row with a title field and a numbered content field, and writes
 * user edits back into the item and out through onTopicChanged and onPointsChanged. On each bind,
 * convert removes the watchers stored in the view tags, sets the text with keyword highlighting
 * while no watcher is attached, and then adds fresh watchers and tags them, so setting text during
 * a bind fires no edit callback. The editable flag decides whether the fields can take focus. The
 * add buttons set pendingFocusPosition and focusTitle, and the next bind of that row reads them to
 * focus a field and open the keyboard. handlingNewline is shared with KeyPointTextWatcher so that
 * its own rewrites are not handled as typing.
 */
package app.keypoints

import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPoint
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import java.util.UUID

class KeyPointAdapter(layoutResId: Int, data: List<RealtimeKeyPoint>) :
    BaseRecyclerAdapter<RealtimeKeyPoint>(layoutResId, data) {
    companion object {
        const val VIEW_TYPE_DEFAULT = 0

        /**
         * 设置EditText的编辑状态
         */
        @JvmStatic
        fun setEditState(editText: EditText, isEnabled: Boolean) {
            // 设置所有可编辑属性
            editText.isFocusable = isEnabled
            // The view stays enabled in both states; with editing off (the replace bar is open) it
            // takes neither focus nor long clicks, so it cannot be typed into.
            editText.isFocusableInTouchMode = isEnabled
            editText.isCursorVisible = isEnabled
            editText.isLongClickable = isEnabled
            editText.isEnabled = true

        }

        /**
         * 安全设置光标位置
         */
        @JvmStatic
        fun setSafeSelection(editText: EditText, position: Int) {
            // Clamps position into 0..length first, so 10 in a 4-character field becomes 4 and -2
            // becomes 0. If setSelection still throws, the cursor goes to the end, and a second
            // failure is ignored.
            try {
                // 确保位置在有效范围内
                val textLength = editText.text?.toString()?.length ?: 0
                val safePosition = position.coerceIn(0, textLength)
                editText.setSelection(safePosition)
            } catch (e: Exception) {
                // 如果仍然出错，将光标放在末尾
                try {
                    editText.setSelection(editText.text?.length ?: 0)
                } catch (e2: Exception) {
                    // 忽略错误
                }
            }
        }

        /**
         * 聚焦EditText并显示键盘
         */
        @JvmStatic
        fun focusAndShowKeyboard(editText: EditText) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it. The cursor then goes to the
            // end of the text, unlike the bind-time focus branch, which restores cursorPosition.
            val context = editText.context
            val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)

            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            editText.setSelection(editText.text?.length ?: 0)
        }
    }


    // --- 用于记录当前编辑的位置 ---
    var focusedEditText: EditText? = null
    /**
     * Holds a character offset. The focus branch in convert clamps it to the target field's length
     * before using it, and the add-title button resets it to 0.
     */
    var cursorPosition: Int = 0
    /**
     * Compared with the row's layout position on each bind. It starts at 0, so position 0 takes
     * the focus branch on its first bind. That branch then sets it to -1, which no row matches.
     */
    var pendingFocusPosition: Int = 0 // 需要聚焦的 item 位置
    var focusTitle: Boolean = false // true=标题，false=内容

    /**
     * This runs on every rebind and adds a new text watcher each time. Earlier watchers on a
     * recycled view are removed first.
     */
    override fun convert(helper: BaseViewHolder, item: RealtimeKeyPoint) {
        val etTitle = helper.getView<EditText>(R.id.et_title)
        val tvAddTitle = helper.getView<TextView>(R.id.tv_add_title)
        val tvAddContent = helper.getView<TextView>(R.id.tv_add_content)
        val etContent = helper.getView<EditText>(R.id.et_content)
        (etContent.getTag(R.id.et_content) as? TextWatcher)?.let { etContent.removeTextChangedListener(it) }
        (etTitle.getTag(R.id.et_title) as? TextWatcher)?.let { etTitle.removeTextChangedListener(it) }
        // Both fields are made visible first, and the title is hidden again below when the topic
        // is empty.
        etTitle.visibility = View.VISIBLE
        etContent.visibility = View.VISIBLE

        tvAddTitle.text = "+ " + context.getString(R.string.key_realtime_newtitle)
        tvAddContent.text = "+ " + context.getString(R.string.key_realtime_newkeypoint)
        // 设置文本框可以被选取（复制）
        etContent.setTextIsSelectable(true)
        etTitle.setTextIsSelectable(true)
        // setEditState runs on every bind, so a change to editable only reaches rows as they are
        // rebound.
        setEditState(etTitle, editable)
        // Each point gets a 1-based number and a newline, so points [a, b] give "1.a\n2.b\n", and
        // trimEnd below leaves "1.a\n2.b".
        val content = item.points.mapIndexed { index, point -> "${index + 1}.${point}\n" }
            .joinToString(separator = "")
        setEditState(etContent, editable)
        setHighlightedText(content.trimEnd(), etContent)
        setHighlightedText(item.topic, etTitle)
        // --- 显示/隐藏标题和“添加标题”按钮 ---
        if (item.topic.isEmpty()) {
            tvAddTitle.visibility = View.VISIBLE
            etTitle.visibility = View.GONE
        } else {
            tvAddTitle.visibility = View.GONE
            etTitle.visibility = View.VISIBLE
        }

// --- 标题编辑监听 ---
        etTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusedEditText = etTitle
                cursorPosition = etTitle.selectionStart
            }
        }

// --- 内容编辑监听 ---
        etContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusedEditText = etContent

                cursorPosition = etContent.selectionStart
            }
        }

        // Marks this row for title focus at offset 0 and rebinds it so that the focus branch
        // further down runs for it.
        tvAddTitle.setOnClickListener {
                focusTitle = true
            cursorPosition = 0
            pendingFocusPosition = helper.layoutPosition
            notifyItemChanged(helper.layoutPosition)
       }

        tvAddContent.setOnClickListener {
            val newPoint = RealtimeKeyPoint("", mutableListOf())
            // The new point is appended to the end of the list, and focus goes to it.
            val newList = data.toMutableList()
            // The size is read before add, so it is the index the new item lands at: with 3 items,
            // pendingFocusPosition becomes 3.
            pendingFocusPosition = newList.size
            focusTitle = false
            newList.add(newPoint)
            setList(newList)

        }

        // When the content field gains focus, it shows the keyboard and moves the cursor to the
        // end of its text.
        etContent.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) focusAndShowKeyboard(etContent)


        }
        etTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                focusAndShowKeyboard(etTitle)
            }
        }

        // Runs only for the row marked by an add button, or for position 0 on its first bind.
        if (helper.layoutPosition == pendingFocusPosition) {
            val targetView = if (focusTitle) etTitle else etContent

            // Both fields are made focusable here even when editable is false, because
            // requestFocus has no effect on a view that cannot take focus.
            setEditState(etTitle, true)
            setEditState(etContent, true)
            val safePosition = cursorPosition.coerceIn(0, targetView.text?.length ?: 0)

            val imm = ContextCompat.getSystemService(
                targetView.context,
                InputMethodManager::class.java
            )
            val safeCursorPosition =
                safePosition.coerceIn(0, targetView.text?.length ?: 0)
            targetView.requestFocus()
            // The keyboard request and the cursor placement are posted, so they run after this
            // bind has returned and the view has taken focus.
            targetView.post {

                // 打开输入键盘
                imm?.showSoftInput(targetView, InputMethodManager.SHOW_FORCED)

                setSafeSelection(targetView, safeCursorPosition)

                pendingFocusPosition = -1 // 重置
            }
            pendingFocusPosition = -1

        }

        // 使用自定义的TextWatcher
        val contentWatcher = KeyPointTextWatcher(this, helper, etContent, item, 0)
        // kind 0 makes KeyPointTextWatcher treat its arguments as adapter, holder, content field
        // and item. The tag keeps the watcher so the next bind can remove it.
        etContent.addTextChangedListener(contentWatcher)
        etContent.setTag(R.id.et_content, contentWatcher)


        // --- 为标题框添加 TextWatcher，监听输入并更新 topic ---
        val titleWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val currentText = etTitle.text?.toString() ?: ""
                // 当标题内容变化时更新对应的数据对象
                if( currentText!=item.topic) {
                    // Only a real difference from the stored topic updates the item and fires
                    // onTopicChanged with the row position. Clearing the title swaps the field
                    // back to the add-title button.
                    item.topic = currentText
                    onTopicChanged?.invoke(helper.layoutPosition, currentText)
                    if (currentText.isEmpty()) {
                        tvAddTitle.visibility = View.VISIBLE
                        etTitle.visibility = View.GONE
                    }else{
                        tvAddTitle.visibility = View.GONE
                        etTitle.visibility = View.VISIBLE
                    }
                }


            }
        }
        etTitle.addTextChangedListener(titleWatcher)
        etTitle.setTag(R.id.et_title, titleWatcher)
    }
    /**
     * Read by setHighlightedText on each bind. When it is null or empty, the text is shown plain.
     */
    var highlightKeyword: String? = null
    /**
     * Both callbacks receive the row's layout position and the new value: the parsed point list or
     * the title text.
     */
    var onPointsChanged: ((Int, List<String>) -> Unit)? = null
    var onTopicChanged: ((Int, String) -> Unit)? = null
    fun setHighlightedText(content: String, textView: EditText) {
        val keyword = highlightKeyword
        // The early return for an empty keyword also keeps the loop below from stalling, since
        // indexOf of an empty string at endIndex would keep returning that same index.
        if (keyword == null || keyword.isEmpty()) {
            textView.setText(content)
            return
        }
        val highlightColor = Color.parseColor("#8018AD25")

        val spannableString = SpannableString(content)
        var startIndex = content.indexOf(keyword)
        while (startIndex >= 0) {
            val endIndex = startIndex + keyword.length
            spannableString.setSpan(
                BackgroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The search resumes at the end of each match, so matches never overlap: keyword "aa"
            // in "aaaa" gets spans 0–2 and 2–4.
            startIndex = content.indexOf(keyword, endIndex)
        }
        spannableString.trimEnd('\n')
        textView.setText(spannableString)
    }
    // --- 状态变量 ---
    var editable = false

    // --- 标志位，防止在处理回车事件时重复触发 onTextChanged 的处理 ---
    var handlingNewline = false

}
