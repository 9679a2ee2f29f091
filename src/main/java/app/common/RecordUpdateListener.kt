package app.common

import app.observers.RealTimeSttViewModel
import com.melvovan.reccloud.http.data.speechtext.RealtimeTTSResult

/**
 * A live transcription screen registered in [RealTimeSttManager.listeners]: the manager and the
 * speech callbacks update its [viewModel], hand it each recognition result and tell it when the
 * recording stopped.
 */
interface RecordUpdateListener {
    /** State of the live transcription shown by this screen. */
    val viewModel: RealTimeSttViewModel

    /** A recognition result arrived; [isSuccess] is false for a failed recognition. */
    fun onAsrResult(result: RealtimeTTSResult, isSuccess: Boolean)

    /** The recording stopped; [path] is the recorded audio file. */
    fun onStopAudioRecord(path: String)
}
