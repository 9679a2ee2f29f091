// Kinds 3 and 6 of app.agent.click.ConfirmClickListener (method onClick), moved here verbatim. No
// file of the app constructs these kinds (grep `ConfirmClickListener(`: only 0, 1, 2, 4, 5, 7, 8, 9, 10
// and 11, the else branch, are). Imports are those of ConfirmClickListener.kt. This file is not compiled
// and stays out of the build.
package app.agent.click
import android.view.View
import android.widget.ImageView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.TimbreItemBean
import com.melvovan.reccloud.http.data.dancy.DanceStyleItem
import com.melvovan.reccloud.http.data.textvideo.StyleItem
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.agent.adapters.AiCharacterViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.melvovan.reccloud.ui.page.agent.adapters.StoryboardViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.VideoConfigViewHolder
import com.melvovan.reccloud.ui.page.agent.adapters.VideoResultViewHolder
import ralmevex.AiVideoMessageAdapter
import ralmevex.GenerationItem
import ralmevex.GenerationViewHolder
import app.adapter.AudioChooseAdapter
import app.adapter.LocalVideoAdapter
import app.adapter.MultiStyleAdapter2
import app.adapter.VoiceTimbreAdapter
import j2.i_2
import java.io.File

// secondary constructor of ConfirmClickListener, which builds kind 3
    /**
     * Fixes kind 3, with the config as data, the adapter as owner and the holder as extra.
     */
    constructor(
        adapter: AgentChatAdapter,
        data: AgentVideoBaseConfig,
        viewHolder: VideoConfigViewHolder,
    ) : this(data, adapter, 3, viewHolder)

// onClick
            3 -> {
                // Roles follow the secondary constructor: owner is the adapter, extra is the view
                // holder and data is the config.
                val adapter = owner as AgentChatAdapter
                val viewHolder = extra as VideoConfigViewHolder
                // modelType picks the duration source: true lets the holder compute it from the
                // config, false fixes it at "5S".
                val modelType = viewHolder.adapter.modelState.modelType
                val config = data as AgentVideoBaseConfig
                // copy leaves the passed config untouched; the adapter gets a new one with
                // is_enable forced to true.
                val item = config.copy(
                    each_scenes_duration = if (modelType) {
                        viewHolder.resolveEachScenesDuration(config)
                    } else {
                        "5S"
                    },
                    is_enable = true,
                )
                adapter.onVideoConfigAction(item)
            }

            /**
             * Here the roles differ from kind 3: data is the view holder, extra is the generation
             * item and owner is the message adapter.
             */
            6 -> {
                // Clicks do nothing while the download layout is disabled.
                if ((data as GenerationViewHolder).binding.layoutDownloadVideo.isEnabled) {
                    val adapter = owner as AiVideoMessageAdapter
                    // Only the item's result is handed on, not the item itself.
                    adapter.onDownloadClick((extra as GenerationItem).result)
                }
            }

