package app.agent

/**
 * Where the script edit dialog's input currently is: nothing active, the AI input focused, or a
 * field of a list item being edited.
 */
enum class SelectionState {
    NONE,
    FOCUS,
    LIST_ITEM,
}
