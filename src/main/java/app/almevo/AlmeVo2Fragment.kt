/*
 * Shows a second style of summary card: the header carries the signed-in user's nickname and
 * today's date, and the scroll view's content can be captured as a bitmap. Through the
 * activity-scoped CardTaskViewModel, it moves to the summary video editor with the current task
 * detail whenever resultLiveData emits. Two recursive helpers render a Section tree into one of
 * two content layouts, adding an indented TextView per subsection in depth-first order.
 * stripNumbering removes numeric list prefixes from text.
 */
package app.almevo

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.common.VipManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentAlmeVo2Binding
import com.melvovan.reccloud.databinding.LayoutCardContent2Binding
import com.melvovan.reccloud.databinding.LayoutCardContent2NextBinding
import com.melvovan.reccloud.http.data.speechtext.Section
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlmeVo2Fragment : CardBaseFragment() {

    private val viewModel by activityViewModels<CardTaskViewModel>()

    private var iconIds: ArrayList<Int>? = null

    override fun initView() {
        super.initView()
        val userInfo = VipManager.userRecCloudInfoLiveData.value
        val nickname = if (userInfo != null) "@${userInfo.user_info.nickname}" else "@"
        (binding as FragmentAlmeVo2Binding).tvAuthor.text = nickname
        (binding as FragmentAlmeVo2Binding).tvCreateAt.text = getString(R.string.key_card_create_at, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date()))
    }

    override fun initData() {
        super.initData()
        iconIds = arrayListOf(
            R.mipmap.ic_card2_icon1,
            R.mipmap.ic_card2_icon2,
            R.mipmap.ic_card2_icon3,
            R.mipmap.ic_card2_icon4,
            R.mipmap.ic_card2_icon5,
            R.mipmap.ic_card2_icon6,
            R.mipmap.ic_card2_icon7,
            R.mipmap.ic_card2_icon8,
            R.mipmap.ic_card2_icon9,
            R.mipmap.ic_card2_icon10,
        )

    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.resultLiveData.observe(this) {
            viewModel.detailLiveData.value?.let {
                // taskVo must be non-null here; the forwarded detail is a copy that carries the
                // task's card_type.
                toEditSummaryVideoFragment(it.copy(cardType = taskVo!!.taskInfo.card_type))
            }
        }
    }

    override fun captureContent(): Bitmap {
        // 实现截图逻辑
        val scrollView = (binding as FragmentAlmeVo2Binding).scrollContent
        return scrollView.captureScrollView()
    }


    private fun addSectionViews(section: Section, contentBinding: LayoutCardContent2Binding, level: Int) {
        // Each subsection yields one row "heading : content" with no trailing newline, followed
        // immediately by the rows for its own subsections.
        section.sub_sections?.forEach {
            val textView = TextView(requireContext())
            val textContent = "${it.heading_text} : ${it.content}"
            textView.setTextColor(Color.parseColor("#2D222E"))
            textView.text = textContent
            setHighlightedText(textContent, textView, Color.parseColor("#3A23D3"), 0)
            val layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                // A base indent of dp_26 plus dp_16 per level: level 0 gets dp_26, and level 1
                // gets dp_26 + dp_16.
                leftMargin = resources.getDimensionPixelSize(R.dimen.dp_26) + level * resources.getDimensionPixelSize(R.dimen.dp_16)
            }
            contentBinding.llContainer.addView(textView, layoutParams)

            // 递归添加子section
            addSectionViews(it, contentBinding, level + 1)
        }
    }


    /**
     * Renders the same rows and indents as addSectionViews, but into the container of
     * LayoutCardContent2NextBinding.
     */
    private fun addNextSectionViews(section: Section, contentBinding: LayoutCardContent2NextBinding, level: Int) {
        section.sub_sections?.forEach {
            val textView = TextView(requireContext())
            val textContent = "${it.heading_text} : ${it.content}"
            textView.setTextColor(Color.parseColor("#2D222E"))
            textView.text = textContent
            setHighlightedText(textContent, textView, Color.parseColor("#3A23D3"), 0)
            val layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                leftMargin = resources.getDimensionPixelSize(R.dimen.dp_26) + level * resources.getDimensionPixelSize(R.dimen.dp_16)
            }
            contentBinding.llContainer.addView(textView, layoutParams)

            // 递归添加子section
            addNextSectionViews(it, contentBinding, level + 1)
        }
    }

    override fun initBinding(): ViewBinding {
        return FragmentAlmeVo2Binding.inflate(layoutInflater)
    }
    private fun stripNumbering(text: String): String {
        // Matches a number at a word start followed by a dot and any spaces, so "1. Intro 2. Body"
        // becomes "Intro Body"; "3.5" also loses "3." and leaves "5".
        val regex = "\\b\\d+\\.\\s*".toRegex()
        return regex.replace(text, "")
    }

}
