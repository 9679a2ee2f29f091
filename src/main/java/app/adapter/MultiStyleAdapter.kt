/*
 * Binds one of five row kinds, fixed per adapter by viewType: STLanguageBeanCreate names,
 * TemplateItem cards, colour-resource swatches, DefStyleInfo style previews and plain strings.
 * Every kind highlights the row whose layoutPosition equals selectedPosition, and each position
 * setter stores the index and redraws every row. Items are cast to the class their viewType
 * expects, so a list must hold only that class.
 */
package app.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import app.util.LanguageUtils
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.customview.CustomBorderView
import com.melvovan.reccloud.customview.GradientTextViewEnable
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.http.data.quavenia.DefStyleInfo
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout

class MultiStyleAdapter : BaseRecyclerAdapter<Any> {

    /**
     * Layout position of the highlighted row. It starts at 0, so the first row is highlighted
     * until a setter changes it. A value outside the list highlights no row.
     */
    private var selectedPosition = 0
    /**
     * Chooses the convert branch for every row and is set once by the constructor. Values 0 and 1
     * come from the layout-id constructors, and the rest come from the caller.
     */
    private val viewType: Int
    /**
     * Stroke width read from the first tv_bord_text bound in type 3. It is kept so it can be
     * restored after a row has set the width to 0.
     */
    private var defaultStrokeWidth: Float? = null

    /**
     * Gives viewType 0. Kotlin picks the most specific overload, so an argument declared as
     * java.util.ArrayList selects the third constructor instead. Only an argument whose declared
     * type is not ArrayList reaches this one.
     */
    constructor(@LayoutRes layoutResId: Int, data: MutableList<Any>) : super(
        layoutResId,
        data
    ) {
        viewType = 0
    }
    /**
     * The layout follows viewType: 3 uses the colour layout, 4 the language-category layout, and
     * any other value the border layout. Type 4 is bound by the String branch of convert.
     */
    constructor(data: java.util.ArrayList<Any>, viewType: Int) : super(
        when (viewType) {
            3 -> R.layout.home_item_color_vt_new
            4 -> R.layout.item_vt_lang_categore
            else -> R.layout.home_item_bord_vt
        }, data
    ) {
        this.viewType = viewType
    }

    /**
     * Gives viewType 1, the TemplateItem cards.
     */
    constructor(@LayoutRes layoutResId: Int, data: java.util.ArrayList<Any>) : super(
        layoutResId, data
    ) {
        viewType = 1
        LanguageUtils.getTranslationLanguage()
    }


    /**
     * Casts item to the class its viewType expects; an item of another class throws
     * ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                with(item as STLanguageBeanCreate) {
                    val tvLang = helper.getView<GradientTextViewEnable>(R.id.tv_language)
                    helper.setText(R.id.tv_language, this.name)
                    // The highlighted row gets a translucent white background and gradient text.
                    // Other rows are reset to transparent and plain, which recycled views need.
                    if (selectedPosition == helper.layoutPosition) {
                        helper.setBackgroundColor(R.id.ll_content, "#1AFFFFFF".toColorInt())
                        tvLang.setGradientEnabled(true)
                    } else {
                        tvLang.setGradientEnabled(false)
                        helper.setBackgroundColor(R.id.ll_content, Color.TRANSPARENT)
                    }
                }
            }
            1 -> {
                (item as TemplateItem).apply {
                    helper.setText(R.id.tvSummaryShort, this.title)
                    helper.setText(R.id.tv_auto_text, this.remark)
                    val tagsContainer = helper.getView<LinearLayout>(R.id.ll_tags)
                    // 清空之前可能添加的标签
                    tagsContainer.removeAllViews()
                    // A null tags list adds no tag views. Each tag inflates its own view_stt_tags
                    // view into the emptied container.
                    tags?.forEach { tagText ->
                        val tagView = LayoutInflater.from(mContext).inflate(R.layout.view_stt_tags, null)
                        val tvTag = tagView.findViewById<TextView>(R.id.tv_tag)
                        tvTag.text = tagText
                        tagsContainer.addView(tagView)
                    }

                    val gbl = helper.getView<GradientBorderFrameLayout>(R.id.flSummaryShort)
                    // Both branches set the same corner radius and a border width of 3F; only the
                    // four gradient colours differ, green for the selected card and a faint grey
                    // otherwise.
                    if (selectedPosition == helper.layoutPosition) {
                        gbl.cornerRadius =
                            mContext.resources.getDimensionPixelSize(R.dimen.dp_8)
                        gbl.borderWidth = 3F
                        gbl.setColors(
                        Color.parseColor("#1AD6FB72"),
                            Color.parseColor("#1776F9B1"),
                            Color.parseColor("#D6FB72"),
                            Color.parseColor("#76F9B1")
                        )
                    }else{
                        gbl.cornerRadius =
                            mContext.resources.getDimensionPixelSize(R.dimen.dp_8)
                        gbl.setColors(
                            Color.parseColor("#1AEEEEF0"),
                            Color.parseColor("#1AEEEEF0"),
                            Color.parseColor("#1AEEEEF0"),
                            Color.parseColor("#1AEEEEF0")
                        )
                        gbl.borderWidth = 3F
                    }


                    // An id of 255 shows the template-auto string and hides llSummaryShort, and
                    // its remark decides the rest. An empty remark shows ll_auto alone, and a
                    // non-empty one shows the remark and the expand icon. Any other id shows the
                    // title, the summary block and the expand icon.
                    when(id){
                        255 ->{
                            helper.setText(R.id.tv_auto, mContext.getString(R.string.key_stt_template_auto))
                            helper.setVisible(R.id.llSummaryShort, false)

                            if (remark.isEmpty()) {
                                helper.setVisible(R.id.ll_auto, true)
                                helper.setVisible(R.id.tv_auto_text, false)
                                helper.setVisible(R.id.iv_expand, false)
                            } else {
                                helper.setVisible(R.id.ll_auto, false)
                                helper.setVisible(R.id.tv_auto_text, true)
                                helper.setVisible(R.id.iv_expand, true)
                            }
                        }
                        else ->{
                            helper.setVisible(R.id.ll_auto, false)
                            helper.setText(R.id.tv_auto, title)
                            helper.setVisible(R.id.tv_auto_text, false)
                            helper.setVisible(R.id.llSummaryShort, true)
                            helper.setVisible(R.id.ll_auto, false)
                            helper.setVisible(R.id.iv_expand, true)
                        }
                    }
                    // Registers iv_expand as a child click target on every bind, in both id
                    // branches.
                    helper.addOnClickListener(R.id.iv_expand)
                }
            }
            2 -> {
                with(helper.getView<CustomBorderView>(R.id.cv_my)) {
                    // Here the item is a colour resource id, resolved against the view's context.
                    val colorRes: Int = item as Int
                    val backgroundCol = ContextCompat.getColor(
                        context,
                        colorRes
                    )
                    setFillColor(backgroundCol)
                    helper.setVisible(R.id.tv_bold_text_custom, false)
                    // The selected swatch gets the green gradient border. Other swatches get a
                    // border equal to their own fill, so the border blends into it.
                    if (helper.layoutPosition == selectedPosition) {
                        setGradientColors(
                            ContextCompat.getColor(context, R.color.green_star_spla),
                            ContextCompat.getColor(context, R.color.green_end_spla)
                        )
                    } else {
                        setGradientColors(
                            ContextCompat.getColor(context, colorRes),
                            ContextCompat.getColor(context, colorRes)
                        )
                    }
                }
            }
            3 -> {
                (item as DefStyleInfo).apply {
                    val borderInfo: DefStyleInfo = item
                    val bgColor = borderInfo.bgColor
                    // A null bgColor fills the preview with the transparent colour resource.
                    if (null != bgColor) {
                        val backgroundCol = ContextCompat.getColor(
                            helper.getView<CustomBorderView>(R.id.cv_my).context,
                            bgColor
                        )
                        helper.getView<CustomBorderView>(R.id.cv_my).setFillColor(backgroundCol)
                    } else {
                        helper.getView<CustomBorderView>(R.id.cv_my).setFillColor(
                            ContextCompat.getColor(
                                helper.getView<CustomBorderView>(R.id.cv_my).context,
                                R.color.transparent
                            )
                        )
                    }
                    val textStrokeColor = borderInfo.textStrokeColor
                    // Read only once, from the first view bound, before any row can set the width
                    // to 0.
                    if (null == defaultStrokeWidth) {
                        defaultStrokeWidth = helper.getView<StrokeTextViewOut>(R.id.tv_bord_text).strokeWidth
                    }
                    // Without a stroke colour the width is set to 0; with a colour the width
                    // first seen on an inflated view is restored, so recycled views show it.
                    if (null != textStrokeColor) {
                        helper.getView<StrokeTextViewOut>(R.id.tv_bord_text).strokeWidth =
                            defaultStrokeWidth!!
                        helper.getView<StrokeTextViewOut>(R.id.tv_bord_text)
                            .strokeColor =
                                ContextCompat.getColor(
                                    helper.getView<TextView>(R.id.tv_bord_text).context,
                                    textStrokeColor
                                )
                    } else {
                        helper.getView<StrokeTextViewOut>(R.id.tv_bord_text).strokeWidth = 0f
                    }

                    // fontColor is a colour resource, resolved against the text view's context and
                    // used as the text colour.
                    val textBackgroundColor = ContextCompat.getColor(
                        helper.getView<TextView>(R.id.tv_bord_text).context,
                        borderInfo!!.fontColor
                    )
                    helper.getView<TextView>(R.id.tv_bord_text)
                        .setTextColor(textBackgroundColor)

                    // Selected previews get the green gradient border, and others a flat grey one.
                    if (helper.layoutPosition == selectedPosition) {
                        helper.getView<CustomBorderView>(R.id.cv_my).setGradientColors(
                            ContextCompat.getColor(
                                helper.getView<CustomBorderView>(R.id.cv_my).context,
                                R.color.green_star_spla
                            ),
                            ContextCompat.getColor(
                                helper.getView<CustomBorderView>(R.id.cv_my).context,
                                R.color.green_end_spla
                            )
                        )
                    } else {
                        helper.getView<CustomBorderView>(R.id.cv_my).setGradientColors(
                            ContextCompat.getColor(
                                helper.getView<CustomBorderView>(R.id.cv_my).context,
                                R.color.home_txt_grey_10
                            ),
                            ContextCompat.getColor(
                                helper.getView<CustomBorderView>(R.id.cv_my).context,
                                R.color.home_txt_grey_10
                            )
                        )
                    }
                }
            }
            else -> {
                // viewType 4, and any value not handled above, binds plain strings.
                with(item as String) {
                    helper.setText(R.id.tv_lang_text, this)
                    // 高亮字体
                    val tv = helper.getView<TextView>(R.id.tv_lang_text)
                    // A selected row gets a bold typeface and a vertical gradient shader. Once a
                    // shader is set, the paint fills the text with it rather than with the plain
                    // highlightColor. Example: with textSize 42, the gradient runs from y 0 to 42,
                    // and CLAMP holds the end colours beyond that.
                    if (selectedPosition == helper.layoutPosition) {
                        tv.isSelected = true
                        tv.setTypeface(tv.typeface, Typeface.BOLD) // 选中加粗
                        val highlightColor = "#18AD25".toColorInt() // 高亮颜色
                        helper.setTextColor(R.id.tv_lang_text, highlightColor)
                        tv.paint.apply {
                            shader = LinearGradient(
                                0f, 0f, 0f, textSize,
                                intArrayOf("#D6FB72".toColorInt(), "#76F9B1".toColorInt()),
                                null,
                                Shader.TileMode.CLAMP
                            )
                        }
                    } else {
                        // The shader stays on the paint after binding, so unselected rows must
                        // overwrite it. A two-stop gradient of the same translucent white draws as
                        // flat text.
                        tv.paint.apply {
                            shader = LinearGradient(
                                0f, 0f, 0f, textSize,
                                intArrayOf("#99FFFFFF".toColorInt(), "#99FFFFFF".toColorInt()),
                                null,
                                Shader.TileMode.CLAMP
                            )
                        }
                        // Resets the bold typeface that a recycled selected view may still carry.
                        tv.setTypeface(Typeface.DEFAULT)
                        tv.isSelected =  false
                    }
                }
            }

        }
    }


    /**
     * Stores the position and redraws every row, so the old and the new highlighted rows both
     * update. No bounds check is made.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Has the same effect as setSelectedPosition.
     */
    fun setCurrentPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
    fun setHighlightedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }
    fun setActivePosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    /** The highlighted row, for scrolling the list to it. */
    fun getSelectedPosition(): Int = selectedPosition
}
