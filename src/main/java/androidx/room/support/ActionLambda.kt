/*
 * Packs several callbacks into one Function1 class. Each constructor stores its arguments in the
 * generic fields and fixes caseIndex, and invoke switches on caseIndex and casts the fields back
 * to the types that constructor took. Case 1 takes a chosen material category, works out a trimmed
 * name capped at 20 characters and made unique against the material library with a numeric suffix,
 * and opens the material-add dialog with it. Case 2 takes a request State and, on State.Error,
 * reports the error to a MultiCallback and builds a task description string.
 */
package androidx.room.support

import android.content.ContentValues
import app.agent.AgentMaterialLibraryDialog
import app.agent.MaterialCategory
import app.callback.StringUtils2
import common.MultiCallback
import app.log.UrlBuilder
import agent.chat.ToolsChatTaskCallback
import kotlin.jvm.functions.Function1 as Callback2
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.zhy.http.okhttp.model.State

class ActionLambda : Callback2<Any?, Any?> {
    /**
     * Set to 2, 1 or 0 by the constructors in that order and never changed, so the branch chosen
     * in invoke matches the types that were stored.
     */
    @JvmField val caseIndex: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val tertiary: Any?
    @JvmField val count: Int
    @JvmField val extra: Any?

    constructor(primary: MultiCallback, secondary: String, tertiary: String, count: Int, extra: String) {
        caseIndex = 2
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.count = count
        this.extra = extra
    }

    constructor(secondary: ToolsChatDemoActivity, tertiary: AssetKind, primary: CharacterImageResult, count: Int, extra: AgentMaterialLibraryDialog) {
        caseIndex = 1
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
        this.count = count
        this.extra = extra
    }

    constructor(secondary: String, count: Int, primary: ContentValues, tertiary: String?, extra: Array<Any?>?) {
        caseIndex = 0
        this.secondary = secondary
        this.count = count
        this.primary = primary
        this.tertiary = tertiary
        this.extra = extra
    }

    override fun invoke(event: Any?): Any? {
        val unit = Unit
        val count = count
        val extra = extra
        val tertiary = tertiary
        val secondary = secondary
        val primary = primary
        return when (caseIndex) {
            0 -> null // Room's AutoClosing update lambda (library code, built by no file): see ActionLambdaUnusedKinds.kt
            1 -> {
                val category = event as MaterialCategory
                val result = primary as CharacterImageResult
                val library = extra as AgentMaterialLibraryDialog
                val activity = secondary as ToolsChatDemoActivity
                val callback = ToolsChatTaskCallback(activity, count, result, library)
                val materialViewModel = activity.videoConfigViewModel
                val name = result.name
                // The candidate is the result's name trimmed and passed through truncate with 20;
                // a blank candidate becomes the empty string and skips the uniqueness check.
                var candidate = StringUtils2.truncate(20, StringUtils2.trim(name).toString())
                if (StringUtils2.isBlank(candidate)) {
                    candidate = ""
                } else {
                    val libraryItems = materialViewModel.materialLibrary.value
                    // A library LiveData with no value counts as empty, so the candidate is kept
                    // unchanged.
                    val items = libraryItems ?: emptyList()
                    val existingNames = HashSet<String>()
                    for (item in items) {
                        existingNames.add(StringUtils2.trim(item.title).toString())
                    }
                    if (existingNames.contains(candidate)) {
                        // Append an increasing number until the name is unique, keeping it within 20 characters
                        var suffixNumber = 1
                        while (true) {
                            val suffix = suffixNumber.toString()
                            // The room left for the prefix shrinks as the suffix grows: 19 for
                            // suffixes 1 to 9, 18 for 10 to 99.
                            val prefixLength = 20 - suffix.length
                            val clampedLength = if (prefixLength < 0) 0 else prefixLength
                            val suffixed = StringUtils2.truncate(clampedLength, candidate) + suffix
                            // The loop ends because existingNames is finite; with Hero and Hero1
                            // taken, Hero becomes Hero2.
                            if (!existingNames.contains(suffixed)) {
                                candidate = suffixed
                                break
                            }
                            suffixNumber += 1
                        }
                    }
                }
                ToolsChatDemoActivity.showMaterialAddDialog(activity, callback, tertiary as AssetKind, null, candidate)
                unit
            }
            else -> {
                val state = event as State
                // Any state other than State.Error is ignored and the branch returns Unit.
                if (state is State.Error) {
                    val builder = StringBuilder()
                    builder.append("status: ")
                    val error = state
                    // The code passed to onError is the value appendErrorInfo returns after
                    // receiving builder, the labels and the tag downSTFile.
                    val errorCode = UrlBuilder.appendErrorInfo(error, builder, ", code: ", ", message: ", "downSTFile")
                    val httpResponseCode = error.httpResponseCode
                    val errorMessage = error.errorMessage
                    (primary as MultiCallback).onError(errorCode, httpResponseCode, errorMessage)
                    val contentBuilder = StringBuilder()
                    contentBuilder.append("task_id:")
                    // The nullable casts let a null task id or language through, and
                    // StringBuilder.append then writes the text null.
                    contentBuilder.append(secondary as String?)
                    contentBuilder.append(",language:")
                    contentBuilder.append(tertiary as String?)
                    contentBuilder.append(",selected_type:")
                    contentBuilder.append(count)
                    // The text so far reads like
                    // task_id:T1,language:en,selected_type:3,format_type:20,content_type: with
                    // format_type fixed at 20; appendValue then adds the content value with ','
                    // and tag downSTFile.
                    contentBuilder.append(",format_type:20,content_type:")
                    UrlBuilder.appendValue(contentBuilder, extra as String, ',', "downSTFile")
                }
                unit
            }
        }
    }
}
