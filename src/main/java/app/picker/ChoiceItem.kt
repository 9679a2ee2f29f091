package app.picker

/**
 * One choice in a picker list (a style option): its key, the label shown, and a preview image.
 * [value] is the key that the selected state is compared with.
 */
data class ChoiceItem(val key: String, val label: String, val imageRes: Int) {
    /**
     * A getter, not a stored field, so value always equals key.
     */
    val value: String
        get() = key
}
