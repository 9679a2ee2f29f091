/*
 * Adapts a four-argument callback to one of two behaviours selected by a, with b as the receiving
 * object. Kind 0 yields null. Any other kind treats b as a ToolsChatDemoActivity and records the
 * edit-video click. When the video list is non-empty, it then pushes the selection into the
 * activity and its video-config view model and replaces any open storyboard dialog with a fresh
 * one. Arguments must arrive as list, Int mode, String ratio and Boolean, or the casts throw
 * ClassCastException.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.os.Bundle
import androidx.sqlite.db.SupportSQLiteQuery
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import app.agent.StoryboardEditDialog

class b_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {

        when (a) {

            0 -> return null // Room's cursor factory (library code, built by no file): see b_2UnusedKinds.kt

            else -> {

                val activity = b as ToolsChatDemoActivity

                @Suppress("UNCHECKED_CAST")
                val videos =
                    p1 as List<Nothing>

                val videoMode = p2 as Int
                val ratio = p3 as String
                val enabled = p4 as Boolean

                // The click is reported even for an empty list; in that case nothing else happens
                // and Unit is still returned.
                activity.reportClickButton(
                    "editVideo",
                    emptyMap()
                )

                if (videos.isNotEmpty()) {

                    activity.syncTimbre()

                    activity.syncLanguage()

                    activity.setScriptCharacters(
                        videos
                    )

                    // Falls back to "zh" when there is no script response, no project settings or
                    // no language in them.
                    val language =
                        activity.chatState.scriptResponse
                            ?.projectSettings
                            ?.language ?: "zh"

                    activity.videoConfigViewModel
                        .updateVideoConfig(
                            videos,
                            videoMode,
                            ratio,
                            language,
                            enabled
                        )

                    // The same tag both finds the old dialog and registers the new one, so the
                    // next call can locate and dismiss it.
                    val tag = "VideoStoryboardEditDialog"

                    activity.getSupportFragmentManager()
                        .findFragmentByTag(tag)
                        ?.let { fragment ->

                            if (fragment is StoryboardEditDialog)
                                // Allowing state loss lets the dismissal go through even after the
                                // activity has saved its instance state, where a plain dismiss
                                // would throw.
                                fragment.dismissAllowingStateLoss()
                        }

                    var advancedMode =
                        activity.agent.currentScene.advancedMode

                    // The mode travels in the arguments bundle, which the fragment manager
                    // restores with the fragment after recreation.
                    StoryboardEditDialog().apply {
                        arguments = Bundle().apply {
                            putBoolean(
                                "arg_is_advanced_mode",
                                advancedMode
                            )
                        }
                    }.show(
                        activity.getSupportFragmentManager(),
                        tag
                    )
                }

                // Unit satisfies the Any? return type for this kind, while kind 0 returns null
                // instead.
                return Unit
            }
        }
    }
}
