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
) : RemoveState() {
    /** The shape the upload and create-task paths report: message and uniqid before the codes. */
    constructor(failStep: Int, message: String?, uniqid: String?, status: Int, code: Int) :
        this(failStep, status, code, message ?: "", uniqid)
}
