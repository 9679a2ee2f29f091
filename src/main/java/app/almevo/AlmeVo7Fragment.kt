/*
 * Renders one card variant as a fragment. It inflates its binding, writes the author handle and
 * today's date into the header, and hands its scroll view to the base class when a bitmap of the
 * card is needed. It shares the activity-scoped CardTaskViewModel and observes its result
 * LiveData. addSubSections turns a Section tree into indented TextViews and appends them to a
 * content layout's container.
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
import com.melvovan.reccloud.databinding.FragmentAlmeVo7Binding
import com.melvovan.reccloud.databinding.LayoutCardContent7Binding
import com.melvovan.reccloud.http.data.speechtext.Section
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AlmeVo7Fragment : CardBaseFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance and the
     * same LiveData.
     */
    private val viewModel by activityViewModels<CardTaskViewModel>()


    /**
     * 图标
     */
    private var iconIds: ArrayList<Int>? = null

    override fun initBinding(): ViewBinding {
        return FragmentAlmeVo7Binding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Fourteen icon resources in numbered order; the list is rebuilt each time initData runs.
        iconIds = arrayListOf(
            R.mipmap.ic_card7_icon1, R.mipmap.ic_card7_icon2, R.mipmap.ic_card7_icon3, R.mipmap.ic_card7_icon4, R.mipmap.ic_card7_icon5,
            R.mipmap.ic_card7_icon6, R.mipmap.ic_card7_icon7, R.mipmap.ic_card7_icon8, R.mipmap.ic_card7_icon9, R.mipmap.ic_card7_icon10,
            R.mipmap.ic_card7_icon11, R.mipmap.ic_card7_icon12, R.mipmap.ic_card7_icon13, R.mipmap.ic_card7_icon14
        )
    }

    override fun initView() {
        super.initView()
        // Reads the LiveData's current value once, so a later change to the user info does not
        // update this text. With no value, the handle is just "@".
        val userInfo = VipManager.userRecCloudInfoLiveData.value
        val name = userInfo?.let {
            "@${it.user_info.nickname}"
        } ?: "@"
        (binding as FragmentAlmeVo7Binding).tvAuthor.text = name
        // Uses the device locale and the moment the view is set up: a four-digit year, then a
        // two-digit month and day, separated by slashes.
        val dateTime = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
        (binding as FragmentAlmeVo7Binding).tvCreateAt.text = getString(R.string.key_card_create_at, dateTime)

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
        // Passes this layout's scroll view to the base class capture helper.
        return captureScrollView((binding as FragmentAlmeVo7Binding).scrollContent)
    }

    /**
     * Walks the tree in pre-order: each sub-section's view is added, then its own children, before
     * the next sibling. A null sub_sections list ends that branch. The left margin is (level + 1)
     * dp_16 units, so level 0 gets one unit and level 2 gets three.
     */
    private fun addSubSections(sectionItem: Section, layout: LayoutCardContent7Binding, level: Int) {
        sectionItem.sub_sections?.forEach { section ->
            val text = "${section.heading_text}" + " : " + "${section.content}"
            // 创建子项的 TextView
            val subTextView = TextView(requireContext()).apply {
                setTextColor(Color.WHITE)
                // The plain text is set here, and the highlight call below gets a copy with every
                // newline doubled. Because of string interpolation, a null heading or content
                // shows as the word null.
                this.text = text
            }
            // 设置多彩效果
            setHighlightedText(
                text.replace("\n", "\n\n"),
                subTextView,
                Color.parseColor("#76E1FF"),
                Color.parseColor("#2670ACFF")
            )

            // 设置 TextView 属性和缩进
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // 根据层级设置左边距实现缩进，随着层级增加缩进也增加
                leftMargin = resources.getDimensionPixelSize(R.dimen.dp_16) * level + resources.getDimensionPixelSize(R.dimen.dp_16)
                topMargin = resources.getDimensionPixelSize(R.dimen.dp_2)
            }

            // 将子项添加到布局
            layout.llContainer.addView(subTextView, layoutParams)

            // 递归地添加嵌套的子部分
            addSubSections(section, layout, level + 1)
        }
    }
}
