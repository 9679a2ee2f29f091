package yd

import com.melvovan.reccloud.ui.page.home.SpeechResultActivity

/** SpeechResultActivity's callbacks of its AI (kind 0) and summary (kind 1) tabs; the page only creates them. */
class TabCallback(private val activity: SpeechResultActivity, private val kind: Int) : Callback
