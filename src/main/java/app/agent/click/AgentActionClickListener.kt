/*
 * Handles several kinds of click in one listener, picked by the integer in adapter, and casts
 * owner, flag and payload to a different type in each branch. Kind 0 builds a plain-text
 * storyboard from an AgentScriptResponse and copies it to the clipboard. Kinds 1 to 4 act only
 * when flag is true: they pass a result, or the holder's adapter position, to a function. Any
 * other kind sets or clears the selected file on an AudioChooseAdapter, updates the preview
 * dialog's add button and redraws the list.
 */
package app.agent.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.adapter.AudioChooseAdapter
import app.choosedialog.TvPreviewDialog
import app.util.ToastUtils
import app.quaverio.QuaveRioCallback
import ralmevex.ItemCallbackHolder
import ralmevex.ItemHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.adapters.QuoteConfirmViewHolder

/**
 * 按 [adapter] 区分的多种点击处理。
 */
class AgentActionClickListener(
  val adapter: Int,
  val owner: Any?,
  val flag: Boolean,
  val payload: Any?,
) : View.OnClickListener {

  /**
   * Fixes the kind at 0; when flag is true, only the numbered scene descriptions are copied,
   * without subtitles.
   */
  constructor(owner: QuoteConfirmViewHolder, payload: AgentScriptResponse, flag: Boolean) :
    this(0, owner, flag, payload)

  override fun onClick(v: View) {
    when (adapter) {
      // 复制分镜脚本到剪贴板
      0 -> {
        // The context comes from the holder's binding root, and every label is read from string
        // resources through it.
        val ctx = (owner as QuoteConfirmViewHolder).binding.root.context
        val title = ctx.getString(R.string.key_videoagent_script_storyboard)
        val roleLabel = ctx.getString(R.string.key_videoagent_script_character)
        val sceneLabel = ctx.getString(R.string.key_videoagent_script_scenes)
        val graphLabel = QuoteConfirmViewHolder.addColonSuffix(ctx.getString(R.string.key_videoagent_script_picture))
        val textLabel = QuoteConfirmViewHolder.addColonSuffix(ctx.getString(R.string.key_videoagent_script_subtitle))
        val sb = StringBuilder()
        sb.append(title)
        sb.append("\n\n")
        sb.append(roleLabel)
        sb.append('\n')
        // Each main character becomes one line of trimmed name, a full-width colon, then the
        // trimmed appearance text; an empty list leaves just the heading.
        for (c in (payload as AgentScriptResponse).mainCharacter) {
          sb.append(c.name.trim())
          sb.append('：')
          sb.append(c.appearancePrompt.trim())
          sb.append('\n')
        }
        sb.append('\n')
        sb.append(sceneLabel)
        sb.append('\n')
        if (flag) { // 仅分镜描述
          // Numbering starts at 1, so two scenes give "1.a" and "2.b" on separate lines.
          for ((i, seg) in payload.scenes.withIndex()) {
            sb.append(i + 1).append('.').append(seg.visualPrompt.trim()).append('\n')
          }
        } else { // 分镜+字幕
          // Each scene becomes a picture line and a subtitle line, with a blank line before every
          // scene but the first; a null voiceover gives an empty subtitle.
          for ((i, seg) in payload.scenes.withIndex()) {
            if (i > 0) sb.append('\n')
            sb.append(graphLabel).append(seg.visualPrompt.trim()).append('\n')
            sb.append(textLabel).append(seg.voiceover.orEmpty().trim()).append('\n')
          }
        }
        // trimEnd drops the trailing newline added after the last scene, or after the heading when
        // there are no scenes.
        val content = sb.toString().trimEnd().toString()
        // If the service is not a ClipboardManager, nothing is copied and no toast is shown.
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboard != null) {
          val clip = ClipData.newPlainText(ctx.getString(R.string.key_videoagent_script_storyboard), content)
          clipboard.setPrimaryClip(clip)
          ToastUtils.showOnMainThread(ctx, ctx.getString(R.string.key_lv_copy_success), false)
        }
      }
      1 -> if (flag) (owner as (StoryboardImageResult) -> Unit).invoke(payload as StoryboardImageResult)
      2 -> if (flag) {
        // The position is -1 when the holder is not bound to an adapter, so the function is
        // skipped.
        val pos = (owner as StoryboardImageViewHolder).bindingAdapterPosition
        if (pos != -1) (payload as (Int) -> Unit).invoke(pos)
      }
      3 -> if (flag) {
        val pos = (owner as VideoTaskViewHolder).bindingAdapterPosition
        if (pos != -1) (payload as (Int) -> Unit).invoke(pos)
      }
      4 -> if (flag) (owner as (VideoTaskResult) -> Unit).invoke(payload as VideoTaskResult)
      5 -> {} // constructed by no file; the original branch is in AgentActionClickListenerUnusedKinds.kt
      else -> {
        // flag true clears the selection; otherwise the payload's file path becomes the single
        // selected path.
        var ad = owner as AudioChooseAdapter
        if (flag) {
          ad.selectedPath = null
        } else {
          ad.selectedPath = (payload as LocalFileBean).filePath
        }
        // The dialog is reached through the adapter's callback host and receives the new path,
        // which may be null.
        val host = (ad.replicaCallback as QuaveRioCallback).host
        (host as TvPreviewDialog).updateAddButton(ad.selectedPath as String?)
        // A full refresh lets every row redraw against the one selected path.
        ad.notifyDataSetChanged()

      }
    }
  }
}
