package agent.chat

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agent.MaterialCategory
import android.content.Context
import app.agent.MaterialItem
import app.api.ApiClient2
import app.api.ListAssetNodes
import app.api.GetAssetNode
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentCharacter
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import com.melvovan.reccloud.http.data.agent.AgentVideoTaskQueryResponse
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.http.data.assetlib.AssetNode
import com.melvovan.reccloud.http.data.assetlib.AssetFromResourceRequest
import com.melvovan.reccloud.http.data.assetlib.AssetNodeCreatedResponse
import app.api.CreateAssetFromResource
import com.melvovan.reccloud.http.data.assetlib.AssetNodeListResponse
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

/**
 * Shared view model of the agent chat screen and its dialogs: the user's material library (assets
 * of kind role, scene and prop) and the workflow results the screen shows.
 */
class AgentMaterialViewModel : ViewModel() {

    /** Names of the given items that already exist in the library, compared trimmed and case-free. */
    data class MaterialNameCheck(val matchedByName: List<MaterialItem>)

    /**
     * Created on first use and shared by every request of this view model.
     */
    private val api by lazy { ApiClient2() }

    val materialLibrary = MutableLiveData<List<MaterialItem>>()
    /**
     * Set only after every page was read. A failed load leaves it false, so loadScriptPackage
     * reads the library again.
     */
    var libraryLoaded = false
    val loading = MutableLiveData(false)
    val busy = MutableLiveData(false)
    val materialCreateResult = MutableLiveData<AgentMaterialCreateResult>()
    val materialListChanged = MutableLiveData<Unit>()
    val materialChanged = MutableLiveData<Unit>()
    val deleteMaterialState = MutableLiveData<MaterialDeleteState>()
    val pending = MutableLiveData<AgentMaterialUpdateResult>()
    val characterImages = MutableLiveData<List<*>>()
    val previewState = MutableLiveData<CharacterMaterialsSaveResult>()

    val videoConfig = MutableLiveData<AgentVideoBaseConfig>()
    /**
     * baseConfig, config and the other aliases return this same LiveData, so an observer of any
     * one sees every write.
     */
    val baseConfig: MutableLiveData<AgentVideoBaseConfig> get() = videoConfig
    val script = MutableLiveData<AgentScriptResponse?>()
    val storyboards = MutableLiveData<List<StoryboardImageResult>>()
    val videoTasks = MutableLiveData<List<VideoTaskResult>>()
    val subtitleStyle = MutableLiveData<ResponseStyleDataVTran?>()

    // Script editor: the edited lists, the script language, an AI rewrite request and the result.
    val scenes = MutableLiveData<List<AgentScene>>()
    val mainCharacter = MutableLiveData<List<AgentCharacter>>()
    val language = MutableLiveData<String>()
    val aiPrompt = MutableLiveData<String>()
    val scriptSelection = MutableLiveData<ScriptSelection>()

    fun flag(): ApiClient2 = api

    // The chat's selected voice, the voice language, and the generation progress in percent.
    val sessionId = MutableLiveData<String?>()
    val selectedVoice = MutableLiveData<TimbreItem?>()
    val voiceId = MutableLiveData<String?>()
    val progress = MutableLiveData<Int>()

    /** Other names the chat screen uses for the video config and the subtitle style. */
    val config: MutableLiveData<AgentVideoBaseConfig> get() = videoConfig
    val style: MutableLiveData<ResponseStyleDataVTran?> get() = subtitleStyle
    val responseStyle: MutableLiveData<ResponseStyleDataVTran?> get() = subtitleStyle

    fun updateConfig(config: AgentVideoBaseConfig) { videoConfig.value = config }
    fun startLoading(show: Boolean) { loading.value = show }

    // The video task list under the names its writers use; postVideos may be called off the main
    // thread.
    fun setVideos(list: List<VideoTaskResult>) { videoTasks.value = list }
    fun updateVideos(list: List<VideoTaskResult>) { videoTasks.value = list }
    fun submitVideos(list: List<VideoTaskResult>) { videoTasks.value = list }
    fun setScriptItems(list: List<VideoTaskResult>) { videoTasks.value = list }
    /**
     * This is the only video setter here that may run off the main thread, since setValue requires
     * main. Quick successive posts may reach observers as the last one only.
     */
    fun postVideos(list: List<VideoTaskResult>) { videoTasks.postValue(list) }
    fun updateStoryboards(list: List<StoryboardImageResult>) { storyboards.value = list }
    fun updateStoryboardImages(list: List<StoryboardImageResult>) { storyboards.value = list }
    /**
     * Storyboard edit dialog: stores the edited list with its selected index and ratio; [post]
     * delivers them through postValue instead of setting them at once.
     */
    fun updateStoryboards(list: List<StoryboardImageResult>, index: Int, ratio: String, post: Boolean) {
        if (post) {
            storyboards.postValue(list); currentIndex.postValue(index); videoRatio.postValue(ratio)
        } else {
            // setValue notifies at once, and these are set in this order, so an observer of
            // storyboards runs before index and ratio change.
            storyboards.value = list; currentIndex.value = index; videoRatio.value = ratio
        }
    }
    fun updateCharacterImages(list: List<CharacterImageResult>) { characterImages.value = list }
    fun updateCharacters(list: List<CharacterImageResult>) { characterImages.value = list }
    fun updateCharacterList(list: List<CharacterImageResult>) { characterImages.value = list }
    fun updateScript(value: AgentScriptResponse?) { script.value = value }

    /**
     * Marks the video of shot [index] finished with its playable [videoUrl] and duration in
     * seconds; the frame size is not kept on the task. Other shots are left as they are.
     */
    fun updateVideoSuccess(
        index: Int,
        videoUrl: String?,
        queryResponse: AgentVideoTaskQueryResponse?,
        width: Int?,
        height: Int?,
        duration: Int?,
    ) {
        // A null queryResponse or duration keeps the task's current value.
        updateVideoAt(index) {
            it.copy(
                status = VideoTaskStatus.SUCCEEDED,
                videoURL = videoUrl,
                queryResponse = queryResponse ?: it.queryResponse,
                duration = duration ?: it.duration,
                error = null,
            )
        }
    }

    /** Marks the video of shot [index] failed with [message]. */
    fun updateVideoFailed(index: Int, message: String?) {
        updateVideoAt(index) { it.copy(status = VideoTaskStatus.FAILED, error = message) }
    }

    private fun updateVideoAt(index: Int, change: (VideoTaskResult) -> VideoTaskResult) {
        val current = videoTasks.value.orEmpty()
        // Tasks are matched by their index field, not by list position. An unknown index leaves
        // the list untouched and sends no update.
        if (current.none { it.index == index }) return
        videoTasks.value = current.map { if (it.index == index) change(it) else it }
    }

    fun setVideoConfig(config: AgentVideoBaseConfig) { videoConfig.value = config }
    /**
     * Edit-video click of a chat video message (androidx.sqlite.db.framework.b_2 kind 1): the
     * message's videos, the clicked shot index, the message's ratio, the script language and whether
     * AI editing is on, read by the StoryboardEditDialog opened right after.
     */
    fun updateVideoConfig(videos: List<VideoTaskResult>, index: Int, ratio: String, language: String, aiEnabled: Boolean) {
        // The list is set first, so an observer of videoTasks runs while index, ratio, language
        // and flag still hold their old values.
        videoTasks.value = videos
        currentIndex.value = index
        videoRatio.value = ratio
        this.language.value = language
        imageFlag.value = aiEnabled
    }
    fun setScript(value: AgentScriptResponse?) { script.value = value }
    fun setStoryboards(list: List<StoryboardImageResult>) { storyboards.value = list }
    /**
     * A null list is stored as empty, so observers never receive null through this setter.
     */
    fun setVideoTasks(list: List<VideoTaskResult>?) { videoTasks.value = list.orEmpty() }
    fun setVideoResults(list: List<VideoTaskResult>) { videoTasks.value = list }
    fun updateAgentCharacters(list: List<CharacterImageResult>) { characterImages.value = list }

    // Voice picker lists of the chat (SubmitPromptCoroutine, ChatDemoSupplier, MaterialListLoader):
    // the voice categories and the voices shown for one language and load id, with a cache per
    // (language, load id). The callers name the keys sessionId/category and the selected voice
    // queryPrompt.
    val categories = MutableLiveData<List<Any>?>()
    val voices = MutableLiveData<List<Any>?>()
    val loadId = MutableLiveData<String?>()
    /**
     * Lives as long as the view model and is never cleared. onCategoryClick writes it on the main
     * thread, after returning from the IO context.
     */
    private val voiceListCache = HashMap<Pair<String, String>, Pair<List<Any>, List<Any>>>()

    /** The cached categories and voices of [sessionId] (the language) and [category] (the load id), if any. */
    fun findCachedVoices(sessionId: String, category: String): Pair<List<Any>, List<Any>>? =
        voiceListCache[sessionId to category]

    fun cachedVoiceLists(language: String, loadId: String): Pair<List<Any>, List<Any>>? =
        findCachedVoices(language, loadId)

    /** Remembers the lists of one language and load id; empty voice lists are not cached. */
    fun cacheVoices(sessionId: String, categories: List<*>, activeCategory: String, voices: List<*>) {
        // A failed request yields an empty list in onCategoryClick. Skipping it here makes the
        // next tap ask the server again.
        if (voices.isEmpty()) return
        voiceListCache[sessionId to activeCategory] = categories.filterNotNull() to voices.filterNotNull()
    }

    /** Publishes the lists shown by the voice picker, the load id they belong to and the selected voice. */
    fun updateVoiceState(sessionId: String, category: String, queryPrompt: String?, categories: List<*>, voices: List<*>) {
        // These are four separate posts, so observers of loadId may run before the new voices
        // arrive.
        loadId.postValue(category)
        voiceId.postValue(queryPrompt)
        this.categories.postValue(categories.filterNotNull())
        this.voices.postValue(voices.filterNotNull())
    }

    fun restoreVoiceLists(language: String, loadId: String, selectedVoice: String?, categories: List<*>, voices: List<*>) =
        updateVoiceState(language, loadId, selectedVoice, categories, voices)

    // Voice chooser (app.agent.SpeakerChooseDialog).
    /** The voice the user kept when the voice chooser closed. */
    val confirmedVoice = MutableLiveData<TimbreItem?>()

    /**
     * Language key of the voice lists: the primary subtag of the script's language ("en-US" gives
     * "en"), "zh" without a script, as the chat screen keys them.
     */
    private fun voiceLanguage(): String {
        val language = script.value?.projectSettings?.language ?: "zh"
        // Examples: "en-US" and "en_us" both give "en". The "zh" default applies only when the
        // script or its language is null.
        return (language.split("-", "_").firstOrNull() ?: "zh").lowercase()
    }

    /**
     * A tap on category [position] of the voice chooser: shows that category's voices, from the
     * cache when held, otherwise from the server (an empty list when the request fails).
     */
    fun onCategoryClick(position: Int, view: android.view.View) {
        // An out-of-range position, or no categories at all, does nothing.
        val category = categories.value?.getOrNull(position)?.toString() ?: return
        val language = voiceLanguage()
        val cached = findCachedVoices(language, category)
        if (cached != null) {
            // A cache hit is published at once, with no request.
            updateVoiceState(language, category, selectedVoice.value?.voice, cached.first, cached.second)
            return
        }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                app.api.AgentService.instance.getAudioVoices(language, category)
            }
            // A failed call, or data of another type, gives an empty list. That list is shown but,
            // through cacheVoices, not cached.
            val items = (result as? ApiResult.Success<*>)?.data
                ?.let { it as? com.melvovan.reccloud.http.data.agent.AgentVoiceListResponse }?.items.orEmpty()
            // The cache stores the categories as shown now, alongside this category's voices.
            val shownCategories = categories.value.orEmpty()
            cacheVoices(language, shownCategories, category, items)
            updateVoiceState(language, category, selectedVoice.value?.voice, shownCategories, items)
        }
    }

    /** A tap on voice [position] of the voice chooser makes it the selected voice. */
    fun onVoiceClick(position: Int, view: android.view.View) {
        // An entry that is not a TimbreItem, or a position out of range, leaves the selection
        // unchanged.
        val voice = voices.value?.getOrNull(position) as? TimbreItem ?: return
        selectedVoice.value = voice
    }

    // Storyboard edit dialogs (app.agent.StoryboardEditDialog / StoryboardEditDialog2).
    /** False when AI editing of storyboards is off; null counts as on. */
    val imageFlag = MutableLiveData<Boolean?>()
    /** Character dialog: opened at the character-image stage, after the characters were confirmed. */
    val checkDuplicateName = MutableLiveData<Boolean>()
    /** Character dialog: the characters shown are the chat's own list (not a copy from elsewhere). */
    val flag = MutableLiveData<Boolean>()
    val currentIndex = MutableLiveData<Int>()
    val videoRatio = MutableLiveData<String>()
    /**
     * Character dialog: one character's prompt handed back as (index as text, new prompt); the
     * dialog then marks that character loading and asks for it again through [sendCommand].
     */
    val characterEvent = MutableLiveData<Pair<String, String?>>()
    /** Character dialog: a character to generate again, for the chat screen to run. */
    val characterRegenerateEvent = MutableLiveData<CharacterRegenerateCommand>()

    /**
     * Character dialog: asks for character [index] to be generated again from [command] (its
     * prompt). The flags come from the character as the chat last posted it in [characterImages]:
     * a failed one is a failure retry, one without an image (a placeholder the library did not
     * match) is an AI generation for the material; [isRecreate] asks for a new image from the
     * prompt alone.
     */
    fun sendCommand(index: Int, command: String, isRecreate: Boolean = false) {
        val current = characterImages.value?.getOrNull(index) as? CharacterImageResult
        // An index out of range or an entry of another type leaves current null. That counts as
        // not failed and without an image, so the command becomes a material AI generation.
        val failed = !current?.error.isNullOrBlank()
        val hasImage = current != null &&
            (!current.imageURL.isNullOrBlank() || !current.remoteImageURL.isNullOrBlank())
        characterRegenerateEvent.value = CharacterRegenerateCommand(
            index,
            command,
            isFailureRetry = failed,
            isPromptOnly = isRecreate,
            isMaterialAiGenerate = !hasImage && !failed,
        )
    }
    val conversationId: MutableLiveData<String?> get() = sessionId
    val styleLiveData: MutableLiveData<ResponseStyleDataVTran?> get() = subtitleStyle
    val regenerateEvent = MutableLiveData<StoryboardRegenerateCommand>()
    val videoRegenerateEvent = MutableLiveData<VideoStoryboardRegenerateCommand>()
    val videoRestoreEvent = MutableLiveData<VideoStoryboardSensitiveRestorePayload>()
    val videoEditResult = MutableLiveData<VideoStoryboardDialogEditPayload>()
    val storyboardEditEvent = MutableLiveData<StoryboardDialogEditPayload>()
    val storyboardRestoreEvent = MutableLiveData<StoryboardAiSensitiveRestorePayload>()
    /** A character AI edit the sensitive-content notice refused, handed back with its words. */
    val characterRestoreEvent = MutableLiveData<CharacterAiSensitiveRestorePayload>()

    /** Asks for scene [index] to be generated again from [command]; [sceneIndex] is the scene's own index. */
    fun regenerateTask(index: Int, command: String, sceneIndex: Int?, shouldRewritePrompt: Boolean) {
        // Posted, so it may be called off the main thread. Two quick calls can reach observers as
        // the last one only.
        videoRegenerateEvent.postValue(VideoStoryboardRegenerateCommand(index, command, sceneIndex, shouldRewritePrompt))
    }

    /** Stores the edited scene list and selection and reports them as the dialog's edit result. */
    fun applyVideoSelection(index: Int, list: List<VideoTaskResult>, ratio: String) {
        videoTasks.value = list
        currentIndex.value = index
        // The list and index are set before the edit result, so its observers read the new
        // selection.
        videoEditResult.value = VideoStoryboardDialogEditPayload(list, ratio)
    }

    suspend fun initData() = loadMaterialLibrary()

    /** The running load for the script's characters; a newer script cancels it. */
    var characterLoadJob: kotlinx.coroutines.Job? = null

    /**
     * Makes the material library ready for a script's characters: the library is read once if it
     * has not been, then the characters are matched to materials by name.
     */
    suspend fun loadScriptPackage(characterNames: List<String>): MaterialMatch {
        // The library is read only while libraryLoaded is false, that is, on the first call or
        // after a failed load.
        if (!libraryLoaded) loadMaterialLibrary()
        return matchMaterialsByName(characterNames)
    }

    fun refreshMaterials() {
        viewModelScope.launch { loadMaterialLibrary() }
    }

    /** Whether the chat screen's material library sheet is open (browse mode). */
    val materialLibraryVisible = MutableLiveData(false)

    fun setMaterialLibraryVisible(visible: Boolean) {
        materialLibraryVisible.value = visible
    }

    /** Reads every page of asset nodes (100 a page) and publishes them as materials; call on main. */
    suspend fun loadMaterialLibrary() {
        // setValue here means the caller must be on the main thread. finally clears the flag also
        // on a failed page, an exception or cancellation.
        loading.value = true
        try {
            val nodes = ArrayList<AssetNode>()
            var page = 1
            while (true) {
                // A failed page ends the load. Pages already read are discarded, and the library
                // and libraryLoaded stay unchanged.
                val response = listNodes(page, null) ?: return
                nodes += response.items
                // Stops on an empty page or once the count reaches the server total. Example: a
                // total of 250 reads pages 1, 2 and 3 (100 + 100 + 50).
                if (response.items.isEmpty() || nodes.size >= response.total) break
                page++
            }
            // Nodes without an asset kind are left out.
            materialLibrary.value = nodes.mapNotNull(::toMaterial)
            libraryLoaded = true
        } finally {
            loading.value = false
        }
    }

    /** Looks a name up in the library by keyword and keeps only an exact (trimmed) name match. */
    suspend fun checkDuplicateName(name: String): AssetLoadState {
        // A failed lookup is reported as PermissionDenied. Only the first page of keyword results
        // is searched.
        val response = listNodes(1, name) ?: return AssetLoadState.PermissionDenied
        // The keyword results are narrowed by an exact trimmed comparison, which here is
        // case-sensitive, unlike normalizeName.
        val match = response.items.firstOrNull { it.name.trim() == name.trim() }
        return if (match != null) AssetLoadState.ExistingAssetFound(match) else AssetLoadState.AssetNotFound
    }

    /**
     * Saves one name group of pending characters (GroupPendingMaterialsJob: same trimmed,
     * case-free name) to the material library as a role asset. A name the library already holds is
     * not created again (counted as skipped). Otherwise one asset is created from the first
     * character's uploaded image (its resource id, else its OSS object); every character of the
     * group is then marked saved with the new node id. A character without an uploaded image
     * reference, or a failed create, counts as failed.
     */
    suspend fun saveCharacterMaterials(
        context: Context,
        group: List<PendingCharacterMaterial>,
    ): CharacterMaterialSaveTaskResult {
        // An empty group returns the default result without any request.
        if (group.isEmpty()) return CharacterMaterialSaveTaskResult()
        val name = group.first().character.name.trim()
        // The check uses the library already held, not a fresh server read. A match skips the
        // whole group.
        if (matchMaterialsByName(listOf(name)).matchedByName.isNotEmpty()) {
            return CharacterMaterialSaveTaskResult(skippedExistingCount = group.size)
        }
        // The source is the first character with either reference, not necessarily the first
        // character of the group.
        val source = group.firstOrNull {
            !it.character.assetResourceId.isNullOrBlank() || !it.character.imageOssObject.isNullOrBlank()
        }?.character ?: return CharacterMaterialSaveTaskResult(failedCount = group.size)
        // A blank resource id counts as none, so the OSS object is sent instead.
        val resourceId = source.assetResourceId?.ifBlank { null }
        val request = AssetFromResourceRequest(
            assetKind = AssetKind.ROLE,
            name = name,
            resourceId = resourceId,
            // The request carries one reference: the resource id wins over the OSS object.
            ossObject = if (resourceId != null) null else source.imageOssObject,
        )
        @Suppress("UNCHECKED_CAST")
        val call = CreateAssetFromResource(api, request, null) as suspend () -> Any
        // A failed call or an unexpected data type fails the whole group, and no character is
        // marked saved.
        val created = when (val result = withContext(Dispatchers.IO) { api.sendRequest(call) }) {
            is ApiResult.Success<*> -> result.data as? AssetNodeCreatedResponse
            is ApiResult.Failure -> null
        } ?: return CharacterMaterialSaveTaskResult(failedCount = group.size)
        // A blank node id keeps each character's own node id. A null resource id likewise keeps
        // its own.
        val nodeId = created.nodeId.ifBlank { null }
        val updates = group.map {
            CharacterImageUpdate(
                it.index,
                it.character.copy(
                    assetNodeId = nodeId ?: it.character.assetNodeId,
                    assetResourceId = resourceId ?: it.character.assetResourceId,
                    isSavedToAssetLibrary = true,
                ),
            )
        }
        // The new asset is not added to materialLibrary here. It appears after the next library
        // load.
        return CharacterMaterialSaveTaskResult(updates = updates, savedCount = group.size)
    }

    /** Latest library name check of the script's characters (checkCharacterMaterialNamesUnique). */
    val resultState = MutableLiveData<CharacterMaterialNamesCheckResult>()

    /**
     * Looks up in the material library which of the [characters]' names it already holds; the
     * answer is posted to [resultState] for [sessionId].
     */
    fun checkCharacterMaterialNamesUnique(sessionId: String, characters: List<CharacterImageResult>) {
        // Names are trimmed, blanks dropped and duplicates removed before the lookup.
        val names = ArrayList(characters.map { it.name.trim() }.filter { it.isNotEmpty() }.distinct())
        viewModelScope.launch { UniqueNameCheckJob(this@AgentMaterialViewModel, sessionId, names).run() }
    }

    /**
     * The slot a character fills, from the library material it is bound to (by id or node id):
     * "char", "env" or "prop"; null when it is bound to none.
     */
    fun slotType(id: String?): String? {
        if (id.isNullOrBlank()) return null
        // Either id or nodeId may match, and the first such material in the library is used.
        val material = materialLibrary.value.orEmpty().firstOrNull { it.id == id || it.nodeId == id } ?: return null
        return when (material.category) {
            MaterialCategory.CHARACTER -> "char"
            MaterialCategory.SCENE -> "env"
            MaterialCategory.PROP -> "prop"
            else -> null
        }
    }

    fun checkMaterialNames(items: List<MaterialItem>): MaterialNameCheck {
        // Titles are compared trimmed and lowercased. Matched items keep the input order,
        // including repeats.
        val existing = materialLibrary.value.orEmpty().map { normalizeName(it.title) }.toSet()
        return MaterialNameCheck(items.filter { normalizeName(it.title) in existing })
    }

    /** Replaces the library entry for the same material, or appends it. */
    /** Library materials matched to requested names, keyed by the name as requested; failedNames had no match. */
    data class MaterialMatch(val matchedByName: Map<String, MaterialItem>, val failedNames: List<String>)

    /**
     * For each requested name, the library material whose title is the same name (trimmed,
     * ignoring case); names without a match go to failedNames. With two materials of the same
     * title the first in the library wins.
     */
    fun matchMaterialsByName(names: Collection<String>): MaterialMatch {
        val byTitle = LinkedHashMap<String, MaterialItem>()
        /**
         * putIfAbsent keeps the first material of a repeated title.
         */
        materialLibrary.value.orEmpty().forEach { byTitle.putIfAbsent(normalizeName(it.title), it) }
        val matched = LinkedHashMap<String, MaterialItem>()
        val failed = ArrayList<String>()
        names.forEach { name ->
            val material = byTitle[normalizeName(name)]
            // Keys are the names as given: "Anna " and "anna" both match the same material under
            // two keys.
            if (material != null) matched[name] = material else failed.add(name)
        }
        return MaterialMatch(matched, failed)
    }

    fun updateItem(item: MaterialItem) {
        val current = materialLibrary.value.orEmpty()
        // Every entry equal by isSameMaterial is replaced, not just the first.
        materialLibrary.value = if (current.any { isSameMaterial(it, item) }) {
            current.map { if (isSameMaterial(it, item)) item else it }
        } else {
            current + item
        }
    }

    /** The running material add (ShareMediaOrAssetCallback): one add at a time. */
    var addAssetJob: kotlinx.coroutines.Job? = null

    /** One asset node of the library, read again (its media URLs are refreshed by the server). */
    suspend fun getAssetNode(nodeId: String): ApiResult<AssetNode> {
        @Suppress("UNCHECKED_CAST")
        val request = GetAssetNode(api, nodeId, null) as suspend () -> Any
        // A success whose data is not an AssetNode is turned into a failure naming the node id.
        return when (val result = withContext(Dispatchers.IO) { api.sendRequest(request) }) {
            is ApiResult.Success<*> -> (result.data as? AssetNode)?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure(message = "asset node $nodeId")
            is ApiResult.Failure -> result
        }
    }

    /** Creates a library asset from an uploaded resource or storage object. */
    suspend fun createAssetFromResource(request: AssetFromResourceRequest): ApiResult<AssetNodeCreatedResponse> {
        @Suppress("UNCHECKED_CAST")
        val call = CreateAssetFromResource(api, request, null) as suspend () -> Any
        // Likewise, data of another type becomes a failure naming the asset.
        return when (val result = withContext(Dispatchers.IO) { api.sendRequest(call) }) {
            is ApiResult.Success<*> -> (result.data as? AssetNodeCreatedResponse)?.let { ApiResult.Success(it) }
                ?: ApiResult.Failure(message = "asset ${request.name}")
            is ApiResult.Failure -> result
        }
    }

    private suspend fun listNodes(page: Int, keyword: String?): AssetNodeListResponse? {
        @Suppress("UNCHECKED_CAST")
        val request = ListAssetNodes(page, keyword, api, null) as suspend () -> Any
        // Null means the call failed or returned another type, and callers treat it as a failed
        // read.
        return when (val result = withContext(Dispatchers.IO) { api.sendRequest(request) }) {
            is ApiResult.Success<*> -> result.data as? AssetNodeListResponse
            is ApiResult.Failure -> null
        }
    }

    companion object {
        /**
         * lowercase() uses the root locale, so matching does not change with the device language.
         */
        private fun normalizeName(name: String) = name.trim().lowercase()

        private fun toMaterial(node: AssetNode): MaterialItem? {
            val category = when (node.assetKind) {
                AssetKind.ROLE -> MaterialCategory.CHARACTER
                AssetKind.SCENE -> MaterialCategory.SCENE
                AssetKind.PROP -> MaterialCategory.PROP
                null -> return null
            }
            // sortedBy is stable, so media with equal sortOrder keep their order. With no media
            // the image URL is empty and resourceId is null.
            val media = node.media.sortedBy { it.sortOrder }.firstOrNull()
            return MaterialItem(
                id = node.nodeId,
                title = node.name,
                imageUrl = media?.url.orEmpty(),
                category = category,
                nodeId = node.nodeId,
                resourceId = media?.resourceId?.takeIf { it.isNotBlank() },
            )
        }

        /** Same node id when both have one, otherwise the same id. */
        @JvmStatic
        fun isSameMaterial(a: MaterialItem, b: MaterialItem): Boolean =
            if (a.nodeId != null && b.nodeId != null) a.nodeId == b.nodeId else a.id == b.id

        /** A plain path or a file:// URI as a File; null for blank input or other schemes. */
        @JvmStatic
        fun toLocalFile(path: String?): File? {
            val value = path?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            return when {
                value.startsWith("file://") -> Uri.parse(value).path?.let(::File)
                value.contains("://") -> null
                else -> File(value)
            }
        }

        /** Opens a content:// URI, an http(s) URL or a local file for reading; null if it cannot. */
        @JvmStatic
        fun openInputStream(viewModel: AgentMaterialViewModel, source: String?, resolver: ContentResolver): InputStream? {
            val value = source?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            // Any exception, such as a missing file or a failed connection, gives null.
            // URL.openStream blocks on the network, so http(s) sources must be opened off the main
            // thread.
            return runCatching {
                when {
                    value.startsWith("content://") -> resolver.openInputStream(Uri.parse(value))
                    value.startsWith("http://") || value.startsWith("https://") -> URL(value).openStream()
                    else -> toLocalFile(value)?.takeIf { it.isFile }?.let(::FileInputStream)
                }
            }.getOrNull()
        }
    }
}

/** The name the character portrait dialog uses for the same shared view model. */
typealias CharacterViewModel = AgentMaterialViewModel
