// Stand-in for the event and mode constants of the Alibaba NUI speech SDK (see NativeNui).
package com.alibaba.idst.nui;

public class Constants {
    public enum NuiEvent {
        EVENT_TRANSCRIBER_STARTED, EVENT_TRANSCRIBER_COMPLETE, EVENT_ASR_PARTIAL_RESULT, EVENT_SENTENCE_END,
        EVENT_ASR_ERROR, EVENT_MIC_ERROR, EVENT_DIALOG_EX
    }

    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum VadMode { TYPE_P2T, TYPE_VAD }

    public enum NuiVprEvent { VPR_EVENT_NONE }

    public enum LogLevel { LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR, LOG_LEVEL_NONE }
}
