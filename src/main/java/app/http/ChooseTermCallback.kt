package app.http

/** Actions of the membership term chooser. */
interface ChooseTermCallback {
    fun toggleChooseTerm()

    fun close()
}
