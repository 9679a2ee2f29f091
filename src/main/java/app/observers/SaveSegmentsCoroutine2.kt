/*
 * Stores the unsaved tail of a realtime transcript in the local database, with the task id as the
 * lookup key. It copies the segments after viewModel.selectedIndex, flags the last copy as final,
 * and then updates the task's existing row or inserts a new one. Any exception is printed and
 * swallowed, so a failed save leaves the stored data as it was.
 */
package app.observers

import app.common.LoginManager
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments
import com.melvovan.reccloud.db.AppDatabase
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.init.GlobalApplication

/** 将 selectedIndex 之后的段落保存到本地数据库 */
suspend fun saveSegments(viewModel: RealTimeSttViewModel, sourceSegments: List<RealtimeTextSegments>) {
    try {
        val context = GlobalApplication.appContext!!
        val dao = AppDatabase.getDatabase(context).realtimeSegmentsDao()
        // 复制 selectedIndex 之后的段落，并将最后一条标记为 isFinal
        val segs = ArrayList<RealtimeTextSegments>()
        // Example: selectedIndex 2 with 6 source segments copies indices 3 to 5; selectedIndex -1
        // copies them all; if selectedIndex + 1 is at least the size, the list stays empty.
        for (i in viewModel.selectedIndex + 1 until sourceSegments.size) {
            // Copying keeps the final flag set below off the source segment objects.
            segs.add(sourceSegments[i].copy())
        }
        if (segs.isNotEmpty()) segs.last().final = true
        // Without a logged-in user the row is stored with an empty user id.
        val userId = LoginManager.getUserInfo()?.user?.user_id ?: ""
        // With no task id there is nothing to key the row on, so nothing is written.
        if (viewModel.taskId.isEmpty()) return
        val existed = dao.findByTaskId(viewModel.taskId).firstOrNull()
        // Only the first row found for the task is updated, and an empty copy still replaces its
        // stored segments.
        if (existed != null) {
            existed.segments = segs
            existed.userId = userId
            existed.updatedAt = System.currentTimeMillis()
            dao.update(existed)
        } else {
            val item = RealtimeUnSavedSegments(
                taskId = viewModel.taskId,
                userId = userId,
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis(),
            )
            item.segments = segs
            dao.insert(item)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
