package app.util3

import com.melvovan.reccloud.http.data.agent.CharacterImageResult

/** True when the character has an image in any of its three image fields (local, remote, OSS). */
fun CharacterImageResult.hasImageUrl(): Boolean = JsonParser.hasImage(this)

/**
 * True when the character points at a material-library asset whose image is gone: it has an
 * asset node or resource id but none of the image fields is set, so the pager offers a
 * replacement.
 */
fun CharacterImageResult.isMissingImageReference(): Boolean =
    (!assetNodeId.isNullOrBlank() || !assetResourceId.isNullOrBlank()) && !JsonParser.hasImage(this)
