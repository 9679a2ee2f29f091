package callbacks

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.ui.page.home.TXTFileShowActivity
import common.RecentFileStore

/**
 * A tap on a row of TXTFileShowActivity's lists (kind 0 the recent files, 1 all files): the file
 * moves to the front of the recent files and the screen closes, which opens text to speech.
 */
class TxtItemClickListener(private val activity: TXTFileShowActivity, private val kind: Int) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows hold file paths, so a non-String item throws here.
        val path = adapter.getItem(position) as String
        // The tapped path is removed first, so it is stored only once. Example: recent "b,a,c" and
        // a tap on a gives "a,b,c".
        val recent = activity.recentTxtFiles.filter { it != path }
        RecentFileStore.recentTextFiles = (listOf(path) + recent).joinToString(",")
        activity.finish()
    }
}
