/*
 * Wraps an async task that is assigned after construction. Cancel and the status checks can run
 * before assignment without throwing.
 */
package com.pelnemex.common.oss.data

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask

class OSSAsyncTaskData {
    lateinit var ossAsyncTask: OSSAsyncTask<*>


    fun cancel() {
        // Reading an unset lateinit throws, so cancel does nothing until ossAsyncTask is assigned.
        if (!this::ossAsyncTask.isInitialized) {
            return
        }
        this.ossAsyncTask.cancel()
    }

    fun isCanceled(): Boolean {
        if (!this::ossAsyncTask.isInitialized) {
            // An unassigned task reports not canceled here and not completed below.
            return false
        }
        return this.ossAsyncTask.isCanceled
    }

    fun isCompleted(): Boolean {
        if (!this::ossAsyncTask.isInitialized) {
            return false
        }
        return this.ossAsyncTask.isCompleted
    }
}
