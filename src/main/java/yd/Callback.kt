package yd

/** A callback that SpeechResultActivity keeps for its exit and copy steps. */
interface Callback
