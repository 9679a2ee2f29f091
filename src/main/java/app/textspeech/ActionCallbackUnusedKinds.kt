// Member of app.textspeech.ActionCallback moved here verbatim: openFilePlayer() is called by no
// file of the app (grep `openFilePlayer(`) and implements no interface; the fragment class it names
// (SpaceFileFragment) exists nowhere in the tree. This file stays out of the build.
package app.textspeech

import android.content.Intent
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Holds target and extra as given; openFilePlayer casts them only when it is called, so nothing is
 * checked at construction.
 */
class ActionCallbackUnusedKinds(val target: Any?, val extra: Any?) {
    fun openFilePlayer() {
        // target must be a SpaceFileFragment attached to an activity, since requireActivity throws
        // otherwise.
        val fragment = target as SpaceFileFragment
        val intent1 = Intent(fragment.requireActivity(), FilePlayerActivity::class.java)
        // The reference is read when the click happens, so whichever bean it holds at that moment
        // is opened.
        intent1.putExtra("fileBean", (extra as Ref.ObjectRef<*>).element as Serializable?)
        // The player starts from the fragment, with the bean under the key "fileBean".
        fragment.startActivity(intent1)
    }

}

// Branches of app.textspeech.ActionCallback moved here verbatim: no file of the
// app constructs ActionCallback with an AIVideoActivity target (onResult's else branch) or with
// kind 16 (VelvoRioEditMulActivity saved captions; that screen loads its captions itself).
class ActionCallbackUnusedKinds2(val kind: Int, val target: Any?, val extra: Any?) {
    fun onResult(result: Any?) {
        // Only the else branch exists, so every kind goes to the prompt masking.
        when (kind) {
            else -> {
                val activity = target as AIVideoActivity
                // A null text gives an empty prompt.
                var prompt = activity.binding.etPrompt.text?.toString() ?: ""
                // Mask every flagged word with asterisks of the same length
                for (word in extra as List<String>) {
                    // Matching ignores case and keeps the length. With "bad" in the list, "Bad
                    // idea" becomes "*** idea".
                    prompt = prompt.replace(word, "*".repeat(word.length), true)
                }
                // The masked text is submitted, while the edit box itself keeps the unmasked
                // words.
                activity.submitPrompt(prompt)
            }
        }
    }

    fun onSuccess(o: Any?) {
        val owner = target
        when (kind) {
            16 -> {
                // Each entry's state, lang and source_lang are read; state 1 counts as saved.
                val bigData = o as List<ResponseSaveCaptions>
                owner as VelvoRioEditMulActivity
                if (bigData.isNotEmpty()) {
                    // Both start at "origin", so if only the origin entry saved, code stays
                    // "origin".
                    var code = "origin"
                    var source_lang = "origin"
                    var successCount = 0

                    // `code` ends as the language of the last saved entry that is not "origin",
                    // and `source_lang` as that of the last saved entry. States [origin ok, en ok,
                    // fr failed] give code "en" and successCount 2.
                    bigData.forEach {
                        if (it.state == 1) {
                            code = if (it.lang == "origin") code else it.lang
                            source_lang = it.source_lang
                            successCount++
                        }
                    }

                    // Entries present but none with state 1 are handled the same way as an empty
                    // list.
                    if (successCount == 0) {
                        owner.showNoCaptions()
                    } else {
                        VelvoRioEditMulActivity.applySavedCaptions(owner, code, successCount, source_lang)
                    }
                } else {
                    owner.showNoCaptions()
                }

                (extra as (Any?) -> Any?).invoke(bigData)
            }
        }
    }
}
