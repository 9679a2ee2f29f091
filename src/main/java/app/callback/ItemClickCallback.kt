package app.callback

/** Click callback of a list row without arguments (e.g. a tap on SpeakerAdapter's text). */
typealias ItemClickCallback = () -> Any?
