/*
 * Fills in a card page with the author and creation date, lays out a section tree as indented rows
 * in light text colours, and exports the card as video when a successful result is flagged for
 * export. The view model comes from the host activity, so the result LiveData is shared with other
 * fragments there that use CardTaskViewModel. Clearing isExport on the delivered result means it
 * triggers at most one export.
 */
package app.almevo

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.common.VipManager
import app.almevo.Result.Status
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentAlmeVo6Binding
import com.melvovan.reccloud.databinding.LayoutCardContent6Binding
import com.melvovan.reccloud.http.data.speechtext.Section
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AlmeVo6Fragment : CardBaseFragment() {
    /**
     * Mipmap resource ids, null until initData fills in ten of them.
     */
    var icons: ArrayList<Int>? = null

    override fun initBinding(): ViewBinding = FragmentAlmeVo6Binding.inflate(layoutInflater)

    /**
     * Scoped to the activity, so it survives recreation of this fragment and is shared with other
     * fragments of the activity.
     */
    val viewModel by createViewModelLazy(
        CardTaskViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    override fun initData() {
        super.initData()

        icons = arrayListOf(
            R.mipmap.ic_card6_icon1,
            R.mipmap.ic_card6_icon2,
            R.mipmap.ic_card6_icon3,
            R.mipmap.ic_card6_icon4,
            R.mipmap.ic_card6_icon5,
            R.mipmap.ic_card6_icon6,
            R.mipmap.ic_card6_icon7,
            R.mipmap.ic_card6_icon8,
            R.mipmap.ic_card6_icon9,
            R.mipmap.ic_card6_icon10
        )
    }

    override fun initView() {
        super.initView()

        // Taken once, with no observer, so user info that arrives later does not update the author
        // text.
        val currentUserInfo = VipManager.instance.userRecCloudInfoLiveData.value

        // A missing user gives just "@"; a nickname "Ann" gives "@Ann".
        val name = currentUserInfo?.let { "@${it.user_info.nickname}" } ?: "@"
        with(binding as FragmentAlmeVo6Binding) {
            // Both fields are set in one line; the date is today's in year/month/day form, used as
            // the argument of key_card_create_at.
            tvAuthor.text = name;tvCreateAt.text = getString(R.string.key_card_create_at, SimpleDateFormat(
                "yyyy/MM/dd",
                Locale.getDefault()
            ).format(Date()))
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.resultLiveData.observe(this) {
            when (it.status) {
                // Only successful results flagged for export act; the other statuses fall through
                // to Unit.
                Status.SUCCESS -> if (it.isExport) {
                    // The flag lives on the shared result object, so clearing it first stops the
                    // same value from exporting again on redelivery.
                    it.isExport = false
                    exportVideo(5)
                }
                else -> Unit
            }
        }
    }

    /**
     * 截图
     */
    override fun captureContent(): Bitmap {
        // The bitmap is taken from scrollContent.
        val scrollView = (binding as FragmentAlmeVo6Binding).scrollContent
        return scrollView.captureScrollView()
    }

    fun renderSections(
        section: Section,
        bd : LayoutCardContent6Binding,
        level: Int
    ) {
        // Null sub_sections means a leaf, so nothing is added and the recursion stops.
        section.sub_sections?.forEach { subSection ->
            val tagTV = TextView(requireContext())
            // Heading and content joined by " : ", with a trailing newline that is doubled below.
            val sText = "${subSection.heading_text} : ${subSection.content}\n"
            tagTV.setTextColor(Color.parseColor("#F4E1B9"))
            // Passes the doubled-newline text with white and 0; the base colour set above is
            // #F4E1B9.
            setHighlightedText(
                sText.replace("\n", "\n\n"),
                tagTV,
                Color.parseColor("#FFFFFF"),
                0
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The base indent is R.dimen.dp_16 here, so level 1 gets two times dp_16.
            params.leftMargin = resources.getDimensionPixelSize(R.dimen.dp_16) +
                    level * resources.getDimensionPixelSize(R.dimen.dp_16)
            bd.llContainer.addView(tagTV, params)
            // Recursion goes one level deeper, so a grandchild row follows its parent's row and
            // sits further in.
            renderSections(subSection, bd, level + 1)
        }
    }
}
