package app.history

/**
 * Success 类，表示成功状态（包含旧任务ID和新任务ID）
 * 
 * @param oldTaskId 旧任务ID
 * @param newTaskId 新任务ID
 */
data class TaskIdChanged(
    val oldTaskId: String,
    val newTaskId: String
) : UpdateState() {
    
    /**
     * Prints as "Success(...)" to match the documented success state, not the class name.
     */
    override fun toString(): String {
        return "Success(oldTaskId=$oldTaskId, newTaskId=$newTaskId)"
    }
}
