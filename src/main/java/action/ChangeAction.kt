package action

import agent.AgentSessionInfo
import app.agent.click.ItemCategory
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * The value picked in the option popup of a video-config field (ToolsPopupHandler's duration,
 * scene-duration and ratio popups): the field of [config] gets [selected]; the scene-adjusted
 * config is pushed to the view model, the config card and storage, as the resolution popup does.
 * [kind] 3 is the only form callers build.
 */
class ChangeAction(
    private val field: ItemCategory,
    private val config: AgentVideoBaseConfig,
    private val activity: ToolsChatDemoActivity,
    private val sessionInfo: AgentSessionInfo,
    @Suppress("unused") private val kind: Int,
) : (String) -> Unit {
    override fun invoke(selected: String) {
        // The when is exhaustive over ItemCategory, so a new category will not compile until it
        // gets a branch here.
        val changed = when (field) {
            ItemCategory.STYLE -> config.copy(style = selected)
            ItemCategory.DURATION -> config.copy(duration = selected)
            ItemCategory.EACH_SCENES_DURATION -> config.copy(eachScenesDuration = selected)
            ItemCategory.RATIO -> config.copy(ratio = selected)
            ItemCategory.RESOLUTION -> config.copy(resolution = selected)
        }
        // The scene adjustment runs before the three updates. The view model, card and storage
        // therefore all get the same adjusted config, not the raw pick, while config itself stays
        // unchanged.
        val applied = activity.applySceneConfig(changed, sessionInfo)
        activity.videoConfigViewModel.updateConfig(applied)
        activity.updateVideoConfig(applied)
        activity.saveVideoConfig(applied, sessionInfo)
    }
}
