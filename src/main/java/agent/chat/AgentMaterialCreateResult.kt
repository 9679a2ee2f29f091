/*
 * Outcome of creating a material; item defaults to null and nameAlreadyExists to false.
 */
package agent.chat

import app.agent.MaterialItem
import com.melvovan.reccloud.http.data.assetlib.AssetKind

data class AgentMaterialCreateResult(
    val success: Boolean,
    val kind: AssetKind,
    val item: MaterialItem? = null,
    val nameAlreadyExists: Boolean = false
)
