package com.melvovan.reccloud.bean

/**
 * The AI features the home and create screens open: real-time speech to text, screen
 * recording, text to speech, text to video, video translation, voice translation, AI subtitles,
 * image to video, YouTube summary, subtitle removal, video replica and the video agent, plus the
 * year-end summary campaign entry.
 */
enum class AIFunName {
    /**
     * Renaming a constant changes the string that name() returns and valueOf() accepts, and
     * reordering changes ordinal().
     */
    ACTIVITY_SUMMMARY,
    AI_RT_ST,
    AI_REC,
    AI_TS,
    AI_TV,
    AI_VIDEO_TRANS,
    AI_VT,
    AI_VS,
    AI_IMG_VIDEO,
    AI_YOUTUBE_SUMMARY,
    AI_SUBTITLE_REMOVE,
    AI_VIDEO_REPLICA,
    AI_VIDEO_AGENT
}
