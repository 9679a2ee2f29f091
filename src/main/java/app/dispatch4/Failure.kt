package app.dispatch4

/**
 * failStep is the step at which removal failed; uniqid may be null.
 */
data class Failure(
    val failStep: Int,
    val status: Int,
    val code: Int,
    val message: String,
    val uniqid: String?
) : RemoveState()
