package app.collection

/** Small list helpers used by the click and result callbacks. */
object CollectionUtils {

    /** The element at [index], or null when [index] is outside [list] (or the list is null). */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    /**
     * Null both for a null list and for an empty one; callers cannot tell these apart.
     */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    /** A one-element mutable list holding [item]. */
    @JvmStatic
    fun <T> wrapInList(item: T): MutableList<T> = mutableListOf(item)

    /** A list copy of [items], in iteration order; empty for null. */
    fun <T> toList(items: Collection<T>?): List<T> = items?.toList() ?: emptyList()

    /*
     * Call points the callers keep before opening a picker or editor. They hold no state and do
     * nothing; they remain so each caller reads as it did.
     */
    @JvmStatic
    fun init() = Unit

    @JvmStatic
    fun collect() = Unit

    @JvmStatic
    fun onSubtitlesClick() = Unit
}
