/*
 * Stores agent chat sessions and their message lists through the dao, and converts between
 * database entities and UI chat items. A session row holds the workflow state as Gson JSON
 * columns. Each message is a row keyed by session and a 1-based seq, and the codec encodes and
 * decodes it. loadConversation reads a session and its messages, then rebuilds the item list and
 * the state, using defaults where stored values are blank or cannot be parsed. saveConversation
 * writes the session row first, then compares the stored messages with the newly encoded list by
 * position: it updates changed rows, appends new ones and deletes any extra rows at the end.
 */
package com.melvovan.reccloud.ui.page.agent.storage

import android.util.Log
import agent.AgentSessionInfo
import database.ColorInputCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.AgentChatMessageEntity
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.util.UUID

/**
 * By default the codec is built on the same Gson instance that serializes the session state
 * columns.
 */
class AgentChatRepository(
    private val dao: ColorInputCallback,
    private val gson: Gson = Gson(),
    private val codec: AgentChatItemCodec = AgentChatItemCodec(gson)
) {

    /**
     * The session id is a random UUID, createdAt and updatedAt share one timestamp, and the scene
     * is stored by enum name so decodeState can read it back with valueOf.
     */
    suspend fun createSession(
        userId: String,
        title: String = DEFAULT_SESSION_TITLE,
        promptScene: AgentSessionInfo = AgentSessionInfo.BASIC
    ): AgentChatSessionEntity {
        val now = System.currentTimeMillis()
        val session = AgentChatSessionEntity(
            sessionId = UUID.randomUUID().toString(),
            userId = userId,
            title = title,
            createdAt = now,
            updatedAt = now,
            promptScene = promptScene.name
        )
        dao.insertSession(session)
        return session
    }

    suspend fun deleteSession(sessionId: String) {
        dao.deleteSession(sessionId)
    }

    suspend fun getLatestSession(userId: String): AgentChatSessionEntity? {
        return dao.getLatestSession(userId)
    }

    suspend fun getSessionById(sessionId: String): AgentChatSessionEntity? {
        return dao.getSessionById(sessionId)
    }

    suspend fun getSessions(userId: String): List<AgentChatSessionEntity> {
        return dao.getSessions(userId)
    }

    /**
     * Returns null only when the session row is missing. Messages the codec cannot decode return
     * null and are dropped, so uiItemCount can be lower than dbMessageCount.
     */
    suspend fun loadConversation(sessionId: String): AgentConversationRecord? {
        val session = dao.getSessionById(sessionId) ?: return null
        val messages = dao.getMessagesBySessionId(sessionId)
        Log.d(
            TAG,
            "loadConversation: sessionId=$sessionId, dbMessageCount=${messages.size}, title=${session.title}, stage=${session.currentStage}"
        )
        messages.forEachIndexed { index, entity ->
            Log.d(
                TAG,
                "dbMessage[$index]: id=${entity.messageId}, seq=${entity.seq}, type=${entity.itemType}, json=${
                    entity.itemJson.take(200)
                }"
            )
        }
        val items = messages.mapNotNull { entity ->
            codec.decode(entity.itemType, entity.itemJson)
        }
        Log.d(TAG, "loadConversation decode result: sessionId=$sessionId, uiItemCount=${items.size}")
        return AgentConversationRecord(
            session = session,
            items = items,
            state = decodeState(session)
        )
    }

    suspend fun renameSession(
        sessionId: String,
        title: String,
        titleLocked: Boolean = true,
        updatedAt: Long = System.currentTimeMillis()
    ) {
        val affected = dao.updateSessionTitle(
            sessionId = sessionId,
            title = title,
            titleLocked = titleLocked,
            updatedAt = updatedAt
        )
        // Zero affected rows means no session has this id. The rename is only logged and nothing
        // is inserted, unlike saveConversation, which falls back to an insert.
        if (affected <= 0) {
            Log.w(TAG, "renameSession affected 0 rows: sessionId=$sessionId")
        }
    }

    suspend fun saveConversation(
        sessionId: String,
        userId: String,
        title: String,
        forceTitle: Boolean = false,
        state: AgentConversationState,
        list: List<ChatMessageItem>
    ) {
        // Preview text, encoding and the message diff all use the sanitized list, so the
        // rawItemCount and itemCount in the log below can differ.
        val sanitized = AgentChatExitSanitizer.sanitize(list, false)
        val now = System.currentTimeMillis()
        val existing = dao.getSessionById(sessionId)
        val preview = buildPreviewText(sanitized)
        // A locked title stays locked, and forceTitle also locks it. Example: the stored title "A"
        // is locked and the call passes "B" without forceTitle, so the title stays "A". With
        // forceTitle the title becomes "B" and stays locked.
        val titleLocked = forceTitle || (existing?.titleLocked == true)
        val effectiveTitle = if (forceTitle || existing == null || !existing.titleLocked) {
            title
        } else {
            existing.title
        }
        // createdAt is kept from the existing row. Every state column is rewritten on each save,
        // so a null field in state is stored as the JSON text "null", which decodeOrNull and
        // decodeListOrEmpty read back as null or an empty list.
        val session = AgentChatSessionEntity(
            sessionId = sessionId,
            userId = userId,
            title = effectiveTitle,
            previewText = preview,
            createdAt = existing?.createdAt ?: now,
            updatedAt = now,
            currentStage = state.currentStage?.name,
            baseConfigJson = gson.toJson(state.baseConfig),
            scriptJson = gson.toJson(state.currentScript),
            characterImagesJson = gson.toJson(state.currentCharacterImages),
            storyboardImagesJson = gson.toJson(state.currentStoryboardImages),
            voiceJson = gson.toJson(state.currentVoice),
            subtitleStyleJson = gson.toJson(state.subtitleStyle),
            promptScene = state.promptScene.name,
            pendingVideoGenerationPrompt = state.pendingVideoGenerationPrompt.orEmpty(),
            titleLocked = titleLocked,
            schemaVersion = 1
        )
        Log.d(
            TAG,
            "saveConversation session: sessionId=$sessionId, userId=$userId, title=$effectiveTitle, titleLocked=$titleLocked, stage=${state.currentStage}, rawItemCount=${list.size}, itemCount=${sanitized.size}"
        )
        if (existing == null) {
            dao.insertSession(session)
        } else {
            // If the row disappeared between the read above and this update, no row is affected
            // and the session is inserted instead.
            val affected = dao.updateSessionById(session)
            if (affected <= 0) {
                Log.w(TAG, "updateSessionById affected 0 rows, fallback insert: sessionId=$sessionId")
                dao.insertSession(session)
            }
        }

        // Items the codec cannot encode are skipped, so seq counts only the encoded items and
        // later items move up one position.
        val newEncoded = sanitized.mapNotNull { item -> codec.encode(item) }
        // The loop below compares the i-th stored row with seq i+1, so it depends on these rows
        // coming back in seq order.
        val oldMessages = dao.getMessagesBySessionId(sessionId)

        // 按 seq 对比，只更新有变化的、插入新增的
        val common = minOf(oldMessages.size, newEncoded.size)
        var updateCount = 0
        for (i in 0 until common) {
            val seq = (i + 1).toLong()
            val old = oldMessages[i]
            val encoded = newEncoded[i]
            // Through copy, the row keeps its messageId and createdAt; only seq, type, JSON and
            // updatedAt are replaced.
            if (old.seq != seq || old.itemType != encoded.type || old.itemJson != encoded.json) {
                dao.updateMessage(
                    old.copy(
                        seq = seq,
                        itemType = encoded.type,
                        itemJson = encoded.json,
                        updatedAt = now
                    )
                )
                Log.d(
                    TAG,
                    "saveMessage[update]: sessionId=$sessionId, seq=$seq, type=${encoded.type}, json=${encoded.json.take(200)}"
                )
                updateCount++
            }
        }

        var insertCount = 0
        var deleteCount = 0
        if (newEncoded.size > oldMessages.size) {
            // Example: with 3 stored rows and 5 encoded items, encoded[3] and encoded[4] are
            // inserted with seq 4 and 5 and ids "<sessionId>_4" and "<sessionId>_5".
            val toInsert = newEncoded.subList(oldMessages.size, newEncoded.size).mapIndexed { i, encoded ->
                val seq = (oldMessages.size + i + 1).toLong()
                AgentChatMessageEntity(
                    messageId = buildMessageId(sessionId, seq),
                    sessionId = sessionId,
                    seq = seq,
                    itemType = encoded.type,
                    itemJson = encoded.json,
                    createdAt = now,
                    updatedAt = now,
                    schemaVersion = 1
                )
            }
            dao.insertMessages(toInsert)
            insertCount = toInsert.size
            toInsert.forEach {
                Log.d(
                    TAG,
                    "saveMessage[insert]: sessionId=${it.sessionId}, seq=${it.seq}, type=${it.itemType}, json=${it.itemJson.take(200)}"
                )
            }
        } else if (oldMessages.size > newEncoded.size) {
            // Example: with 5 stored rows and 3 encoded items, newEncoded.size (3) is passed as
            // minSeqExclusive, deleteCount is 2 and the log reports fromSeq 4.
            dao.deleteMessagesAfter(
                sessionId = sessionId,
                minSeqExclusive = newEncoded.size.toLong()
            )
            deleteCount = oldMessages.size - newEncoded.size
            Log.d(
                TAG,
                "saveMessage[deleteTail]: sessionId=$sessionId, fromSeq=${newEncoded.size + 1}, deleteCount=$deleteCount"
            )
        }
        Log.d(
            TAG,
            "saveConversation diff done: sessionId=$sessionId, old=${oldMessages.size}, new=${newEncoded.size}, updated=$updateCount, inserted=$insertCount, deleted=$deleteCount"
        )
        // The count is read back only for this log line and does not affect the result.
        val savedCount = dao.getMessageCount(sessionId)
        Log.d(TAG, "saveConversation verify: sessionId=$sessionId, dbSavedCount=$savedCount")
    }

    suspend fun touchSession(sessionId: String, updatedAt: Long = System.currentTimeMillis()) {
        dao.touchSession(sessionId, updatedAt)
    }

    /**
     * Blank text or the literal "null" gives an empty list, as does text that is not a JSON array.
     * Elements that fail to convert to T are dropped one by one and the rest are kept. The
     * function is reified so that T::class.java is available to Gson.
     */
    private inline fun <reified T> decodeListOrEmpty(json: String): List<T> {
        if (json.isBlank() || json == "null") return emptyList()
        val array = runCatching { gson.fromJson(json, JsonArray::class.java) }.getOrNull()
            ?: return emptyList()
        return array.mapNotNull { element ->
            runCatching { gson.fromJson(element, T::class.java) }.getOrNull()
        }
    }

    /**
     * Any Gson parse failure is caught and returns null instead of throwing.
     */
    private inline fun <reified T> decodeOrNull(json: String): T? {
        if (json.isBlank() || json == "null") return null
        return runCatching { gson.fromJson(json, T::class.java) }.getOrNull()
    }

    /**
     * A blank or unknown stage name gives a null stage, and a blank or unknown scene name falls
     * back to BASIC. A pending prompt stored as an empty string, as orEmpty writes it on save,
     * comes back as null.
     */
    private fun decodeState(session: AgentChatSessionEntity): AgentConversationState {
        val currentStage = session.currentStage?.takeIf { it.isNotBlank() }?.let { stageName ->
            runCatching { WorkflowStage.valueOf(stageName) }.getOrNull()
        }

        return AgentConversationState(
            currentStage = currentStage,
            promptScene = session.promptScene.takeIf { it.isNotBlank() }
                ?.let { sceneName -> runCatching { AgentSessionInfo.valueOf(sceneName) }.getOrNull() }
                ?: AgentSessionInfo.BASIC,
            baseConfig = normalizeBaseConfig(decodeOrNull(session.baseConfigJson)),
            currentScript = decodeOrNull(session.scriptJson),
            currentCharacterImages = decodeListOrEmpty(session.characterImagesJson),
            currentStoryboardImages = decodeListOrEmpty(session.storyboardImagesJson),
            currentVoice = decodeOrNull(session.voiceJson),
            subtitleStyle = decodeOrNull(session.subtitleStyleJson),
            pendingVideoGenerationPrompt = session.pendingVideoGenerationPrompt.takeIf { it.isNotBlank() }
        )
    }

    /**
     * Each string field that is null or blank takes the value from a fresh AgentVideoBaseConfig().
     * For example, a stored style of "" becomes defaults.style. eachScenesDuration has no default
     * fallback and becomes null when blank.
     */
    private fun normalizeBaseConfig(config: AgentVideoBaseConfig?): AgentVideoBaseConfig {
        val defaults = AgentVideoBaseConfig()
        return AgentVideoBaseConfig(
            style = config?.style?.takeIf { it.isNotBlank() } ?: defaults.style,
            duration = config?.duration?.takeIf { it.isNotBlank() }
                ?: defaults.duration,
            eachScenesDuration = config?.eachScenesDuration?.takeIf { it.isNotBlank() },
            ratio = config?.ratio?.takeIf { it.isNotBlank() } ?: defaults.ratio,
            resolution = config?.resolution?.takeIf { it.isNotBlank() } ?: defaults.resolution,
            isConfirmed = config?.isConfirmed ?: defaults.isConfirmed
        )
    }

    companion object {
        private const val TAG = "AgentChatRepository"
        /**
         * The getter reads the string resource on every access, and the !! throws if
         * GlobalApplication.appContext is null.
         */
        val DEFAULT_SESSION_TITLE: String
            get() = GlobalApplication.appContext!!.getString(R.string.key_videoagent_newchat)

        /**
         * Only the last item counts: its text if it is a User or AI.Text item, and an empty string
         * for a null text, any other item type or an empty list.
         */
        fun buildPreviewText(items: List<ChatMessageItem>): String {
            return when (val last = items.lastOrNull()) {
                is ChatMessageItem.User -> last.text ?: ""
                is ChatMessageItem.AI.Text -> last.text ?: ""
                else -> ""
            }
        }

        /**
         * Joins the session id and seq with an underscore, for example "abc_3" for seq 3.
         */
        private fun buildMessageId(sessionId: String, seq: Long): String {
            return "${sessionId}_$seq"
        }
    }
}
