package database

import com.melvovan.reccloud.bean.AgentChatMessageEntity
import com.melvovan.reccloud.bean.AgentChatSessionEntity

/** Room DAO of agent_chat_sessions and agent_chat_messages; implemented by storage.ColorInputCallbackImpl. */
interface ColorInputCallback {
    suspend fun insertSession(session: AgentChatSessionEntity)

    /** Rewrites every column of the row with the session's id; returns the rows changed. */
    suspend fun updateSessionById(session: AgentChatSessionEntity): Int

    /**
     * The result is the count of rows changed, so 0 means no session has that id.
     */
    suspend fun updateSessionTitle(sessionId: String, title: String, titleLocked: Boolean, updatedAt: Long): Int

    suspend fun touchSession(sessionId: String, updatedAt: Long)

    /** Deletes the session; its messages go with it (foreign key cascade). */
    suspend fun deleteSession(sessionId: String)

    suspend fun getSessionById(sessionId: String): AgentChatSessionEntity?

    /** The user's most recently updated session. */
    suspend fun getLatestSession(userId: String): AgentChatSessionEntity?

    /** The user's sessions, most recently updated first. */
    suspend fun getSessions(userId: String): List<AgentChatSessionEntity>

    /** The session's messages in seq order. */
    suspend fun getMessagesBySessionId(sessionId: String): List<AgentChatMessageEntity>

    suspend fun insertMessages(messages: List<AgentChatMessageEntity>)

    /**
     * The result is the count of rows changed, so 0 means no stored row matched the message.
     */
    suspend fun updateMessage(message: AgentChatMessageEntity): Int

    /** Deletes the session's messages whose seq is greater than [minSeqExclusive]. */
    suspend fun deleteMessagesAfter(sessionId: String, minSeqExclusive: Long)

    /**
     * The count covers only this session's messages.
     */
    suspend fun getMessageCount(sessionId: String): Int
}
