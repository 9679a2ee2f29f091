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
