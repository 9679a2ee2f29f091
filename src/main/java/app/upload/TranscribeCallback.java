/*
 * Listener for a transcription run. It reports upload completion with a URL, progress as a float,
 * partial and final detailed results, and failures with a code, a subtask code and a message.
 */
package app.upload;

import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed;

public interface TranscribeCallback {
    void onFailed(int code, int subtaskCode, String error);

    void onPartialResult(SpeechTextInfoDetailed result);

    void onProgress(float progress);

    void onResult(SpeechTextInfoDetailed result);

    void onUploaded(String url);
}
