// Mode 0 of agent.chat.CaptionImportHandler (storyboard retry), moved here verbatim: its
// constructor and its invoke() branch. The only file that builds this shape is
// agent/chat/StoryboardRetryFlow.kt, which itself is constructed by no file; SpaceFragment builds
// mode 1 only. The imports are those of the original file. This file is not compiled and stays out
// of the build.
package agent.chat

import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import kotlin.jvm.internal.Ref

/*
    /**
     * Storyboard retry mode: owner is the flow, target the scene, payload the image result and
     * extra the scene to regenerate.
     */
    constructor(
        switchToSpeech: Boolean,
        ref: Ref.BooleanRef,
        flow: AgentStoryboardFlow,
        scene: AgentScene,
        storyboardImage: StoryboardImageResult,
        mode: String?,
        retriedScene: AgentScene
    ) {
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
                // In mode 0 the argument must be the current scene list, and in mode 1 an Int
                // choice id; any other type throws ClassCastException.
                val originalScenes = p1 as List<AgentScene>
                val flow = this.owner as AgentStoryboardFlow
                // When flag is set, the scene's prompt is resubmitted as a new task with the
                // chosen style; otherwise only the retried scene is regenerated.
                if (this.flag) {
                    (this.ref as Ref.BooleanRef).element = true
                    val tasks = flow.createTasks(
                        originalScenes = originalScenes,
                        sceneIndices = listOf((this.target as AgentScene).index),
                        prompts = listOf((this.payload as StoryboardImageResult).prompt),
                        source = PromptSource.STORYBOARD_AI_EDIT,
                        overrideImageStyle = this.value
                    )
                    flow.submitTasks(tasks)
                } else {
                    flow.regenerateStoryboards(originalScenes, listOf(this.extra as AgentScene))
                }
            }
        }
    }
*/
