/*
 * Writes eight kinds of app records into their SQLite tables through Room, with one adapter class
 * standing in for eight insert adapters and the integer given to the constructor choosing which
 * one it acts as. Room prepares a statement from createQuery and then calls bind with each entity
 * to fill its placeholders before running it. For a given entityType both methods must therefore
 * pick the same branch, and every bind branch must fill positions in exactly the column order its
 * SQL lists. Each statement uses INSERT OR REPLACE, so a record that conflicts with a stored row
 * replaces it instead of failing. The entityType is fixed at construction and read by both
 * methods; values 0 to 6 have their own branches and every other value falls through to the video
 * translation table.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.melvovan.reccloud.bean.AISubtitleTask;
import com.melvovan.reccloud.bean.AgentChatMessageEntity;
import com.melvovan.reccloud.bean.AgentChatSessionEntity;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.bean.RealTimeSttTask;
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments;
import com.melvovan.reccloud.bean.SubtitleRemoveTask;
import com.melvovan.reccloud.bean.VideoTranslateTask;

/**
 * Holds no state besides entityType, so one instance can serve any number of inserts of its single
 * entity type; different entity types need separate instances built with different numbers.
 */
public final class MultiEntityInsertAdapter extends EntityInsertAdapter {
    // Selects which entity table this adapter binds and inserts into.
    public final int entityType;

    /**
     * No range check happens here: any int is accepted, and a value outside 0 to 6, such as 7 or
     * -1, makes both bind and createQuery take the video translation branch rather than fail.
     */
    public MultiEntityInsertAdapter(int entityType) {
        this.entityType = entityType;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement sQLiteStatement, Object obj) {
        switch (this.entityType) {
            case 0:
                // Nine positions, 1 to 9, matching the nine columns of ai_subtitle_tasks in
                // createQuery; the id is bound as the entity holds it, so an id of 0 is stored as
                // 0.
                AISubtitleTask aISubtitleTask = (AISubtitleTask) obj;
                sQLiteStatement.bindLong(1, aISubtitleTask.getId());
                if (aISubtitleTask.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, aISubtitleTask.getUserId());
                }
                sQLiteStatement.bindLong(3, aISubtitleTask.getFileId());
                if (aISubtitleTask.getLanguage() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, aISubtitleTask.getLanguage());
                }
                sQLiteStatement.bindLong(5, aISubtitleTask.getTruncatedAt());
                if (aISubtitleTask.getTaskId() == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindText(6, aISubtitleTask.getTaskId());
                }
                sQLiteStatement.bindLong(7, aISubtitleTask.getSubtitleElimination());
                if (aISubtitleTask.getEliminationBoxs() == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindText(8, aISubtitleTask.getEliminationBoxs());
                }
                // Position 9 is the last placeholder of this statement; a new column needs a new
                // column name, a new placeholder and a bind call at position 10, all added
                // together.
                sQLiteStatement.bindLong(9, aISubtitleTask.getModelType());
                return;
            case 1:
                // The session id here is text rather than a number and takes position 1; seventeen
                // positions follow the agent_chat_sessions column list in createQuery.
                AgentChatSessionEntity agentChatSessionEntity = (AgentChatSessionEntity) obj;
                if (agentChatSessionEntity.getSessionId() == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindText(1, agentChatSessionEntity.getSessionId());
                }
                if (agentChatSessionEntity.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, agentChatSessionEntity.getUserId());
                }
                if (agentChatSessionEntity.getTitle() == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, agentChatSessionEntity.getTitle());
                }
                if (agentChatSessionEntity.getPreviewText() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, agentChatSessionEntity.getPreviewText());
                }
                sQLiteStatement.bindLong(5, agentChatSessionEntity.getCreatedAt());
                sQLiteStatement.bindLong(6, agentChatSessionEntity.getUpdatedAt());
                if (agentChatSessionEntity.getCurrentStage() == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindText(7, agentChatSessionEntity.getCurrentStage());
                }
                if (agentChatSessionEntity.getBaseConfigJson() == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindText(8, agentChatSessionEntity.getBaseConfigJson());
                }
                if (agentChatSessionEntity.getScriptJson() == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindText(9, agentChatSessionEntity.getScriptJson());
                }
                if (agentChatSessionEntity.getCharacterImagesJson() == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindText(10, agentChatSessionEntity.getCharacterImagesJson());
                }
                if (agentChatSessionEntity.getStoryboardImagesJson() == null) {
                    sQLiteStatement.bindNull(11);
                } else {
                    sQLiteStatement.bindText(11, agentChatSessionEntity.getStoryboardImagesJson());
                }
                if (agentChatSessionEntity.getVoiceJson() == null) {
                    sQLiteStatement.bindNull(12);
                } else {
                    sQLiteStatement.bindText(12, agentChatSessionEntity.getVoiceJson());
                }
                if (agentChatSessionEntity.getSubtitleStyleJson() == null) {
                    sQLiteStatement.bindNull(13);
                } else {
                    sQLiteStatement.bindText(13, agentChatSessionEntity.getSubtitleStyleJson());
                }
                if (agentChatSessionEntity.getPromptScene() == null) {
                    sQLiteStatement.bindNull(14);
                } else {
                    sQLiteStatement.bindText(14, agentChatSessionEntity.getPromptScene());
                }
                if (agentChatSessionEntity.getPendingVideoGenerationPrompt() == null) {
                    sQLiteStatement.bindNull(15);
                } else {
                    sQLiteStatement.bindText(15, agentChatSessionEntity.getPendingVideoGenerationPrompt());
                }
                // SQLite has no boolean type, so titleLocked is stored as the integer 1 for true
                // and 0 for false, and readers of the column must compare against those numbers.
                sQLiteStatement.bindLong(16, agentChatSessionEntity.getTitleLocked() ? 1L : 0L);
                // The last of the seventeen placeholders; the count of bind calls here must equal
                // the count of question marks in the session SQL.
                sQLiteStatement.bindLong(17, agentChatSessionEntity.getSchemaVersion());
                return;
            case 2:
                // Eight positions for agent_chat_messages: two text ids first, the numeric seq,
                // createdAt and updatedAt at 3 to 5, then the item type and JSON text, and
                // schemaVersion last.
                AgentChatMessageEntity agentChatMessageEntity = (AgentChatMessageEntity) obj;
                if (agentChatMessageEntity.getMessageId() == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindText(1, agentChatMessageEntity.getMessageId());
                }
                if (agentChatMessageEntity.getSessionId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, agentChatMessageEntity.getSessionId());
                }
                sQLiteStatement.bindLong(3, agentChatMessageEntity.getSeq());
                sQLiteStatement.bindLong(4, agentChatMessageEntity.getCreatedAt());
                sQLiteStatement.bindLong(5, agentChatMessageEntity.getUpdatedAt());
                if (agentChatMessageEntity.getItemType() == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindText(6, agentChatMessageEntity.getItemType());
                }
                if (agentChatMessageEntity.getItemJson() == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindText(7, agentChatMessageEntity.getItemJson());
                }
                sQLiteStatement.bindLong(8, agentChatMessageEntity.getSchemaVersion());
                return;
            case 3:
                // The largest branch, with 23 positions matching the local_files column list;
                // flags in it are bound in two different ways, so check each getter's return type
                // before moving or adding one.
                LocalFileBean localFileBean = (LocalFileBean) obj;
                sQLiteStatement.bindLong(1, localFileBean.getId());
                if (localFileBean.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, localFileBean.getUserId());
                }
                if (localFileBean.getTitle() == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, localFileBean.getTitle());
                }
                sQLiteStatement.bindLong(4, localFileBean.getDuration());
                sQLiteStatement.bindLong(5, localFileBean.getUpdatedAt());
                if (localFileBean.getFilePath() == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindText(6, localFileBean.getFilePath());
                }
                sQLiteStatement.bindLong(7, localFileBean.getFileSize());
                sQLiteStatement.bindLong(8, localFileBean.getFileType());
                if (localFileBean.getAliUniqidTemp() == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindText(9, localFileBean.getAliUniqidTemp());
                }
                if (localFileBean.getOssUrl() == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindText(10, localFileBean.getOssUrl());
                }
                // A boolean getter turned into 1 or 0 by the ternary, the same treatment
                // jumpResultUploadFalse gets at position 13.
                sQLiteStatement.bindLong(11, localFileBean.isSeniorPhoto() ? 1L : 0L);
                if (localFileBean.getModifySizeChangePath() == null) {
                    sQLiteStatement.bindNull(12);
                } else {
                    sQLiteStatement.bindText(12, localFileBean.getModifySizeChangePath());
                }
                sQLiteStatement.bindLong(13, localFileBean.getJumpResultUploadFalse() ? 1L : 0L);
                // isSource goes to bindLong with no ternary, so its getter yields a number rather
                // than a boolean, and whatever value it holds is stored unchanged, not squeezed to
                // 1 or 0.
                sQLiteStatement.bindLong(14, localFileBean.isSource());
                sQLiteStatement.bindLong(15, localFileBean.getUploadStatus());
                sQLiteStatement.bindLong(16, localFileBean.getUploadType());
                sQLiteStatement.bindLong(17, localFileBean.getCreateTask());
                sQLiteStatement.bindLong(18, localFileBean.getConvertToText());
                sQLiteStatement.bindLong(19, localFileBean.getSummaryType());
                sQLiteStatement.bindLong(20, localFileBean.getMultiSpeaker());
                sQLiteStatement.bindLong(21, localFileBean.getPolishType());
                if (localFileBean.getKeyPoints() == null) {
                    sQLiteStatement.bindNull(22);
                } else {
                    sQLiteStatement.bindText(22, localFileBean.getKeyPoints());
                }
                sQLiteStatement.bindLong(23, localFileBean.getFileTaskType());
                return;
            case 4:
                // Five positions for ai_realtime_stt_tasks; both arms of the final null check
                // return once position 5 is bound, ending the branch there.
                RealTimeSttTask realTimeSttTask = (RealTimeSttTask) obj;
                sQLiteStatement.bindLong(1, realTimeSttTask.getId());
                if (realTimeSttTask.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, realTimeSttTask.getUserId());
                }
                sQLiteStatement.bindLong(3, realTimeSttTask.getFileId());
                if (realTimeSttTask.getLanguage() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, realTimeSttTask.getLanguage());
                }
                if (realTimeSttTask.getTaskId() == null) {
                    sQLiteStatement.bindNull(5);
                    return;
                } else {
                    sQLiteStatement.bindText(5, realTimeSttTask.getTaskId());
                    return;
                }
            case 5:
                // The id is bound at position 1 as in the other tables, but this table's SQL wraps
                // that placeholder in nullif(?, 0): an entity with id 0 inserts NULL as its id,
                // while an id of, say, 42 is written as 42.
                RealtimeUnSavedSegments realtimeUnSavedSegments = (RealtimeUnSavedSegments) obj;
                sQLiteStatement.bindLong(1, realtimeUnSavedSegments.getId());
                if (realtimeUnSavedSegments.getTaskId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, realtimeUnSavedSegments.getTaskId());
                }
                if (realtimeUnSavedSegments.getUserId() == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, realtimeUnSavedSegments.getUserId());
                }
                if (realtimeUnSavedSegments.getSegmentsJson() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, realtimeUnSavedSegments.getSegmentsJson());
                }
                // The two timestamps come last, after the JSON text, in the snake_case column
                // order of realtime_unsaved_segments; their bind order must follow created_at
                // before updated_at.
                sQLiteStatement.bindLong(5, realtimeUnSavedSegments.getCreatedAt());
                sQLiteStatement.bindLong(6, realtimeUnSavedSegments.getUpdatedAt());
                return;
            case 6:
                // Five positions for subtitle_remove_tasks; besides userId, removeItems is the
                // only string here that may be null, and binding it ends the branch.
                SubtitleRemoveTask subtitleRemoveTask = (SubtitleRemoveTask) obj;
                sQLiteStatement.bindLong(1, subtitleRemoveTask.getId());
                if (subtitleRemoveTask.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, subtitleRemoveTask.getUserId());
                }
                sQLiteStatement.bindLong(3, subtitleRemoveTask.getFileId());
                sQLiteStatement.bindLong(4, subtitleRemoveTask.getRemoveModelType());
                if (subtitleRemoveTask.getRemoveItems() == null) {
                    sQLiteStatement.bindNull(5);
                    return;
                } else {
                    sQLiteStatement.bindText(5, subtitleRemoveTask.getRemoveItems());
                    return;
                }
            // Reached for entityType 7 and for any value not listed above; fills 21 positions for
            // video_translate_tasks, so a wrong entityType surfaces as a ClassCastException on
            // this cast.
            default:
                VideoTranslateTask videoTranslateTask = (VideoTranslateTask) obj;
                sQLiteStatement.bindLong(1, videoTranslateTask.getId());
                if (videoTranslateTask.getUserId() == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, videoTranslateTask.getUserId());
                }
                sQLiteStatement.bindLong(3, videoTranslateTask.getFileId());
                if (videoTranslateTask.getOriginLang() == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, videoTranslateTask.getOriginLang());
                }
                if (videoTranslateTask.getTargetLang() == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindText(5, videoTranslateTask.getTargetLang());
                }
                if (videoTranslateTask.getVoice() == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindText(6, videoTranslateTask.getVoice());
                }
                // The only value anywhere in this adapter bound with bindDouble, so a fractional
                // rate such as 1.25 is kept as 1.25; every other number goes through bindLong.
                sQLiteStatement.bindDouble(7, videoTranslateTask.getSpeechRate());
                sQLiteStatement.bindLong(8, videoTranslateTask.getVolume());
                sQLiteStatement.bindLong(9, videoTranslateTask.getRecognitionType());
                sQLiteStatement.bindLong(10, videoTranslateTask.getVoiceType());
                sQLiteStatement.bindLong(11, videoTranslateTask.getCloneLevel());
                // Like isSource in local files, isTruncationTime is bound directly as a number, so
                // its getter returns an integer type and any value it holds is stored as is.
                sQLiteStatement.bindLong(12, videoTranslateTask.isTruncationTime());
                sQLiteStatement.bindLong(13, videoTranslateTask.getSpeakerIdentification());
                sQLiteStatement.bindLong(14, videoTranslateTask.getSubtitleElimination());
                if (videoTranslateTask.getEliminationBoxs() == null) {
                    sQLiteStatement.bindNull(15);
                } else {
                    sQLiteStatement.bindText(15, videoTranslateTask.getEliminationBoxs());
                }
                sQLiteStatement.bindLong(16, videoTranslateTask.getModelType());
                sQLiteStatement.bindLong(17, videoTranslateTask.getVideoSlowDown());
                // The four box values occupy positions 18 to 21, the final columns of the
                // video_translate_tasks list, and must stay in x, y, width, height order to match
                // it.
                sQLiteStatement.bindLong(18, videoTranslateTask.getBoxX());
                sQLiteStatement.bindLong(19, videoTranslateTask.getBoxY());
                sQLiteStatement.bindLong(20, videoTranslateTask.getBoxWidth());
                sQLiteStatement.bindLong(21, videoTranslateTask.getBoxHeight());
                return;
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                // OR REPLACE makes an insert that hits a uniqueness or primary key conflict delete
                // the old row and write the new one, instead of aborting the statement.
                return "INSERT OR REPLACE INTO `ai_subtitle_tasks` (`id`,`userId`,`fileId`,`language`,`truncatedAt`,`taskId`,`subtitleElimination`,`eliminationBoxs`,`modelType`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 1:
                // Seventeen columns and seventeen placeholders, filled by the session branch of
                // bind in this same order.
                return "INSERT OR REPLACE INTO `agent_chat_sessions` (`sessionId`,`userId`,`title`,`previewText`,`createdAt`,`updatedAt`,`currentStage`,`baseConfigJson`,`scriptJson`,`characterImagesJson`,`storyboardImagesJson`,`voiceJson`,`subtitleStyleJson`,`promptScene`,`pendingVideoGenerationPrompt`,`titleLocked`,`schemaVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `agent_chat_messages` (`messageId`,`sessionId`,`seq`,`createdAt`,`updatedAt`,`itemType`,`itemJson`,`schemaVersion`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                // Twenty-three columns listed in the order the local file branch of bind fills
                // them; isSeniorPhoto, isSource and jumpResultUploadFalse are stored as integers.
                return "INSERT OR REPLACE INTO `local_files` (`id`,`userId`,`title`,`duration`,`updatedAt`,`filePath`,`fileSize`,`fileType`,`aliUniqidTemp`,`ossUrl`,`isSeniorPhoto`,`modifySizeChangePath`,`jumpResultUploadFalse`,`isSource`,`uploadStatus`,`uploadType`,`createTask`,`convertToText`,`summaryType`,`multiSpeaker`,`polishType`,`keyPoints`,`fileTaskType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `ai_realtime_stt_tasks` (`id`,`userId`,`fileId`,`language`,`taskId`) VALUES (?,?,?,?,?)";
            case 5:
                // nullif(?, 0) yields NULL when the bound id is 0 and the bound value otherwise;
                // if id is this table's integer primary key, SQLite then assigns a fresh rowid for
                // that NULL.
                return "INSERT OR REPLACE INTO `realtime_unsaved_segments` (`id`,`task_id`,`userId`,`segments_json`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 6:
                // Five columns, matching the five positions bound by the subtitle removal branch
                // of bind.
                return "INSERT OR REPLACE INTO `subtitle_remove_tasks` (`id`,`userId`,`fileId`,`removeModelType`,`removeItems`) VALUES (?,?,?,?,?)";
            default:
                // Used for 7 and any other unlisted entityType; its 21 columns pair one to one
                // with the positions the default branch of bind fills.
                return "INSERT OR REPLACE INTO `video_translate_tasks` (`id`,`userId`,`fileId`,`originLang`,`targetLang`,`voice`,`speechRate`,`volume`,`recognitionType`,`voiceType`,`cloneLevel`,`isTruncationTime`,`speakerIdentification`,`subtitleElimination`,`eliminationBoxs`,`modelType`,`videoSlowDown`,`boxX`,`boxY`,`boxWidth`,`boxHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
