package app.account3

/**
 * Which account flow an error came from; ErrorHandler picks the flow's own message by ordinal, so
 * the order is fixed: login, register, bind, reset password, other.
 */
enum class BinderType {
    /**
     * Inserting or reordering entries shifts the ordinals and so the messages shown.
     */
    LOGIN,
    REGISTER,
    BINDER,
    RESET_PWD,
    OTHER,
}
