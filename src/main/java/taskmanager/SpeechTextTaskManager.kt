package taskmanager

import speechtask.RecSpeechTextTask

/**
 * Holds the listener through which SpeechTextTaskForegroundService starts and stops recorded
 * files' speech-to-text tasks while it runs.
 */
object SpeechTextTaskManager {
    /**
     * Null while no service is running; setting a new one replaces the old.
     */
    var taskListener: TaskListener? = null

    interface TaskListener {
        fun onTaskStart(task: RecSpeechTextTask, state: RecSpeechTextTask.TaskState)

        fun onTaskStop(task: RecSpeechTextTask)
    }
}
