/*
 * Serves as one callback object for two unrelated flows, chosen by the constructor used: a
 * storyboard retry and a subtitle download or export choice in the file space screen. Both
 * constructors fill the same generic fields, whose meaning depends on mode, and invoke casts them
 * back to their concrete types. In mode 0 it either submits an AI-edit task for one scene or
 * regenerates a scene. In mode 1 it records the chosen id in a shared IntRef, then either
 * downloads the file or merges caption tracks into an SRT export that it hands back to the
 * fragment.
 */
package agent.chat

import android.net.Uri
import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import kotlin.jvm.internal.Ref
import app.callbacks2.SpaceFragment
import app.dialog.SpaceMoreDialog
import app.util.FileSaver
import app.util.ToastUtils
import java.io.Serializable
import java.util.ArrayList

/**
 * Mode 0 takes a storyboard retry's refused prompts; mode 1 handles a subtitle export choice.
 */
class CaptionImportHandler : (Any?) -> Unit {
    val mode: Int
    /**
     * Shared mutable cell that the caller also holds: an IntRef that receives the choice id in
     * mode 1, or a BooleanRef set to true in mode 0 when the AI-edit path runs.
     */
    val ref: Serializable
    val owner: Any?
    val target: Any?
    val extra: Any?
    val payload: Any?
    val flag: Boolean
    /**
     * The caption language to keep in mode 1, or the generation mode string forwarded to
     * createTasks in mode 0.
     */
    val value: String?

    constructor(
        ref: Ref.IntRef,
        spaceFragment: SpaceFragment,
        fileBean: FileBean,
        dialog: SpaceMoreDialog,
        captions: ArrayList<*>,
        switchToChinese: Boolean,
        lang: String?
    ) {
        this.mode = 1
        this.ref = ref
        this.owner = spaceFragment
        this.target = fileBean
        this.extra = dialog
        // Here payload holds the raw caption tracks, each cast to ResponseSaveCaptions on export,
        // and flag chooses between keeping only the lang track and an origin-plus-lang bilingual
        // merge.
        this.payload = captions
        this.flag = switchToChinese
        this.value = lang
    }

    constructor(
        switchToSpeech: Boolean,
        ref: Ref.BooleanRef,
        flow: AgentStoryboardFlow,
        scene: AgentScene,
        storyboardImage: StoryboardImageResult,
        mode: String?,
        retriedScene: AgentScene
    ) {
        // Here flag picks AI edit over regeneration, target is the scene whose index is edited,
        // payload supplies the prompt and extra is the scene passed to regeneration.
        this.mode = 0
        this.flag = switchToSpeech
        this.ref = ref
        this.owner = flow
        this.target = scene
        this.payload = storyboardImage
        this.value = mode
        this.extra = retriedScene
    }

    override fun invoke(p1: Any?) {
        when (this.mode) {
            0 -> {
                // In mode 0 the argument must be the prompts the safety check refused, and in
                // mode 1 an Int choice id; any other type throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val originalScenes = p1 as List<agent.ImagePromptPolicyViolation>
                val flow = this.owner as AgentStoryboardFlow
                // AI-edit path: the BooleanRef is set before any tasks are built, so the caller
                // can tell this path ran. Then one task is made for the target scene's index,
                // using the storyboard's prompt in STORYBOARD_AI_EDIT mode, and submitted.
                if (this.flag) {
                    (this.ref as Ref.BooleanRef).element = true
                    val tasks = flow.createTasks(
                        originalScenes,
                        listOf((this.target as AgentScene).index),
                        listOf((this.payload as StoryboardImageResult).prompt),
                        GenerationMode.STORYBOARD_AI_EDIT,
                        this.value
                    )
                    flow.submitTasks(tasks)
                } else {
                    // Otherwise the retried scene, not the target scene, is regenerated together
                    // with the refused prompts.
                    AgentStoryboardFlow.regenerateStoryboards(flow, originalScenes, listOf(this.extra as AgentScene))
                }
            }
            else -> {
                // The id is written to the shared IntRef before anything else runs, so the holder
                // sees the choice even when the export path ends early.
                val id = p1 as Int
                (this.ref as Ref.IntRef).element = id
                val fileBean = this.target as FileBean
                val spaceFragment = this.owner as SpaceFragment
                val dialog = this.extra as SpaceMoreDialog
                // Choice 1 downloads the file and leaves the dialog to the fragment; every other
                // id closes the dialog and exports subtitles.
                if (id == 1) {
                    spaceFragment.downloadFile(fileBean, dialog)
                } else {
                    dialog.dismiss()
                    val dataSet = this.payload as ArrayList<*>
                    // If there are no caption tracks at all, the user gets a toast instead of a
                    // file.
                    if (dataSet.size > 0) {
                        val fileName = fileBean.title
                        val newList = ArrayList<CaptionsMul>()
                        val list = ArrayList<Any?>()
                        val switchToChinese = this.flag
                        val lang = this.value
                        // The first case keeps only the tracks in lang. Otherwise origin tracks
                        // come first and lang tracks follow, so list[0] is the main track and
                        // list[1] the second one. Example: tracks origin, en, fr with lang en and
                        // flag false give [origin, en].
                        if (switchToChinese) {
                            val filtered = ArrayList<Any?>()
                            for (item in dataSet) {
                                if ((item as ResponseSaveCaptions).lang == lang) {
                                    filtered.add(item)
                                }
                            }
                            list.addAll(filtered)
                        } else {
                            val originFiltered = ArrayList<Any?>()
                            for (item in dataSet) {
                                if ((item as ResponseSaveCaptions).lang == "origin") {
                                    originFiltered.add(item)
                                }
                            }
                            list.addAll(originFiltered)
                            val langFiltered = ArrayList<Any?>()
                            for (item in dataSet) {
                                if ((item as ResponseSaveCaptions).lang == lang) {
                                    langFiltered.add(item)
                                }
                            }
                            list.addAll(langFiltered)
                        }
                        // If no track matched the filters, nothing is exported and no message is
                        // shown.
                        if (list.size > 0) {
                            // A bilingual export needs the merge mode and at least two tracks:
                            // [origin, en] from the example above is bilingual, while a lone
                            // origin track is not.
                            val isBilingual = !switchToChinese && list.size > 1
                            Log.d(spaceFragment.TAG, isBilingual.toString())
                            (list[0] as ResponseSaveCaptions).subtitles.forEachIndexed { idx, subtitle ->
                                val itLang = (list[0] as ResponseSaveCaptions).lang
                                // Each output row takes its language, timing, text and uuid from
                                // the main track. Rows are built only from list[0]'s subtitles, so
                                // second-track lines with no matching start are dropped.
                                val itStart = subtitle.start
                                val itEnd = subtitle.end
                                val itText = subtitle.text
                                // The second track is matched to the first by start time.
                                val secondaryText: String? = if (isBilingual && list.size > 1) {
                                    val captionsList = (list[1] as ResponseSaveCaptions).subtitles
                                    Log.d(spaceFragment.TAG, "getMulInfo：$idx,${(captionsList.firstOrNull { it.start == subtitle.start })?.text}")
                                    val captionInfo = captionsList.firstOrNull { it.start == subtitle.start }
                                    captionInfo?.text
                                } else {
                                    null
                                }
                                val thirdLang = if (isBilingual) (list[1] as ResponseSaveCaptions).lang else null
                                val itUuid = subtitle.uuid
                                // A monolingual row gets an empty secondary uuid rather than null;
                                // a bilingual row gets null when no second-track line shares its
                                // start time.
                                val secondaryUuid: String? = if (!isBilingual) "" else if (list.size > 1) {
                                    val captionsList2 = (list[1] as ResponseSaveCaptions).subtitles
                                    Log.d(spaceFragment.TAG, "getMulInfo：$idx,${(captionsList2.firstOrNull { it.start == subtitle.start })?.uuid}")
                                    val captionInfo2 = captionsList2.firstOrNull { it.start == subtitle.start }
                                    captionInfo2?.uuid
                                } else {
                                    null
                                }
                                newList.add(
                                    CaptionsMul(
                                        itLang, itStart, itEnd, itText, secondaryText, thirdLang,
                                        main_uuid = itUuid, secondary_uuid = secondaryUuid
                                    )
                                )
                            }
                            if (newList.size > 0) {
                                val activity = spaceFragment.requireActivity()
                                // A null title falls back to rec_subtitle_file, and the last
                                // argument is true for a monolingual export. The result's first
                                // and second components are cast to Uri and String and handed to
                                // the fragment as a text/plain download.
                                val savedUri = FileSaver.exportSrt(activity, fileName ?: "rec_subtitle_file", newList, !isBilingual)
                                spaceFragment.onFileDownloaded(savedUri.component1() as Uri, savedUri.component2() as String, "text/plain")
                            }
                        }
                    } else {
                        ToastUtils.showOnMainThread(spaceFragment.requireContext(), spaceFragment.getString(R.string.vt_import_no_sub_tips), false)
                    }
                }
            }
        }
    }
}
