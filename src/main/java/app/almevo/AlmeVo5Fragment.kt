/*
 * Fills in a card page with the author and creation date, turns a section tree into indented rows,
 * and exports the card as video on a successful result flagged for export. The view model is
 * scoped to the host activity, so its resultLiveData is shared with other fragments of that
 * activity that ask for CardTaskViewModel. Only SUCCESS is handled. The isExport flag is cleared
 * on the result object, so a result that is delivered again does not export twice.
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
import com.melvovan.reccloud.databinding.FragmentAlmeVo5Binding
import com.melvovan.reccloud.databinding.LayoutCardContent5Binding
import com.melvovan.reccloud.http.data.speechtext.Section
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AlmeVo5Fragment : CardBaseFragment() {
    /**
     * Mipmap resource ids, null before initData and eleven entries after it.
     */
    var icons: ArrayList<Int>? = null

    override fun initBinding(): ViewBinding = FragmentAlmeVo5Binding.inflate(layoutInflater)

    /**
     * The activity's store, extras and factory make this the instance the activity keeps, not one
     * per fragment.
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
            R.mipmap.ic_card5_icon1,
            R.mipmap.ic_card5_icon2,
            R.mipmap.ic_card5_icon3,
            R.mipmap.ic_card5_icon4,
            R.mipmap.ic_card5_icon5,
            R.mipmap.ic_card5_icon6,
            R.mipmap.ic_card5_icon7,
            R.mipmap.ic_card5_icon8,
            R.mipmap.ic_card5_icon9,
            R.mipmap.ic_card5_icon10,
            R.mipmap.ic_card5_icon11
        )
    }

    override fun initView() {
        super.initView()

        // Read once; when no user info is loaded yet the author shows only "@".
        val currentUserInfo = VipManager.instance.userRecCloudInfoLiveData.value

        val name = currentUserInfo?.let { "@${it.user_info.nickname}" } ?: "@"
        with(binding as FragmentAlmeVo5Binding) {
            tvAuthor.text = name
            // The device date is formatted as year/month/day and passed as the argument of
            // key_card_create_at.
            tvCreateAt.text = getString(R.string.key_card_create_at, SimpleDateFormat(
                "yyyy/MM/dd",
                Locale.getDefault()
            ).format(Date()))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.resultLiveData.observe(this) {
            when (it.status) {
                // Other statuses, loading and error included, are ignored here.
                Status.SUCCESS -> if (it.isExport) {
                    // Reset before exporting, so a redelivered value does not start the export
                    // again.
                    it.isExport = false
                    exportVideo(4)
                }
                else -> Unit
            }
        }
    }

    /**
     * 截图
     */
    override fun captureContent(): Bitmap {
        // The captured bitmap covers the content of scrollContent.
        val scrollView = (binding as FragmentAlmeVo5Binding).scrollContent
        return scrollView.captureScrollView()
    }

    fun renderSections(
        section: Section,
        bd: LayoutCardContent5Binding,
        level: Int
    ) {
        // A null child list adds no rows and ends the recursion for that branch.
        section.sub_sections?.forEach { subSection ->
            val tagTV = TextView(requireContext())
            // The trailing newline, doubled below, leaves space after each row: "H : C\n" becomes
            // "H : C\n\n".
            val sText = "${subSection.heading_text} : ${subSection.content}\n"
            tagTV.setTextColor(Color.parseColor("#2D222E"))
            // The text is not set on tagTV before this call; it is handed to setHighlightedText
            // with Color.BLACK and 0.
            setHighlightedText(
                sText.replace("\n", "\n\n"),
                tagTV,
                Color.BLACK,
                0
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // At level 1 the margin is R.dimen.dp_24 plus R.dimen.dp_16.
            params.leftMargin = resources.getDimensionPixelSize(R.dimen.dp_24) +
                    level * resources.getDimensionPixelSize(R.dimen.dp_16)
            bd.llContainer.addView(tagTV, params)
            // Children are added right after their parent, which gives a depth-first order.
            renderSections(subSection, bd, level + 1)
        }
    }
}
