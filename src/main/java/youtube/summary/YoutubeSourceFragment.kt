/*
 * Shows the current video's original subtitles as a list. It shares YoutubeSummaryViewModel with
 * its host activity and builds a YoutubeSubtitleAdapter over a local list in initView. Every
 * detail emission replaces that list's contents and redraws the whole adapter.
 */
package youtube.summary

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentYoutubeSourceBinding
import com.melvovan.reccloud.http.data.youtube.YoutubeSubtitle

class YoutubeSourceFragment : BaseFragment<FragmentYoutubeSourceBinding>() {
    private val viewModel by activityViewModels<YoutubeSummaryViewModel>()
    private var adapter: YoutubeSubtitleAdapter? = null
    private val data = ArrayList<YoutubeSubtitle>()
    override fun initBinding(): ViewBinding {
        return FragmentYoutubeSourceBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        adapter = YoutubeSubtitleAdapter(R.layout.item_youtube_source, data)
        val detail = viewModel.detail.value
        // isMoreThanHour is true only when duration is above 3600. A duration of exactly 3600, or
        // a missing detail, counts as not over an hour.
        adapter?.isMoreThanHour = (detail?.duration ?: 0L) > 3600L
        binding.reSource.layoutManager = LinearLayoutManager(context)
        binding.reSource.adapter = adapter
    }


    override fun initViewObservable() {
        super.initViewObservable()
        // Each detail refills the list with its subtitles.
        viewModel.detail.observe(this) {
            data.clear()
            // When the detail or its subtitles are null, the list stays empty after clear.
            it?.subtitles?.let(data::addAll)
            adapter?.isMoreThanHour = (it?.duration ?: 0L) > 3600L
            adapter?.notifyDataSetChanged()
        }
    }
}
