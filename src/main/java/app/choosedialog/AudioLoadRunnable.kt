package app.choosedialog

import app.util.FileSaver

class AudioLoadRunnable : Runnable {
    val owner: TvPreviewDialog
    val type: Int

    constructor(owner: TvPreviewDialog, type: Int) {
        this.owner = owner
        this.type = type
    }

    /**
     * Type 0 is the background load, any other value is the UI refresh.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Loads the local audio files off the main thread, then refreshes the list on it
                val activity = owner.activity
                owner.audioList.addAll(FileSaver.queryLocalMedia(activity, "audio/mpeg", false))
                // The adapter must be notified on the main thread, so the refresh is posted back
                // there.
                activity.runOnUiThread(AudioLoadRunnable(owner, 1))
            }
            else -> owner.adapterAudio.notifyDataSetChanged()
        }
    }
}
