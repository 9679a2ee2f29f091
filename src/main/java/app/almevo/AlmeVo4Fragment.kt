/*
 * Fills in one card page: the author and creation date, an indented list of text rows built from a
 * section tree, and a video export when a result flagged for export arrives. The view model is
 * taken from the host activity, so fragments in that activity that ask for CardTaskViewModel get
 * the same instance and the same resultLiveData. The observer clears isExport on the shared result
 * object, so each flagged result starts at most one export. renderSections walks the section tree
 * depth first and adds a parent row before its children.
 */
package app.almevo

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import app.common.VipManager
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentAlmeVo4Binding
import com.melvovan.reccloud.databinding.LayoutCardContent4Binding
import com.melvovan.reccloud.http.data.speechtext.Section
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class AlmeVo4Fragment : CardBaseFragment() {
    /**
     * Mipmap resource ids, null until initData runs and ten entries after it.
     */
    var icons: ArrayList<Int>? = null

    override fun initBinding(): ViewBinding = FragmentAlmeVo4Binding.inflate(layoutInflater)

    /**
     * Built from the activity's store, factory and extras, so the instance outlives this fragment
     * and holds what other fragments of the activity posted.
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
            R.mipmap.ic_card4_icon1,
            R.mipmap.ic_card4_icon2,
            R.mipmap.ic_card4_icon3,
            R.mipmap.ic_card4_icon4,
            R.mipmap.ic_card4_icon5,
            R.mipmap.ic_card4_icon6,
            R.mipmap.ic_card4_icon7,
            R.mipmap.ic_card4_icon8,
            R.mipmap.ic_card4_icon9,
            R.mipmap.ic_card4_icon10
        )
    }

    override fun initView() {
        super.initView()

        // The value is read once here; if the user info has not loaded yet it is null and the
        // author shows only "@".
        val currentUserInfo = VipManager.instance.userRecCloudInfoLiveData.value

        // For a nickname "Ann" this gives "@Ann".
        val name = currentUserInfo?.let { "@${it.user_info.nickname}" } ?: "@"
        with(binding as FragmentAlmeVo4Binding) {
            tvAuthor.text = name
            // Today's device date as four-digit year, month and day joined by slashes, passed as
            // the argument of the key_card_create_at string.
            tvCreateAt.text = SimpleDateFormat(
                "yyyy/MM/dd",
                Locale.getDefault()
            ).format(Date()).let {
                getString(R.string.key_card_create_at, it)
            }
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()

        //响应生成结果
        viewModel.resultLiveData.observe(this) {
            logger.i("测试1111 ...1111 onCard4 Result:${it.message}")
            // LOADING only logs; ERROR and SUCCESS act on the result.
            when (it.status) {
                Result.Status.LOADING -> {
                    logger.i("测试1111 ...onCard4 LOADING")
                }

                Result.Status.ERROR -> {
                    logger.i("测试1111 ...onCard4 ERROR:${it.message}")
                    ToastUtils.showToast(requireContext(), it.message, false)
                    // Clearing the flag on the result object means that when LiveData hands the
                    // same value to an observer again, it cannot start an export.
                    it.isExport = false
                }

                Result.Status.SUCCESS -> {
                    logger.i("测试1111 ...onCard4 SUCCESS:${it.isExport}")
                    // Without this reset, each redelivery of the last value would call exportVideo
                    // again.
                    if (it.isExport) {
                        it.isExport = false
                        exportVideo(3)
                    }
                }
            }
        }
    }

    /**
     * 截图
     */
    override fun captureContent(): Bitmap {
        // The bitmap covers the content of scrollContent.
        val scrollView = (binding as FragmentAlmeVo4Binding).scrollContent
        return scrollView.captureScrollView()
    }

    fun renderSections(
        section: Section,
        bd: LayoutCardContent4Binding,
        level: Int
    ) {
        // A null sub_sections list ends the recursion, so a leaf adds nothing.
        section.sub_sections?.forEach { subSection ->
            val tagTV = TextView(requireContext())
            // Heading and content are joined by " : ", for example "Goal : Ship".
            val sText = "${subSection.heading_text} : ${subSection.content}"
            tagTV.setTextColor(Color.parseColor("#2D222E"))
            tagTV.text = sText
            // Each newline is doubled before highlighting, so "a\nb" is passed as "a\n\nb".
            setHighlightedText(
                sText.replace("\n", "\n\n"),
                tagTV,
                Color.parseColor("#6B46FF"),
                0
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // The indent grows with depth: R.dimen.dp_24 at level 0, and dp_24 plus two times
            // dp_16 at level 2.
            params.leftMargin = resources.getDimensionPixelSize(R.dimen.dp_24) +
                    level * resources.getDimensionPixelSize(R.dimen.dp_16)
            bd.llContainer.addView(tagTV, params)
            // The children follow their parent row directly, one level deeper.
            renderSections(subSection, bd, level + 1)
        }
    }
}
