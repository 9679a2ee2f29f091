// Stand-in for the app-level registry of the floating-window library (floatingx: FloatingX.install /
// FloatingX.control), which the registry does not serve. It keeps the installed window controls by
// tag and remembers the last one installed; each control is the library's system-scope window
// (SystemOverlayControl).
package overlay

object OverlayRegistry {
    /** Installed controls by tag. */
    @JvmField
    val map = LinkedHashMap<String, Any>()

    private var currentTag: String? = null

    /** Installs a floating window for [config] and returns its control. */
    @JvmStatic
    fun register(config: Any): Any {
        val tag = (config as app.floatingx.FxConfig).tag
        val control = SystemOverlayControl(config)
        map[tag] = control
        currentTag = tag
        return control
    }

    /** The control installed last, or null. */
    @JvmStatic
    fun current(): Any? = currentTag?.let { map[it] }
}
