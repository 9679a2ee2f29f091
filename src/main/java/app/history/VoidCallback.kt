package app.history

/** A callback without arguments or result, such as "the request finished". */
typealias VoidCallback = () -> Unit
