// Stand-in for the app-level registry of the floating-window library (floatingx: FloatingX.install /
// FloatingX.control), which the registry does not serve. It keeps the installed window controls by
// tag and remembers the last one installed; the control for a configuration is made by
// [controlFactory]; by default the library's own system-scope window (SystemOverlayControl).
package overlay

object OverlayRegistry {
    /** Installed controls by tag. */
    @JvmField
    val map = LinkedHashMap<String, Any>()

    /** Makes (tag, control) for a configuration; by default the library's system-scope window. */
    @JvmField
    var controlFactory: ((Any) -> Pair<String, Any>)? = { c -> (c as app.bravilin.FxConfig).tag to SystemOverlayControl(c) }

    private var currentTag: String? = null

    /** Installs a floating window for [config] and returns its control. */
    @JvmStatic
    fun register(config: Any): Any {
        val factory = controlFactory ?: throw IllegalStateException("no floating window control factory set")
        val (tag, control) = factory(config)
        map[tag] = control
        currentTag = tag
        return control
    }

    /** The control installed last, or null. */
    @JvmStatic
    fun current(): Any? = currentTag?.let { map[it] }
}
