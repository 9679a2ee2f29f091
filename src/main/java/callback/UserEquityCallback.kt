package callback

import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView

/**
 * Answer of SubtitlesApi.getUserEquity for a caller chosen by kind; kind 5 (and any other kind) is
 * the subtitle language chooser, which takes the free quota and point prices from it.
 */
class UserEquityCallback(val target: Any, val kind: Int) : ResultCallback {
    override fun onSuccess(data: Any?) {
        // Every kind takes this branch. Another target type, or data that is not a VSUserInfo
        // (null included), throws here.
        when (kind) {
            else -> (target as SubtitlesLangChooseView).applyEquity(data as VSUserInfo)
        }
    }
}
