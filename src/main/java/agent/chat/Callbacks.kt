/*
 * Builds lambdas that, when invoked, apply image-task results to a runner's state and persist
 * them, or pass on music selections and log messages. The image callbacks follow one pattern: copy
 * the runner's current list, patch the positions named by indices, call the runner's update
 * method, then save through the runner's store. A Ref.BooleanRef shared across invocations makes
 * each started notification on the listener fire once. The log builders return () -> String, so a
 * message is formatted only when its lambda is called.
 */
package agent.chat

import app.textspeech.SingleTextSpeechFragment
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.textspeech.BgMusic
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/*region file: callbacks*/

/** 把角色图任务结果按位置写回角色列表，更新并保存。 */
internal fun characterImageResultsCallback(
    started: Ref.BooleanRef,
    runner: CharacterImageTaskRunner,
    indices: ArrayList<Int>,
    results: List<CharacterImageResult>,
): () -> Unit = {
    if (!started.element) {
        // The flag is set before notifying, so later invocations that share this Ref skip the
        // notification.
        started.element = true
        runner.listener.onCharacterImagesStarted()
    }
    val images = runner.state.characterImages.toMutableList()
    indices.forEachIndexed { i, index ->
        if (index >= 0 && index < images.size) {
            val result = results.getOrNull(i)
            if (result != null) {
                images[index] = images[index].copy(
                    taskId = result.taskId,
                    isLoading = result.isLoading,
                    error = result.error,
                )
            }
        }
    }
    runner.updateCharacterImages(images)
    runner.store.saveCharacterImages(images, null)
}

/** 首次收到分镜图结果时转换为分镜列表，更新并保存。 */
internal fun storyboardImagesCallback(
    started: Ref.BooleanRef,
    runner: StoryboardImageTaskRunner,
    results: List<StoryboardImageResult>,
    projectId: String,
): () -> Unit = {
    if (!started.element) {
        started.element = true
        runner.listener.onStoryboardImagesStarted()
    }
    if (results.isNotEmpty()) {
        val images = runner.toStoryboardImages(results)
        runner.updateStoryboardImages(images)
        runner.store.saveStoryboardImages(projectId, images)
    }
}

/** 按分镜序号合并已完成的分镜图结果，跳过仍在加载的结果。 */
internal fun storyboardImageResultsCallback(
    results: List<StoryboardImageResult>,
    runner: StoryboardImageTaskRunner,
    indices: ArrayList<Int>,
    projectId: String,
): () -> Unit = {
    val resultsByIndex = results.associateBy { it.index }
    val images = runner.state.storyboardImages.toMutableList()
    for (index in indices) {
        if (index >= 0 && index < images.size) {
            // The lookup uses the image's own index field, not its list position; associateBy
            // keeps the last result when two results share an index.
            val result = resultsByIndex[images[index].index]
            // Missing or still-loading results leave the image as it is, yet the whole list is
            // still updated and saved.
            if (result == null || result.isLoading) {
                continue
            }
            images[index] = runner.mergeStoryboardImage(images[index], result)
        }
    }
    runner.updateStoryboardImages(images)
    runner.store.saveStoryboardImages(projectId, images)
}

/** 用上传后的本地文件生成背景音乐并回调。 */
internal fun textSpeechMoreEditMusicCallback(
    musicRef: Ref.ObjectRef<BgMusic?>,
    localFile: LocalFileBean,
    activity: TextSpeechMoreEditActivity,
    onMusicSelected: (BgMusic) -> Unit,
): () -> Unit = {
    val music = BgMusic(null, localFile.ossUrl, activity.musicVolume)
    musicRef.element = music
    onMusicSelected(music)
}

/** 用上传后的本地文件生成背景音乐并回调。 */
internal fun singleTextSpeechMusicCallback(
    musicRef: Ref.ObjectRef<BgMusic?>,
    localFile: LocalFileBean,
    fragment: SingleTextSpeechFragment,
    onMusicSelected: (BgMusic) -> Unit,
): () -> Unit = {
    val music = BgMusic(null, localFile.ossUrl, fragment.musicVolume)
    musicRef.element = music
    onMusicSelected(music)
}

/** 重置切片解码器失败时的日志内容。 */
internal fun resetTileDecoderFailedLog(
    caller: String,
    result: Result<Any?>,
    target: s4.l_2,
): () -> String = {
    "SubsamplingEngine. resetTileDecoder:$caller. failed. ${result.exceptionOrNull()}. '$target'"
}

/** 切片快照列表更新结束时的日志内容。 */
internal fun updateTileSnapshotListEndLog(
    caller: String,
    running: Ref.BooleanRef,
    scope: CoroutineScope,
    tileManager: t4.d0_2,
): () -> String = {
    "TileManager. updateTileSnapshotList:$caller. end. running=${running.element}, active=${scope.isActive}. '${tileManager.b}'"
}

/*endregion file: callbacks*/
