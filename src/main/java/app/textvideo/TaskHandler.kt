package app.textvideo

/** Step run with the finished task (a ResponseTVCreateTaskJob) when a waiting dialog completes. */
typealias TaskHandler = (Any?) -> Unit
