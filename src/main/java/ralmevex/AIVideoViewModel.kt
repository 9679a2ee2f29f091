/*
 * Drives an AI video generation screen: it holds the open conversation's message list, the paged
 * conversation history, reference image uploads, the user's equity and the price it shows, plus
 * one polling job per generating message. A submission reserves a unit of quota in reserveQuota,
 * and handleSubmitResult then passes the server detail to applyGenerationDetail. That method maps
 * the server state, updates the matching item and either keeps polling or stops, while
 * onStatusChanged settles or gives back the reserved unit. submittedIds, localUsed, activeJobs and
 * completedIds are shared by all of these paths. Most methods publish with setValue, which
 * LiveData only allows on the main thread.
 */
package ralmevex

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.VideoApi
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.util4.RequestFactory
import app.util.SingleLiveEvent
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationEquityResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationItem
import com.melvovan.reccloud.http.data.aivideo.AIVideoMessageDetail
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionPolicy
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import ralmevex.Generation as GenerationItem
import ralmevex.AIVideoHistoryUiState as HistoryUiState

/**
 * AIVideoViewModel
 * 包含业务逻辑：任务管理、轮询机制、权益管理、价格计算
 */
class AIVideoViewModel : ViewModel() {
    val repository = AIVideoRepositoryHolder()
    val taskCache = RequestFactory(21)
    /**
     * Reporting object used for button clicks, generation results and insufficient-points events.
     */
    val tracker = AIVideoAnalytics

    /**
     * Latest server equity; null until loaded, and while null reserveQuota and
     * getEquityWithLocalUsage return early.
     */
    val equityLiveData = MutableLiveData<AIVideoConversationEquityResponse?>()
    val equity: LiveData<AIVideoConversationEquityResponse?> = equityLiveData

    /**
     * resetSubmitState puts this initial value back.
     */
    val submitStateLiveData = MutableLiveData(SubmissionUiState(false, false))
    val submitState: LiveData<SubmissionUiState> = submitStateLiveData

    /**
     * Carries a copy of uploadStates made with toMap on each change, so observers get a new map
     * and never the mutable one.
     */
    val uploadStatusLiveData = MutableLiveData<Map<String, UploadState>>(emptyMap())
    val uploadStatus: LiveData<Map<String, UploadState>> = uploadStatusLiveData

    /**
     * Rebuilt as a whole by updatePriceState.
     */
    private val priceLiveData = MutableLiveData(AIVideoPricingUiState())

    val price: LiveData<AIVideoPricingUiState> = priceLiveData

    /**
     * Mixed list of user and generation items; every change replaces the whole list instead of
     * editing it in place.
     */
    val messagesLiveData = MutableLiveData<List<TextSource>>(emptyList())

    val messages: LiveData<List<TextSource>> = messagesLiveData

    /**
     * Fed only by the source added in init, so it is true exactly when messages is non-empty.
     */
    private val hasMessagesLiveData = MediatorLiveData<Boolean>().apply { value = false }

    val hasMessages : LiveData<Boolean> = hasMessagesLiveData

    /**
     * Null while no conversation is open, for example right after onLoginStateChanged.
     */
    val conversationIdLiveData = MutableLiveData<String?>(null)

    val conversationId: LiveData<String?> = conversationIdLiveData

    /**
     * State of the paged history list driven by loadMoreMessages.
     */
    val pagingLiveData = MutableLiveData(HistoryUiState())

    val paging: LiveData<HistoryUiState> = pagingLiveData

    val conversationStateLiveData = MutableLiveData(AIVideoConversationUiState())

    val conversationState: LiveData<AIVideoConversationUiState> = conversationStateLiveData

    /**
     * One-shot UI events such as ConversationReset, ConversationChanged, SensitiveContentRejected,
     * InsufficientPoints and SubmitFailed.
     */
    val eventLiveData = SingleLiveEvent<Any?>()

    val event: LiveData<Any?> = eventLiveData

    /**
     * One polling job per message id; a finished job removes its own entry only if the entry still
     * points to it, so a newer poll is never dropped by an older one ending.
     */
    private val activeJobs = mutableMapOf<String, Job>()

    /**
     * Cleared for an id whenever its polling is cancelled or settled; cancelStaleJobs keeps only
     * keys that are still in submittedIds.
     */
    val completedIds = mutableMapOf<String, Int>()

    /**
     * Ids counted in localUsed by reserveQuota; releaseSubmission removes one and gives the unit
     * back, while SUCCESS in onStatusChanged removes it and keeps the unit used.
     */
    val submittedIds = mutableSetOf<String>()

    val processedIds = mutableSetOf<String>()

    @JvmField
    val uploadStates = mutableMapOf<String, UploadState>()

    /**
     * Running upload coroutine per file id; cancelUploadJob removes the entry and cancels it.
     */
    val uploadJobs = mutableMapOf<String, Job>()

    @JvmField
    var conversationJob: Job? = null

    @JvmField
    var pagingJob: Job? = null

    var refreshing = false

    /**
     * While true, onConversationLoaded opens the first conversation of the next loaded history
     * list; setConversation and a login change clear it.
     */
    var conversationCreatePending = false

    var pendingConversationId: String? = null

    /**
     * Incremented on every conversation switch and login change.
     */
    var conversationVersion = 0

    var cachedFlag: Boolean? = null

    /**
     * When false, prices are computed with null equity instead of the merged server usage.
     */
    var includeEquity: Boolean = false

    /**
     * Sum of permanent and bonus points, filled by loadUserPoints.
     */
    var pointsBalance: Long? = null

    /**
     * Page that loadMoreMessages requests next; a reset sets it back to 1.
     */
    var page = 1

    /**
     * Default generation settings until the screen changes them.
     */
    var generationParams = PricingSelection(
        model = "q3_turbo",
        imageMode = false,
        resolution = 1,
        durationSeconds = 5
    )

    /**
     * Local count of reserved generations; it is merged with server usage through max, so it can
     * raise usage but never lower it.
     */
    private var localUsed = 0

    /**
     * Gates all polling; pollGeneration and both resume methods do nothing while false.
     */
    var loggedIn = false

    var attempts = 0

    /** Whether the screen already tried to reopen the last conversation for this ViewModel. */
    var restoreChecked = false

    init {
        // MediatorLiveData observes this source only while hasMessages itself has active
        // observers.
        hasMessagesLiveData.addSource(messages) { items ->
            hasMessagesLiveData.value = items.isNotEmpty()
        }
    }

    /**
     * Opens a conversation; blank ids are ignored. Reopening the active id does nothing unless its
     * state is empty, in which case its messages load again.
     */
    fun setConversation(conversationId: String) {
        if (conversationId.isNotBlank()) {
            val previousConversationId = conversationIdLiveData.value
            val alreadyActive = previousConversationId == conversationId
            val current = conversationStateLiveData.value
            // A null state counts as loaded, so only an explicitly empty state forces a reload of
            // the same id.
            val alreadyLoaded = current == null || !current.isEmpty
            if (alreadyActive && alreadyLoaded) {
                return
            }

            conversationCreatePending = false
            pendingConversationId = null
            conversationJob?.cancel(null)
            conversationJob = null
            // Cancels only polls of ids not in submittedIds, so generations submitted in another
            // conversation keep polling through the switch.
            cancelStaleJobs()
            conversationVersion++

            SettingManager.setAiVideoLastConversationId(conversationId)
            conversationIdLiveData.setValue(conversationId)
            messagesLiveData.setValue(emptyList())
            conversationStateLiveData.setValue(
                AIVideoConversationUiState(conversationId, false)
            )
            eventLiveData.setValue(ConversationReset)

            // The message list was just emptied, so findMessage misses every submitted id and each
            // one gets a short poll until the new messages arrive.
            resumePendingJobs()

            val job = viewModelScope.launch {
                loadMessagesJob(this@AIVideoViewModel, conversationId)
            }
            conversationJob = job
            // Clears the field only if no later switch or reload has replaced this job.
            job.invokeOnCompletion {
                if (conversationJob === job) {
                    conversationJob = null
                }
            }
        }
    }

    /** Loads the open conversation's messages again, e.g. after its load failed. */
    fun reloadConversation() {
        // Does nothing when no conversation is open; unlike setConversation it keeps the current
        // messages and polls.
        val conversationId = conversationIdLiveData.value ?: return
        conversationJob?.cancel(null)
        conversationStateLiveData.setValue(AIVideoConversationUiState(conversationId, isLoading = true))
        val job = viewModelScope.launch {
            loadMessagesJob(this@AIVideoViewModel, conversationId)
        }
        conversationJob = job
        job.invokeOnCompletion {
            if (conversationJob === job) {
                conversationJob = null
            }
        }
    }

    /** Reads the generation state of [messageId] once more, e.g. after its polling paused. */
    fun refreshGenerationTask(messageId: String) {
        // Launched in viewModelScope, so it is cancelled together with the ViewModel.
        viewModelScope.launch {
            refreshMessage(messageId)
        }
    }

    /**
     * Saves the finished video of [messageId] to the gallery. The item shows as downloading until
     * the save ends; a second request while it runs is ignored.
     */
    fun startVideoDownload(context: Context, messageId: String) {
        // Ignored when the item is missing, its URL is blank after trimming, or a download is
        // already running; only the application context is handed to the coroutine, not the
        // caller's.
        val message = findMessage(messageId) ?: return
        val videoUrl = message.videoUrl?.trim().orEmpty()
        if (videoUrl.isEmpty() || message.isDownloading) {
            return
        }
        updateMessage(messageId) { it.copy(isDownloading = true) }
        viewModelScope.launch {
            AiVideoDownloader(this@AIVideoViewModel, messageId, context.applicationContext, videoUrl).download(this)
        }
    }

    /**
     * The account changed: the open conversation, its polls and the loaded history belonged to the
     * previous account and are dropped, then the equity of the new login state is loaded.
     */
    suspend fun onLoginStateChanged(loggedIn: Boolean) {
        // Everything that belongs to the old account is stopped before the equity load starts.
        // Clearing submittedIds and resetting localUsed keeps units reserved by the previous
        // account out of the new price.
        conversationJob?.cancel(null)
        conversationJob = null
        pagingJob?.cancel(null)
        pagingJob = null
        cancelAllJobs()
        submittedIds.clear()
        localUsed = 0
        conversationVersion++
        conversationCreatePending = false
        pendingConversationId = null
        // Lets the screen try to restore the last conversation again for the new account.
        restoreChecked = false
        conversationIdLiveData.value = null
        messagesLiveData.value = emptyList()
        conversationStateLiveData.value = AIVideoConversationUiState()
        pagingLiveData.value = HistoryUiState()
        // Runs in the caller's coroutine rather than viewModelScope, so the caller waits for this
        // call to return.
        loadAIVideoEquity(this, loggedIn)
    }

    /** Renames a conversation of the history list. */
    fun updateTitle(conversationId: String, title: String) {
        viewModelScope.launch {
            renameConversation(this@AIVideoViewModel, conversationId, title)
        }
    }

    /** Deletes a conversation; when it was the open one the next remaining conversation opens. */
    fun deleteHistory(conversationId: String) {
        viewModelScope.launch {
            DeleteHistoryContinuation(this@AIVideoViewModel, conversationId).invoke(this)
        }
    }

    /**
     * Acts only while a conversation creation is pending; the first item of the loaded list is
     * taken as the new conversation.
     */
    fun onConversationLoaded(items: List<AIVideoConversationItem>) {
        if (!conversationCreatePending) {
            return
        }
        conversationCreatePending = false
        pendingConversationId = null

        val conversationId = items.firstOrNull()?.conversationId
        if (conversationId.isNullOrBlank()) {
            // With no conversation in the list, the stored last id is cleared so nothing stale is
            // restored later.
            SettingManager.setAiVideoLastConversationId("")
            return
        }
        // setConversation also clears the pending flags; the ConversationChanged event follows it
        // so observers already see the new id.
        setConversation(conversationId)
        eventLiveData.setValue(ConversationChanged(conversationId))
    }

    /**
     * Ignored while any history load is running. With reset it starts again at page 1; otherwise
     * it stops once hasMore is false.
     */
    fun loadMoreMessages(reset: Boolean) {
        val current = pagingLiveData.value ?: HistoryUiState()
        if (!current.isLoading && !current.isLoadingMore) {
            if (reset) {
                page = 1
            } else if (!current.hasMore) {
                return
            }
            val targetPage = page
            // A first page shows the full loading state, and later pages show load-more only if
            // items exist. For example, page 3 with 40 items gives isLoading false and
            // isLoadingMore true.
            pagingLiveData.setValue(
                current.copy(
                    loadFailed = false,
                    isLoading = targetPage == 1,
                    isLoadingMore = targetPage > 1 && !current.items.isEmpty()
                )
            )

            val job = viewModelScope.launch {
                // Gets the state from before the loading flags were set.
                loadHistory(targetPage, current)
            }
            pagingJob = job
            job.invokeOnCompletion {
                if (pagingJob === job) {
                    pagingJob = null
                }
            }
        }
    }

    /**
     * Prices the current settings from equity merged with local usage. The unit prices for
     * resolution tiers 1, 2 and 3 fill the lowest, 720 and 1080 per-second fields.
     */
    fun updatePriceState() {
        val response = if (includeEquity) {
            getEquityWithLocalUsage()
        } else {
            null
        }
        val settings = generationParams
        val pointsBalance = VipManager.isVip
        val total = AIVideoSubmissionPolicy.totalPrice(
            response,
            settings.model,
            settings.imageMode,
            settings.resolution,
            settings.durationSeconds,
            pointsBalance,
        )
        val basic = AIVideoSubmissionPolicy.unitPrice(response, settings.model, settings.imageMode, 1)
        val pro = AIVideoSubmissionPolicy.unitPrice(response, settings.model, settings.imageMode, 2)
        val ultra = AIVideoSubmissionPolicy.unitPrice(response, settings.model, settings.imageMode, 3)
        val freeTrial = AIVideoSubmissionPolicy.isFreeTrial(
            response,
            pointsBalance,
            settings.model,
            settings.resolution,
            settings.durationSeconds,
        )
        priceLiveData.setValue(
            AIVideoPricingUiState(
                totalPrice = total,
                priceLowestPerSecond = basic,
                price720PerSecond = pro,
                price1080PerSecond = ultra,
                isFreeTrial = freeTrial,
            )
        )
    }

    /**
     * Counts each message id at most once, and only when equity is loaded, the id is not blank and
     * the limit is not reached. For example, server used 4 with limit 5 and localUsed 0 gives
     * localUsed 5; the next id sees 5 >= 5 and is not counted.
     */
    fun reserveQuota(messageId: String) {
        val equity = equityLiveData.value ?: return
        if (messageId.isBlank() || submittedIds.contains(messageId)) {
            return
        }

        val used = Math.max(equity.common.used, localUsed)
        if (used >= equity.common.limit) {
            return
        }

        submittedIds.add(messageId)
        localUsed = used + 1
        updatePriceState()
    }

    /**
     * Only ids reserved by reserveQuota give a unit back, floored at zero; refreshEquity then
     * fetches the server count again.
     */
    fun releaseSubmission(messageId: String) {
        if (!submittedIds.remove(messageId)) {
            return
        }
        cancelJob(messageId)
        completedIds.remove(messageId)
        localUsed = Math.max(0, localUsed - 1)
        updatePriceState()
        refreshEquity()
    }

    fun markUploadsPending(fileIds: Collection<String>) {
        // distinct handles each file once. Any running upload is cancelled before the state resets
        // to pending at 0 progress, and the map is published once after the loop.
        for (fileId in fileIds.distinct()) {
            cancelUploadJob(fileId)
            uploadStates.put(
                key = fileId,
                value = UploadState(
                    fileId = fileId,
                    status = UploadStatus.PENDING,
                    progress = 0,
                ),
            )
        }
        uploadStatusLiveData.setValue(uploadStates.toMap())
    }

    fun startUpload(
        context: Context,
        file: File,
        fileId: String,
    ) {
        // A missing file is marked failed right away and no job starts.
        if (!file.exists()) {
            putUploadState(
                UploadState(
                    fileId = fileId,
                    status = UploadStatus.FAILED,
                )
            )
            return
        }

        val current = uploadStates.get(fileId)
        // Running or finished uploads are not started again.
        if (current?.status == UploadStatus.UPLOADING || current?.status == UploadStatus.SUCCESS) {
            return
        }
        // A retry keeps the previous progress but caps it at 99, so the bar never shows complete
        // before success; a previous 100 shows as 99.
        val initialProgress = current?.progress?.coerceIn(0, 99) ?: 0
        // Cancels any older job for this file before the new one is stored under the same id.
        cancelUploadJob(fileId)
        putUploadState(
            state = UploadState(
                fileId = fileId,
                status = UploadStatus.UPLOADING,
                progress = initialProgress,
            ),
        )

        val job = viewModelScope.launch {
            ReferenceImageUploader(initialProgress, this@AIVideoViewModel, fileId, file, context).upload(this)
        }
        uploadJobs.put(fileId, job)
    }

    fun failUploadIfPresent(fileId: String) {
        // Only files the ViewModel already tracks can be marked failed.
        if (!uploadStates.containsKey(fileId)) {
            return
        }
        putUploadState(
            state = UploadState(
                fileId = fileId,
                status = UploadStatus.FAILED,
            ),
        )
    }

    fun resetPendingUpload(fileId: String) {
        val current = uploadStates.get(fileId) ?: return
        // Only a pending upload has its progress reset; other states are left as they are.
        if (current.status != UploadStatus.PENDING) {
            return
        }
        putUploadState(
            state = current.copy(progress = 0),
        )
    }

    fun trackClick(
        clickButton: String,
    ) {
        // Sends the clicked button name as the clickButton property.
        tracker.upload("clickButton" to clickButton)
    }

    fun refreshEquity() {
        // The login state is read once, before the equity launch; user points are loaded only when
        // logged in.
        val loggedIn = LoginManager.isLoggedIn()
        viewModelScope.launch {
            loadAIVideoEquity(this@AIVideoViewModel, loggedIn)
        }
        if (loggedIn) {
            loadUserPoints()
        }
    }

    fun getEquityWithLocalUsage(): AIVideoConversationEquityResponse? {
        val equity = equityLiveData.value ?: return null
        // Returns the same object when local usage is not ahead. For example, server used 3 with
        // localUsed 5 returns a copy with used 5.
        val mergedUsed = Math.max(equity.common.used, localUsed)
        if (mergedUsed == equity.common.used) {
            return equity
        }
        return equity.copy(common = equity.common.copy(used = mergedUsed))
    }

    fun retryFailedMessage(messageId: String) {
        val message = findMessage(messageId) ?: return
        // Only failed, invalid-result or successful generations can be retried.
        if (message.state != AnalyticsStatus.FAILED
            && message.state != AnalyticsStatus.RESULT_INVALID
            && message.state != AnalyticsStatus.SUCCESS
        ) {
            return
        }
        // Stops if the generation item is no longer in the list.
        if (!updateMessageStatus(messageId, AnalyticsStatus.QUEUED)) {
            return
        }

        val userMessage = findUserMessage(messageId)
        // The free-trial flag comes from the user message's own settings and the merged equity,
        // and is false when no user message matches.
        val freeTrial = userMessage?.let { message ->
            val usedEquity = getEquityWithLocalUsage()
            val pointsBalance = VipManager.isVip
            AIVideoSubmissionPolicy.isFreeTrial(
                usedEquity,
                pointsBalance,
                message.model,
                message.resolution,
                message.durationSeconds,
            )
        } ?: false

        // The old poll and its completion mark are dropped before the retry starts.
        cancelJob(messageId)
        completedIds.remove(messageId)

        viewModelScope.launch {
            retryVideoGenerationJob(freeTrial, this@AIVideoViewModel, messageId, message)
        }
    }

    internal fun handleSubmitFailure(
        failure: ApiResult.Failure,
        prepared: Boolean,
        freeTrial: Boolean,
        messageId: String,
    ) {
        Logger.e(
            "AIVideoViewModel",
            "Submit AI video failed: responseCode=${failure.responseCode}, " +
                    "status=${failure.status}, message=${failure.message}"
        )

        // A match in either the status or the response code counts; sensitive content is checked
        // first, so it wins when both codes would apply.
        val isSensitiveContent = failure.status == 19916
                || failure.responseCode == 19916
        val isInsufficientPoints = failure.status == 19105
                || failure.responseCode == 19105

        // Kept so confirmSensitivePrompt can resend this message.
        if (isSensitiveContent) rejectedMessageId = messageId
        when {
            isSensitiveContent -> eventLiveData.setValue(
                SensitiveContentRejected(
                    inputText = messageId,
                    prohibitedWords = failure.prohibitedWords,
                    triggerCount = failure.triggerCount,
                    triggerLimit = failure.triggerLimit,
                )
            )

            isInsufficientPoints -> {
                tracker.reportInsufficientPoints()
                eventLiveData.setValue(InsufficientPoints(freeTrial))
            }

            // Without prepared, and with neither known code, no event is sent.
            prepared -> eventLiveData.setValue(SubmitFailed)
        }
    }

    /** Message whose prompt the server rejected as sensitive (status 19916); confirmSensitivePrompt resends it. */
    var rejectedMessageId: String? = null

    /**
     * The user confirmed the sensitive-content dialog: the rejected message (already marked failed)
     * is sent again, as the chat screens resend confirmed text.
     */
    fun confirmSensitivePrompt() {
        // The id is cleared before the retry, so a second confirmation does nothing.
        val messageId = rejectedMessageId ?: return
        rejectedMessageId = null
        retryFailedMessage(messageId)
    }

    fun hasMediaInputs(messageId: String): Boolean {
        val message = findUserMessage(messageId) ?: return false
        // True when the user message has local image files or already uploaded images.
        return !message.imageFiles.isNullOrEmpty() || message.uploadedImages.isNotEmpty()
    }

    private fun loadUserPoints() {
        // Shows the cached balance at once (null when no cached info exists), then replaces it
        // when the fetch succeeds and reprices.
        val points = VipManager.getUserInfo()
        pointsBalance = points?.let { it.points.permanent + it.points.bonus }
        VideoApi.fetchUserInfo(object : callback.ResultCallback {
            override fun onSuccess(data: Any?) {
                // Results of any other type are ignored.
                val userInfo = data as? UserRecCloudInfo ?: return
                pointsBalance = userInfo.points.permanent + userInfo.points.bonus
                updatePriceState()
            }
        }, null)
    }

    fun pollGeneration(messageId: String, short: Boolean) {
        val localMessage = findMessage(messageId)
        // Pending means the message is submitted but not yet in the list; active means it is
        // queued or generating.
        val pending = localMessage?.state == null && messageId in submittedIds
        val active = localMessage?.state == AnalyticsStatus.QUEUED
                || localMessage?.state == AnalyticsStatus.GENERATING

        // Skipped when logged out or when a poll for this id is still running.
        if (!loggedIn || activeJobs[messageId]?.isActive == true) {
            return
        }
        if (!pending && !active) {
            return
        }

        val job = viewModelScope.launch {
            pollGenerationStatusJob(this, short, this@AIVideoViewModel, messageId)
        }
        activeJobs[messageId] = job
        job.invokeOnCompletion {
            if (activeJobs[messageId] === job) {
                activeJobs.remove(messageId)
            }
        }
    }

    /**
     * Server state 1 becomes SUCCESS, or RESULT_INVALID when the video URL is blank; -1 becomes
     * FAILED, -16 CONTENT_VIOLATION, 0 QUEUED, and any other value GENERATING.
     */
    fun applyGenerationDetail(
        messageId: String,
        detail: AIVideoMessageDetail,
    ) {
        val status = detail.generation.state.let { state ->
            when (state) {
                1 -> {
                    if (detail.generation.videoUrl.isNullOrBlank()) {
                        AnalyticsStatus.RESULT_INVALID
                    } else {
                        AnalyticsStatus.SUCCESS
                    }
                }

                -1 -> {
                    AnalyticsStatus.FAILED
                }

                -16 -> {
                    AnalyticsStatus.CONTENT_VIOLATION
                }

                0 -> {
                    AnalyticsStatus.QUEUED
                }

                else -> {
                    AnalyticsStatus.GENERATING
                }
            }
        }
        // A null task id from the server keeps the one already on the item.
        updateMessage(messageId) { item ->
            item.copy(
                taskId = detail.generation.taskId ?: item.taskId,
                progress = detail.generation.progress,
                failReason = detail.generation.failReason,
                videoUrl = detail.generation.videoUrl,
                state = status,
            )
        }
        tracker.reportTaskResult(messageId, detail)
        // Quota is settled before polling is continued or stopped.
        onStatusChanged(messageId, status)
        when (status) {
            AnalyticsStatus.QUEUED,
            AnalyticsStatus.GENERATING -> pollGeneration(messageId, short = false)
            else                       -> {
                cancelJob(messageId)
                completedIds.remove(messageId)
            }
        }
    }

    /**
     * Success keeps the reserved unit counted and only stops tracking the id; every failure state
     * gives the unit back through releaseSubmission.
     */
    fun onStatusChanged(
        messageId: String,
        status: AnalyticsStatus,
    ) {
        when (status) {
            AnalyticsStatus.SUCCESS -> {
                // Only ids still in submittedIds cancel and reprice, so a repeated success detail
                // does nothing more.
                if (submittedIds.remove(messageId)) {
                    cancelJob(messageId)
                    completedIds.remove(messageId)
                    updatePriceState()
                }
            }
            AnalyticsStatus.CREATE_FAILED,
            AnalyticsStatus.FAILED,
            AnalyticsStatus.CONTENT_VIOLATION,
            AnalyticsStatus.RESULT_INVALID,
            -> {
                releaseSubmission(messageId)
            }
            else -> Unit
        }
    }

    /**
     * Polls submitted ids whose generation item is not in the current list yet.
     */
    fun resumePendingJobs() {
        if (!loggedIn) {
            return
        }
        val pendingIds = submittedIds.filter { messageId ->
            findMessage(messageId) == null
        }
        for (messageId in pendingIds) {
            pollGeneration(messageId, short = true)
        }
    }

    /**
     * Polls every queued or generating item of the current list with the short interval.
     */
    fun resumeActiveJobs() {
        if (!loggedIn) {
            return
        }
        val activeMessages = messagesLiveData.value.orEmpty()
            .filterIsInstance<GenerationItem>()
            .filter { message ->
                message.state == AnalyticsStatus.QUEUED || message.state == AnalyticsStatus.GENERATING
            }
        for (message in activeMessages) {
            pollGeneration(message.messageId, short = true)
        }
    }

    /**
     * Returns false when no item with the generation key exists, which lets callers such as
     * retryFailedMessage stop.
     */
    fun updateMessage(
        messageId: String,
        transform: (GenerationItem) -> GenerationItem,
    ): Boolean {
        val itemId = generationKey(messageId)
        val currentMessages = messagesLiveData.value.orEmpty()
        if (currentMessages.none { message -> message.text == itemId }) {
            return false
        }
        messagesLiveData.setValue(
            currentMessages.map { message ->
                if (message is GenerationItem && message.stableId == itemId) {
                    transform(message)
                } else {
                    message
                }
            }
        )
        return true
    }

    fun updateMessageStatus(
        messageId: String,
        status: AnalyticsStatus,
    ): Boolean {
        return updateMessage(messageId) { current ->
            current.copy(state = status)
        }
    }

    fun putUploadState(state: UploadState) {
        // Every change publishes a fresh copy of the whole map.
        uploadStates.put(state.fileId, state)
        uploadStatusLiveData.setValue(uploadStates.toMap())
    }

    private fun cancelUploadJob(fileId: String) {
        uploadJobs.remove(fileId)?.cancel(null)
    }

    fun findMessage(messageId: String): GenerationItem? {
        // Matches on the item's messageId field, not on its key.
        return messagesLiveData.value.orEmpty()
            .filterIsInstance<GenerationItem>()
            .firstOrNull { message ->
                message.messageId == messageId
            }
    }

    fun findUserMessage(messageId: String): UserMessageItem? {
        // Matches the key "user-<messageId>".
        return messagesLiveData.value.orEmpty()
            .filterIsInstance<UserMessageItem>()
            .firstOrNull { message ->
                message.stableId == userMessageKey(messageId)
            }
    }

    fun getMessageId(messageId: String): String {
        // Returns the text of the user message, or an empty string when none is found;
        // handleSubmitResult falls back to its own id in that case.
        return findUserMessage(messageId)?.text.orEmpty()
    }

    fun cancelAllJobs() {
        // The jobs are copied and the map cleared before cancelling, so completion callbacks find
        // no entry of their own to remove.
        val jobs = activeJobs.values.toList()
        activeJobs.clear()
        completedIds.clear()
        for (job in jobs) {
            job.cancel(null)
        }
    }

    private fun cancelJob(messageId: String) {
        activeJobs.remove(messageId)?.cancel(null)
    }

    private fun cancelStaleJobs() {
        // For example, with polls for a and b and only b submitted, the poll for a is cancelled
        // and only b's completion mark stays.
        val staleIds = activeJobs.keys.filterNot { messageId ->
            messageId in submittedIds
        }
        for (messageId in staleIds) {
            cancelJob(messageId)
        }
        completedIds.keys.retainAll(submittedIds)
    }

    override fun onCleared() {
        // Stops the load and all polls when the ViewModel is cleared.
        conversationJob?.cancel(null)
        conversationJob = null
        cancelAllJobs()
        super.onCleared()
    }

    companion object {
        /**
         * Removes both the user item and the generation item of one message, matched by their
         * text.
         */
        fun removeMessagesFor(vm: AIVideoViewModel, messageId: String) {
            val userKey = userMessageKey(messageId)
            val generationKey = generationKey(messageId)
            val currentMessages = vm.messagesLiveData.value.orEmpty()
            vm.messagesLiveData.setValue(
                currentMessages.filter { message ->
                    message.text != userKey && message.text != generationKey
                }
            )
        }

        /**
         * A created task starts polling through applyGenerationDetail and refreshes equity. A
         * saved message whose task failed is marked CREATE_FAILED, gives its unit back and counts
         * as free trial when it has media inputs. A failed save passes prepared true, so
         * SubmitFailed is shown when no known code matches.
         */
        fun handleSubmitResult(vm: AIVideoViewModel, result: MessageResult, freeTrial: Boolean, messageId: String) {
            when (result) {
                is TaskCreated -> {
                    val serverMessageId = result.message.messageId
                    val uiMessageId = vm.getMessageId(result.message.messageId).ifBlank { messageId }
                    vm.tracker.reportGenerateClick(serverMessageId, uiMessageId, result.detail)
                    vm.applyGenerationDetail(result.message.messageId, result.detail)
                    vm.refreshEquity()
                }
                is MessageSavedTaskFailed -> {
                    vm.updateMessageStatus(result.message.messageId, AnalyticsStatus.CREATE_FAILED)
                    vm.releaseSubmission(result.message.messageId)
                    val isFreeTrial = vm.hasMediaInputs(result.message.messageId) || freeTrial
                    val uiMessageId = vm.getMessageId(result.message.messageId).ifBlank { messageId }
                    vm.handleSubmitFailure(result.failure, false, isFreeTrial, uiMessageId)
                }
                is MessageSaveFailed -> {
                    vm.handleSubmitFailure(result.failure, true, freeTrial, messageId)
                }
            }
        }

        fun resetSubmitState(vm: AIVideoViewModel) {
            vm.submitStateLiveData.setValue(SubmissionUiState(false, false))
        }

        /**
         * For example, "m1" gives "user-m1" here and "generation-m1" below.
         */
        private fun userMessageKey(messageId: String): String = "user-$messageId"

        fun generationKey(messageId: String): String = "generation-$messageId"
    }
}
