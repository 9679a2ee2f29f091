package app.callback

/**
 * A one-argument callback that returns a value (often Unit): billing-client hand-offs, list item
 * events, import helpers. Implemented by classes and lambdas alike.
 */
typealias Callback2 = (Any?) -> Any?
