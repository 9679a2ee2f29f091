package com.melvovan.reccloud.agent.chat

import app.agent.MaterialItem
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

/**
 * Callbacks of the chat screen's material library sheet opened in browse mode
 * (ToolsChatClickListener kind 3); kind picks the branch: 17 a material was picked (the sheet
 * closes itself afterwards), 18 the sheet was dismissed. Both mark the library as no longer shown.
 */
class CharacterAdapter(
    private val activity: ToolsChatDemoActivity,
    private val kind: Int,
) : (MaterialItem) -> Unit {

    override fun invoke(material: MaterialItem) {
        when (kind) {
            // 17: picked while browsing; 18: dismissed. Either way the sheet is gone.
            17, 18 -> activity.videoConfigViewModel.setMaterialLibraryVisible(false)
        }
    }
}
