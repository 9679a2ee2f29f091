/*
 * Shows transcript segments as rows with a speaker label, start time, color strip, text and an
 * optional translation, and highlights every case-insensitive occurrence of keyword in both texts.
 * A row's translation is the first entry of translateContents with the same start time. searchSpan
 * picks out one match by row position, character range and whether it lies in the translation, and
 * that match is drawn in distinct colors. setSearchSpan stores it and redraws all rows. Touches on
 * the text views go to a GestureDetector that holder creation sets up.
 */
package app.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.callback.ItemClickCallback
import app.gesture.GestureListener
import app.observers.TextStyleTask
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.SearchSpan
import com.melvovan.reccloud.http.data.speechtext.STContent
import java.util.regex.Pattern

class SpeakerAdapter(
    data: MutableList<STContent>, val translateContents: MutableList<STContent>
) : BaseRecyclerAdapter<STContent>(R.layout.item_stt_multi_speaker, data) {

    /**
     * Replaced each time a holder is created, so every touch listener uses the most recently built
     * detector, read at touch time.
     */
    var gestureDetector: GestureDetector? = null

    var clickListener: ItemClickCallback? = null
    /**
     * Null means no match is singled out: every comparison with it in convert is then false, and
     * all matches get the ordinary colors.
     */
    private var searchSpan: SearchSpan? = null
    /**
     * An empty keyword skips highlighting; assigning it does not rebind any row.
     */
    var keyword = ""

    override fun onCreateDefViewHolder(viewType: Int, parent: ViewGroup): BaseViewHolder {
        gestureDetector = GestureDetector(context, GestureListener(this, 16))
        return super.onCreateDefViewHolder(viewType, parent)
    }

    /**
     * Routes every view type to onCreateDefViewHolder, so the detector setup above runs for each
     * new holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder {
        return onCreateDefViewHolder(viewType, parent)
    }


    override fun convert(helper: BaseViewHolder, item: STContent) {
        // Case-sensitive replacement of the literal "speaker": "speaker2" becomes the localized
        // label followed by "2", and a null speaker shows an empty label.
        val speakerName = (item.speaker ?: "").replace(
            "speaker",
            context.getString(R.string.vt_impirt_speaker),
            false
        )
        val tvContent = helper.getView(R.id.tv_content) as TextView
        val tvTranslate = helper.getView(R.id.tv_trans) as TextView
        val tvSpeaker = helper.getView(R.id.tv_speaker) as TextView
        helper.setText(R.id.tv_speaker, speakerName)

        // start is in milliseconds. 3725000 gives 3725 s, 62 min and 1 h, and the remainders give
        // "01:02:05"; 65000 gives "01:05" because hours is 0.
        var seconds = item.start / 1000
        var minutes = seconds / 60
        val hours = minutes / 60
        seconds %= 60
        minutes %= 60
        val timeText = if (hours > 0)
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else
            String.format("%02d:%02d", minutes, seconds)
        helper.setText(R.id.tv_time, timeText)
        helper.setBackgroundColor(R.id.card_color, item.color)

        helper.addOnClickListener(R.id.tv_time)
        tvContent.setTextIsSelectable(false)
        tvTranslate.setTextIsSelectable(false)

        tvContent.setOnTouchListener(GestureTouchListener(0))
        tvSpeaker.setOnTouchListener(GestureTouchListener(1))

        if (TextUtils.isEmpty(keyword)) {
            // SPANNABLE makes the view hold a Spannable, so the cast below succeeds and spans can
            // be added after setText.
            tvContent.setText(item.text, TextView.BufferType.SPANNABLE)
        } else {
            tvContent.setText(item.text, TextView.BufferType.SPANNABLE)
            val spanText = tvContent.text as Spannable
            // quote makes the keyword match literally, so characters such as "." or "(" in it are
            // not treated as regex syntax.
            val pat = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            val match = pat.matcher(tvContent.text)
            while (match.find()) {
                // A match gets the current-match colors only when its range, this row's layout
                // position and isTranslated false all equal searchSpan; every other match gets the
                // default highlight.
                val span = BackgroundColorSpan(
                    if (searchSpan?.start == match.start() && searchSpan?.end == match.end() && searchSpan?.index == helper.layoutPosition && searchSpan?.isTranslated == false) Color.parseColor("#6617DB28") else Color.parseColor("#66FFE70F")
                )
                val span1 = ForegroundColorSpan(
                    if (searchSpan?.start == match.start() && searchSpan?.end == match.end() && searchSpan?.index == helper.layoutPosition && searchSpan?.isTranslated == false) Color.parseColor("#CFFFCF") else Color.parseColor("#FFFACF")
                )
                spanText.setSpan(span, match.start(), match.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanText.setSpan(
                    span1,
                    match.start(),
                    match.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }


        // Linear scan on each bind; rows without a translation, or whose translation text is
        // empty, hide the translation view.
        val trans = translateContents.firstOrNull { item.start == it.start }

        if (trans != null && !TextUtils.isEmpty(trans.text)) {
            tvTranslate.visibility = View.VISIBLE
            // The touch listener is attached only while the translation is visible.
            tvTranslate.setOnTouchListener(GestureTouchListener(2))
            if (TextUtils.isEmpty(keyword)) {
                tvTranslate.setText(trans.text, TextView.BufferType.SPANNABLE)
            } else {
                tvTranslate.setText(trans.text, TextView.BufferType.SPANNABLE)
                val spanText = tvTranslate.text as Spannable
                val pat = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
                val match = pat.matcher(tvTranslate.text)
                while (match.find()) {
                    // Same test as for the original text, except that the current match must have
                    // isTranslated true.
                    val span = BackgroundColorSpan(
                        if (this.searchSpan?.start == match.start() && this.searchSpan?.end == match.end() && this.searchSpan?.index == helper.layoutPosition && this.searchSpan?.isTranslated == true) Color.parseColor("#6617DB28") else Color.parseColor("#66FFE70F")
                    )
                    val span1 = ForegroundColorSpan(
                        if (this.searchSpan?.start == match.start() && this.searchSpan?.end == match.end() && this.searchSpan?.index == helper.layoutPosition && this.searchSpan?.isTranslated == true) Color.parseColor("#CFFFCF") else Color.parseColor("#FFFACF")
                    )
                    spanText.setSpan(
                        span,
                        match.start(),
                        match.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanText.setSpan(
                        span1,
                        match.start(),
                        match.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else {
            tvTranslate.visibility = View.GONE
        }

        // post queues the task on the view, so it runs after convert returns; the translation task
        // is queued only when that view is shown.
        tvContent.post(TextStyleTask(tvContent, 7))
        if (tvTranslate.visibility == View.VISIBLE) {
            tvTranslate.post(TextStyleTask(tvTranslate, 8))
        }
    }

    fun setSearchSpan(searchSpan: SearchSpan?) {
        this.searchSpan = searchSpan
        // Rebinds every row, since the old and the new current match may each lie in any row.
        notifyDataSetChanged()
    }

    inner class GestureTouchListener(private val type: Int) : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returns false when no detector exists, which leaves the event to the view's own
            // handling.
            return gestureDetector?.onTouchEvent(event) ?: false
        }
    }
}
