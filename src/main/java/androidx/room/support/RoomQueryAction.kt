/*
 * Runs one fixed action picked by an opcode given at construction, using the single stored string
 * argument. Opcodes 1 to 12 each prepare one SQL statement on the SQLiteConnection passed to
 * invoke and bind the argument as its only parameter. They then read rows into entity objects,
 * count rows or delete rows, and close the statement. Opcodes 13 to 15 log error details from a
 * State, opcode 0 returns null, and any other opcode combines the stored string with a string
 * input. Neither arg nor opcode can change after construction, so every call on one instance
 * repeats the same action. Each branch casts p1 without checking, so callers must pass the type
 * the opcode expects.
 */
package androidx.room.support

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.jvm.functions.Function1 as Callback2
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.AgentChatMessageEntity
import com.melvovan.reccloud.bean.AgentChatSessionEntity
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.RealTimeSttTask
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments
import com.zhy.http.okhttp.model.State
import callback.ResultCallback
import app.callback.StringUtils2

/**
 * Holds the one string argument that every branch uses and the opcode that picks the branch. Both
 * are read-only, so one instance runs the same action each time it is invoked. As a Function1 it
 * can be passed wherever a one-argument lambda taking and returning Any? is expected.
 */
class RoomQueryAction(private val arg: String?, private val opcode: Int) : Callback2<Any?, Any?> {

    // The callback argument is not kept.
    constructor(callback: ResultCallback, arg: String?, opcode: Int) : this(arg, opcode)

    /**
     * Dispatches on opcode. p1 must be a SQLiteConnection for 1 to 12, a State for 13 to 15 and a
     * String for any opcode outside 0 to 15. Each branch casts with as, so a wrong type throws
     * ClassCastException before any work is done, while opcode 0 ignores p1 entirely.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> return null // Room's AutoClosing database lambda (library code, built by no file): see RoomQueryActionUnusedKinds.kt

            1 -> {
                // The statement is prepared on the caller's connection and is owned by this branch
                // alone; the finally below closes it on every path, so it is never left open on
                // the connection.
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM agent_chat_messages WHERE sessionId = ?")
                try {
                    // A null arg is bound as SQL NULL. Because sessionId = NULL is never true in
                    // SQL, no row matches and the count comes back as 0, not null.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        // SQLite bind indexes start at 1, so index 1 targets the only ? in the
                        // query text.
                        _stmt.bindText(1, arg)
                    }
                    // COUNT(*) without GROUP BY always yields exactly one row, so step() returns
                    // true and column 0 is not NULL. The two null paths only come into play if the
                    // query text changes. For a session holding 3 messages the result is 3.
                    val _result: Int? = if (_stmt.step()) {
                        if (_stmt.isNull(0)) {
                            null
                        } else {
                            // getLong followed by toInt keeps the low 32 bits, so any count up to
                            // Int.MAX_VALUE passes through unchanged.
                            _stmt.getLong(0).toInt()
                        }
                    } else {
                        null
                    }
                    // The value is returned from inside try, so the finally still closes the
                    // statement before the caller receives the count.
                    return _result
                } finally {
                    // Runs on every exit, including a throw from bind or step, so the prepared
                    // statement is always released.
                    _stmt.close()
                }
            }

            2 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM agent_chat_sessions WHERE userId = ? ORDER BY updatedAt DESC")
                try {
                    // A null arg binds NULL, matches no rows and yields an empty list rather than
                    // null.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Column indexes are looked up by name once, before the first step, and reused
                    // for every row. getColumnIndexOrThrow throws when a name is absent from the
                    // SELECT * result, so a renamed column fails here before any row is read.
                    val _columnIndexOfSessionId: Int =
                        getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfUserId: Int =
                        getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPreviewText: Int =
                        getColumnIndexOrThrow(_stmt, "previewText")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCurrentStage: Int =
                        getColumnIndexOrThrow(_stmt, "currentStage")
                    val _columnIndexOfBaseConfigJson: Int =
                        getColumnIndexOrThrow(_stmt, "baseConfigJson")
                    val _columnIndexOfScriptJson: Int =
                        getColumnIndexOrThrow(_stmt, "scriptJson")
                    val _columnIndexOfCharacterImagesJson: Int =
                        getColumnIndexOrThrow(_stmt, "characterImagesJson")
                    val _columnIndexOfStoryboardImagesJson: Int =
                        getColumnIndexOrThrow(_stmt, "storyboardImagesJson")
                    val _columnIndexOfVoiceJson: Int =
                        getColumnIndexOrThrow(_stmt, "voiceJson")
                    val _columnIndexOfSubtitleStyleJson: Int =
                        getColumnIndexOrThrow(_stmt, "subtitleStyleJson")
                    val _columnIndexOfPromptScene: Int =
                        getColumnIndexOrThrow(_stmt, "promptScene")
                    val _columnIndexOfPendingVideoGenerationPrompt: Int =
                        getColumnIndexOrThrow(_stmt, "pendingVideoGenerationPrompt")
                    val _columnIndexOfTitleLocked: Int =
                        getColumnIndexOrThrow(_stmt, "titleLocked")
                    val _columnIndexOfSchemaVersion: Int =
                        getColumnIndexOrThrow(_stmt, "schemaVersion")
                    // A fresh list is made on each call and stays empty when no row matches.
                    val _result: MutableList<AgentChatSessionEntity> = ArrayList()
                    // Each step() moves to the next row and returns false after the last one, so
                    // the loop body runs once per matching row.
                    while (_stmt.step()) {
                        val _item: AgentChatSessionEntity
                        // Text columns are checked with isNull first, so a SQL NULL becomes a
                        // Kotlin null instead of being read as text.
                        val _tmpSessionId: String?
                        if (_stmt.isNull(_columnIndexOfSessionId)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpPreviewText: String?
                        if (_stmt.isNull(_columnIndexOfPreviewText)) {
                            _tmpPreviewText = null
                        } else {
                            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
                        }
                        // The integer columns are read with getLong and no isNull check, since the
                        // entity takes them as non-null Longs.
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        // currentStage is the only text field passed to the session constructor
                        // without !!, so it alone may remain null in the entity.
                        val _tmpCurrentStage: String?
                        if (_stmt.isNull(_columnIndexOfCurrentStage)) {
                            _tmpCurrentStage = null
                        } else {
                            _tmpCurrentStage = _stmt.getText(_columnIndexOfCurrentStage)
                        }
                        val _tmpBaseConfigJson: String?
                        if (_stmt.isNull(_columnIndexOfBaseConfigJson)) {
                            _tmpBaseConfigJson = null
                        } else {
                            _tmpBaseConfigJson = _stmt.getText(_columnIndexOfBaseConfigJson)
                        }
                        val _tmpScriptJson: String?
                        if (_stmt.isNull(_columnIndexOfScriptJson)) {
                            _tmpScriptJson = null
                        } else {
                            _tmpScriptJson = _stmt.getText(_columnIndexOfScriptJson)
                        }
                        val _tmpCharacterImagesJson: String?
                        if (_stmt.isNull(_columnIndexOfCharacterImagesJson)) {
                            _tmpCharacterImagesJson = null
                        } else {
                            _tmpCharacterImagesJson = _stmt.getText(_columnIndexOfCharacterImagesJson)
                        }
                        val _tmpStoryboardImagesJson: String?
                        if (_stmt.isNull(_columnIndexOfStoryboardImagesJson)) {
                            _tmpStoryboardImagesJson = null
                        } else {
                            _tmpStoryboardImagesJson =
                                _stmt.getText(_columnIndexOfStoryboardImagesJson)
                        }
                        val _tmpVoiceJson: String?
                        if (_stmt.isNull(_columnIndexOfVoiceJson)) {
                            _tmpVoiceJson = null
                        } else {
                            _tmpVoiceJson = _stmt.getText(_columnIndexOfVoiceJson)
                        }
                        val _tmpSubtitleStyleJson: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleStyleJson)) {
                            _tmpSubtitleStyleJson = null
                        } else {
                            _tmpSubtitleStyleJson = _stmt.getText(_columnIndexOfSubtitleStyleJson)
                        }
                        val _tmpPromptScene: String?
                        if (_stmt.isNull(_columnIndexOfPromptScene)) {
                            _tmpPromptScene = null
                        } else {
                            _tmpPromptScene = _stmt.getText(_columnIndexOfPromptScene)
                        }
                        val _tmpPendingVideoGenerationPrompt: String?
                        if (_stmt.isNull(_columnIndexOfPendingVideoGenerationPrompt)) {
                            _tmpPendingVideoGenerationPrompt = null
                        } else {
                            _tmpPendingVideoGenerationPrompt =
                                _stmt.getText(_columnIndexOfPendingVideoGenerationPrompt)
                        }
                        // titleLocked is stored as an integer. The Long is narrowed to Int, and
                        // any non-zero value becomes true, so 1 gives true and 0 gives false.
                        val _tmpTitleLocked: Boolean
                        val _tmp: Int
                        val titleLocked =
                            _stmt.getLong(_columnIndexOfTitleLocked)
                        _tmp = titleLocked.toInt()
                        _tmpTitleLocked = _tmp != 0
                        val _tmpSchemaVersion: Int
                        val schemaVersion =
                            _stmt.getLong(_columnIndexOfSchemaVersion)
                        // toInt keeps the low 32 bits of the stored schemaVersion, so a stored 3
                        // becomes 3.
                        _tmpSchemaVersion = schemaVersion.toInt()
                        // Every text column except currentStage is forced with !!. A NULL in any
                        // of them throws NullPointerException, the partly built list is discarded,
                        // and the finally still closes the statement.
                        _item = AgentChatSessionEntity(
                            _tmpSessionId!!,
                            _tmpUserId!!,
                            _tmpTitle!!,
                            _tmpPreviewText!!,
                            _tmpCreatedAt,
                            _tmpUpdatedAt,
                            _tmpCurrentStage,
                            _tmpBaseConfigJson!!,
                            _tmpScriptJson!!,
                            _tmpCharacterImagesJson!!,
                            _tmpStoryboardImagesJson!!,
                            _tmpVoiceJson!!,
                            _tmpSubtitleStyleJson!!,
                            _tmpPromptScene!!,
                            _tmpPendingVideoGenerationPrompt!!,
                            _tmpTitleLocked,
                            _tmpSchemaVersion
                        )
                        // Rows are appended in query order, so the list keeps the updatedAt DESC
                        // order.
                        _result.add(_item)
                    }
                    // The list is fully built before the finally closes the statement, so the
                    // caller gets plain objects and no open cursor.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            3 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM agent_chat_sessions WHERE sessionId = ? LIMIT 1")
                try {
                    // A null arg binds NULL, so nothing matches and the branch returns null.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Branches 2, 3 and 6 map the same seventeen columns with identical code. Any
                    // change to the session columns or to the AgentChatSessionEntity parameter
                    // order must be made in all three.
                    val _columnIndexOfSessionId: Int =
                        getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfUserId: Int =
                        getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPreviewText: Int =
                        getColumnIndexOrThrow(_stmt, "previewText")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCurrentStage: Int =
                        getColumnIndexOrThrow(_stmt, "currentStage")
                    val _columnIndexOfBaseConfigJson: Int =
                        getColumnIndexOrThrow(_stmt, "baseConfigJson")
                    val _columnIndexOfScriptJson: Int =
                        getColumnIndexOrThrow(_stmt, "scriptJson")
                    val _columnIndexOfCharacterImagesJson: Int =
                        getColumnIndexOrThrow(_stmt, "characterImagesJson")
                    val _columnIndexOfStoryboardImagesJson: Int =
                        getColumnIndexOrThrow(_stmt, "storyboardImagesJson")
                    val _columnIndexOfVoiceJson: Int =
                        getColumnIndexOrThrow(_stmt, "voiceJson")
                    val _columnIndexOfSubtitleStyleJson: Int =
                        getColumnIndexOrThrow(_stmt, "subtitleStyleJson")
                    val _columnIndexOfPromptScene: Int =
                        getColumnIndexOrThrow(_stmt, "promptScene")
                    val _columnIndexOfPendingVideoGenerationPrompt: Int =
                        getColumnIndexOrThrow(_stmt, "pendingVideoGenerationPrompt")
                    val _columnIndexOfTitleLocked: Int =
                        getColumnIndexOrThrow(_stmt, "titleLocked")
                    val _columnIndexOfSchemaVersion: Int =
                        getColumnIndexOrThrow(_stmt, "schemaVersion")
                    // Declared without a value and assigned on exactly one of the two paths below,
                    // so the compiler checks that it is set before the return.
                    val _result: AgentChatSessionEntity?
                    if (_stmt.step()) {
                        val _tmpSessionId: String?
                        if (_stmt.isNull(_columnIndexOfSessionId)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpPreviewText: String?
                        if (_stmt.isNull(_columnIndexOfPreviewText)) {
                            _tmpPreviewText = null
                        } else {
                            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpCurrentStage: String?
                        if (_stmt.isNull(_columnIndexOfCurrentStage)) {
                            _tmpCurrentStage = null
                        } else {
                            _tmpCurrentStage = _stmt.getText(_columnIndexOfCurrentStage)
                        }
                        val _tmpBaseConfigJson: String?
                        if (_stmt.isNull(_columnIndexOfBaseConfigJson)) {
                            _tmpBaseConfigJson = null
                        } else {
                            _tmpBaseConfigJson = _stmt.getText(_columnIndexOfBaseConfigJson)
                        }
                        val _tmpScriptJson: String?
                        if (_stmt.isNull(_columnIndexOfScriptJson)) {
                            _tmpScriptJson = null
                        } else {
                            _tmpScriptJson = _stmt.getText(_columnIndexOfScriptJson)
                        }
                        val _tmpCharacterImagesJson: String?
                        if (_stmt.isNull(_columnIndexOfCharacterImagesJson)) {
                            _tmpCharacterImagesJson = null
                        } else {
                            _tmpCharacterImagesJson = _stmt.getText(_columnIndexOfCharacterImagesJson)
                        }
                        val _tmpStoryboardImagesJson: String?
                        if (_stmt.isNull(_columnIndexOfStoryboardImagesJson)) {
                            _tmpStoryboardImagesJson = null
                        } else {
                            _tmpStoryboardImagesJson =
                                _stmt.getText(_columnIndexOfStoryboardImagesJson)
                        }
                        val _tmpVoiceJson: String?
                        if (_stmt.isNull(_columnIndexOfVoiceJson)) {
                            _tmpVoiceJson = null
                        } else {
                            _tmpVoiceJson = _stmt.getText(_columnIndexOfVoiceJson)
                        }
                        val _tmpSubtitleStyleJson: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleStyleJson)) {
                            _tmpSubtitleStyleJson = null
                        } else {
                            _tmpSubtitleStyleJson = _stmt.getText(_columnIndexOfSubtitleStyleJson)
                        }
                        val _tmpPromptScene: String?
                        if (_stmt.isNull(_columnIndexOfPromptScene)) {
                            _tmpPromptScene = null
                        } else {
                            _tmpPromptScene = _stmt.getText(_columnIndexOfPromptScene)
                        }
                        val _tmpPendingVideoGenerationPrompt: String?
                        if (_stmt.isNull(_columnIndexOfPendingVideoGenerationPrompt)) {
                            _tmpPendingVideoGenerationPrompt = null
                        } else {
                            _tmpPendingVideoGenerationPrompt =
                                _stmt.getText(_columnIndexOfPendingVideoGenerationPrompt)
                        }
                        // Same integer-to-Boolean rule as branch 2: a non-zero value after
                        // narrowing reads as true.
                        val _tmpTitleLocked: Boolean
                        val _tmp: Int
                        val titleLocked =
                            _stmt.getLong(_columnIndexOfTitleLocked)
                        _tmp = titleLocked.toInt()
                        _tmpTitleLocked = _tmp != 0
                        val _tmpSchemaVersion: Int
                        val schemaVersion =
                            _stmt.getLong(_columnIndexOfSchemaVersion)
                        _tmpSchemaVersion = schemaVersion.toInt()
                        // The arguments are positional and must follow the constructor's parameter
                        // order. createdAt and updatedAt sit fifth and sixth as two Longs, so
                        // swapping them would still compile.
                        _result = AgentChatSessionEntity(
                            _tmpSessionId!!,
                            _tmpUserId!!,
                            _tmpTitle!!,
                            _tmpPreviewText!!,
                            _tmpCreatedAt,
                            _tmpUpdatedAt,
                            _tmpCurrentStage,
                            _tmpBaseConfigJson!!,
                            _tmpScriptJson!!,
                            _tmpCharacterImagesJson!!,
                            _tmpStoryboardImagesJson!!,
                            _tmpVoiceJson!!,
                            _tmpSubtitleStyleJson!!,
                            _tmpPromptScene!!,
                            _tmpPendingVideoGenerationPrompt!!,
                            _tmpTitleLocked,
                            _tmpSchemaVersion
                        )
                    } else {
                        // With no row for this sessionId, or with a null arg, the caller gets null
                        // rather than an exception.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            4 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM agent_chat_messages WHERE sessionId = ? ORDER BY seq ASC")
                try {
                    // A null arg matches nothing and gives an empty list.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Eight columns are mapped for a message. messageId, sessionId, itemType and
                    // itemJson are text, and the rest are integers.
                    val _columnIndexOfMessageId: Int =
                        getColumnIndexOrThrow(_stmt, "messageId")
                    val _columnIndexOfSessionId: Int =
                        getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfSeq: Int =
                        getColumnIndexOrThrow(_stmt, "seq")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfItemType: Int =
                        getColumnIndexOrThrow(_stmt, "itemType")
                    val _columnIndexOfItemJson: Int =
                        getColumnIndexOrThrow(_stmt, "itemJson")
                    val _columnIndexOfSchemaVersion: Int =
                        getColumnIndexOrThrow(_stmt, "schemaVersion")
                    // A fresh mutable list, filled in seq order; a session with no messages leaves
                    // it empty.
                    val _result: MutableList<AgentChatMessageEntity> = ArrayList()
                    while (_stmt.step()) {
                        val _item: AgentChatMessageEntity
                        val _tmpMessageId: String?
                        if (_stmt.isNull(_columnIndexOfMessageId)) {
                            _tmpMessageId = null
                        } else {
                            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                        }
                        val _tmpSessionId: String?
                        if (_stmt.isNull(_columnIndexOfSessionId)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                        }
                        // seq stays a Long, unlike schemaVersion, which is narrowed to Int below.
                        val _tmpSeq: Long
                        _tmpSeq = _stmt.getLong(_columnIndexOfSeq)
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpItemType: String?
                        if (_stmt.isNull(_columnIndexOfItemType)) {
                            _tmpItemType = null
                        } else {
                            _tmpItemType = _stmt.getText(_columnIndexOfItemType)
                        }
                        val _tmpItemJson: String?
                        if (_stmt.isNull(_columnIndexOfItemJson)) {
                            _tmpItemJson = null
                        } else {
                            _tmpItemJson = _stmt.getText(_columnIndexOfItemJson)
                        }
                        // toInt keeps the low 32 bits of the stored schemaVersion.
                        val _tmpSchemaVersion: Int
                        val schemaVersion =
                            _stmt.getLong(_columnIndexOfSchemaVersion)
                        _tmpSchemaVersion = schemaVersion.toInt()
                        // messageId, sessionId, itemType and itemJson must be non-NULL. A NULL in
                        // any of them throws at !! and ends the whole read.
                        _item = AgentChatMessageEntity(
                            _tmpMessageId!!,
                            _tmpSessionId!!,
                            _tmpSeq,
                            _tmpCreatedAt,
                            _tmpUpdatedAt,
                            _tmpItemType!!,
                            _tmpItemJson!!,
                            _tmpSchemaVersion
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            5 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("DELETE FROM agent_chat_sessions WHERE sessionId = ?")
                try {
                    // With a null arg, sessionId = NULL matches nothing and no row is deleted.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // A single step() runs the DELETE to completion. Its boolean result is ignored
                    // because a DELETE yields no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned after the finally has closed the statement, giving the caller a
                // non-null result for a write.
                return Unit
            }

            6 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM agent_chat_sessions WHERE userId = ? ORDER BY updatedAt DESC LIMIT 1")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Same seventeen-column lookup as branches 2 and 3; a missing column throws
                    // before the single step.
                    val _columnIndexOfSessionId: Int =
                        getColumnIndexOrThrow(_stmt, "sessionId")
                    val _columnIndexOfUserId: Int =
                        getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfPreviewText: Int =
                        getColumnIndexOrThrow(_stmt, "previewText")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfCurrentStage: Int =
                        getColumnIndexOrThrow(_stmt, "currentStage")
                    val _columnIndexOfBaseConfigJson: Int =
                        getColumnIndexOrThrow(_stmt, "baseConfigJson")
                    val _columnIndexOfScriptJson: Int =
                        getColumnIndexOrThrow(_stmt, "scriptJson")
                    val _columnIndexOfCharacterImagesJson: Int =
                        getColumnIndexOrThrow(_stmt, "characterImagesJson")
                    val _columnIndexOfStoryboardImagesJson: Int =
                        getColumnIndexOrThrow(_stmt, "storyboardImagesJson")
                    val _columnIndexOfVoiceJson: Int =
                        getColumnIndexOrThrow(_stmt, "voiceJson")
                    val _columnIndexOfSubtitleStyleJson: Int =
                        getColumnIndexOrThrow(_stmt, "subtitleStyleJson")
                    val _columnIndexOfPromptScene: Int =
                        getColumnIndexOrThrow(_stmt, "promptScene")
                    val _columnIndexOfPendingVideoGenerationPrompt: Int =
                        getColumnIndexOrThrow(_stmt, "pendingVideoGenerationPrompt")
                    val _columnIndexOfTitleLocked: Int =
                        getColumnIndexOrThrow(_stmt, "titleLocked")
                    val _columnIndexOfSchemaVersion: Int =
                        getColumnIndexOrThrow(_stmt, "schemaVersion")
                    val _result: AgentChatSessionEntity?
                    if (_stmt.step()) {
                        val _tmpSessionId: String?
                        if (_stmt.isNull(_columnIndexOfSessionId)) {
                            _tmpSessionId = null
                        } else {
                            _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpPreviewText: String?
                        if (_stmt.isNull(_columnIndexOfPreviewText)) {
                            _tmpPreviewText = null
                        } else {
                            _tmpPreviewText = _stmt.getText(_columnIndexOfPreviewText)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpCurrentStage: String?
                        if (_stmt.isNull(_columnIndexOfCurrentStage)) {
                            _tmpCurrentStage = null
                        } else {
                            _tmpCurrentStage = _stmt.getText(_columnIndexOfCurrentStage)
                        }
                        val _tmpBaseConfigJson: String?
                        if (_stmt.isNull(_columnIndexOfBaseConfigJson)) {
                            _tmpBaseConfigJson = null
                        } else {
                            _tmpBaseConfigJson = _stmt.getText(_columnIndexOfBaseConfigJson)
                        }
                        val _tmpScriptJson: String?
                        if (_stmt.isNull(_columnIndexOfScriptJson)) {
                            _tmpScriptJson = null
                        } else {
                            _tmpScriptJson = _stmt.getText(_columnIndexOfScriptJson)
                        }
                        val _tmpCharacterImagesJson: String?
                        if (_stmt.isNull(_columnIndexOfCharacterImagesJson)) {
                            _tmpCharacterImagesJson = null
                        } else {
                            _tmpCharacterImagesJson = _stmt.getText(_columnIndexOfCharacterImagesJson)
                        }
                        val _tmpStoryboardImagesJson: String?
                        if (_stmt.isNull(_columnIndexOfStoryboardImagesJson)) {
                            _tmpStoryboardImagesJson = null
                        } else {
                            _tmpStoryboardImagesJson =
                                _stmt.getText(_columnIndexOfStoryboardImagesJson)
                        }
                        val _tmpVoiceJson: String?
                        if (_stmt.isNull(_columnIndexOfVoiceJson)) {
                            _tmpVoiceJson = null
                        } else {
                            _tmpVoiceJson = _stmt.getText(_columnIndexOfVoiceJson)
                        }
                        val _tmpSubtitleStyleJson: String?
                        if (_stmt.isNull(_columnIndexOfSubtitleStyleJson)) {
                            _tmpSubtitleStyleJson = null
                        } else {
                            _tmpSubtitleStyleJson = _stmt.getText(_columnIndexOfSubtitleStyleJson)
                        }
                        val _tmpPromptScene: String?
                        if (_stmt.isNull(_columnIndexOfPromptScene)) {
                            _tmpPromptScene = null
                        } else {
                            _tmpPromptScene = _stmt.getText(_columnIndexOfPromptScene)
                        }
                        val _tmpPendingVideoGenerationPrompt: String?
                        if (_stmt.isNull(_columnIndexOfPendingVideoGenerationPrompt)) {
                            _tmpPendingVideoGenerationPrompt = null
                        } else {
                            _tmpPendingVideoGenerationPrompt =
                                _stmt.getText(_columnIndexOfPendingVideoGenerationPrompt)
                        }
                        // A non-zero titleLocked, after narrowing to Int, reads as true.
                        val _tmpTitleLocked: Boolean
                        val _tmp: Int
                        val titleLocked =
                            _stmt.getLong(_columnIndexOfTitleLocked)
                        _tmp = titleLocked.toInt()
                        _tmpTitleLocked = _tmp != 0
                        val _tmpSchemaVersion: Int
                        val schemaVersion =
                            _stmt.getLong(_columnIndexOfSchemaVersion)
                        _tmpSchemaVersion = schemaVersion.toInt()
                        // Same non-null rule as the other session branches: every text field
                        // except currentStage must be non-NULL.
                        _result = AgentChatSessionEntity(
                            _tmpSessionId!!,
                            _tmpUserId!!,
                            _tmpTitle!!,
                            _tmpPreviewText!!,
                            _tmpCreatedAt,
                            _tmpUpdatedAt,
                            _tmpCurrentStage,
                            _tmpBaseConfigJson!!,
                            _tmpScriptJson!!,
                            _tmpCharacterImagesJson!!,
                            _tmpStoryboardImagesJson!!,
                            _tmpVoiceJson!!,
                            _tmpSubtitleStyleJson!!,
                            _tmpPromptScene!!,
                            _tmpPendingVideoGenerationPrompt!!,
                            _tmpTitleLocked,
                            _tmpSchemaVersion
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            7 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("DELETE FROM local_files WHERE aliUniqidTemp = ?")
                try {
                    // A null arg deletes nothing, since equality with NULL is never true.
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Running step() once performs the whole delete; its result is not needed.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            8 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM local_files WHERE aliUniqidTemp = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Twenty-three columns are resolved by name before stepping; any missing name
                    // throws before a row is read.
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfUserId: Int =
                        getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfTitle: Int =
                        getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDuration: Int =
                        getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfUpdatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfFilePath: Int =
                        getColumnIndexOrThrow(_stmt, "filePath")
                    val _columnIndexOfFileSize: Int =
                        getColumnIndexOrThrow(_stmt, "fileSize")
                    val _columnIndexOfFileType: Int =
                        getColumnIndexOrThrow(_stmt, "fileType")
                    val _columnIndexOfAliUniqidTemp: Int =
                        getColumnIndexOrThrow(_stmt, "aliUniqidTemp")
                    val _columnIndexOfOssUrl: Int =
                        getColumnIndexOrThrow(_stmt, "ossUrl")
                    val _columnIndexOfIsSeniorPhoto: Int =
                        getColumnIndexOrThrow(_stmt, "isSeniorPhoto")
                    val _columnIndexOfModifySizeChangePath: Int =
                        getColumnIndexOrThrow(_stmt, "modifySizeChangePath")
                    val _columnIndexOfJumpResultUploadFalse: Int =
                        getColumnIndexOrThrow(_stmt, "jumpResultUploadFalse")
                    val _columnIndexOfIsSource: Int =
                        getColumnIndexOrThrow(_stmt, "isSource")
                    val _columnIndexOfUploadStatus: Int =
                        getColumnIndexOrThrow(_stmt, "uploadStatus")
                    val _columnIndexOfUploadType: Int =
                        getColumnIndexOrThrow(_stmt, "uploadType")
                    val _columnIndexOfCreateTask: Int =
                        getColumnIndexOrThrow(_stmt, "createTask")
                    val _columnIndexOfConvertToText: Int =
                        getColumnIndexOrThrow(_stmt, "convertToText")
                    val _columnIndexOfSummaryType: Int =
                        getColumnIndexOrThrow(_stmt, "summaryType")
                    val _columnIndexOfMultiSpeaker: Int =
                        getColumnIndexOrThrow(_stmt, "multiSpeaker")
                    val _columnIndexOfPolishType: Int =
                        getColumnIndexOrThrow(_stmt, "polishType")
                    val _columnIndexOfKeyPoints: Int =
                        getColumnIndexOrThrow(_stmt, "keyPoints")
                    val _columnIndexOfFileTaskType: Int =
                        getColumnIndexOrThrow(_stmt, "fileTaskType")
                    // Nullable because this branch signals no match with null, never with an
                    // exception.
                    val _result: LocalFileBean?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        // id, duration, updatedAt and fileSize are kept as Long; every other
                        // integer column here is narrowed to Int.
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpTitle: String?
                        if (_stmt.isNull(_columnIndexOfTitle)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        }
                        val _tmpDuration: Long
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        val _tmpFilePath: String?
                        if (_stmt.isNull(_columnIndexOfFilePath)) {
                            _tmpFilePath = null
                        } else {
                            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
                        }
                        val _tmpFileSize: Long
                        _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
                        // fileType is narrowed with toInt, which keeps the low 32 bits.
                        val _tmpFileType: Int
                        val fileType = _stmt.getLong(_columnIndexOfFileType)
                        _tmpFileType = fileType.toInt()
                        // aliUniqidTemp and ossUrl are passed on without !!, so they may stay
                        // null. For a row found by this query, aliUniqidTemp equals the non-null
                        // arg and so is not NULL.
                        val _tmpAliUniqidTemp: String?
                        if (_stmt.isNull(_columnIndexOfAliUniqidTemp)) {
                            _tmpAliUniqidTemp = null
                        } else {
                            _tmpAliUniqidTemp = _stmt.getText(_columnIndexOfAliUniqidTemp)
                        }
                        val _tmpOssUrl: String?
                        if (_stmt.isNull(_columnIndexOfOssUrl)) {
                            _tmpOssUrl = null
                        } else {
                            _tmpOssUrl = _stmt.getText(_columnIndexOfOssUrl)
                        }
                        // isSeniorPhoto and jumpResultUploadFalse become Booleans by the non-zero
                        // test, so 1 reads as true and 0 as false.
                        val _tmpIsSeniorPhoto: Boolean
                        val _tmp_1: Int
                        val isSeniorPhoto = _stmt.getLong(_columnIndexOfIsSeniorPhoto)
                        _tmp_1 = isSeniorPhoto.toInt()
                        _tmpIsSeniorPhoto = _tmp_1 != 0
                        val _tmpModifySizeChangePath: String?
                        if (_stmt.isNull(_columnIndexOfModifySizeChangePath)) {
                            _tmpModifySizeChangePath = null
                        } else {
                            _tmpModifySizeChangePath = _stmt.getText(_columnIndexOfModifySizeChangePath)
                        }
                        val _tmpJumpResultUploadFalse: Boolean
                        val _tmp_2: Int
                        val jumpResultUploadFalse = _stmt.getLong(_columnIndexOfJumpResultUploadFalse)
                        _tmp_2 = jumpResultUploadFalse.toInt()
                        _tmpJumpResultUploadFalse = _tmp_2 != 0
                        // isSource, uploadStatus, uploadType, createTask, convertToText,
                        // summaryType, multiSpeaker, polishType and fileTaskType stay Int rather
                        // than Boolean. Any stored value passes through after narrowing.
                        val _tmpIsSource: Int
                        val isSource = _stmt.getLong(_columnIndexOfIsSource)
                        _tmpIsSource = isSource.toInt()
                        val _tmpUploadStatus: Int
                        val uploadStatus = _stmt.getLong(_columnIndexOfUploadStatus)
                        _tmpUploadStatus = uploadStatus.toInt()
                        val _tmpUploadType: Int
                        val uploadType = _stmt.getLong(_columnIndexOfUploadType)
                        _tmpUploadType = uploadType.toInt()
                        val _tmpCreateTask: Int
                        val createTask = _stmt.getLong(_columnIndexOfCreateTask)
                        _tmpCreateTask = createTask.toInt()
                        val _tmpConvertToText: Int
                        val convertToText = _stmt.getLong(_columnIndexOfConvertToText)
                        _tmpConvertToText = convertToText.toInt()
                        val _tmpSummaryType: Int
                        val summaryType = _stmt.getLong(_columnIndexOfSummaryType)
                        _tmpSummaryType = summaryType.toInt()
                        val _tmpMultiSpeaker: Int
                        val multiSpeaker = _stmt.getLong(_columnIndexOfMultiSpeaker)
                        _tmpMultiSpeaker = multiSpeaker.toInt()
                        val _tmpPolishType: Int
                        val polishType = _stmt.getLong(_columnIndexOfPolishType)
                        _tmpPolishType = polishType.toInt()
                        // keyPoints is read as nullable text but forced with !! below, so a NULL
                        // keyPoints throws.
                        val _tmpKeyPoints: String?
                        if (_stmt.isNull(_columnIndexOfKeyPoints)) {
                            _tmpKeyPoints = null
                        } else {
                            _tmpKeyPoints = _stmt.getText(_columnIndexOfKeyPoints)
                        }
                        val _tmpFileTaskType: Int
                        val fileTaskType = _stmt.getLong(_columnIndexOfFileTaskType)
                        _tmpFileTaskType = fileTaskType.toInt()
                        // userId, title, filePath, modifySizeChangePath and keyPoints must be
                        // non-NULL. The twenty-three arguments are positional, and several
                        // adjacent Int parameters could be swapped without a compile error.
                        _result = LocalFileBean(
                            _tmpId,
                            _tmpUserId!!,
                            _tmpTitle!!,
                            _tmpDuration,
                            _tmpUpdatedAt,
                            _tmpFilePath!!,
                            _tmpFileSize,
                            _tmpFileType,
                            _tmpAliUniqidTemp,
                            _tmpOssUrl,
                            _tmpIsSeniorPhoto,
                            _tmpModifySizeChangePath!!,
                            _tmpJumpResultUploadFalse,
                            _tmpIsSource,
                            _tmpUploadStatus,
                            _tmpUploadType,
                            _tmpCreateTask,
                            _tmpConvertToText,
                            _tmpSummaryType,
                            _tmpMultiSpeaker,
                            _tmpPolishType,
                            _tmpKeyPoints!!,
                            _tmpFileTaskType
                        )
                    } else {
                        // With no row for this aliUniqidTemp, or with a null arg, the branch
                        // returns null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            9 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM ai_realtime_stt_tasks WHERE taskId = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Five columns are mapped: id and fileId are Longs, and the rest are text.
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfUserId: Int =
                        getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfFileId: Int =
                        getColumnIndexOrThrow(_stmt, "fileId")
                    val _columnIndexOfLanguage: Int =
                        getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfTaskId: Int =
                        getColumnIndexOrThrow(_stmt, "taskId")
                    val _result: RealTimeSttTask?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpFileId: Long
                        _tmpFileId = _stmt.getLong(_columnIndexOfFileId)
                        val _tmpLanguage: String?
                        if (_stmt.isNull(_columnIndexOfLanguage)) {
                            _tmpLanguage = null
                        } else {
                            _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                        }
                        val _tmpTaskId: String?
                        if (_stmt.isNull(_columnIndexOfTaskId)) {
                            _tmpTaskId = null
                        } else {
                            _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                        }
                        // userId, language and taskId must be non-NULL. A NULL throws at !!, and
                        // the finally still closes the statement.
                        _result = RealTimeSttTask(
                            _tmpId,
                            _tmpUserId!!,
                            _tmpFileId,
                            _tmpLanguage!!,
                            _tmpTaskId!!
                        )
                    } else {
                        // With no row for the taskId, the branch returns null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            10 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM realtime_unsaved_segments WHERE task_id = ? ORDER BY updated_at DESC LIMIT 1")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Six columns are resolved by their stored names; any mismatch throws here
                    // before a row is read.
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTaskId: Int =
                        getColumnIndexOrThrow(_stmt, "task_id")
                    val _columnIndexOfUserId: Int =
                        getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfSegmentsJson: Int =
                        getColumnIndexOrThrow(_stmt, "segments_json")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "updated_at")
                    val _result: RealtimeUnSavedSegments?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTaskId: String?
                        if (_stmt.isNull(_columnIndexOfTaskId)) {
                            _tmpTaskId = null
                        } else {
                            _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpSegmentsJson: String?
                        if (_stmt.isNull(_columnIndexOfSegmentsJson)) {
                            _tmpSegmentsJson = null
                        } else {
                            _tmpSegmentsJson = _stmt.getText(_columnIndexOfSegmentsJson)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        // taskId, userId and segmentsJson are forced non-null. created_at and
                        // updated_at map to the fifth and sixth Long arguments.
                        _result = RealtimeUnSavedSegments(
                            _tmpId,
                            _tmpTaskId!!,
                            _tmpUserId!!,
                            _tmpSegmentsJson!!,
                            _tmpCreatedAt,
                            _tmpUpdatedAt
                        )
                    } else {
                        // With no segments for the task, the branch returns null.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            11 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("SELECT * FROM realtime_unsaved_segments WHERE userId = ? ORDER BY updated_at DESC")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    val _columnIndexOfId: Int =
                        getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTaskId: Int =
                        getColumnIndexOrThrow(_stmt, "task_id")
                    val _columnIndexOfUserId: Int =
                        getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfSegmentsJson: Int =
                        getColumnIndexOrThrow(_stmt, "segments_json")
                    val _columnIndexOfCreatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfUpdatedAt: Int =
                        getColumnIndexOrThrow(_stmt, "updated_at")
                    // Starts empty; a user with no unsaved segments receives this empty list.
                    val _result: MutableList<RealtimeUnSavedSegments> = ArrayList()
                    // One RealtimeUnSavedSegments is built per row, in the query's order.
                    while (_stmt.step()) {
                        val _item: RealtimeUnSavedSegments
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTaskId: String?
                        if (_stmt.isNull(_columnIndexOfTaskId)) {
                            _tmpTaskId = null
                        } else {
                            _tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
                        }
                        val _tmpUserId: String?
                        if (_stmt.isNull(_columnIndexOfUserId)) {
                            _tmpUserId = null
                        } else {
                            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                        }
                        val _tmpSegmentsJson: String?
                        if (_stmt.isNull(_columnIndexOfSegmentsJson)) {
                            _tmpSegmentsJson = null
                        } else {
                            _tmpSegmentsJson = _stmt.getText(_columnIndexOfSegmentsJson)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        // Same non-null rule as branch 10: a NULL task_id, userId or segments_json
                        // throws, and the partial list is dropped.
                        _item = RealtimeUnSavedSegments(
                            _tmpId,
                            _tmpTaskId!!,
                            _tmpUserId!!,
                            _tmpSegmentsJson!!,
                            _tmpCreatedAt,
                            _tmpUpdatedAt
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            12 -> {
                val _stmt: SQLiteStatement =
                    (p1 as SQLiteConnection).prepare("DELETE FROM realtime_unsaved_segments WHERE task_id = ?")
                try {
                    if (arg == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, arg)
                    }
                    // Executes the delete; the count of affected rows is not read.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            13 -> {
                // p1 must be a State. Branches 13 to 15 differ only in the log tag used.
                val state = p1 as State

                // Only State.Error is handled; every other State subtype falls to the empty else,
                // and the branch just returns Unit.
                when (state) {
                    is State.Error -> {
                        // Logs under the tag getUserVipInfoSyncActivityUsed, joining status, HTTP
                        // code and error message. For example, status 1, code 500 and message
                        // timeout give "status: 1, code: 500, message: timeout".
                        Logger.d(
                            "getUserVipInfoSyncActivityUsed",
                            "status: " + state.status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                        )

                        state.status
                        state.httpResponseCode
                        "userId:$arg," + "getUserVipInfoSyncActivityUsed"
                    }

                    else -> {}
                }

                // Returns Unit for every State subtype, so the caller never receives a value from
                // this branch.
                return Unit
            }

            14 -> {
                // Same handling as branch 13, with a different log tag.
                val state = p1 as State

                when (state) {
                    is State.Error -> {
                        // arg plays no part in the logged text; only the State's fields reach the
                        // logger.
                        Logger.d(
                            "getUserVipInfoSync",
                            "status: " + state.status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                        )

                        state.status
                        state.httpResponseCode
                        "userId:$arg," + "getUserVipInfoSync"
                    }

                    else -> {}
                }

                return Unit
            }

            15 -> {
                // Again casts p1 to State, so a non-State input throws ClassCastException here.
                val state = p1 as State

                when (state) {
                    is State.Error -> {
                        // Logs under the tag getVoiceTypeInfo. The string concatenation turns
                        // status and httpResponseCode into text, and a null errorMessage, if it
                        // can be null, appears as the word null.
                        Logger.d(
                            "getVoiceTypeInfo",
                            "status: " + state.status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                        )

                        state.status
                        state.httpResponseCode
                        "app_lang:${arg ?: "isNUll"},chooseLang:${arg ?: "isnull"}," + "getVoiceTypeInfo"
                    }

                    else -> {}
                }

                return Unit
            }

            else -> {
                // Any opcode outside 0 to 15 lands here, negative ones included. p1 must be a
                // String, and the result is always a String built from arg and input.
                val input = p1 as String

                // When StringUtils2.matches accepts the input, the longer of arg and input is
                // returned, with input winning on equal length.
                return if (StringUtils2.matches(input)) {
                    // arg!! makes a non-null arg a precondition on this path. For example, arg
                    // "abcd" and input "ab" give "abcd", while arg "ab" and input "abc" give
                    // "abc".
                    if (input.length < arg!!.length) arg else input
                } else {
                    // Otherwise arg is placed in front of input, so arg "x" and input "y" give
                    // "xy". Kotlin's nullable String plus writes a null arg as the text null.
                    arg + input
                }
            }
        }
    }
}
