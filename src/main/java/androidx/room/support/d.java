/*
 * Runs one fixed SQLite statement against a Room connection, chosen by an operation code and bound
 * to a single long key, and works as a Kotlin Function1 callback whose argument is the connection.
 * A constructed instance keeps the pair. Each invoke call prepares a new statement, binds the key
 * to its only placeholder, steps it, maps any result columns by name into a bean, and closes the
 * statement before it returns or throws. Queries by fileId return an ArrayList ordered by id with
 * the highest first, queries by id return one bean or null, and deletes return Unit.INSTANCE. The
 * statements cover five tables: ai_subtitle_tasks, local_files, ai_realtime_stt_tasks,
 * subtitle_remove_tasks and video_translate_tasks.
 */
package androidx.room.support;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import com.melvovan.reccloud.bean.AISubtitleTask;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.bean.RealTimeSttTask;
import com.melvovan.reccloud.bean.SubtitleRemoveTask;
import com.melvovan.reccloud.bean.VideoTranslateTask;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Both fields are final and nothing else is stored, so one instance runs the same statement with
 * the same key each time it is invoked.
 */
public final class d implements Function1 {
    // a selects the operation, b is the row or file id bound to its query
    public final int a;
    public final long b;

    /**
     * Takes the key first and the operation second, which is the reverse of the field order. For
     * example, new d(42, 4) later runs the ai_subtitle_tasks lookup with id = 42.
     */
    public d(long key, int operation) {
        this.a = operation;
        this.b = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object supportSQLiteDatabase) {
        int operation = this.a;
        long fileId = this.b;
        // Codes 0 and 1 give null and codes 2 to 14 each select a statement. Every other value,
        // negatives included, falls through to default.
        switch (operation) {
            // These two codes return before the argument is cast or used, so any argument, null
            // included, is accepted on this path.
            case 0:
            case 1:
                // Room's AutoClosing database lambdas (library code, built by no file): see
                // dLibraryInternals.java.
                return null;
            // Lists every ai_subtitle_tasks row whose fileId equals the key. ORDER BY id DESC puts
            // the highest id first, so rows with ids 3, 9 and 5 come back as 9, 5, 3. A file id
            // with no rows gives an empty list, not null.
            case 2: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM ai_subtitle_tasks WHERE fileId = ? ORDER BY id DESC");
                try {
                    prepare.bindLong(1, fileId);
                    // Column positions are looked up by name once, before any row is read, so the
                    // loop does not depend on the table's column order. A missing column throws
                    // here, before the first step.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int languageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "language");
                    int truncatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "truncatedAt");
                    int taskIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskId");
                    int subtitleEliminationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "subtitleElimination");
                    int eliminationBoxsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "eliminationBoxs");
                    int modelTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modelType");
                    ArrayList arrayList = new ArrayList();
                    // Each step() moves to the next row and returns false after the last one,
                    // which ends the loop. Each row becomes one AISubtitleTask, added in result
                    // order.
                    while (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        // Text columns are checked with isNull so that SQL NULL becomes Java null.
                        // Numeric columns are read directly, without this check.
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        long rowFileId = prepare.getLong(fileIdIndex);
                        String language = prepare.isNull(languageIndex) ? null : prepare.getText(languageIndex);
                        // Narrowing the 64-bit value to int keeps only its low 32 bits, so a
                        // stored 4294967297 would arrive as 1. The same holds for every int column
                        // read this way in this class.
                        int truncatedAt = (int) prepare.getLong(truncatedAtIndex);
                        String taskId = prepare.isNull(taskIdIndex) ? null : prepare.getText(taskIdIndex);
                        int subtitleElimination = (int) prepare.getLong(subtitleEliminationIndex);
                        String eliminationBoxs = prepare.isNull(eliminationBoxsIndex) ? null : prepare.getText(eliminationBoxsIndex);
                        int modelType = (int) prepare.getLong(modelTypeIndex);
                        arrayList.add(new AISubtitleTask(id, userId, rowFileId, language, truncatedAt, taskId, subtitleElimination, eliminationBoxs, modelType));
                    }
                    // Here the close happens explicitly on the return path and again in the catch,
                    // instead of in a finally block. The effect is the same: the statement is
                    // closed once whether iteration finishes or throws.
                    prepare.close();
                    return arrayList;
                } catch (Throwable throwable) {
                    prepare.close();
                    throw throwable;
                }
            }
            // Removes every ai_subtitle_tasks row tied to the file id in the key.
            case 3: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("DELETE FROM ai_subtitle_tasks WHERE fileId = ?");
                try {
                    prepare.bindLong(1, fileId);
                    // One step() executes the DELETE. The boolean it returns is not used, because
                    // a DELETE produces no result rows.
                    prepare.step();
                    // Unit.INSTANCE is returned whether zero or many rows matched, so callers get
                    // no affected-row count.
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            }
            // Matches the key against the row's own id rather than its fileId, so for this code
            // the key is a row id.
            case 4: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM ai_subtitle_tasks WHERE id = ?");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int languageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "language");
                    int truncatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "truncatedAt");
                    int taskIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskId");
                    int subtitleEliminationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "subtitleElimination");
                    int eliminationBoxsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "eliminationBoxs");
                    int modelTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modelType");
                    AISubtitleTask task = null;
                    // Declared outside the row branch and assigned only when isNull reports false,
                    // so it stays null for a NULL column or when no row exists.
                    String eliminationBoxs = null;
                    // step() is called only once, so only the first row is read. When nothing
                    // matches, task stays null and null is returned.
                    if (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        long rowFileId = prepare.getLong(fileIdIndex);
                        String language = prepare.isNull(languageIndex) ? null : prepare.getText(languageIndex);
                        int truncatedAt = (int) prepare.getLong(truncatedAtIndex);
                        String taskId = prepare.isNull(taskIdIndex) ? null : prepare.getText(taskIdIndex);
                        int subtitleElimination = (int) prepare.getLong(subtitleEliminationIndex);
                        if (!prepare.isNull(eliminationBoxsIndex)) {
                            eliminationBoxs = prepare.getText(eliminationBoxsIndex);
                        }
                        // modelType is read inline as the last constructor argument, in the same
                        // position as in the list query above.
                        task = new AISubtitleTask(id, userId, rowFileId, language, truncatedAt, taskId, subtitleElimination, eliminationBoxs, (int) prepare.getLong(modelTypeIndex));
                    }
                    return task;
                } finally {
                    prepare.close();
                }
            }
            // Deletes the local_files row whose id equals the key. Like the other deletes, it
            // returns Unit whether or not a row existed.
            case 5: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("DELETE FROM local_files WHERE id = ?");
                try {
                    prepare.bindLong(1, fileId);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            }
            // Reads one local_files row by id into a LocalFileBean, or returns null when none
            // matches. Its 23 column indexes are resolved up front, in the order the constructor
            // takes them.
            case 6: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM local_files WHERE id = ?");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
                    int durationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "duration");
                    int updatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "updatedAt");
                    int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "filePath");
                    int fileSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileSize");
                    int fileTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileType");
                    int aliUniqidTempIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "aliUniqidTemp");
                    int ossUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "ossUrl");
                    int isSeniorPhotoIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isSeniorPhoto");
                    int modifySizeChangePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modifySizeChangePath");
                    int jumpResultUploadFalseIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "jumpResultUploadFalse");
                    int isSourceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isSource");
                    int uploadStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "uploadStatus");
                    int uploadTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "uploadType");
                    int createTaskIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "createTask");
                    int convertToTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "convertToText");
                    int summaryTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "summaryType");
                    int multiSpeakerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "multiSpeaker");
                    int polishTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "polishType");
                    int keyPointsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "keyPoints");
                    int fileTaskTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileTaskType");
                    LocalFileBean localFileBean = null;
                    String keyPoints = null;
                    // Only the first row is consumed. keyPoints is handled like eliminationBoxs in
                    // the subtitle lookup: it is assigned only when the column is non-NULL.
                    if (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        String title = prepare.isNull(titleIndex) ? null : prepare.getText(titleIndex);
                        // duration, updatedAt and fileSize are kept as long, unlike the narrowed
                        // int columns, so values beyond the int range arrive intact.
                        long duration = prepare.getLong(durationIndex);
                        long updatedAt = prepare.getLong(updatedAtIndex);
                        String filePath = prepare.isNull(filePathIndex) ? null : prepare.getText(filePathIndex);
                        long fileSize = prepare.getLong(fileSizeIndex);
                        int fileType = (int) prepare.getLong(fileTypeIndex);
                        String aliUniqidTemp = prepare.isNull(aliUniqidTempIndex) ? null : prepare.getText(aliUniqidTempIndex);
                        String ossUrl = prepare.isNull(ossUrlIndex) ? null : prepare.getText(ossUrlIndex);
                        // Booleans are stored as integers: any nonzero value, for example 2 or -1,
                        // reads as true, and only 0 reads as false. The int cast runs before the
                        // comparison, so a stored 4294967296 narrows to 0 and reads as false.
                        boolean isSeniorPhoto = ((int) prepare.getLong(isSeniorPhotoIndex)) != 0;
                        String modifySizeChangePath = prepare.isNull(modifySizeChangePathIndex) ? null : prepare.getText(modifySizeChangePathIndex);
                        boolean jumpResultUploadFalse = ((int) prepare.getLong(jumpResultUploadFalseIndex)) != 0;
                        // From isSource through polishType the integer columns stay plain ints,
                        // each narrowed from the 64-bit read in the same way as above.
                        int isSource = (int) prepare.getLong(isSourceIndex);
                        int uploadStatus = (int) prepare.getLong(uploadStatusIndex);
                        int uploadType = (int) prepare.getLong(uploadTypeIndex);
                        int createTask = (int) prepare.getLong(createTaskIndex);
                        int convertToText = (int) prepare.getLong(convertToTextIndex);
                        int summaryType = (int) prepare.getLong(summaryTypeIndex);
                        int multiSpeaker = (int) prepare.getLong(multiSpeakerIndex);
                        int polishType = (int) prepare.getLong(polishTypeIndex);
                        if (!prepare.isNull(keyPointsIndex)) {
                            keyPoints = prepare.getText(keyPointsIndex);
                        }
                        // fileTaskType is read inline as the final argument while the cursor is
                        // still on the stepped row, before finally closes the statement.
                        localFileBean = new LocalFileBean(id, userId, title, duration, updatedAt, filePath, fileSize, fileType, aliUniqidTemp, ossUrl, isSeniorPhoto, modifySizeChangePath, jumpResultUploadFalse, isSource, uploadStatus, uploadType, createTask, convertToText, summaryType, multiSpeaker, polishType, keyPoints, (int) prepare.getLong(fileTaskTypeIndex));
                    }
                    return localFileBean;
                } finally {
                    prepare.close();
                }
            }
            // Clears every ai_realtime_stt_tasks row for the file id in the key, and returns Unit
            // regardless of how many rows were removed.
            case 7: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("DELETE FROM ai_realtime_stt_tasks WHERE fileId = ?");
                try {
                    prepare.bindLong(1, fileId);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            }
            // Lists ai_realtime_stt_tasks rows for the file id with the highest id first. Only
            // five columns are mapped, so any other columns that SELECT * returns are ignored.
            case 8: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM ai_realtime_stt_tasks WHERE fileId = ? ORDER BY id DESC");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int languageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "language");
                    int taskIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskId");
                    // The list is created before stepping, so a file id with no rows returns an
                    // empty list rather than null.
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        long rowFileId = prepare.getLong(fileIdIndex);
                        String language = prepare.isNull(languageIndex) ? null : prepare.getText(languageIndex);
                        String taskId = prepare.isNull(taskIdIndex) ? null : prepare.getText(taskIdIndex);
                        arrayList.add(new RealTimeSttTask(id, userId, rowFileId, language, taskId));
                    }
                    // Closed explicitly on both the return path and the failure path, the same way
                    // as in the subtitle list query.
                    prepare.close();
                    return arrayList;
                } catch (Throwable throwable) {
                    prepare.close();
                    throw throwable;
                }
            }
            // Fetches one ai_realtime_stt_tasks row by its own id. taskId is declared outside the
            // branch and assigned only when it is non-NULL, so it stays null for a NULL column.
            case 9: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM ai_realtime_stt_tasks WHERE id = ?");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int languageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "language");
                    int taskIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskId");
                    RealTimeSttTask realTimeSttTask = null;
                    String taskId = null;
                    if (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        long rowFileId = prepare.getLong(fileIdIndex);
                        String language = prepare.isNull(languageIndex) ? null : prepare.getText(languageIndex);
                        if (!prepare.isNull(taskIdIndex)) {
                            taskId = prepare.getText(taskIdIndex);
                        }
                        // Built only after step() found a row. Otherwise realTimeSttTask stays
                        // null and that null is returned.
                        realTimeSttTask = new RealTimeSttTask(id, userId, rowFileId, language, taskId);
                    }
                    return realTimeSttTask;
                } finally {
                    prepare.close();
                }
            }
            // Lists subtitle_remove_tasks rows for the file id, highest id first, building each
            // bean in one expression. Java evaluates the arguments left to right, so the columns
            // are read in constructor order.
            case 10: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM subtitle_remove_tasks WHERE fileId = ? ORDER BY id DESC");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int removeModelTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "removeModelType");
                    int removeItemsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "removeItems");
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        arrayList.add(new SubtitleRemoveTask(prepare.getLong(idIndex), prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex), prepare.getLong(fileIdIndex), (int) prepare.getLong(removeModelTypeIndex), prepare.isNull(removeItemsIndex) ? null : prepare.getText(removeItemsIndex)));
                    }
                    // Returning inside try still runs finally, so the statement is closed after
                    // the list is complete and before the caller receives it.
                    return arrayList;
                } finally {
                    prepare.close();
                }
            }
            // Deletes every subtitle_remove_tasks row for the file id in the key, with one step()
            // and a Unit result.
            case 11: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("DELETE FROM subtitle_remove_tasks WHERE fileId = ?");
                try {
                    prepare.bindLong(1, fileId);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            }
            // Looks up one subtitle_remove_tasks row by its own id. removeModelType is narrowed to
            // int, and removeItems stays null unless the column holds text.
            case 12: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM subtitle_remove_tasks WHERE id = ?");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int removeModelTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "removeModelType");
                    int removeItemsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "removeItems");
                    // Both locals start as null so that the no-row path returns null without
                    // further checks.
                    SubtitleRemoveTask subtitleRemoveTask = null;
                    String removeItems = null;
                    if (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        long rowFileId = prepare.getLong(fileIdIndex);
                        int removeModelType = (int) prepare.getLong(removeModelTypeIndex);
                        if (!prepare.isNull(removeItemsIndex)) {
                            removeItems = prepare.getText(removeItemsIndex);
                        }
                        subtitleRemoveTask = new SubtitleRemoveTask(id, userId, rowFileId, removeModelType, removeItems);
                    }
                    return subtitleRemoveTask;
                } finally {
                    prepare.close();
                }
            }
            // Deletes every video_translate_tasks row for the file id in the key. It returns Unit
            // whether or not any row matched.
            case 13: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("DELETE FROM video_translate_tasks WHERE fileId = ?");
                try {
                    prepare.bindLong(1, fileId);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            }
            // Lists video_translate_tasks rows for the file id, highest id first, mapping 21
            // columns into each VideoTranslateTask.
            case 14: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM video_translate_tasks WHERE fileId = ? ORDER BY id DESC");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int originLangIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "originLang");
                    int targetLangIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "targetLang");
                    int voiceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "voice");
                    int speechRateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "speechRate");
                    int volumeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "volume");
                    int recognitionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recognitionType");
                    int voiceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "voiceType");
                    int cloneLevelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "cloneLevel");
                    int isTruncationTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isTruncationTime");
                    int speakerIdentificationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "speakerIdentification");
                    int subtitleEliminationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "subtitleElimination");
                    int eliminationBoxsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "eliminationBoxs");
                    int modelTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modelType");
                    int videoSlowDownIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "videoSlowDown");
                    int boxXIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxX");
                    int boxYIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxY");
                    int boxWidthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxWidth");
                    int boxHeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxHeight");
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        long rowFileId = prepare.getLong(fileIdIndex);
                        String originLang = prepare.isNull(originLangIndex) ? null : prepare.getText(originLangIndex);
                        String targetLang = prepare.isNull(targetLangIndex) ? null : prepare.getText(targetLangIndex);
                        String voice = prepare.isNull(voiceIndex) ? null : prepare.getText(voiceIndex);
                        // speechRate is the only floating-point column. It is read as a double and
                        // narrowed to float, so a stored 1.1 becomes the nearest float, about
                        // 1.10000002.
                        float speechRate = (float) prepare.getDouble(speechRateIndex);
                        int volume = (int) prepare.getLong(volumeIndex);
                        int recognitionType = (int) prepare.getLong(recognitionTypeIndex);
                        int voiceType = (int) prepare.getLong(voiceTypeIndex);
                        int cloneLevel = (int) prepare.getLong(cloneLevelIndex);
                        int isTruncationTime = (int) prepare.getLong(isTruncationTimeIndex);
                        int speakerIdentification = (int) prepare.getLong(speakerIdentificationIndex);
                        int subtitleElimination = (int) prepare.getLong(subtitleEliminationIndex);
                        // The last seven arguments are read inline. eliminationBoxs keeps its
                        // isNull check, while modelType, videoSlowDown and the four box values are
                        // narrowed ints like the other integer columns.
                        arrayList.add(new VideoTranslateTask(id, userId, rowFileId, originLang, targetLang, voice, speechRate, volume, recognitionType, voiceType, cloneLevel, isTruncationTime, speakerIdentification, subtitleElimination, prepare.isNull(eliminationBoxsIndex) ? null : prepare.getText(eliminationBoxsIndex), (int) prepare.getLong(modelTypeIndex), (int) prepare.getLong(videoSlowDownIndex), (int) prepare.getLong(boxXIndex), (int) prepare.getLong(boxYIndex), (int) prepare.getLong(boxWidthIndex), (int) prepare.getLong(boxHeightIndex)));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            }
            // Reached for every code outside 0 to 14, for example 15 or -1. It looks up one
            // video_translate_tasks row by the id in the key and returns null when none matches.
            default: {
                SQLiteStatement prepare = ((SQLiteConnection) supportSQLiteDatabase).prepare("SELECT * FROM video_translate_tasks WHERE id = ?");
                try {
                    prepare.bindLong(1, fileId);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int fileIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fileId");
                    int originLangIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "originLang");
                    int targetLangIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "targetLang");
                    int voiceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "voice");
                    int speechRateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "speechRate");
                    int volumeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "volume");
                    int recognitionTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recognitionType");
                    int voiceTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "voiceType");
                    int cloneLevelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "cloneLevel");
                    int isTruncationTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "isTruncationTime");
                    int speakerIdentificationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "speakerIdentification");
                    int subtitleEliminationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "subtitleElimination");
                    int eliminationBoxsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "eliminationBoxs");
                    int modelTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modelType");
                    int videoSlowDownIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "videoSlowDown");
                    int boxXIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxX");
                    int boxYIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxY");
                    int boxWidthIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxWidth");
                    int boxHeightIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "boxHeight");
                    // Declared before the row check so that both the found and the not-found path
                    // return the same variable.
                    VideoTranslateTask videoTranslateTask = null;
                    String eliminationBoxs = null;
                    // One step reads at most the first row, matching the other single-row lookups
                    // in this class.
                    if (prepare.step()) {
                        long id = prepare.getLong(idIndex);
                        String userId = prepare.isNull(userIdIndex) ? null : prepare.getText(userIdIndex);
                        long rowFileId = prepare.getLong(fileIdIndex);
                        String originLang = prepare.isNull(originLangIndex) ? null : prepare.getText(originLangIndex);
                        String targetLang = prepare.isNull(targetLangIndex) ? null : prepare.getText(targetLangIndex);
                        String voice = prepare.isNull(voiceIndex) ? null : prepare.getText(voiceIndex);
                        float speechRate = (float) prepare.getDouble(speechRateIndex);
                        int volume = (int) prepare.getLong(volumeIndex);
                        int recognitionType = (int) prepare.getLong(recognitionTypeIndex);
                        int voiceType = (int) prepare.getLong(voiceTypeIndex);
                        int cloneLevel = (int) prepare.getLong(cloneLevelIndex);
                        int isTruncationTime = (int) prepare.getLong(isTruncationTimeIndex);
                        int speakerIdentification = (int) prepare.getLong(speakerIdentificationIndex);
                        int subtitleElimination = (int) prepare.getLong(subtitleEliminationIndex);
                        if (!prepare.isNull(eliminationBoxsIndex)) {
                            eliminationBoxs = prepare.getText(eliminationBoxsIndex);
                        }
                        // Constructed only while the statement is positioned on the stepped row,
                        // so each inline getLong reads that row before finally closes the
                        // statement.
                        videoTranslateTask = new VideoTranslateTask(id, userId, rowFileId, originLang, targetLang, voice, speechRate, volume, recognitionType, voiceType, cloneLevel, isTruncationTime, speakerIdentification, subtitleElimination, eliminationBoxs, (int) prepare.getLong(modelTypeIndex), (int) prepare.getLong(videoSlowDownIndex), (int) prepare.getLong(boxXIndex), (int) prepare.getLong(boxYIndex), (int) prepare.getLong(boxWidthIndex), (int) prepare.getLong(boxHeightIndex));
                    }
                    return videoTranslateTask;
                } finally {
                    prepare.close();
                }
            }
        }
    }
}
