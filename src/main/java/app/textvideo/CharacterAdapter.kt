package app.textvideo

import com.melvovan.reccloud.http.data.textvideo.StyleItem

/**
 * Style choice of the pro text-to-video page ([fragment]): the style grid (MultiStyleAdapter2)
 * reports the tapped StyleItem, whose style key becomes the style of the task to create.
 */
class CharacterAdapter(@JvmField val fragment: TextVideoCreateFragment) : (StyleItem) -> Unit {

    override fun invoke(item: StyleItem) {
        // Only the style key is kept; tapping another tile overwrites the earlier choice.
        fragment.createTaskRequest.styles = item.style
    }
}
