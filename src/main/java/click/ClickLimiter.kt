package click

/**
 * Per-screen click limiter held by STTAlmeVoActivity and STTContentEditActivity. The screens only
 * create it; no limiting call is made on it anywhere in the app.
 */
class ClickLimiter
