package core

/**
 * Receives the events of the one-key login page as (type, code), e.g. (10, 0) when the page is
 * closed. The page is reached through reflection, which takes plain Kotlin functions, so this is
 * one too.
 */
typealias ActionListener = (Int, Int) -> Unit
