/*
 * Styles and handles taps on a clickable stretch of text whose owner is given as linkTarget and
 * whose behaviour is picked by the integer type. updateDrawState and onClick switch on the same
 * type values, and each branch casts linkTarget to the owner that type expects, so the two
 * switches must stay in step. Most types open WebActivity with the extras webUrl and webTitle.
 * Type 0 instead expands an ExpandableTextView, and type 6 and the fallback move an editing
 * screen's selection to a caption that reads too fast.
 */
package app.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.ExpandableTextView
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditBinding
import com.melvovan.reccloud.databinding.ActivityQuaveNiaEditMoreBinding
import com.melvovan.reccloud.ui.page.home.summary.YearSummaryStartActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.melvovan.reccloud.ui.page.web.WebActivity
import app.dialog5.AiTipsDialog
import app.dialog5.CustomerServiceFragment
import app.dialog.TaskStatusDialog
import app.dialog2.CustomerServiceDialog

/**
 * 可点击的文本超链接
 */
class ClickableActionSpan(val linkTarget: Any, val type: Int) :
    ClickableSpan() {

    /**
     * The type picks both the style here and the action in onClick, and it fixes what linkTarget
     * must be: 0 ExpandableTextView, 1 AiTipsDialog, 2 CustomerServiceFragment, 3
     * YearSummaryStartActivity, 4 TaskStatusDialog, 5 CustomerServiceDialog, 6
     * QuaveNiaEditActivity, any other QuaveNiaEditMoreActivity. A mismatched pair throws
     * ClassCastException when the span is drawn or clicked.
     */
    override fun updateDrawState(ds: TextPaint) {
        // Branches 0 and 5 call super first, which applies the paint's link color and underline,
        // and then override what they need; the other branches set color or shader and underline
        // themselves.
        when (type) {
            0 -> {
                super.updateDrawState(ds);
                ds.color = Color.BLUE
                ds.setUnderlineText(false); //去除超链接的下划线

            }
            1 -> {
                ds.isUnderlineText = false
                // The gradient starts at x 0 and runs across the measured width of the fixed label
                // text; with CLAMP, any glyph drawn past that width takes the end color.
                val startColor = (linkTarget as AiTipsDialog).resources.getColor(R.color.green_start)
                val endColor = linkTarget.resources.getColor(R.color.green_end)
                val textWidth = ds.measureText("《星映AI用户规则》")
                val shader = LinearGradient(
                    0f,
                    0f,
                    textWidth,
                    0f,
                    intArrayOf(startColor, endColor),
                    null,
                    Shader.TileMode.CLAMP
                )
                ds.setShader(shader)
            }
            2 -> {
                val startColor = (linkTarget as CustomerServiceFragment).resources.getColor(R.color.green_end)
                ds.color = startColor
                ds.isUnderlineText = true
            }
            3 -> {
                ds.color = Color.parseColor("#90F167")
                ds.isUnderlineText = false
            }
            4 -> {
                // TaskStatusDialog reaches resources through its context, unlike the
                // fragment-based owners of types 1 and 2.
                val startColor = (linkTarget as TaskStatusDialog).context.resources.getColor(R.color.green_end)
                ds.color = startColor
                ds.isUnderlineText = true
            }
            5 -> {
                super.updateDrawState(ds);
                // The gradient width comes from the mine_customer_online string, so the gradient
                // matches the span when the span shows that text.
                val textWidth = ds.measureText(
                    (linkTarget as CustomerServiceDialog).getString(R.string.mine_customer_online)
                )
                val shader = LinearGradient(
                    0f,
                    0f,
                    textWidth,
                    0f,
                    intArrayOf(Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1")),
                    null,
                    Shader.TileMode.CLAMP
                )
                ds.setShader(shader)
                ds.isUnderlineText = false
            }
            // Type 6 and every other type share this style; they differ only in the owner class
            // their click handler casts to.
            6 -> {
                ds.color = Color.parseColor("#FFEC88")
                ds.isUnderlineText = true

            }
            else -> {
                ds.color = Color.parseColor("#FFEC88")
                ds.isUnderlineText = true
            }
        }
    }

    /**
     * Each branch casts linkTarget again for its own type, so a span built with the wrong owner
     * fails here as well as when drawn.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // expand is set before updateForRecyclerViewShow is called, so the refresh sees
                // the new flag.
                val expandText = linkTarget as ExpandableTextView
                expandText.expand = true
                expandText.updateForRecyclerViewShow()
            }
            1 -> {
                // The intent is built from the dialog's host activity but started through the
                // dialog itself.
                val intent = Intent((linkTarget as AiTipsDialog).activity, WebActivity::class.java)
                intent.putExtra("webUrl", "https://service.example/ai-terms?nocache=1")
                intent.putExtra("webTitle", "星映AI用户规则")
                (linkTarget).startActivity(intent)
            }
            2 -> {
                val intent =
                    Intent((linkTarget as CustomerServiceFragment).activity, WebActivity::class.java)
                intent.putExtra("webUrl", "https://links.example/jb4d")
                intent.putExtra("webTitle", linkTarget.getString(R.string.mine_customer_online))
                (linkTarget).startActivity(intent)
            }
            3 -> {
                val intent =
                    Intent((linkTarget as YearSummaryStartActivity), WebActivity::class.java)
                intent.putExtra(
                    "webUrl", "https://links.example/gqrg"
                )
                intent.putExtra("webTitle", linkTarget.getString(R.string.key_activity_licese))
                linkTarget.startActivity(intent)
            }
            4 -> {
                val intent =
                    Intent((linkTarget as TaskStatusDialog).context, WebActivity::class.java)
                intent.putExtra(
                    "webUrl",
                    "https://links.example/jb4d"
                )
                intent.putExtra(
                    "webTitle",
                    linkTarget.context.getString(R.string.mine_customer_online)
                )
                linkTarget.context.startActivity(intent)
            }
            5 -> {
                val intent =
                    Intent((linkTarget as CustomerServiceDialog).activity, WebActivity::class.java)
                intent.putExtra("webUrl", "https://links.example/jb4d")
                intent.putExtra(
                    "webTitle",
                    linkTarget.getString(R.string.mine_customer_online)
                )
                linkTarget.startActivity(intent)
                // The dialog is closed once the page has been launched.
                linkTarget.dismiss()
            }
            6 -> {
                val startTime = QuaveNiaEditActivity.defaultRequestCode
                val activity = (linkTarget as QuaveNiaEditActivity)
                // No jump happens while the merge preview tips and the merged-audio row are both
                // visible, or while the download success panel is visible; these view visibilities
                // act as the screen's state.
                val hasGetPreview =
                    linkTarget.binding.llPreviewMergeTips.visibility == View.VISIBLE && linkTarget.binding.rlMergeAudio.visibility == View.VISIBLE
                if (hasGetPreview) {
                    return
                }

                val hasDownSuccess =
                    linkTarget.binding.llDownSuccess.visibility == View.VISIBLE
                if (hasDownSuccess) {
                    return
                }
                activity.trackClick("click_next_one")
                // index stays -1 until a match is found; return@let only leaves the lambda, so the
                // check after it is what breaks the loop.
                var index = -1
                val captionList = activity.captionList
                // First pass: from the current caption onward, take the first caption whose
                // characters per second exceed maxCps and that starts after currentPlayPosition.
                // If currentCaptionIndex is at or past the end, this pass checks nothing, and
                // captions with null main_text are skipped.
                for (i in activity.currentCaptionIndex until captionList.size) {
                    val item = captionList[i]
                    // Example: end − start of 2000 gives time 2.0; 30 characters then give cps 15,
                    // which counts as too fast when maxCps is 12. When end equals start, time is
                    // 0, so non-empty text gives infinite cps and counts as too fast, while empty
                    // text gives NaN and never does.
                    val time = ((item.end - item.start) / 1000f)
                    item.main_text?.let {
                        val cps = it.length / time
                        //每秒字数超出限制
                        if (cps > activity.maxCps) {
                            if (item.start > activity.currentPlayPosition) {
                                index = i
                                return@let
                            }
                        }
                    }
                    if (index != -1) {
                        break
                    }
                }
                if (index != -1) {
                    activity.selectCaption(index)
                } else {
                    // Second pass wraps to the start of the list and ignores the play position,
                    // taking the first too-fast caption anywhere, which can be the current one;
                    // when none exists, the selection is left unchanged.
                    for (i in captionList.indices) {
                        val item = captionList[i]
                        val time = ((item.end - item.start) / 1000f)
                        item.main_text?.let {
                            val cps = it.length / time
                            //每秒字数超出限制
                            if (cps > activity.maxCps) {
                                index = i
                                return@let
                            }
                        }
                        if (index != -1) {
                            break
                        }
                    }
                    if (index != -1) {
                        activity.selectCaption(index)
                    }
                }
            }
            else -> {
                // This branch repeats type 6 against QuaveNiaEditMoreActivity and its own
                // binding; changes to one branch must be copied to the other.
                val startTime = QuaveNiaEditMoreActivity.sentinelZero
                val activity = (linkTarget as QuaveNiaEditMoreActivity)
                val hasGetPreview =
                    linkTarget.binding.llPreviewMergeTips.visibility == View.VISIBLE && linkTarget.binding.rlMergeAudio.visibility == View.VISIBLE
                if (hasGetPreview) {
                    return
                }

                val hasDownSuccess =
                    linkTarget.binding.llDownSuccess.visibility == View.VISIBLE
                if (hasDownSuccess) {
                    return
                }
                activity.reportClickEvent("click_next_one")
                var index = -1
                val captionList = activity.captionList
                // This loop uses currentSubtitleIndex and cpsLimit where type 6 uses
                // currentCaptionIndex and maxCps.
                for (i in activity.currentSubtitleIndex until captionList.size) {
                    val item = captionList[i]
                    val time = ((item.end - item.start) / 1000f)
                    item.main_text?.let {
                        val cps = it.length / time
                        //每秒字数超出限制
                        if (cps > activity.cpsLimit) {
                            if (item.start > activity.currentPlayPosition) {
                                index = i
                                return@let
                            }
                        }
                    }
                    if (index != -1) {
                        break
                    }
                }
                if (index != -1) {
                    activity.selectSubtitle(index)
                } else {
                    // If neither pass finds a caption over cpsLimit, selectSubtitle is never
                    // called.
                    for (i in captionList.indices) {
                        val item = captionList[i]
                        val time = ((item.end - item.start) / 1000f)
                        item.main_text?.let {
                            val cps = it.length / time
                            //每秒字数超出限制
                            if (cps > activity.cpsLimit) {
                                index = i
                                return@let
                            }
                        }
                        if (index != -1) {
                            break
                        }
                    }
                    if (index != -1) {
                        activity.selectSubtitle(index)
                    }
                }
            }
        }
    }
}
