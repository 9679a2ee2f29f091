// Kinds 0, 1 and 2 of app.database.TaskResultHandler, moved here verbatim: Room's generated insert
// bodies for the app's own agent chat entities (AgentChatMessageEntity lists and rows,
// AgentChatSessionEntity). No file of the app constructs them: the agent chat DAO
// (storage.ColorInputCallbackImpl, a name the first commit imports without the class) inserts
// through MultiEntityInsertAdapter itself.
// The app's other kinds that were here are in TaskResultHandlerUnusedKinds.kt; the else branch (29,
// MultiTextSpeechFragment's MergeStateHandler) is back in TaskResultHandler.
// This file is not compiled and stays out of the build.
package app.database

import androidx.sqlite.SQLiteConnection
import app.callback4.CallbackDispatcher
import com.melvovan.reccloud.bean.AgentChatMessageEntity
import com.melvovan.reccloud.bean.AgentChatSessionEntity

            0 -> {
                val connection = p1 as SQLiteConnection
                // Kinds 0 and 1 take the insert adapter from the dispatcher's param, while kind 2
                // takes it from slot.
                val item = (target as CallbackDispatcher).param as BatchDeleteResult
                // The element type is not checked by this cast; a list holding other objects fails
                // only when insert reaches them.
                val entities = arg as ArrayList<AgentChatMessageEntity>
                item.insert(connection, entities)
            }

            1 -> {
                val connection = p1 as SQLiteConnection
                val item = (target as CallbackDispatcher).param as BatchDeleteResult
                val entity = arg as AgentChatMessageEntity
                item.insert(connection, entity)
            }

            2 -> {
                val connection = p1 as SQLiteConnection
                val item = (target as CallbackDispatcher).slot as BatchDeleteResult
                val entity = arg as AgentChatSessionEntity
                item.insert(connection, entity)
            }
