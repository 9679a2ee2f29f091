// Member of app.textspeech.ActionCallback moved here verbatim: openFilePlayer() is called by no
// file of the app (grep `openFilePlayer(`) and implements no interface; the fragment class it names
// (SpaceFileFragment) exists nowhere in the tree. This file stays out of the build.
package app.textspeech

import android.content.Intent
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ActionCallbackUnusedKinds(val target: Any?, val extra: Any?) {
    fun openFilePlayer() {
        val fragment = target as SpaceFileFragment
        val intent1 = Intent(fragment.requireActivity(), FilePlayerActivity::class.java)
        // The reference is read when the click happens, so whichever bean it holds at that moment
        // is opened.
        intent1.putExtra("fileBean", (extra as Ref.ObjectRef<*>).element as Serializable?)
        fragment.startActivity(intent1)
    }

}
