/*
 * Base fragment that passes its arguments to initArguments during onCreate, tracks whether the
 * current view has been resumed, and offers soft-keyboard and toast helpers. onCreate, onResume
 * and onDestroyView are final, so subclasses hook in through initArguments and read resumed
 * instead of overriding them.
 */
package com.pelnemex.mvvmframework

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * mvvm版本Fragment基类
 */
abstract class BaseFragment2 : Fragment() {
    @JvmField
    var resumed = false

    companion object {
        @JvmStatic
        fun hideKeyboard(mEditText: EditText) {
            Log.d("TAG1", "closeKeyBord")
            // Clearing focusability removes focus from the field before the keyboard is hidden, so
            // showKeyboard has to restore it.
            mEditText.isFocusable = false
            mEditText.isFocusableInTouchMode = false
            val imm =
                mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
        }

    }

    open fun initArguments(bundle: Bundle?) {}

    fun showKeyboard(mEditText: EditText) {
        Log.d("TAG1", "openKeyBord")
        val imm = mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // requestFocus fails on a view that is not focusable, so the focusability removed by
        // hideKeyboard is restored first.
        mEditText.isFocusable = true
        mEditText.isFocusableInTouchMode = true
        mEditText.requestFocus()
        mEditText.findFocus()
        imm.showSoftInput(mEditText, 0)
    }


    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate; the bundle is null when the fragment was created without
        // arguments.
        initArguments(arguments)
    }


    final override fun onDestroyView() {
        super.onDestroyView()
        resumed = false
    }

    final override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
        }
    }



    /** Short toast of a string resource (account fragments); nothing when detached. */
    fun toast(resId: Int) {
        app.util.ToastUtils.show(context, resId, false)
    }

    /** Short toast of a ready message (a failed request in the account fragments). */
    fun toastSpringBack(message: String?) {
        app.util.ToastUtils.show(context, message, false)
    }

    /** Hides the soft keyboard of this fragment's window; nothing before the view exists. */
    fun closeInput() {
        val v = view ?: return
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }
}
