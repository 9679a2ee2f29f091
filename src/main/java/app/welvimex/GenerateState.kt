package app.welvimex

/**
 * State of the source-video upload that precedes a generation: idle, uploading, uploaded or failed.
 */
abstract class GenerateState
