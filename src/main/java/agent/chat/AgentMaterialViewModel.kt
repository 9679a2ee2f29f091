package agent.chat

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agent.MaterialCategory
import app.agent.MaterialItem
import app.api.ApiClient2
import app.api.ListAssetNodes
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentCharacter
import com.melvovan.reccloud.http.data.agent.AgentScene
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.http.data.assetlib.AssetNode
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

    private val api by lazy { ApiClient2() }

    val materialLibrary = MutableLiveData<List<MaterialItem>>()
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

    fun setVideoConfig(config: AgentVideoBaseConfig) { videoConfig.value = config }
    fun setScript(value: AgentScriptResponse?) { script.value = value }
    fun setStoryboards(list: List<StoryboardImageResult>) { storyboards.value = list }
    fun setVideoTasks(list: List<VideoTaskResult>?) { videoTasks.value = list.orEmpty() }
    fun setVideoResults(list: List<VideoTaskResult>) { videoTasks.value = list }
    fun updateAgentCharacters(list: List<CharacterImageResult>) { characterImages.value = list }

    suspend fun initData() = loadMaterialLibrary()

    fun refreshMaterials() {
        viewModelScope.launch { loadMaterialLibrary() }
    }

    /** Reads every page of asset nodes (100 a page) and publishes them as materials; call on main. */
    suspend fun loadMaterialLibrary() {
        loading.value = true
        try {
            val nodes = ArrayList<AssetNode>()
            var page = 1
            while (true) {
                val response = listNodes(page, null) ?: return
                nodes += response.items
                if (response.items.isEmpty() || nodes.size >= response.total) break
                page++
            }
            materialLibrary.value = nodes.mapNotNull(::toMaterial)
            libraryLoaded = true
        } finally {
            loading.value = false
        }
    }

    /** Looks a name up in the library by keyword and keeps only an exact (trimmed) name match. */
    suspend fun checkDuplicateName(name: String): AssetLoadState {
        val response = listNodes(1, name) ?: return AssetLoadState.PermissionDenied
        val match = response.items.firstOrNull { it.name.trim() == name.trim() }
        return if (match != null) AssetLoadState.ExistingAssetFound(match) else AssetLoadState.AssetNotFound
    }

    fun checkMaterialNames(items: List<MaterialItem>): MaterialNameCheck {
        val existing = materialLibrary.value.orEmpty().map { normalizeName(it.title) }.toSet()
        return MaterialNameCheck(items.filter { normalizeName(it.title) in existing })
    }

    /** Replaces the library entry for the same material, or appends it. */
    fun updateItem(item: MaterialItem) {
        val current = materialLibrary.value.orEmpty()
        materialLibrary.value = if (current.any { isSameMaterial(it, item) }) {
            current.map { if (isSameMaterial(it, item)) item else it }
        } else {
            current + item
        }
    }

    private suspend fun listNodes(page: Int, keyword: String?): AssetNodeListResponse? {
        @Suppress("UNCHECKED_CAST")
        val request = ListAssetNodes(page, keyword, api, null) as suspend () -> Any
        return when (val result = withContext(Dispatchers.IO) { api.sendRequest(request) }) {
            is ApiResult.Success<*> -> result.data as? AssetNodeListResponse
            is ApiResult.Failure -> null
        }
    }

    companion object {
        private fun normalizeName(name: String) = name.trim().lowercase()

        private fun toMaterial(node: AssetNode): MaterialItem? {
            val category = when (node.assetKind) {
                AssetKind.ROLE -> MaterialCategory.CHARACTER
                AssetKind.SCENE -> MaterialCategory.SCENE
                AssetKind.PROP -> MaterialCategory.PROP
                null -> return null
            }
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
