/*
 * Renders a second card variant the same way. The binding is inflated, the header gets the author
 * handle and today's date, and the scroll view is handed to the base class for capture. The
 * fragment observes the result LiveData of the activity-shared CardTaskViewModel. addSubSections
 * appends one indented TextView per nested Section to the content container.
 */
package app.almevo

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.common.VipManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentAlmeVo8Binding
import com.melvovan.reccloud.databinding.LayoutCardContent8Binding
import com.melvovan.reccloud.http.data.speechtext.Section
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Like AlmeVo7Fragment but with dark text, twelve icons and a wider base indent.
 */
class AlmeVo8Fragment : CardBaseFragment() {

    /**
     * Same activity-scoped instance that the other card fragments of that activity use.
     */
    private val viewModel by activityViewModels<CardTaskViewModel>()
    /**
     * 图标
     */
    private var iconIds: ArrayList<Int>? = null

    override fun initBinding(): ViewBinding {
        return FragmentAlmeVo8Binding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Twelve icon resources in numbered order, reset on each initData call.
        iconIds = arrayListOf(
            R.mipmap.ic_card8_icon1, R.mipmap.ic_card8_icon2, R.mipmap.ic_card8_icon3, R.mipmap.ic_card8_icon4, R.mipmap.ic_card8_icon5,
            R.mipmap.ic_card8_icon6, R.mipmap.ic_card8_icon7, R.mipmap.ic_card8_icon8, R.mipmap.ic_card8_icon9, R.mipmap.ic_card8_icon10,
            R.mipmap.ic_card8_icon11, R.mipmap.ic_card8_icon12)
    }

    override fun initView() {
        super.initView()
        val userInfo = VipManager.userRecCloudInfoLiveData.value
        // Reads the current user info once; with none, the handle is only "@".
        val name = userInfo?.let {
            "@${it.user_info.nickname}"
        } ?: "@"
        (binding as FragmentAlmeVo8Binding).tvAuthor.text = name
        // The created date uses the device locale and the moment the view is built, not a date
        // from the task.
        val dateTime = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        (binding as FragmentAlmeVo8Binding).tvCreateAt.text = getString(R.string.key_card_create_at, dateTime)

    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.resultLiveData.observe(this, Observer {
            when (it?.style_id) {
                1 -> {
                }
                2 -> {
                }
                3 -> {
                }
                else -> {}
            }
        })
    }

    override fun captureContent(): Bitmap {
        // Hands this layout's scroll view to the base capture helper.
        return captureScrollView((binding as FragmentAlmeVo8Binding).scrollContent)
    }

    /**
     * Depth-first like AlmeVo7Fragment; each nesting level adds one dp_16 on top of the dp_26
     * base indent, with no top margin.
     */
    private fun addSubSections(sectionItem: Section, layout: LayoutCardContent8Binding, level: Int) {
        // Siblings are added in list order, each followed by its descendants, and a null
        // sub_sections ends the branch. For margins, level 0 gets dp_26 and level 2 gets dp_26
        // plus two dp_16 units.
        sectionItem.sub_sections?.forEach { section ->
            val text = "${section.heading_text}" + " : " + "${section.content}"
            // 创建子项的 TextView
            val subTextView = TextView(requireContext()).apply {
                setTextColor(Color.parseColor("#2D222E"))
                // The highlight call gets the text with newlines doubled and 0 as its second
                // color, which as an ARGB int is fully transparent.
                this.text = text
            }
            // 设置多彩效果
            setHighlightedText(
                text.replace("\n", "\n\n"),
                subTextView,
                Color.parseColor("#3A23D3"),
                0
            )
            // 设置 TextView 属性和缩进
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // 根据层级设置左边距实现缩进，随着层级增加缩进也增加
                leftMargin = resources.getDimensionPixelSize(R.dimen.dp_26) + resources.getDimensionPixelSize(R.dimen.dp_16) * level
            }

            // 将子项添加到布局
            layout.llContainer.addView(subTextView, layoutParams)

            // 递归地添加嵌套的子部分
            addSubSections(section, layout, level + 1)
        }
    }
}
