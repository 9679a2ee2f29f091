package app.subtitle

/**
 * Reads an import limit of a media import dialog from its arguments: [kind] 0 gives "maxDuration",
 * anything else "maxSize". Missing arguments or keys give 0, which means no limit.
 */
class ImportLimitProvider(private val dialog: SpeechMediaImportDialog, private val kind: Int) : () -> Long {

    override fun invoke(): Long {
        // A dialog without arguments reports 0 for both kinds, the same as a missing key.
        val arguments = dialog.arguments ?: return 0L
        return if (kind == 0) arguments.getLong("maxDuration") else arguments.getLong("maxSize")
    }
}
