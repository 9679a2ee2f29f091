// Part of app.quaverio.QuaveRioCallback moved here verbatim: appendTo() is a map joiner of a
// library (key=value pairs joined by a separator) that R8 merged into the app callback; nothing in
// the app calls it, so this file stays out of the build.
package app.quaverio

import java.io.IOException

class QuaveRioCallbackLibraryInternals(val host: Any) {
    // Writes the entries as key=value pairs joined by the host's separator
    @Throws(IOException::class)
    fun appendTo(builder: StringBuilder, iterator: Iterator<*>) {
        // An empty iterator appends nothing. The first pair is written without a separator and
        // every later pair is preceded by one, e.g. a=1,b=2 for a comma separator.
        if (iterator.hasNext()) {
            // Every element must be a Map.Entry or the cast throws.
            val entry = iterator.next() as Map.Entry<*, *>
            val key = entry.key
            // The host must be an EditStoryboardAction or this cast throws. The cast runs after
            // the first entry is read, so a wrong host still uses up one element.
            val action = host as EditStoryboardAction
            builder.append(EditStoryboardAction.toCharSequence(key))
            builder.append("=")
            builder.append(EditStoryboardAction.toCharSequence(entry.value))

            while (iterator.hasNext()) {
                // The host's separator goes before each later pair and never after the last one.
                builder.append(action.separator)
                val entry = iterator.next() as Map.Entry<*, *>
                builder.append(EditStoryboardAction.toCharSequence(entry.key))
                builder.append("=")
                builder.append(EditStoryboardAction.toCharSequence(entry.value))
            }
        }
    }

}
