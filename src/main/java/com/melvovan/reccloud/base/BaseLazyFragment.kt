package com.melvovan.reccloud.base

import androidx.viewbinding.ViewBinding

/**
 * Page fragment for pagers that resume only the current page: the init hooks run on the first
 * resume instead of at view creation, so a page that is never shown loads nothing. A new view
 * (after the old one was destroyed) runs them again on its next resume.
 */
abstract class BaseLazyFragment<VB : ViewBinding> : BaseFragment<VB>() {

    private var pendingInit = false

    override fun runInitHooks() {
        pendingInit = true
    }

    override fun onResume() {
        super.onResume()
        if (pendingInit) {
            pendingInit = false
            super.runInitHooks()
        }
    }

    override fun onDestroyView() {
        pendingInit = false
        super.onDestroyView()
    }
}
