/*
 * A bottom sheet class with two layouts. The constructor fixes kind: the RecActivity constructor
 * gives the recording settings sheet, and the FragmentActivity plus text constructor gives the
 * summary editor. initBinding, initView, initViewObservable and onBackPressed all branch on kind,
 * so the binding is always cast to the layout that kind inflated. For kind 0, initView fills the
 * resolution list from the screen size and a fixed bitrate list, then preselects the saved values.
 * RecSettingClickListener later reads those lists back through the seek bars' selected indexes.
 * For kind 1, the text goes into an editor and the two function fields are used by
 * SummaryReplaceClickListener.
 */
package ui.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.common.SettingManager
import app.dialogs.SummaryReplaceClickListener
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogRecSettingBinding
import com.melvovan.reccloud.databinding.DialogStSummaryReplaceBinding
import com.melvovan.reccloud.ui.page.home.videorec.RecActivity
import java.io.Serializable
import recording.RecActivityHolder

// kind 0 shows the recording settings, kind 1 the summary replace text
class RecSettingDialog : BaseBottomDialog<ViewBinding> {

    /**
     * Set only by a constructor; every override treats any value other than 0 as the summary
     * editor.
     */
    val kind: Int

    val activity: FragmentActivity

    /**
     * Assigned from outside after construction; RecSettingClickListener refreshes the activity or
     * requests permission only when it is non-null.
     */
    var activityHolder: RecActivityHolder? = null

    /**
     * An ArrayList<String> of resolution labels for kind 0 and a String for kind 1; readers must
     * cast it to the type matching kind.
     */
    val content: Serializable

    /**
     * Assigned only by the kind 0 constructor, so on a kind 1 dialog reading it would throw as an
     * uninitialized lateinit.
     */
    lateinit var bitrateOptions: ArrayList<String>

    /** Kind 1: runs when the summary editor is closed without replacing (SummaryReplaceClickListener 0). */
    var callback: (() -> Any?)? = null

    /** Kind 1: receives the edited summary text when the user confirms the replacement. */
    var onReplace: ((Any?) -> Any?)? = null

    constructor(activity: RecActivity) : super(activity) {
        kind = 0
        this.activity = activity
        // Starts empty; initView appends the resolutions the screen supports.
        content = arrayListOf<String>()
        bitrateOptions = arrayListOf<String>()
    }

    constructor(
        activity: FragmentActivity,
        text: String,
    ) : super(activity) {
        kind = 1
        this.activity = activity
        this.content = text
    }

    // 选择自动、横屏或竖屏
    fun selectDirection(index: Int) {
        (binding as DialogRecSettingBinding).tvAuto.isSelected = index == 0
        (binding as DialogRecSettingBinding).tvLand.isSelected = index == 1
        (binding as DialogRecSettingBinding).tvVertical.isSelected = index == 2

        (binding as DialogRecSettingBinding).tvAutoText.isSelected = index == 0
        (binding as DialogRecSettingBinding).tvLandText.isSelected = index == 1
        (binding as DialogRecSettingBinding).tvVerticalText.isSelected = index == 2

        // Both the stored value and the in-memory field are updated. An index outside 0 to 2
        // deselects all six views but is still stored.
        SettingManager.settingsStore.putInt("isRecDirectionKey", index)
        SettingManager.recDirection = index
    }

    override fun initBinding(): ViewBinding {
        return when (kind) {
            // Must match the casts in the other overrides: kind 0 uses DialogRecSettingBinding,
            // and all else uses DialogStSummaryReplaceBinding.
            0 -> DialogRecSettingBinding.inflate(layoutInflater)
            else -> DialogStSummaryReplaceBinding.inflate(layoutInflater)
        }
    }

    override fun initView() {
        when (kind) {
            0 -> {
                // If defaultDisplay is null, metrics keep their zero sizes and no resolution is
                // added.
                val metrics = DisplayMetrics()
                ((activity as RecActivity).getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay?.getMetrics(metrics)
                // These two casts smart-cast content so that add() can be called on it; the
                // ArrayList<String> cast is unchecked.
                content as ArrayList<*>
                content as ArrayList<String>
                // Each level needs both sizes, so the list grows upward. A 1080x2400 portrait
                // screen gets 360P through 2K, and 720x1600 stops at 720P. Heights are compared to
                // heightPixels, so the same 1080x2400 phone in landscape has a height of 1080 and
                // gets only 360P and 480P.
                if (metrics.heightPixels >= 480 && metrics.widthPixels >= 360) {
                    content.add("360P")
                }
                if (metrics.heightPixels >= 640 && metrics.widthPixels >= 480) {
                    content.add("480P")
                }
                if (metrics.heightPixels >= 1280 && metrics.widthPixels >= 720) {
                    content.add("720P")
                }
                if (metrics.heightPixels >= 1920 && metrics.widthPixels >= 1080) {
                    content.add("1080P")
                }
                if (metrics.heightPixels >= 2048 && metrics.widthPixels >= 1080) {
                    content.add("2K")
                }
                (binding as DialogRecSettingBinding).resolvingSeek.setNodeList(content)
                // The saved quality is preselected only if this screen offers it; otherwise the
                // first, lowest entry is selected.
                if (content.contains(SettingManager.recordQuality)) {
                    (binding as DialogRecSettingBinding).resolvingSeek.selectIndex = content.indexOf(SettingManager.recordQuality)
                } else {
                    (binding as DialogRecSettingBinding).resolvingSeek.selectIndex = 0
                }

                // A fixed list of seven bitrate values kept as strings; the listener parses the
                // chosen one with toInt. The saved value is matched by its string form, for
                // example 8 matches "8".
                bitrateOptions.add("1")
                bitrateOptions.add("2")
                bitrateOptions.add("3")
                bitrateOptions.add("4")
                bitrateOptions.add("6")
                bitrateOptions.add("8")
                bitrateOptions.add("12")

                (binding as DialogRecSettingBinding).codeRateSeek.setNodeList(bitrateOptions)
                (binding as DialogRecSettingBinding).codeRateSeek.selectIndex = bitrateOptions.indexOf(SettingManager.recordBitrate.toString())

                // Shows the saved orientation; this also writes the same value back to the store.
                selectDirection(SettingManager.recDirection)
            }

            else -> {
                // A height of -1 is MATCH_PARENT, so the summary editor fills the window height.
                window?.attributes?.height = -1
                (binding as DialogStSummaryReplaceBinding).etContentInput.setText(content as String)
            }
        }
    }

    /**
     * Listener kinds follow the view order here; RecSettingClickListener and
     * SummaryReplaceClickListener map each number to its action.
     */
    override fun initViewObservable() {
        when (kind) {
            0 -> {
                (binding as DialogRecSettingBinding).llClose.setOnClickListener(RecSettingClickListener(this, 0))
                (binding as DialogRecSettingBinding).rlStart.setOnClickListener(RecSettingClickListener(this, 1))
                (binding as DialogRecSettingBinding).llAuto.setOnClickListener(RecSettingClickListener(this, 2))
                (binding as DialogRecSettingBinding).llLand.setOnClickListener(RecSettingClickListener(this, 3))
                (binding as DialogRecSettingBinding).llVertical.setOnClickListener(RecSettingClickListener(this, 4))
            }

            else -> {
                (binding as DialogStSummaryReplaceBinding).tvClose.setOnClickListener(SummaryReplaceClickListener(this, 0))
                (binding as DialogStSummaryReplaceBinding).tvYes.setOnClickListener(SummaryReplaceClickListener(this, 1))
                (binding as DialogStSummaryReplaceBinding).ivCopy.setOnClickListener(SummaryReplaceClickListener(this, 2))
            }
        }
    }

    override fun onBackPressed() {
        when(kind) {
            1 -> {
                // For kind 1, dismiss() is called after the base handling; other kinds rely on the
                // base handling alone.
                super.onBackPressed()
                this@RecSettingDialog.dismiss()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }
}
