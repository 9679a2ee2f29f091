package callback

/**
 * Step handed to the one-key login flow (run when the login page opens or cannot open). The flow
 * reaches OneKeyUtil through reflection, which takes plain Kotlin functions, so this is one too.
 */
typealias LoginCallback = () -> Any?
