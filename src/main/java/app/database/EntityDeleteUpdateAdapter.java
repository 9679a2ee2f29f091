/*
 * Builds the delete-by-id and full-row update statements for six task and file tables in one
 * adapter, choosing the table and the operation from the kind value fixed at construction. The
 * Room base class takes the SQL from createQuery and then calls bind with each entity to fill that
 * statement's placeholders. Both methods must therefore switch on the same kind and agree on
 * placeholder count and order. A delete binds only the id. An update binds every column in the
 * order of its SET list, then the id again for the WHERE clause. Nullable text goes in as SQL NULL
 * and booleans as 1 or 0.
 */
package app.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.melvovan.reccloud.bean.AISubtitleTask;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.bean.RealTimeSttTask;
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments;
import com.melvovan.reccloud.bean.SubtitleRemoveTask;
import com.melvovan.reccloud.bean.VideoTranslateTask;

/**
 * One instance serves a single table and a single operation, because nothing in either method
 * changes with the entity passed in; callers need a separate instance for each kind.
 */
public final class EntityDeleteUpdateAdapter extends EntityDeleteOrUpdateAdapter {

    // Even values delete by id, odd values update all columns; each pair targets one table.
    public final int kind;

    /**
     * Any int is accepted. Values 0 to 10 have their own cases, and every other value, negatives
     * included, falls to the default branches of both switches, which handle video_translate_tasks
     * updates.
     */
    public EntityDeleteUpdateAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `ai_subtitle_tasks` WHERE `id` = ?";
            case 1:
                // UPDATE OR ABORT makes SQLite abort this one statement and undo its changes if a
                // constraint fails, and the error reaches the caller. The id column is both set
                // and matched, and bind gives both placeholders the same value, so an update
                // rewrites the row in place rather than moving it to a new id.
                return "UPDATE OR ABORT `ai_subtitle_tasks` SET `id` = ?,`userId` = ?,`fileId` = ?,`language` = ?,`truncatedAt` = ?,`taskId` = ?,`subtitleElimination` = ?,`eliminationBoxs` = ?,`modelType` = ? WHERE `id` = ?";
            case 2:
                return "DELETE FROM `local_files` WHERE `id` = ?";
            case 3:
                return "UPDATE OR ABORT `local_files` SET `id` = ?,`userId` = ?,`title` = ?,`duration` = ?,`updatedAt` = ?,`filePath` = ?,`fileSize` = ?,`fileType` = ?,`aliUniqidTemp` = ?,`ossUrl` = ?,`isSeniorPhoto` = ?,`modifySizeChangePath` = ?,`jumpResultUploadFalse` = ?,`isSource` = ?,`uploadStatus` = ?,`uploadType` = ?,`createTask` = ?,`convertToText` = ?,`summaryType` = ?,`multiSpeaker` = ?,`polishType` = ?,`keyPoints` = ?,`fileTaskType` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `ai_realtime_stt_tasks` WHERE `id` = ?";
            case 5:
                return "UPDATE OR ABORT `ai_realtime_stt_tasks` SET `id` = ?,`userId` = ?,`fileId` = ?,`language` = ?,`taskId` = ? WHERE `id` = ?";
            case 6:
                return "DELETE FROM `realtime_unsaved_segments` WHERE `id` = ?";
            case 7:
                return "UPDATE OR ABORT `realtime_unsaved_segments` SET `id` = ?,`task_id` = ?,`userId` = ?,`segments_json` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
            case 8:
                return "DELETE FROM `subtitle_remove_tasks` WHERE `id` = ?";
            case 9:
                return "UPDATE OR ABORT `subtitle_remove_tasks` SET `id` = ?,`userId` = ?,`fileId` = ?,`removeModelType` = ?,`removeItems` = ? WHERE `id` = ?";
            case 10:
                return "DELETE FROM `video_translate_tasks` WHERE `id` = ?";
            // Covers kind 11 and any value outside 0 to 10. Its 22 placeholders, 21 in SET plus
            // the id in WHERE, must line up with the default branch of bind.
            default:
                return "UPDATE OR ABORT `video_translate_tasks` SET `id` = ?,`userId` = ?,`fileId` = ?,`originLang` = ?,`targetLang` = ?,`voice` = ?,`speechRate` = ?,`volume` = ?,`recognitionType` = ?,`voiceType` = ?,`cloneLevel` = ?,`isTruncationTime` = ?,`speakerIdentification` = ?,`subtitleElimination` = ?,`eliminationBoxs` = ?,`modelType` = ?,`videoSlowDown` = ?,`boxX` = ?,`boxY` = ?,`boxWidth` = ?,`boxHeight` = ? WHERE `id` = ?";
        }
    }

    @Override // androidx.room.EntityDeleteOrUpdateAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.kind) {
            // Delete cases bind only the primary key, to the single WHERE placeholder.
            case 0:
                statement.bindLong(1, ((AISubtitleTask) obj).getId());
                return;
            case 1:
                AISubtitleTask subtitleTask = (AISubtitleTask) obj;
                // Index 1 sets the id column and index 10 matches it in WHERE. For an entity with
                // id 7 both placeholders get 7, so the update rewrites row 7 in place.
                statement.bindLong(1, subtitleTask.getId());
                // String getters may return null. For those the code calls bindNull, so the column
                // is stored as SQL NULL.
                if (subtitleTask.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, subtitleTask.getUserId());
                }
                statement.bindLong(3, subtitleTask.getFileId());
                if (subtitleTask.getLanguage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, subtitleTask.getLanguage());
                }
                statement.bindLong(5, subtitleTask.getTruncatedAt());
                if (subtitleTask.getTaskId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, subtitleTask.getTaskId());
                }
                statement.bindLong(7, subtitleTask.getSubtitleElimination());
                if (subtitleTask.getEliminationBoxs() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, subtitleTask.getEliminationBoxs());
                }
                statement.bindLong(9, subtitleTask.getModelType());
                statement.bindLong(10, subtitleTask.getId());
                return;
            case 2:
                statement.bindLong(1, ((LocalFileBean) obj).getId());
                return;
            case 3:
                LocalFileBean localFileBean = (LocalFileBean) obj;
                // Local file rows have 23 columns, so this case binds indexes 1 to 23 for SET and
                // index 24 for the WHERE id. Adding a column means extending both this list and
                // the case 3 SQL at the same position.
                statement.bindLong(1, localFileBean.getId());
                if (localFileBean.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, localFileBean.getUserId());
                }
                if (localFileBean.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, localFileBean.getTitle());
                }
                statement.bindLong(4, localFileBean.getDuration());
                statement.bindLong(5, localFileBean.getUpdatedAt());
                if (localFileBean.getFilePath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, localFileBean.getFilePath());
                }
                statement.bindLong(7, localFileBean.getFileSize());
                statement.bindLong(8, localFileBean.getFileType());
                if (localFileBean.getAliUniqidTemp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, localFileBean.getAliUniqidTemp());
                }
                if (localFileBean.getOssUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, localFileBean.getOssUrl());
                }
                // SQLite has no boolean type, so the flag is stored as integer 1 for true and 0
                // for false; readers must compare against those values.
                statement.bindLong(11, localFileBean.isSeniorPhoto() ? 1L : 0L);
                if (localFileBean.getModifySizeChangePath() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindText(12, localFileBean.getModifySizeChangePath());
                }
                statement.bindLong(13, localFileBean.getJumpResultUploadFalse() ? 1L : 0L);
                // Unlike the two flags around it, isSource is not mapped from a boolean. Its
                // getter yields a number that is bound with bindLong and stored as is.
                statement.bindLong(14, localFileBean.isSource());
                statement.bindLong(15, localFileBean.getUploadStatus());
                statement.bindLong(16, localFileBean.getUploadType());
                statement.bindLong(17, localFileBean.getCreateTask());
                statement.bindLong(18, localFileBean.getConvertToText());
                statement.bindLong(19, localFileBean.getSummaryType());
                statement.bindLong(20, localFileBean.getMultiSpeaker());
                statement.bindLong(21, localFileBean.getPolishType());
                if (localFileBean.getKeyPoints() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindText(22, localFileBean.getKeyPoints());
                }
                statement.bindLong(23, localFileBean.getFileTaskType());
                // The final placeholder repeats the id for the WHERE clause.
                statement.bindLong(24, localFileBean.getId());
                return;
            case 4:
                statement.bindLong(1, ((RealTimeSttTask) obj).getId());
                return;
            case 5:
                RealTimeSttTask realTimeSttTask = (RealTimeSttTask) obj;
                // Real-time STT rows bind five SET values, then the id again at index 6.
                statement.bindLong(1, realTimeSttTask.getId());
                if (realTimeSttTask.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, realTimeSttTask.getUserId());
                }
                statement.bindLong(3, realTimeSttTask.getFileId());
                if (realTimeSttTask.getLanguage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, realTimeSttTask.getLanguage());
                }
                if (realTimeSttTask.getTaskId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, realTimeSttTask.getTaskId());
                }
                statement.bindLong(6, realTimeSttTask.getId());
                return;
            case 6:
                statement.bindLong(1, ((RealtimeUnSavedSegments) obj).getId());
                return;
            case 7:
                RealtimeUnSavedSegments realtimeUnSavedSegments = (RealtimeUnSavedSegments) obj;
                // Column names in this table are snake_case, such as task_id and segments_json,
                // while the entity getters are camelCase. The names in the SQL, not the getters,
                // must match the table.
                statement.bindLong(1, realtimeUnSavedSegments.getId());
                if (realtimeUnSavedSegments.getTaskId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, realtimeUnSavedSegments.getTaskId());
                }
                if (realtimeUnSavedSegments.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, realtimeUnSavedSegments.getUserId());
                }
                if (realtimeUnSavedSegments.getSegmentsJson() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, realtimeUnSavedSegments.getSegmentsJson());
                }
                // Timestamps go in as integers taken directly from the getters; no conversion
                // happens here.
                statement.bindLong(5, realtimeUnSavedSegments.getCreatedAt());
                statement.bindLong(6, realtimeUnSavedSegments.getUpdatedAt());
                statement.bindLong(7, realtimeUnSavedSegments.getId());
                return;
            case 8:
                statement.bindLong(1, ((SubtitleRemoveTask) obj).getId());
                return;
            case 9:
                SubtitleRemoveTask subtitleRemoveTask = (SubtitleRemoveTask) obj;
                // Same shape as the other task updates: the id, the SET values in column order,
                // and the id again at index 6.
                statement.bindLong(1, subtitleRemoveTask.getId());
                if (subtitleRemoveTask.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, subtitleRemoveTask.getUserId());
                }
                statement.bindLong(3, subtitleRemoveTask.getFileId());
                statement.bindLong(4, subtitleRemoveTask.getRemoveModelType());
                if (subtitleRemoveTask.getRemoveItems() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, subtitleRemoveTask.getRemoveItems());
                }
                statement.bindLong(6, subtitleRemoveTask.getId());
                return;
            case 10:
                statement.bindLong(1, ((VideoTranslateTask) obj).getId());
                return;
            // Handles kind 11 and every unlisted kind by casting to VideoTranslateTask. Passing
            // any other entity type with such a kind fails at this cast.
            default:
                VideoTranslateTask videoTranslateTask = (VideoTranslateTask) obj;
                statement.bindLong(1, videoTranslateTask.getId());
                if (videoTranslateTask.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, videoTranslateTask.getUserId());
                }
                statement.bindLong(3, videoTranslateTask.getFileId());
                if (videoTranslateTask.getOriginLang() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, videoTranslateTask.getOriginLang());
                }
                if (videoTranslateTask.getTargetLang() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, videoTranslateTask.getTargetLang());
                }
                if (videoTranslateTask.getVoice() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, videoTranslateTask.getVoice());
                }
                // speechRate is the only value in this file bound with bindDouble, so a fractional
                // rate keeps its fraction.
                statement.bindDouble(7, videoTranslateTask.getSpeechRate());
                statement.bindLong(8, videoTranslateTask.getVolume());
                statement.bindLong(9, videoTranslateTask.getRecognitionType());
                statement.bindLong(10, videoTranslateTask.getVoiceType());
                statement.bindLong(11, videoTranslateTask.getCloneLevel());
                // Despite its name, isTruncationTime is numeric and is stored without a 1/0
                // mapping.
                statement.bindLong(12, videoTranslateTask.isTruncationTime());
                statement.bindLong(13, videoTranslateTask.getSpeakerIdentification());
                statement.bindLong(14, videoTranslateTask.getSubtitleElimination());
                if (videoTranslateTask.getEliminationBoxs() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, videoTranslateTask.getEliminationBoxs());
                }
                statement.bindLong(16, videoTranslateTask.getModelType());
                statement.bindLong(17, videoTranslateTask.getVideoSlowDown());
                statement.bindLong(18, videoTranslateTask.getBoxX());
                statement.bindLong(19, videoTranslateTask.getBoxY());
                statement.bindLong(20, videoTranslateTask.getBoxWidth());
                statement.bindLong(21, videoTranslateTask.getBoxHeight());
                // Index 22 matches the WHERE `id` = ? at the end of the default SQL.
                statement.bindLong(22, videoTranslateTask.getId());
                return;
        }
    }
}
