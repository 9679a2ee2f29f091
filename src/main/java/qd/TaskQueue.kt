package qd

/**
 * Queue of SpeechResultActivity's AI and summary text tasks; the page only creates it.
 */
class TaskQueue
