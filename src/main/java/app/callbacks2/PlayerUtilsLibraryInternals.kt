// Two members of app.callbacks2.PlayerUtils moved here verbatim: they are a library's helpers
// (they take the obfuscated library type j2.i_2 and call its b(id)) that R8 merged into the object.
// No file calls them, so this file stays out of the build.
package app.callbacks2

import android.view.View
import j2.i_2

    /**
     * Sets the view's visibility first, then returns holder.b(id); label is ignored.
     */
    fun setVisibilityAndFindChecked(flag: View, visibility: Int, holder: i_2, id: Int, label: String): View =
        flag.run {
            // The visibility is set on flag first; the run block then returns the result of
            // holder.b(id).
            this.visibility = visibility
            holder.b(id)
        }

    /**
     * Same steps as setVisibilityAndFindChecked with the parameters reordered; label is ignored
     * here too.
     */
    fun findCheckedAndSetVisibility(flag: View, label: String, visibility: Int, holder: i_2, id: Int): View =
        flag.run {
            // Same order as above: visibility first, then the result of holder.b(id) is returned.
            this.visibility = visibility
            holder.b(id)
        }

