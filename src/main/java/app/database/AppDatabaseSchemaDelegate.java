/*
 * Creates, drops and checks the SQLite schema of the app's Room database, working on a live
 * connection that Room passes to each hook. createAllTables builds eight tables, their indices and
 * the master row that records the identity hash. dropAllTables removes the eight tables when Room
 * rebuilds the database destructively. onValidateSchema compares each table against a hard-coded
 * expected shape. onOpen turns on foreign keys and starts the generated database's invalidation
 * tracker. The version, the identity hash and every table definition here must stay in step with
 * one another.
 */
package app.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.melvovan.reccloud.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open delegate for AppDatabase (schema version 20): creates, drops and validates all tables.
 */
public final class AppDatabaseSchemaDelegate extends RoomOpenDelegate {
   /**
    * Generated database this delegate serves; the only use shown is in onOpen, which hands it the
    * open connection for invalidation tracking.
    */
   public final AppDatabase_Impl database;

   public AppDatabaseSchemaDelegate(AppDatabase_Impl database) {
      // The arguments are the schema version, the identity hash and a legacy hash. The first hash
      // is also written into room_master_table by createAllTables, so a change here must be
      // repeated in that INSERT, or a newly created database records a hash that disagrees with
      // this delegate.
      super(20, "a978d8629d04ce86622e849f1c345bf3", "9183ec857ec3ece8788003d75e3497cd");
      this.database = database;
   }

   /**
    * Every statement uses IF NOT EXISTS, so on a database that already has some tables only the
    * missing ones are added. An existing table with a different shape is left as it is and would
    * then fail the comparison in onValidateSchema.
    */
   @Override
   public void createAllTables(SQLiteConnection connection) {
      // Only aliUniqidTemp and ossUrl may be null. No column has a DEFAULT, so every other column
      // needs a value on each insert.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `local_files` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `aliUniqidTemp` TEXT, `ossUrl` TEXT, `isSeniorPhoto` INTEGER NOT NULL, `modifySizeChangePath` TEXT NOT NULL, `jumpResultUploadFalse` INTEGER NOT NULL, `isSource` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `uploadType` INTEGER NOT NULL, `createTask` INTEGER NOT NULL, `convertToText` INTEGER NOT NULL, `summaryType` INTEGER NOT NULL, `multiSpeaker` INTEGER NOT NULL, `polishType` INTEGER NOT NULL, `keyPoints` TEXT NOT NULL, `fileTaskType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `video_translate_tasks` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `fileId` INTEGER NOT NULL, `originLang` TEXT NOT NULL, `targetLang` TEXT NOT NULL, `voice` TEXT NOT NULL, `speechRate` REAL NOT NULL, `volume` INTEGER NOT NULL, `recognitionType` INTEGER NOT NULL, `voiceType` INTEGER NOT NULL, `cloneLevel` INTEGER NOT NULL, `isTruncationTime` INTEGER NOT NULL, `speakerIdentification` INTEGER NOT NULL, `subtitleElimination` INTEGER NOT NULL, `eliminationBoxs` TEXT NOT NULL, `modelType` INTEGER NOT NULL, `videoSlowDown` INTEGER NOT NULL, `boxX` INTEGER NOT NULL, `boxY` INTEGER NOT NULL, `boxWidth` INTEGER NOT NULL, `boxHeight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ai_subtitle_tasks` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `fileId` INTEGER NOT NULL, `language` TEXT NOT NULL, `truncatedAt` INTEGER NOT NULL, `taskId` TEXT NOT NULL, `subtitleElimination` INTEGER NOT NULL, `eliminationBoxs` TEXT NOT NULL, `modelType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ai_realtime_stt_tasks` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `fileId` INTEGER NOT NULL, `language` TEXT NOT NULL, `taskId` TEXT NOT NULL, PRIMARY KEY(`id`))");
      // This is the only table that uses AUTOINCREMENT, which stops SQLite from reusing the id of
      // a deleted row. It is also the only table with snake_case column names, which DAO queries
      // must spell exactly.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `realtime_unsaved_segments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT NOT NULL, `userId` TEXT NOT NULL, `segments_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
      // promptScene, pendingVideoGenerationPrompt and titleLocked are the only columns in the
      // schema with a DEFAULT. Their default texts must match the ones passed to TableInfo.Column
      // in onValidateSchema.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `agent_chat_sessions` (`sessionId` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `previewText` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `currentStage` TEXT, `baseConfigJson` TEXT NOT NULL, `scriptJson` TEXT NOT NULL, `characterImagesJson` TEXT NOT NULL, `storyboardImagesJson` TEXT NOT NULL, `voiceJson` TEXT NOT NULL, `subtitleStyleJson` TEXT NOT NULL, `promptScene` TEXT NOT NULL DEFAULT '', `pendingVideoGenerationPrompt` TEXT NOT NULL DEFAULT '', `titleLocked` INTEGER NOT NULL DEFAULT 0, `schemaVersion` INTEGER NOT NULL, PRIMARY KEY(`sessionId`))");
      // The composite index lets SQLite find one user's sessions and read them ordered by
      // updatedAt straight from the index.
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_agent_chat_sessions_userId_updatedAt` ON `agent_chat_sessions` (`userId`, `updatedAt`)");
      // ON DELETE CASCADE means deleting the session whose sessionId is "s1" also deletes every
      // message whose sessionId is "s1". This only happens on connections where onOpen has enabled
      // foreign keys.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `agent_chat_messages` (`messageId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `seq` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `itemJson` TEXT NOT NULL, `schemaVersion` INTEGER NOT NULL, PRIMARY KEY(`messageId`), FOREIGN KEY(`sessionId`) REFERENCES `agent_chat_sessions`(`sessionId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
      // Both message indices lead with sessionId. One orders a session's messages by seq, the
      // other by updatedAt.
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_agent_chat_messages_sessionId_seq` ON `agent_chat_messages` (`sessionId`, `seq`)");
      SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_agent_chat_messages_sessionId_updatedAt` ON `agent_chat_messages` (`sessionId`, `updatedAt`)");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `subtitle_remove_tasks` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `fileId` INTEGER NOT NULL, `removeModelType` INTEGER NOT NULL, `removeItems` TEXT NOT NULL, PRIMARY KEY(`id`))");
      // room_master_table stores the identity hash that Room reads back when it opens the
      // database, to tell whether the file matches this schema.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
      // hash instead of adding a duplicate.
      SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a978d8629d04ce86622e849f1c345bf3')");
   }

   /**
    * Indices go with their tables when SQLite drops them. room_master_table is not dropped here,
    * and createAllTables overwrites its row later.
    */
   @Override
   public void dropAllTables(SQLiteConnection connection) {
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `local_files`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `video_translate_tasks`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ai_subtitle_tasks`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ai_realtime_stt_tasks`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `realtime_unsaved_segments`");
      // With foreign keys on, SQLite runs an implicit DELETE before it drops this table. That
      // cascades into agent_chat_messages, which is then dropped on the next line.
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `agent_chat_sessions`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `agent_chat_messages`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `subtitle_remove_tasks`");
   }

   /**
    * Kept empty: all table creation happens in createAllTables, and nothing extra runs after it.
    */
   @Override
   public void onCreate(SQLiteConnection connection) {
   }

   @Override
   public void onOpen(SQLiteConnection connection) {
      SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
      // Reading the static field makes sure AppDatabase_Impl is initialized.
      int i = AppDatabase_Impl.DEFAULT_VALUE;
      this.database.initInvalidationTracker(connection);
   }

   /**
    * Kept empty: nothing has to run after migration steps for this schema.
    */
   @Override
   public void onPostMigrate(SQLiteConnection connection) {
   }

   /**
    * Runs before any migration step on the connection.
    */
   @Override
   public void onPreMigrate(SQLiteConnection connection) {
      // Removes Room's FTS content-sync triggers before migrations run.
      DBUtil.dropFtsSyncTriggers(connection);
   }

   /**
    * Checks the eight tables in the order createAllTables builds them. For each one it builds the
    * expected TableInfo, reads the real one from the connection, and returns a failed result at
    * the first mismatch, so later tables are not checked. The result is successful only when all
    * eight tables match.
    */
   @Override
   public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
      // The initial capacity equals the column count, 23 here, and has no effect on matching. Each
      // new column needs one more put here and the same column added to the CREATE statement.
      HashMap<String, TableInfo.Column> localFilesColumns = new HashMap(23);
      // The Column arguments are the name, the declared type, whether it is NOT NULL, the
      // primary-key position and the default SQL. The last argument is 1 for every column in this
      // method. Position 1 marks the first column of the key and 0 a column outside it; a
      // two-column key would use 1 and 2.
      localFilesColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      localFilesColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      localFilesColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
      localFilesColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
      localFilesColumns.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, 1));
      // false matches the missing NOT NULL on aliUniqidTemp in the CREATE statement. Changing
      // nullability in only one of the two places makes validation fail.
      localFilesColumns.put("aliUniqidTemp", new TableInfo.Column("aliUniqidTemp", "TEXT", false, 0, null, 1));
      localFilesColumns.put("ossUrl", new TableInfo.Column("ossUrl", "TEXT", false, 0, null, 1));
      localFilesColumns.put("isSeniorPhoto", new TableInfo.Column("isSeniorPhoto", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("modifySizeChangePath", new TableInfo.Column("modifySizeChangePath", "TEXT", true, 0, null, 1));
      localFilesColumns.put("jumpResultUploadFalse", new TableInfo.Column("jumpResultUploadFalse", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("isSource", new TableInfo.Column("isSource", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("uploadType", new TableInfo.Column("uploadType", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("createTask", new TableInfo.Column("createTask", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("convertToText", new TableInfo.Column("convertToText", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("summaryType", new TableInfo.Column("summaryType", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("multiSpeaker", new TableInfo.Column("multiSpeaker", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("polishType", new TableInfo.Column("polishType", "INTEGER", true, 0, null, 1));
      localFilesColumns.put("keyPoints", new TableInfo.Column("keyPoints", "TEXT", true, 0, null, 1));
      localFilesColumns.put("fileTaskType", new TableInfo.Column("fileTaskType", "INTEGER", true, 0, null, 1));
      // Empty sets are still compared. A local_files table with any foreign key or index added
      // outside this code would not match.
      HashSet<TableInfo.ForeignKey> localFilesForeignKeys = new HashSet(0);
      HashSet<TableInfo.Index> localFilesIndices = new HashSet(0);
      TableInfo tableInfo = new TableInfo("local_files", localFilesColumns, localFilesForeignKeys, localFilesIndices);
      // Reads the live table's columns, foreign keys and indices from the connection, so the
      // comparison reflects the file on disk rather than the entity definitions.
      TableInfo tableInfoRead = TableInfo.read(connection, "local_files");
      if (!tableInfo.equals(tableInfoRead)) {
         // The failure message names the table and its entity class, then prints the expected and
         // found TableInfo so the differing column or index can be read off directly.
         return new RoomOpenDelegate.ValidationResult(false, "local_files(com.melvovan.reccloud.bean.LocalFileBean).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
      }
      // Same pattern for video_translate_tasks, with 21 columns and no foreign keys or indices.
      HashMap<String, TableInfo.Column> videoTranslateColumns = new HashMap(21);
      videoTranslateColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      videoTranslateColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      videoTranslateColumns.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("originLang", new TableInfo.Column("originLang", "TEXT", true, 0, null, 1));
      videoTranslateColumns.put("targetLang", new TableInfo.Column("targetLang", "TEXT", true, 0, null, 1));
      videoTranslateColumns.put("voice", new TableInfo.Column("voice", "TEXT", true, 0, null, 1));
      // speechRate is the only REAL column in the schema; every other number is declared INTEGER.
      videoTranslateColumns.put("speechRate", new TableInfo.Column("speechRate", "REAL", true, 0, null, 1));
      videoTranslateColumns.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("recognitionType", new TableInfo.Column("recognitionType", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("voiceType", new TableInfo.Column("voiceType", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("cloneLevel", new TableInfo.Column("cloneLevel", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("isTruncationTime", new TableInfo.Column("isTruncationTime", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("speakerIdentification", new TableInfo.Column("speakerIdentification", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("subtitleElimination", new TableInfo.Column("subtitleElimination", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("eliminationBoxs", new TableInfo.Column("eliminationBoxs", "TEXT", true, 0, null, 1));
      videoTranslateColumns.put("modelType", new TableInfo.Column("modelType", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("videoSlowDown", new TableInfo.Column("videoSlowDown", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("boxX", new TableInfo.Column("boxX", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("boxY", new TableInfo.Column("boxY", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("boxWidth", new TableInfo.Column("boxWidth", "INTEGER", true, 0, null, 1));
      videoTranslateColumns.put("boxHeight", new TableInfo.Column("boxHeight", "INTEGER", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> videoTranslateForeignKeys = new HashSet(0);
      HashSet<TableInfo.Index> videoTranslateIndices = new HashSet(0);
      TableInfo tableInfo2 = new TableInfo("video_translate_tasks", videoTranslateColumns, videoTranslateForeignKeys, videoTranslateIndices);
      TableInfo tableInfoRead2 = TableInfo.read(connection, "video_translate_tasks");
      if (!tableInfo2.equals(tableInfoRead2)) {
         return new RoomOpenDelegate.ValidationResult(false, "video_translate_tasks(com.melvovan.reccloud.bean.VideoTranslateTask).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
      }
      // Same pattern for ai_subtitle_tasks, with 9 columns.
      HashMap<String, TableInfo.Column> aiSubtitleColumns = new HashMap(9);
      aiSubtitleColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      aiSubtitleColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      aiSubtitleColumns.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
      aiSubtitleColumns.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
      aiSubtitleColumns.put("truncatedAt", new TableInfo.Column("truncatedAt", "INTEGER", true, 0, null, 1));
      aiSubtitleColumns.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, 1));
      aiSubtitleColumns.put("subtitleElimination", new TableInfo.Column("subtitleElimination", "INTEGER", true, 0, null, 1));
      aiSubtitleColumns.put("eliminationBoxs", new TableInfo.Column("eliminationBoxs", "TEXT", true, 0, null, 1));
      aiSubtitleColumns.put("modelType", new TableInfo.Column("modelType", "INTEGER", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> aiSubtitleForeignKeys = new HashSet(0);
      HashSet<TableInfo.Index> aiSubtitleIndices = new HashSet(0);
      TableInfo tableInfo3 = new TableInfo("ai_subtitle_tasks", aiSubtitleColumns, aiSubtitleForeignKeys, aiSubtitleIndices);
      TableInfo tableInfoRead3 = TableInfo.read(connection, "ai_subtitle_tasks");
      if (!tableInfo3.equals(tableInfoRead3)) {
         return new RoomOpenDelegate.ValidationResult(false, "ai_subtitle_tasks(com.melvovan.reccloud.bean.AISubtitleTask).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
      }
      // Same pattern for ai_realtime_stt_tasks, with 5 columns.
      HashMap<String, TableInfo.Column> realtimeSttColumns = new HashMap(5);
      realtimeSttColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      realtimeSttColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      realtimeSttColumns.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
      realtimeSttColumns.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
      realtimeSttColumns.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> realtimeSttForeignKeys = new HashSet(0);
      HashSet<TableInfo.Index> realtimeSttIndices = new HashSet(0);
      TableInfo tableInfo4 = new TableInfo("ai_realtime_stt_tasks", realtimeSttColumns, realtimeSttForeignKeys, realtimeSttIndices);
      TableInfo tableInfoRead4 = TableInfo.read(connection, "ai_realtime_stt_tasks");
      if (!tableInfo4.equals(tableInfoRead4)) {
         return new RoomOpenDelegate.ValidationResult(false, "ai_realtime_stt_tasks(com.melvovan.reccloud.bean.RealTimeSttTask).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
      }
      HashMap<String, TableInfo.Column> unsavedSegmentsColumns = new HashMap(6);
      // A Column records only the name, type, nullability, key position and default. The
      // AUTOINCREMENT in the CREATE statement is therefore not part of what this check compares.
      unsavedSegmentsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      unsavedSegmentsColumns.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, 1));
      unsavedSegmentsColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      unsavedSegmentsColumns.put("segments_json", new TableInfo.Column("segments_json", "TEXT", true, 0, null, 1));
      unsavedSegmentsColumns.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
      unsavedSegmentsColumns.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> unsavedSegmentsForeignKeys = new HashSet(0);
      HashSet<TableInfo.Index> unsavedSegmentsIndices = new HashSet(0);
      TableInfo tableInfo5 = new TableInfo("realtime_unsaved_segments", unsavedSegmentsColumns, unsavedSegmentsForeignKeys, unsavedSegmentsIndices);
      TableInfo tableInfoRead5 = TableInfo.read(connection, "realtime_unsaved_segments");
      if (!tableInfo5.equals(tableInfoRead5)) {
         return new RoomOpenDelegate.ValidationResult(false, "realtime_unsaved_segments(com.melvovan.reccloud.bean.RealtimeUnSavedSegments).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
      }
      // agent_chat_sessions is keyed by the TEXT column sessionId, with position 1, instead of an
      // INTEGER id. It has 17 columns.
      HashMap<String, TableInfo.Column> chatSessionsColumns = new HashMap(17);
      chatSessionsColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, 1));
      chatSessionsColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("previewText", new TableInfo.Column("previewText", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
      chatSessionsColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
      chatSessionsColumns.put("currentStage", new TableInfo.Column("currentStage", "TEXT", false, 0, null, 1));
      chatSessionsColumns.put("baseConfigJson", new TableInfo.Column("baseConfigJson", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("scriptJson", new TableInfo.Column("scriptJson", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("characterImagesJson", new TableInfo.Column("characterImagesJson", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("storyboardImagesJson", new TableInfo.Column("storyboardImagesJson", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("voiceJson", new TableInfo.Column("voiceJson", "TEXT", true, 0, null, 1));
      chatSessionsColumns.put("subtitleStyleJson", new TableInfo.Column("subtitleStyleJson", "TEXT", true, 0, null, 1));
      // The default is given as SQL text, here the empty string literal written as two quotes, to
      // mirror the DEFAULT clause in createAllTables.
      chatSessionsColumns.put("promptScene", new TableInfo.Column("promptScene", "TEXT", true, 0, "''", 1));
      chatSessionsColumns.put("pendingVideoGenerationPrompt", new TableInfo.Column("pendingVideoGenerationPrompt", "TEXT", true, 0, "''", 1));
      // titleLocked's default is the SQL text 0, matching DEFAULT 0 in the CREATE statement.
      chatSessionsColumns.put("titleLocked", new TableInfo.Column("titleLocked", "INTEGER", true, 0, "0", 1));
      chatSessionsColumns.put("schemaVersion", new TableInfo.Column("schemaVersion", "INTEGER", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> chatSessionsForeignKeys = new HashSet(0);
      HashSet<TableInfo.Index> chatSessionsIndices = new HashSet(1);
      // The Index arguments are the name, unique as false, the columns in key order and one sort
      // order per column. Column order matters: (userId, updatedAt) would not match an index built
      // on (updatedAt, userId).
      chatSessionsIndices.add(new TableInfo.Index("index_agent_chat_sessions_userId_updatedAt", false, Arrays.asList("userId", "updatedAt"), Arrays.asList("ASC", "ASC")));
      TableInfo tableInfo6 = new TableInfo("agent_chat_sessions", chatSessionsColumns, chatSessionsForeignKeys, chatSessionsIndices);
      TableInfo tableInfoRead6 = TableInfo.read(connection, "agent_chat_sessions");
      if (!tableInfo6.equals(tableInfoRead6)) {
         return new RoomOpenDelegate.ValidationResult(false, "agent_chat_sessions(com.melvovan.reccloud.bean.AgentChatSessionEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
      }
      // Messages have 8 columns and are keyed by the TEXT column messageId.
      HashMap<String, TableInfo.Column> chatMessagesColumns = new HashMap(8);
      chatMessagesColumns.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
      chatMessagesColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
      chatMessagesColumns.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
      chatMessagesColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
      chatMessagesColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
      chatMessagesColumns.put("itemType", new TableInfo.Column("itemType", "TEXT", true, 0, null, 1));
      chatMessagesColumns.put("itemJson", new TableInfo.Column("itemJson", "TEXT", true, 0, null, 1));
      chatMessagesColumns.put("schemaVersion", new TableInfo.Column("schemaVersion", "INTEGER", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> chatMessagesForeignKeys = new HashSet(1);
      // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
      // action, the local columns and the referenced columns. Together they mirror the FOREIGN KEY
      // clause in createAllTables.
      chatMessagesForeignKeys.add(new TableInfo.ForeignKey("agent_chat_sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("sessionId")));
      // Both indices from createAllTables must be present, each with its columns in the same
      // order.
      HashSet<TableInfo.Index> chatMessagesIndices = new HashSet(2);
      chatMessagesIndices.add(new TableInfo.Index("index_agent_chat_messages_sessionId_seq", false, Arrays.asList("sessionId", "seq"), Arrays.asList("ASC", "ASC")));
      chatMessagesIndices.add(new TableInfo.Index("index_agent_chat_messages_sessionId_updatedAt", false, Arrays.asList("sessionId", "updatedAt"), Arrays.asList("ASC", "ASC")));
      TableInfo tableInfo7 = new TableInfo("agent_chat_messages", chatMessagesColumns, chatMessagesForeignKeys, chatMessagesIndices);
      TableInfo tableInfoRead7 = TableInfo.read(connection, "agent_chat_messages");
      if (!tableInfo7.equals(tableInfoRead7)) {
         return new RoomOpenDelegate.ValidationResult(false, "agent_chat_messages(com.melvovan.reccloud.bean.AgentChatMessageEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
      }
      // Same pattern for subtitle_remove_tasks, the last of the eight tables, with 5 columns.
      HashMap<String, TableInfo.Column> subtitleRemoveColumns = new HashMap(5);
      subtitleRemoveColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      subtitleRemoveColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
      subtitleRemoveColumns.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
      subtitleRemoveColumns.put("removeModelType", new TableInfo.Column("removeModelType", "INTEGER", true, 0, null, 1));
      subtitleRemoveColumns.put("removeItems", new TableInfo.Column("removeItems", "TEXT", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> subtitleRemoveForeignKeys = new HashSet(0);
      HashSet<TableInfo.Index> subtitleRemoveIndices = new HashSet(0);
      TableInfo tableInfo8 = new TableInfo("subtitle_remove_tasks", subtitleRemoveColumns, subtitleRemoveForeignKeys, subtitleRemoveIndices);
      TableInfo tableInfoRead8 = TableInfo.read(connection, "subtitle_remove_tasks");
      // A mismatch here still stops validation, even though all seven earlier tables matched.
      if (!tableInfo8.equals(tableInfoRead8)) {
         return new RoomOpenDelegate.ValidationResult(false, "subtitle_remove_tasks(com.melvovan.reccloud.bean.SubtitleRemoveTask).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
      }
      // Reached only when all eight tables match. A successful result carries no message.
      return new RoomOpenDelegate.ValidationResult(true, null);
   }
}
