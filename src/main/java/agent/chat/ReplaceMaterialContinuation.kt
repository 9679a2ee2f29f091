/*
 * Prepares a chosen material for a character slot, hides the loading dialog, then swaps the asset
 * in, showing a toast when preparation returns null.
 */
package agent.chat

import app.agent.MaterialItem
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

internal suspend fun ToolsChatDemoActivity.replaceMaterial(
    index: Int,
    title: String,
    material: MaterialItem
) {
    val asset = try {
        ToolsChatDemoActivity.prepareSelectedMaterial(this, title, material)
    } finally {
        hideBaseLoadingDialog()
    }
    if (asset == null) {
        ToastUtils.showOnMainThread(
            this,
            getString(R.string.key_videoagent_material_prepare_failed),
            false
        )
        return
    }
    if (this.replaceCharacterAsset(index, title, asset)) {
        reportClickButton("replaceMaterial", ToolsChatDemoActivity.materialKindParams(material.category))
    }
}
