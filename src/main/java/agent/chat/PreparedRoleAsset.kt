/*
 * Pairs a selected material item with its local image and OSS reference.
 */
package agent.chat

import app.agent.MaterialItem

data class PreparedRoleAsset(val selected: MaterialItem, val localImagePath: String?, val imageOssObject: String?, val imageOssUpdatedAt: Long)
