/*
 * Reacts to keyboard height changes by showing the fragment's edit bar above the keyboard and
 * hiding it again. It also passes successful activity results to a background pool.
 */
package app.textspeech

import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dispatch4.DispatchRunnable
import app.util.KeyboardHeightListener
import com.pelnemex.common.Thread.ThreadManager

class SingleTextKeyboardListener(
    private val fragment: SingleTextSpeechFragment
) : KeyboardHeightListener, ActivityResultCallback<ActivityResult> {

    override fun onHeightChanged(heightPx: Int) {
        // Only transitions act, and inputFocused tracks them. Heights of 600 then 650 leave the
        // margin at 600, and a zero height while already hidden does nothing.
        if (heightPx > 0) {
            if (!fragment.inputFocused) {
                fragment.onInputFocusChanged(true)
                fragment.binding.flEditInput.visibility = View.VISIBLE
                (fragment.binding.flEditInput.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    heightPx
                fragment.inputFocused = true
            }
        } else if (fragment.inputFocused) {
            fragment.onInputFocusChanged(false)
            fragment.binding.flEditInput.visibility = View.GONE
            (fragment.binding.flEditInput.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
            fragment.inputFocused = false
        }
    }

    override fun onActivityResult(
        result: ActivityResult
    ) {
        val importResult = result
        // -1 is Activity.RESULT_OK, so cancelled results, or results without an Intent, are
        // ignored.
        if (importResult.resultCode == -1 && importResult.data != null) {
            ThreadManager.getShortPool().execute(
                DispatchRunnable(
                    0x4,
                    importResult,
                    fragment
                )
            )
        }
    }
}
