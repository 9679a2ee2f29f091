/*
 * Wraps the chat repository so that every write (create, save, touch, rename, delete) runs under
 * one shared mutex, so writes from concurrent coroutines reach the repository one at a time. Reads
 * (list, load, latest) go straight to the repository without the lock.
 */
package com.melvovan.reccloud.ui.page.agent.storage

import agent.AgentSessionInfo
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.ui.page.agent.adapters.ChatMessageItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AgentChatPersistenceCoordinator(
    private val repository: AgentChatRepository
) {

    /**
     * The kotlinx Mutex is not reentrant, so code holding it must not call another locked method
     * here, or it suspends forever.
     */
    private val saveMutex = Mutex()

    suspend fun listSessions(userId: String): List<AgentChatSessionEntity> {
        return repository.getSessions(userId)
    }

    suspend fun createSession(name: String, info: AgentSessionInfo = AgentSessionInfo.BASIC): AgentChatSessionEntity {
        return saveMutex.withLock {
            repository.createSession(name, promptScene = info)
        }
    }

    /**
     * isSentSuccess becomes the repository's forceTitle flag and defaults to false here.
     */
    suspend fun saveConversation(
        userId: String,
        sessionId: String,
        sessionName: String,
        isSentSuccess: Boolean = false,
        conversationState: AgentConversationState,
        items: List<ChatMessageItem>
    ) {
        saveMutex.withLock {
            repository.saveConversation(
                userId = userId,
                sessionId = sessionId,
                title = sessionName,
                forceTitle = isSentSuccess,
                state = conversationState,
                list = items
            )
        }
    }

    suspend fun loadConversation(sessionId: String): AgentConversationRecord? {
        return repository.loadConversation(sessionId)
    }

    suspend fun touchSession(sessionId: String) {
        saveMutex.withLock {
            repository.touchSession(sessionId)
        }
    }

    /**
     * Unlike saveConversation, this defaults the title-forcing flag to true.
     */
    suspend fun renameSession(sessionId: String, name: String, isSentSuccess: Boolean = true) {
        saveMutex.withLock {
            repository.renameSession(sessionId, name, isSentSuccess)
        }
    }

    suspend fun deleteSession(sessionId: String) {
        saveMutex.withLock {
            repository.deleteSession(sessionId)
        }
    }

    /**
     * Not locked, so it can return data from before a save that is still waiting on the mutex.
     */
    suspend fun getLatestSession(userId: String) = repository.getLatestSession(userId)
}
