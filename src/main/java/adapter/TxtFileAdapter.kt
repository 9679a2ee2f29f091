package adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melvovan.reccloud.R
import java.io.File

/**
 * Rows of TXTFileShowActivity's text-file lists: each row shows a file's name and its path; a tap
 * goes to the screen's listener.
 */
class TxtFileAdapter(data: MutableList<String>, listener: OnItemClickListener) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_txt_file, data) {

    init {
        // The listener is set once at construction, so every row's tap reaches the same listener.
        setOnItemClickListener(listener)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // The name is the last path segment, e.g. "/sdcard/a/notes.txt" shows "notes.txt", with
        // the full path below it.
        holder.setText(R.id.tv_name, File(item).name)
        holder.setText(R.id.tv_path, item)
    }
}
