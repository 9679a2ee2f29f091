package endpoint

import app.video.VideoResolution2

/** Addresses of the agent's language-model calls; the host comes from the app's settings. */
object AgentEndpoints {

    /** The streamed chat-completions endpoint that the app server exposes for the video agent. */
    @JvmStatic
    fun chatCompletionsUrl(): String = VideoResolution2.getChatUrl()
}
