/*
 * Defers showing a dialog fragment until the host fragment resumes, then unregisters itself so one
 * registration shows it only once.
 */
package com.melvovan.reccloud.ui.page.space

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

// 自定义生命周期观察者
class DialogLifecycleObserver(
    val fragment: Fragment,
    val dialog: DialogFragment
) : LifecycleObserver {

    /**
     * Must be added to fragment.lifecycle, since only that registration gets removed here; the
     * dialog attaches to the host's parent fragment manager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // 移除观察者，防止重复触发
        fragment.lifecycle.removeObserver(this)
        // 显示对话框
        dialog.show(fragment.parentFragmentManager, "dialog_tag")
    }
}
