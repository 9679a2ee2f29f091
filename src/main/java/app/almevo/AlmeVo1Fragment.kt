/*
 * Shows one style of summary card: the header gets the signed-in user's nickname and today's date,
 * and the scroll view's content can be captured as a bitmap. The fragment shares CardTaskViewModel
 * with its activity, so when resultLiveData emits it opens the summary video editor with the
 * latest task detail. addSectionViews walks a Section tree depth first, adding one indented
 * TextView per subsection, so each child appears right after its parent.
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
import com.melvovan.reccloud.databinding.FragmentAlmeVo1Binding
import com.melvovan.reccloud.databinding.LayoutCardContent1Binding
import com.melvovan.reccloud.http.data.speechtext.Section
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlmeVo1Fragment : CardBaseFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity that uses activityViewModels gets
     * this same instance and its task state.
     */
    private val viewModel by activityViewModels<CardTaskViewModel>()

    private var iconIds: ArrayList<Int>? = null

    override fun initBinding(): ViewBinding {
        return FragmentAlmeVo1Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val userInfo = VipManager.userRecCloudInfoLiveData.value
        // With no user info loaded yet, the author line shows a bare "@".
        val nickname = if (userInfo != null) "@${userInfo.user_info.nickname}" else "@"
        (binding as FragmentAlmeVo1Binding).tvAuthor.text = nickname
        (binding as FragmentAlmeVo1Binding).tvCreateAt.text = getString(R.string.key_card_create_at, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date()))


    }

    override fun initData() {
        super.initData()

        iconIds = arrayListOf(
            R.mipmap.ic_card1_icon1,
            R.mipmap.ic_card1_icon2,
            R.mipmap.ic_card1_icon3,
            R.mipmap.ic_card1_icon4,
            R.mipmap.ic_card1_icon5,
            R.mipmap.ic_card1_icon6,
            R.mipmap.ic_card1_icon7,
            R.mipmap.ic_card1_icon8,
            R.mipmap.ic_card1_icon9,
            R.mipmap.ic_card1_icon10,
            R.mipmap.ic_card1_icon11,
            R.mipmap.ic_card1_icon12,
            R.mipmap.ic_card1_icon13,
            R.mipmap.ic_card1_icon14,
            R.mipmap.ic_card1_icon15
        )

    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.resultLiveData.observe(this, Observer { any: Any? ->
            viewModel.detailLiveData.value?.let {
                // taskVo must be set by the time a result arrives; the detail is forwarded as a
                // copy whose cardType comes from the task info.
                toEditSummaryVideoFragment(it.copy(cardType = taskVo!!.taskInfo.card_type))
            }
        })
    }

    override fun captureContent(): Bitmap {
        // 实现截图逻辑
        val scrollView = (binding as FragmentAlmeVo1Binding).scrollContent
        return scrollView.captureScrollView()

    }

    private fun addSectionViews(section: Section, contentBinding: LayoutCardContent1Binding, level: Int) {
        // A null sub_sections ends the recursion, so leaf sections add no views.
        section.sub_sections?.forEach {
            val textView = TextView(requireContext())
            val textContent = "${it.heading_text} : ${it.content}\n"
            textView.setTextColor(Color.parseColor("#2D222E"))
            setHighlightedText(textContent, textView, Color.BLACK, 0)
            val layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                // The indent grows by dp_16 per depth: level 0 is flush left, and level 2 is
                // indented by twice dp_16.
                leftMargin = level * resources.getDimensionPixelSize(R.dimen.dp_16)
            }
            contentBinding.llContainer.addView(textView, layoutParams)

            // 递归添加子section
            addSectionViews(it, contentBinding, level + 1)
        }
    }
}
