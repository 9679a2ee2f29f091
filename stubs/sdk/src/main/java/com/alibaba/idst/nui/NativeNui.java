// Stand-in for the speech recognition engine of the Alibaba NUI SDK (native library and its
// cloud service), which the registry does not serve and which is not rebuilt here. It runs a
// session the way the SDK drives its caller: once initialized with a callback, startDialog opens
// the audio (STATE_OPEN), reports EVENT_TRANSCRIBER_STARTED and then pulls 20 ms frames through
// onNuiNeedAudioData, reporting their level; each second of audio read closes a sentence
// (EVENT_SENTENCE_END). No recogniser is present, so a sentence's text is always empty.
// stopDialog ends the session (STATE_CLOSE, EVENT_TRANSCRIBER_COMPLETE). Without initialize,
// startDialog fails with ENGINE_ABSENT.
package com.alibaba.idst.nui;

public class NativeNui {
    public static final int ENGINE_ABSENT = 240001;
    private static final int FRAME_BYTES = 16000 * 2 * 20 / 1000;
    private static final int SENTENCE_BYTES = 16000 * 2;

    private INativeNuiCallback callback;
    private volatile boolean running;

    /**
     * Ignores parameters, log level and saveLog and always returns 0, whereas the SDK checks the
     * parameters and can fail here.
     */
    public synchronized int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    /**
     * vadMode and dialogParams are ignored, so a sentence ends after each second of audio, not at
     * a pause.
     */
    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (callback == null) return ENGINE_ABSENT;
        if (running) return 0;
        running = true;
        INativeNuiCallback cb = callback;
        new Thread(() -> runSession(cb), "nui-dialog").start();
        return 0;
    }

    public synchronized int stopDialog() {
        running = false;
        return 0;
    }

    public synchronized int release() {
        running = false;
        callback = null;
        return 0;
    }

    private void runSession(INativeNuiCallback cb) {
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_STARTED, 0, 0, null, null);
        byte[] frame = new byte[FRAME_BYTES];
        long total = 0;
        long sentenceStart = 0;
        int index = 0;
        while (running) {
            int read = cb.onNuiNeedAudioData(frame, frame.length);
            if (read < 0) {
                running = false;
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_MIC_ERROR, read, 0, null, null);
                break;
            }
            total += read;
            cb.onNuiAudioRMSChanged(levelDb(frame, read));
            if (total - sentenceStart >= SENTENCE_BYTES) {
                index++;
                AsrResult result = new AsrResult();
                result.allResponse = "{\"header\":{\"namespace\":\"SpeechTranscriber\",\"name\":\"SentenceEnd\",\"status\":20000000,"
                        + "\"status_text\":\"\",\"message_id\":\"\",\"task_id\":\"\"},\"payload\":{\"index\":" + index
                        + ",\"time\":" + total * 1000 / SENTENCE_BYTES + ",\"result\":\"\",\"fixed_result\":\"\",\"unfixed_result\":\"\","
                        + "\"confidence\":0.0,\"status\":0}}";
                cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null, result);
                sentenceStart = total;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE, 0, 0, null, null);
    }

    /** Level of 16-bit little-endian PCM in dBFS (-90 for silence). */
    private static float levelDb(byte[] pcm, int len) {
        int samples = len / 2;
        if (samples == 0) return -90f;
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            short s = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples);
        return rms > 0 ? (float) (20 * Math.log10(rms / 32768.0)) : -90f;
    }
}
