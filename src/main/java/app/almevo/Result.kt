package app.almevo

/**
 * Outcome posted on CardTaskViewModel.resultLiveData for the card fragments: the request status,
 * an optional message for errors, whether a successful result should start an export (cleared by
 * observers once handled) and the card style it applies to.
 */
class Result(
    val status: Status,
    val message: String? = null,
    var isExport: Boolean = false,
    val style_id: Int = 0
) {
    /**
     * Only SUCCESS can start an export. LOADING and ERROR are ignored by AlmeVo3Fragment.
     */
    enum class Status { LOADING, SUCCESS, ERROR }
}
