package app.welvimex

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melvovan.reccloud.R

/**
 * Progress shown while a video replica uploads, is created and generates: a tip, a percentage and
 * a "check later" action that leaves the task running and goes to the history list.
 * Values set before the view exists are kept and applied once it is created.
 */
class QuaveRioLoadingDialog : DialogFragment() {

    /**
     * Invoked after the dialog has dismissed itself from the check-later action.
     */
    var onCheckLater: (() -> Unit)? = null

    /**
     * Kept apart from the views, so values set before onCreateView or after onDestroyView are not
     * lost.
     */
    private var tip: String? = null
    private var progress = 0
    private var checkLaterVisible = false

    private var tipView: TextView? = null
    private var progressView: TextView? = null
    private var checkLaterView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches don't close it. Only the caller or check later
        // dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = resources.getDimensionPixelSize(R.dimen.dp_24)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(ProgressBar(context))
        progressView = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }
        tipView = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }
        checkLaterView = TextView(context).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(0, padding / 2, 0, 0)
            setText(R.string.key_video_replica_check_later)
            setOnClickListener {
                // Allows state loss, so a tap after the host saved its state still dismisses
                // instead of throwing.
                dismissAllowingStateLoss()
                onCheckLater?.invoke()
            }
        }
        root.addView(progressView)
        root.addView(tipView)
        root.addView(checkLaterView)
        // Applies any values set before the view existed.
        applyState()
        return root
    }

    override fun onStart() {
        super.onStart()
        // Clears the window's default background so only the content shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        // Dropped so that applyState does nothing while there is no view, and so the old views are
        // not held.
        tipView = null
        progressView = null
        checkLaterView = null
        super.onDestroyView()
    }

    fun updateTip(text: String?) {
        tip = text
        applyState()
    }

    fun updateProgress(value: Int) {
        // Clamped: 150 shows 100%, and -5 shows 0%.
        progress = value.coerceIn(0, 100)
        applyState()
    }

    fun setCheckLaterVisible(visible: Boolean) {
        checkLaterVisible = visible
        applyState()
    }

    private fun applyState() {
        tipView?.text = tip.orEmpty()
        progressView?.text = "$progress%"
        checkLaterView?.visibility = if (checkLaterVisible) View.VISIBLE else View.GONE
    }
}
