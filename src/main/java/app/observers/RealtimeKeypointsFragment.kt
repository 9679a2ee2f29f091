/*
 * Shows the key points of a realtime transcription as styled text, above a flow layout of coloured
 * keywords that can expand and collapse. initView sets up the views, and initViewObservable
 * attaches an observer to the activity-scoped view model's result LiveData. onDestroyView removes
 * that observer again. renderKeypoints rebuilds the whole text from keypointResults each time it
 * is called.
 */
package app.observers

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.download.ClickRouter
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentRealtimeKeypointsBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPointsResult

class RealtimeKeypointsFragment :
    BaseFragment<FragmentRealtimeKeypointsBinding>() {

    val keypointsViewModel: RealTimeSttViewModel by activityViewModels()
    /**
     * Read in order by renderKeypoints, which rebuilds the text from every entry on each render.
     */
    val keypointResults = ArrayList<RealtimeKeyPointsResult>()
    /**
     * Kept in a field so that the same instance passed to observeForever can be removed in
     * onDestroyView.
     */
    val keypointsObserver = LiveDataObserverDispatcher(this, 0)

    override fun initBinding(): FragmentRealtimeKeypointsBinding {
        return FragmentRealtimeKeypointsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.flowLayout.colorList = arrayListOf<Int>().apply {
            add(Color.parseColor("#FFDFAA"))
            add(Color.parseColor("#FFACA1"))
            add(Color.parseColor("#8DC0FD"))
            add(Color.parseColor("#E2FFBE"))
            add(Color.parseColor("#FBAAFF"))
            add(Color.parseColor("#8DFDA5"))
            add(Color.parseColor("#A1AAFF"))
            add(Color.parseColor("#FFBE89"))
            add(Color.parseColor("#C9D1FF"))
            add(Color.parseColor("#B6F8FF"))
        }

        // The keywords start collapsed at three rows.
        binding.flowLayout.maxLines = 3
        binding.flowLayout.isExpanded = false
        Glide.with(this).load(R.drawable.ic_vt_process).into(binding.ivLoading)
        binding.tvResult.setTextIsSelectable(true)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // observeForever is not bound to the view lifecycle, so updates keep arriving until the
        // observer is removed in onDestroyView.
        keypointsViewModel.resultLiveData.observeForever(keypointsObserver)
    }

    fun renderKeypoints() {

        val context = requireContext()
        val spannable = SpannableStringBuilder()

        val headingSize = resources.getDimensionPixelSize(R.dimen.sp_16)
        val bodySize = resources.getDimensionPixelSize(R.dimen.sp_14)
        val textColor = ContextCompat.getColor(context, R.color.white)

        keypointResults.forEach { segment ->
            if (segment.new_topic.isNotEmpty()) {
                // start is taken before the leading newline, so the heading spans also cover that
                // newline.
                val start = spannable.length
                spannable.appendLine()
                spannable.append(segment.new_topic)
                val end = spannable.length

                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    AbsoluteSizeSpan(headingSize, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.appendLine()
            }

            spannable.appendLine()
            for ((charIndex, point) in segment.points.withIndex()) {
                // Points are numbered from 1 with no space between number and text; for example, a
                // second point "Budget" becomes "2.Budget" followed by a newline.
                val line = "${charIndex + 1}.$point\n"
                val start = spannable.length
                spannable.append(line)
                val end = spannable.length

                spannable.setSpan(
                    AbsoluteSizeSpan(bodySize, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // A blank line separates segments; the trim below removes the trailing newlines of the
            // last segment.
            spannable.appendLine()
        }

        // trim drops the newlines at both ends, such as the one appended before a first heading.
        binding.tvResult.text = spannable.trim()
    }

    override fun onDestroyView() {
        keypointsViewModel.resultLiveData.removeObserver(keypointsObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.tvResult.setTextIsSelectable(true)
        // The click listener is set again on every resume and replaces any earlier one.
        binding.ivExpand.setOnClickListener(ClickRouter(this, 9))
    }

}
