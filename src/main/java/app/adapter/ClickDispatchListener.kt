/*
 * Routes row clicks from several list adapters through one listener, chosen by type. owner and
 * payload are cast to a different pair of classes for each type, so a listener must be built with
 * the pair its type expects or the cast throws. Types 1 and 5 toggle a row position in a
 * MixedItemAdapter selection and notify the host fragment, 3 handles media-list picking, and 7
 * toggles history playback. Every other type posts the chosen local video to the upload view
 * model.
 */
package app.adapter

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import app.callback4.ClientHolder
import app.font.AttendCallback
import app.dispatch2.MultiTypeHandler
import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.bean.FileBean
import app.media.AudioLibFragment
import app.media.MediaLibFragment
import app.player.FileItemChoose
import app.player.SpaceAddLocalVideoFragment
import app.player.UploadViewModel
import app.analytics.Analytics
import app.base.BaseViewHolder
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.payment.TransactionItem
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import java.io.File

class ClickDispatchListener(
    val type: Int,
    val owner: Any,
    val payload: Any
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Kinds 0 and 4: no caller constructs them; their bodies are kept in
            // ClickDispatchListenerUnusedKinds.kt (out of the build).
            0, 4 -> {}
            // Type 1 toggles the tapped row in the selection. Without autoPlay, a new pick first
            // clears the list, so it acts as a single choice; with autoPlay, picks accumulate.
            // Example: with selection [2] and autoPlay false, tapping row 5 gives [5] and
            // onItemSelected(5, file), and tapping 5 again gives [] and onItemDeselected.
            1 -> {
                (owner as MixedItemAdapter).apply{
                    // The selection list holds row positions in this mode.
                    @Suppress("UNCHECKED_CAST") val selection = selection as ArrayList<Int>
                    val isSelectDeselect = selection.contains(
                        (payload as BaseViewHolder).layoutPosition)
                    val flag = !isSelectDeselect
                    if (isSelectDeselect) {
                        selection.remove(payload.layoutPosition)
                        // Only the removed row changes here, while a new pick may also have
                        // cleared another row, hence the full refresh in the other branch.
                        notifyItemChanged(payload.layoutPosition)
                    } else {
                        if (!autoPlay){
                            val selectedPos: ArrayList<Int> = ArrayList()
                            selectedPos.addAll(selection)
                            selection.clear()
                        }
                        selection.add(payload.layoutPosition)
                        notifyDataSetChanged()
                    }
                    val position = payload.layoutPosition

                    // The fragment is reached through the adapter's source handler. Its callbacks
                    // may be null, and are then skipped.
                    val fragment = (source as MultiTypeHandler).owner as AudioLibFragment
                    // The adapter's data is the fragment's audio list, so the position indexes it.
                    val file = data[position] as LocalFileBean
                    if (flag) fragment.onItemSelected?.invoke(position, file)
                    else fragment.onItemDeselected?.invoke(position, file)
                }
            }

            // Type 2 passes the tapped transaction to the adapter's listener.
            2 -> {
                (owner as OrderListAdapter).listener.invoke(payload as TransactionItem)
            }

            3 -> {
                val item = owner as LocalFileBean
                // Type 3 ignores taps on senior photos.
                if (!item.isSeniorPhoto) {
                    val adapter = payload as MediaListAdapter
                    // 多选模式: 切换选中状态, 达到上限时回调
                    if (adapter.selectMode) {
                        val selected = adapter.selectedFiles
                        // Files are matched by path, so a different object with the same filePath
                        // still counts as selected.
                        val index = selected.indexOfFirst { it.filePath == item.filePath }
                        if (index != -1) {
                            selected.removeAt(index)
                        } else {
                            // At the limit a new file is refused: fileFilter is invoked and
                            // nothing changes. Example: with maxSelection 3 and 3 files selected,
                            // tapping a fourth leaves the three as they are.
                            if (selected.size >= adapter.maxSelection) {
                                adapter.fileFilter?.invoke()
                                return
                            }
                            selected.add(item)
                        }
                        adapter.notifyDataSetChanged()
                        // toList hands the callback a copy, so later toggles do not alter what it
                        // received.
                        adapter.selectionCallback?.invoke(selected.toList())
                        return
                    }
                    // Outside select mode, the tap goes straight to dateChoose.
                    adapter.dateChoose.invoke(item)
                }
            }
            // Type 5 toggles the selection exactly as type 1 does, but its host is a
            // MediaLibFragment reached through an AttendCallback.
            5 -> {
                (owner as MixedItemAdapter).apply{
                    // The selection list holds row positions in this mode.
                    @Suppress("UNCHECKED_CAST") val selection = selection as ArrayList<Int>
                    val isSelectDeselect = selection.contains(
                        (payload as BaseViewHolder).layoutPosition)
                    val flag = !isSelectDeselect
                    if (isSelectDeselect) {
                        selection.remove(payload.layoutPosition)
                        notifyItemChanged(payload.layoutPosition)
                    } else {
                        if (!autoPlay){
                            val selectedPos: ArrayList<Int> = ArrayList()
                            selectedPos.addAll(selection)
                            selection.clear()
                        }
                        selection.add(payload.layoutPosition)
                        notifyDataSetChanged()
                    }
                    val position = payload.layoutPosition

                    val fragment = (source as AttendCallback).target as MediaLibFragment
                    val file = data[position] as FileBean
                    // Only a fresh selection is reported; the host is told the file's id and title.
                    if (flag) fragment.onItemClickListener?.invoke(file.uniqid, file.title)
                }
            }
            // Type 6 hands the row's adapterPosition to the adapter's setSelectedPosition.
            6 -> {
                (owner as MultiTextAdapter).setSelectedPosition(((payload as BaseViewHolder).adapterPosition))
            }
            // Type 7 toggles history playback. With nothing playing, the tap starts the item;
            // tapping the playing item stops it, and tapping another switches to it. Items are
            // matched by task_id. progressTicker is cancelled first and re-posted only when
            // playback starts, so at most one tick chain runs.
            7 -> {
                (owner as TextSpeechHistoryAdapter).apply {

                    mainHandler.removeCallbacks(progressTicker)
                    val player = this.player
                    val item = payload as ItemSTMul
                    if (playingItem != null) {
                        player.stop()
                        if (playingItem?.task_id != item.task_id){
                            player.setMediaItem(MediaItem.fromUri(Uri.parse(item.url)))
                            player.prepare()
                            player.play()
                            playingItem = item
                            playProgress = 0
                            mainHandler.postDelayed(progressTicker, 0)
                        }else{
                            playingItem = null
                            playProgress = 0
                        }
                    }else{
                        // The event is logged only when playback starts from idle, not when
                        // switching items.
                        Analytics.logEvent(
                            "Click_MutiTTSHistory",
                            hashMapOf(Pair("clickButton","PlayAudio"))
                        )

                        player.setMediaItem(MediaItem.fromUri(Uri.parse(item.url)))
                        player.prepare()
                        player.play()
                        playingItem = item
                        playProgress = 0
                        mainHandler.postDelayed(progressTicker, 0)
                    }

                    notifyDataSetChanged()
                }
            }

            else -> {
                // Any other type wraps the tapped video's path, its file name, and whether
                // adapterVideo.selectedItems already holds that path in a FileItemChoose. It posts
                // that to the activity-scoped UploadViewModel.
                val host = (owner as LocalVideoAdapter)
                val item = payload as LocalFileBean
                val callback = host.host as ClientHolder
                val path = item.filePath

                //将文件信息传到viewModel
                (callback.fragment as SpaceAddLocalVideoFragment).apply {
                   // Same activity-scoped instance the fragment's own viewModel delegate resolves.
                   val vm = ViewModelProvider(requireActivity())[UploadViewModel::class.java]
                    val fName = File(path)
                    val fItem = FileItemChoose(path, fName.name, true, adapterVideo.selectedItems.containsKey(path) )
                    // postValue delivers on the main thread later, so if several posts land before
                    // delivery, observers see only the last.
                    vm.uploadStatus.postValue(fItem)
                }
            }
        }
    }
}
