/*
 * Concrete Room database for AppDatabase. It gives Room the list of tables it watches for changes
 * and the tables to empty on clear, and returns AppDatabaseSchemaDelegate to create and check the
 * schema when a connection opens. It declares that no DAO needs type converters and that there are
 * no auto-migrations. Each DAO accessor creates its DAO on first call with double-checked locking
 * on this, so concurrent callers share one DAO per database. The table-name lists in the tracker
 * and in clearAllTables must stay in step with the entities declared on AppDatabase.
 */
package com.melvovan.reccloud.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import app.database.AppDatabaseSchemaDelegate;
import app.database.AISubtitleTaskDao;
import app.database.DispatchCallback;
import app.database.CallbackDispatcher2;
import app.database.QuaveNiaCallback;
import database.ColorInputCallback;
import common.MultiCallback;
import cf.ResponseParserHandler;

import storage.ColorInputCallbackImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int DEFAULT_VALUE;

    /**
     * Each DAO field is volatile so that the unlocked first read in its accessor sees a fully
     * built object published by another thread. Without it, double-checked locking could return a
     * half-initialised DAO.
     */
    public volatile DispatchCallback localFileDao;

    public volatile AISubtitleTaskDao aiSubtitleTaskDao;

    public volatile MultiCallback realTimeSttTaskDao;

    public volatile QuaveNiaCallback subtitleRemoveTaskDao;

    public volatile ResponseParserHandler videoTranslateTaskDao;

    public volatile CallbackDispatcher2 realtimeSegmentsDao;

    /**
     * Held as the concrete ColorInputCallbackImpl but returned by chatDao as the
     * ColorInputCallback type that AppDatabase declares.
     */
    public volatile ColorInputCallbackImpl agentChatDao;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches only the eight plain tables named below,
        // with no shadow tables and no views mapped onto them.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // A table left out of this list does not trigger invalidation, so observers of queries on
        // it would not refresh after writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_files","video_translate_tasks","ai_subtitle_tasks","ai_realtime_stt_tasks","realtime_unsaved_segments","agent_chat_sessions","agent_chat_messages","subtitle_remove_tasks");
    }

    @Override
    public void clearAllTables() {
        // Same eight table names as the tracker; a table missing here would keep its rows after
        // clearAllTables.
        super.performClear(true, "local_files","video_translate_tasks","ai_subtitle_tasks","ai_realtime_stt_tasks","realtime_unsaved_segments","agent_chat_sessions","agent_chat_messages","subtitle_remove_tasks");
    }

    @Override
    public RoomOpenDelegateMarker createOpenDelegate() {
        return new AppDatabaseSchemaDelegate(this);
    }

    /** Lets the open delegate (another package) start the tracker, which RoomDatabase keeps protected. */
    public void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to the same empty list: none of them needs a type converter. A DAO added
        // later must get its own entry here.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        final List<Class<?>> noConverters = Collections.emptyList();
        _typeConvertersMap.put(DispatchCallback.class, noConverters);
        _typeConvertersMap.put(ResponseParserHandler.class, noConverters);
        _typeConvertersMap.put(AISubtitleTaskDao.class, noConverters);
        _typeConvertersMap.put(MultiCallback.class, noConverters);
        _typeConvertersMap.put(QuaveNiaCallback.class, noConverters);
        _typeConvertersMap.put(CallbackDispatcher2.class, noConverters);
        _typeConvertersMap.put(ColorInputCallback.class, noConverters);
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty: this database declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations, so Room has no automatic path between versions here; upgrades rely
        // on migrations supplied elsewhere.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public DispatchCallback localFileDao() {
        // Fast path without taking the lock once the DAO exists.
        if (localFileDao != null) {
            return localFileDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock because another thread may have created the DAO after
                // the first check. For example, if two threads both see null, the first creates
                // the DAO, and the second finds it set and returns that same object.
                if(localFileDao == null) {
                    localFileDao = new DispatchCallback(this);
                }
                return localFileDao;
            }
        }
    }

    @Override
    public AISubtitleTaskDao aiSubtitleTaskDao() {
        // Same double-checked pattern as localFileDao, applied to the subtitle-task DAO.
        if (aiSubtitleTaskDao != null) {
            return aiSubtitleTaskDao;
        } else {
            synchronized(this) {
                if(aiSubtitleTaskDao == null) {
                    aiSubtitleTaskDao = new AISubtitleTaskDao(this);
                }
                return aiSubtitleTaskDao;
            }
        }
    }

    @Override
    public MultiCallback realTimeSttTaskDao() {
        if (realTimeSttTaskDao != null) {
            return realTimeSttTaskDao;
        } else {
            synchronized(this) {
                if(realTimeSttTaskDao == null) {
                    realTimeSttTaskDao = new MultiCallback(this);
                }
                return realTimeSttTaskDao;
            }
        }
    }

    @Override
    public QuaveNiaCallback subtitleRemoveTaskDao() {
        if (subtitleRemoveTaskDao != null) {
            return subtitleRemoveTaskDao;
        } else {
            synchronized(this) {
                if(subtitleRemoveTaskDao == null) {
                    subtitleRemoveTaskDao = new QuaveNiaCallback(this);
                }
                return subtitleRemoveTaskDao;
            }
        }
    }

    @Override
    public ResponseParserHandler videoTranslateTaskDao() {
        if (videoTranslateTaskDao != null) {
            return videoTranslateTaskDao;
        } else {
            synchronized(this) {
                if(videoTranslateTaskDao == null) {
                    videoTranslateTaskDao = new ResponseParserHandler(this);
                }
                return videoTranslateTaskDao;
            }
        }
    }

    @Override
    public CallbackDispatcher2 realtimeSegmentsDao() {
        if (realtimeSegmentsDao != null) {
            return realtimeSegmentsDao;
        } else {
            synchronized(this) {
                if(realtimeSegmentsDao == null) {
                    realtimeSegmentsDao = new CallbackDispatcher2(this);
                }
                return realtimeSegmentsDao;
            }
        }
    }

    @Override
    public ColorInputCallback chatDao() {
        // The field is named agentChatDao while the accessor is chatDao; both refer to the same
        // lazily created object.
        if (agentChatDao != null) {
            return agentChatDao;
        } else {
            synchronized(this) {
                if(agentChatDao == null) {
                    agentChatDao = new ColorInputCallbackImpl(this);
                }
                return agentChatDao;
            }
        }
    }
}
