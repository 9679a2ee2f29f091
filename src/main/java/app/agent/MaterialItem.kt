/*
 * Immutable record of one library material: its display data, category, and optional source, node,
 * resource and image references.
 */
package app.agent

data class MaterialItem(
    val id: String,
    val title: String,
    val imageUrl: String,
    val category: MaterialCategory,
    val sourceIndex: Int = -1,
    val nodeId: String? = null,
    val resourceId: String? = null,
    val localImagePath: String? = null,
    val imageOssObject: String? = null,
    val imageOssUpdatedAt: Long? = null,
)
