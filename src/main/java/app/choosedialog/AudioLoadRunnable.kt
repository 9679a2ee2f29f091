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
                val files = FileSaver.queryLocalMedia(activity, "audio/mpeg", false)
                // The adapter's list may only change on the main thread, so the files are added
                // there together with the refresh.
                activity.runOnUiThread {
                    owner.audioList.addAll(files)
                    AudioLoadRunnable(owner, 1).run()
                }
            }
            else -> owner.adapterAudio.notifyDataSetChanged()
        }
    }
}
