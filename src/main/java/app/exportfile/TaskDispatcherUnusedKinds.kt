// Kind 16 of app.exportfile.TaskDispatcher, moved here verbatim. No compiled file of the app
// constructs this kind (grep `TaskDispatcher(`: the only `, 16,` caller is in
// app/database/TaskResultHandlerLibraryInternals.kt, itself a moved-aside, uncompiled branch).
// The imports are those of the original file. This file is not compiled and stays out of the build.
package app.exportfile

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

// Branch of TaskDispatcher.run() (kind -> body):
private fun unusedKinds(kind: Int, first: Any?, second: Any?, third: Any?) {
        when (kind) {
            16 -> {
                val activity = second as ToolsChatDemoActivity
                @Suppress("UNCHECKED_CAST")
                activity.applySceneMaterials(first as List<Any?>, third as LinkedHashMap<Int, List<Any>>)
            }
        }
}

// Kind 15, moved here verbatim. Its only constructor call (`TaskDispatcher(activity, scenes, 15, ...)`)
// is in app.database.TaskResultHandler kind 10, and `TaskResultHandler(10, ...)` is built only in
// agent/chat/RegenerateVideoStoryboardCoroutine.kt (regenerateVideoStoryboardCoroutine), which no file
// calls and whose generateCoverCoroutine exists nowhere. ToolsChatDemoActivity.applySceneMusic exists nowhere.
private fun unusedKind15(kind: Int, first: Any?, second: Any?, third: Any?) {
        when (kind) {
            15 -> {
                val activity = first as ToolsChatDemoActivity
                @Suppress("UNCHECKED_CAST")
                activity.applySceneMusic(second as List<Any?>, third as Map<Int, Long>)
            }
        }
}
