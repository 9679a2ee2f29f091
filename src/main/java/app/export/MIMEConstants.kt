package app.export

/** MIME types of the files the export pages save. */
object MIMEConstants {
    const val TXT = "text/plain"
    /**
     * The .docx type, which ExportResultCallback shares Word exports with.
     */
    const val WORD = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    const val MP3 = "audio/mpeg"
    const val MP4 = "video/mp4"
}
