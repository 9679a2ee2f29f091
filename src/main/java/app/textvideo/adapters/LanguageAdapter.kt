/*
 * Binds a list for one of two pickers, chosen by mode: voice languages (mode 0, items are
 * ResponseVoiceLanguage) or speaker speeds (mode 1, items are strings). A row counts as selected
 * when its value equals selectedValue. In mode 0 that value is the language code, and in the other
 * modes it is the string itself. Setting selectedValue only stores it, and rows change their look
 * the next time they are bound.
 */
package app.textvideo.adapters

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage
import android.app.Activity
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder

class LanguageAdapter : BaseRecyclerAdapter<Any> {
    var selectedValue: String? = null

    /** The selected language code (mode 0); the same value as [selectedValue]. */
    var selectedLang: String?
        get() = selectedValue
        set(value) {
            selectedValue = value
        }

    /**
     * This is fixed at construction. Any value other than 0 or 1 falls to the else branch, which
     * binds exactly like speed mode.
     */
    val mode: Int // 0=language, 1=speakerSpeed

    /**
     * The list is cast without a check, so item types are only checked when convert casts each
     * item for the current mode.
     */
    constructor(layoutResId: Int, mode: Int, data: List<*>) : super(layoutResId, @Suppress("UNCHECKED_CAST") (data as List<Any>)) {
        this.mode = mode
    }

    constructor(layoutResId: Int, data: ArrayList<*>, activity: Activity) : super(layoutResId, @Suppress("UNCHECKED_CAST") (data as List<Any>)) {
        this.mode = 1
        // Starts with a speed string preselected, so the matching row is highlighted on its first
        // bind.
        this.selectedValue = "1.0X"
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (mode) {
            0 -> { // 语言类型
                val item = item as ResponseVoiceLanguage
                val tvLanguage = holder.getView<TextView>(R.id.tv_language) as TextView
                holder.setText(R.id.tv_language, item.title)

                if (selectedValue == item.code) {
                    // 选中状态
                    holder.setBackgroundColor(R.id.ll_content, Color.parseColor("#1AFFFFFF")) // 背景
                    tvLanguage.paint.shader = LinearGradient(
                        0f, 0f, 0f, tvLanguage.textSize,
                        intArrayOf(Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1")),
                        null, Shader.TileMode.CLAMP
                    ) // 渐变字体色
                } else {
                    // 未选中状态
                    tvLanguage.paint.shader = LinearGradient(
                        0f, 0f, 0f, tvLanguage.textSize,
                        intArrayOf(Color.parseColor("#B3FFFFFF"), Color.parseColor("#B3FFFFFF")),
                        null, Shader.TileMode.CLAMP
                    ) // 半透明白色字体
                    // Both branches set the shader and the background because rows are reused.
                    // Leaving either out here would let a recycled row keep its selected look.
                    holder.setBackgroundColor(R.id.ll_content, 0) // 背景
                }
            }

            1 -> { // 说话者语速
                val item = item as String
                holder.setText(R.id.tv_speed, item)
                if (item == selectedValue) {
                    (holder.getView<TextView>(R.id.tv_speed) as TextView).setTextColor(Color.parseColor("#18AD25"))
                } else {
                    (holder.getView<TextView>(R.id.tv_speed) as TextView).setTextColor(Color.WHITE)
                }
            }

            else -> { // 默认按字符串展示
                val item = item as String
                holder.setText(R.id.tv_speed, item)
                if (item == selectedValue) {
                    (holder.getView<TextView>(R.id.tv_speed) as TextView).setTextColor(Color.parseColor("#18AD25"))
                } else {
                    (holder.getView<TextView>(R.id.tv_speed) as TextView).setTextColor(Color.WHITE)
                }
            }
        }
    }

    // 找到选中的 item 的 position
    fun findSelectedPosition(): Int {
        // Returns the first index whose string equals selectedValue, or -1 when none matches,
        // which includes a null selectedValue. Every item is cast to String, so this assumes
        // string items, as in speed mode.
        data.forEachIndexed { index, item ->
            if ((item as String) == selectedValue) return index
        }
        return -1
    }
}
