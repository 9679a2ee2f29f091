/*
 * Acts as a single-argument function object whose body is picked by caseIndex, with subjectId as
 * the one captured integer that each body reads. Case 3 tests p1 as a bit mask against subjectId.
 * Case 4 runs a Room query on a SQLiteConnection and maps every local_files row with that upload
 * status into a LocalFileBean list. Case 5 logs the details of a failed State. Cases 0 to 2 and
 * any index outside 0 to 5 throw instead of returning, so a caller must pair caseIndex with the
 * argument type its branch casts p1 to.
 */
package androidx.room.support

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LocalFileBean
import com.zhy.http.okhttp.model.State

import app.api.TextVideoApi

// Shared callback class: caseIndex selects which body invoke() runs.
class b_2(
    @JvmField val subjectId: Int,
    @JvmField val caseIndex: Int
) : (Any?) -> Any? {

    // constructor(callback: MultiCallback, subjectId) (kind 5): called by no file; moved to b_2LibraryInternals.kt

    override fun invoke(p1: Any?): Any? {
        // The branch is fixed at construction, and each branch casts p1 to its own expected type
        // first, so a mismatched argument fails with a cast exception before the branch does any
        // other work.
        when (caseIndex) {
            // kinds 0-2 (AutoClosingRoomOpenHelper's own synthetic lambdas, built by the Room
            // library, no app file): moved to b_2LibraryInternals.kt
            0, 1, 2 -> throw IllegalStateException("kind $caseIndex is built only inside the Room library")
            3 -> {
                // Kotlin's infix and binds tighter than !=, so this is (p1 and subjectId) != 0,
                // which is true when p1 shares at least one set bit with subjectId. For example,
                // p1 = 6 and subjectId = 2 give 2, so true, while p1 = 4 gives 0, so false. A
                // subjectId of 0 always yields false.
                return (p1 as Int) and subjectId != 0
            }
            4 -> {
                // Rows come back newest first by updatedAt, and the single placeholder takes the
                // upload status to match.
                val _sql: String = "SELECT * FROM local_files WHERE uploadStatus = ? ORDER BY updatedAt DESC"
                val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Parameter indices are 1-based, so the status goes to index 1, and subjectId
                    // is widened to Long for bindLong.
                    _stmt.bindLong(_argIndex, subjectId.toLong())
                    // All column positions are resolved once, before stepping.
                    // getColumnIndexOrThrow throws if the result lacks a named column, so a schema
                    // missing any of these 23 columns fails before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                    val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
                    val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
                    val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "fileType")
                    val _columnIndexOfAliUniqidTemp: Int = getColumnIndexOrThrow(_stmt, "aliUniqidTemp")
                    val _columnIndexOfOssUrl: Int = getColumnIndexOrThrow(_stmt, "ossUrl")
                    val _columnIndexOfIsSeniorPhoto: Int = getColumnIndexOrThrow(_stmt, "isSeniorPhoto")
                    val _columnIndexOfModifySizeChangePath: Int = getColumnIndexOrThrow(_stmt, "modifySizeChangePath")
                    val _columnIndexOfJumpResultUploadFalse: Int = getColumnIndexOrThrow(_stmt, "jumpResultUploadFalse")
                    val _columnIndexOfIsSource: Int = getColumnIndexOrThrow(_stmt, "isSource")
                    val _columnIndexOfUploadStatus: Int = getColumnIndexOrThrow(_stmt, "uploadStatus")
                    val _columnIndexOfUploadType: Int = getColumnIndexOrThrow(_stmt, "uploadType")
                    val _columnIndexOfCreateTask: Int = getColumnIndexOrThrow(_stmt, "createTask")
                    val _columnIndexOfConvertToText: Int = getColumnIndexOrThrow(_stmt, "convertToText")
                    val _columnIndexOfSummaryType: Int = getColumnIndexOrThrow(_stmt, "summaryType")
                    val _columnIndexOfMultiSpeaker: Int = getColumnIndexOrThrow(_stmt, "multiSpeaker")
                    val _columnIndexOfPolishType: Int = getColumnIndexOrThrow(_stmt, "polishType")
                    val _columnIndexOfKeyPoints: Int = getColumnIndexOrThrow(_stmt, "keyPoints")
                    val _columnIndexOfFileTaskType: Int = getColumnIndexOrThrow(_stmt, "fileTaskType")
                    // Stays empty when no row matches, so the caller gets an empty list rather
                    // than null.
                    val _result: MutableList<LocalFileBean> = mutableListOf()
                    // step() returns false once the rows are exhausted, and each true result adds
                    // one LocalFileBean in query order.
                    while (_stmt.step()) {
                        val _item: LocalFileBean
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        // Text columns are read only after an isNull check, so a SQL NULL becomes
                        // a Kotlin null here rather than being read as text.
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
                        val _tmpFileType: Int
                        // Integer columns are read as 64-bit values and narrowed with toInt, which
                        // keeps only the low 32 bits of an out-of-range value.
                        _tmpFileType = _stmt.getLong(_columnIndexOfFileType).toInt()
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
                        val _tmpIsSeniorPhoto: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsSeniorPhoto).toInt()
                        // Booleans are stored as integers, so any nonzero value, not just 1, reads
                        // as true.
                        _tmpIsSeniorPhoto = _tmp != 0
                        val _tmpModifySizeChangePath: String?
                        if (_stmt.isNull(_columnIndexOfModifySizeChangePath)) {
                            _tmpModifySizeChangePath = null
                        } else {
                            _tmpModifySizeChangePath = _stmt.getText(_columnIndexOfModifySizeChangePath)
                        }
                        val _tmpJumpResultUploadFalse: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfJumpResultUploadFalse).toInt()
                        _tmpJumpResultUploadFalse = _tmp_1 != 0
                        val _tmpIsSource: Int
                        _tmpIsSource = _stmt.getLong(_columnIndexOfIsSource).toInt()
                        val _tmpUploadStatus: Int
                        _tmpUploadStatus = _stmt.getLong(_columnIndexOfUploadStatus).toInt()
                        val _tmpUploadType: Int
                        _tmpUploadType = _stmt.getLong(_columnIndexOfUploadType).toInt()
                        val _tmpCreateTask: Int
                        _tmpCreateTask = _stmt.getLong(_columnIndexOfCreateTask).toInt()
                        val _tmpConvertToText: Int
                        _tmpConvertToText = _stmt.getLong(_columnIndexOfConvertToText).toInt()
                        val _tmpSummaryType: Int
                        _tmpSummaryType = _stmt.getLong(_columnIndexOfSummaryType).toInt()
                        val _tmpMultiSpeaker: Int
                        _tmpMultiSpeaker = _stmt.getLong(_columnIndexOfMultiSpeaker).toInt()
                        val _tmpPolishType: Int
                        _tmpPolishType = _stmt.getLong(_columnIndexOfPolishType).toInt()
                        val _tmpKeyPoints: String?
                        if (_stmt.isNull(_columnIndexOfKeyPoints)) {
                            _tmpKeyPoints = null
                        } else {
                            _tmpKeyPoints = _stmt.getText(_columnIndexOfKeyPoints)
                        }
                        val _tmpFileTaskType: Int
                        _tmpFileTaskType = _stmt.getLong(_columnIndexOfFileTaskType).toInt()
                        // userId, title, filePath, modifySizeChangePath and keyPoints fall back to
                        // an empty string when NULL, while aliUniqidTemp and ossUrl are passed on
                        // as null. The arguments are positional, so their order must follow the
                        // LocalFileBean constructor.
                        _item = LocalFileBean(_tmpId,_tmpUserId ?: "",_tmpTitle ?: "",_tmpDuration,_tmpUpdatedAt,_tmpFilePath ?: "",_tmpFileSize,_tmpFileType,_tmpAliUniqidTemp,_tmpOssUrl,_tmpIsSeniorPhoto,_tmpModifySizeChangePath ?: "",_tmpJumpResultUploadFalse,_tmpIsSource,_tmpUploadStatus,_tmpUploadType,_tmpCreateTask,_tmpConvertToText,_tmpSummaryType,_tmpMultiSpeaker,_tmpPolishType,_tmpKeyPoints ?: "",_tmpFileTaskType)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement both after the list is returned
                    // and when a column lookup or read throws.
                    _stmt.close()
                }
            }

            5 -> {
                // p1 must be a non-null State, or the cast fails.
                val byDesc = p1 as State

                // Only the Error subtype is acted on. Any other State passes through with nothing
                // logged and Unit returned.
                if (byDesc is State.Error){
                    Logger.d("getKeyword","status: ${byDesc.status}, code: ${byDesc.httpResponseCode}, message: ${byDesc.errorMessage}")
                    val status = byDesc.status
                    val errorCode = byDesc.httpResponseCode
                    val message: String = byDesc.errorMessage
                    // A second line records subjectId and the current TextVideoApi.language,
                    // printing the literal isnull when that language is null.
                    Logger.d("getKeyword", "subjectId:" + subjectId + ",language:" + (TextVideoApi.language ?: "isnull") + ',')
                }
                return Unit
            }
            else -> {
                // Any caseIndex other than 0 to 5 ends here. The message interpolates subjectId,
                // not caseIndex.
                throw IndexOutOfBoundsException(
                    "Collection doesn't contain element at index $subjectId."
                )
            }
        }
    }
}
