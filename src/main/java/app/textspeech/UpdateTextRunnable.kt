package app.textspeech

/** Puts text read from an imported file into the single-voice editor, cursor at the end. */
class UpdateTextRunnable(private val fragment: SingleTextSpeechFragment, private val text: String) : Runnable {
    override fun run() {
        // The post may run after the fragment is detached or its view is gone; the text is then
        // dropped.
        if (!fragment.isAdded || fragment.view == null) return
        val edit = fragment.binding.edContent
        edit.setText(text)
        edit.setSelection(edit.length())
    }
}
