package com.melvovan.reccloud.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.database.AppDatabaseSchemaDelegate;
import database.CallbackDispatcher;
import app.database.CallbackDispatcher2;
import database.ColorInputCallback;
import app.database.DispatchCallback;
import app.database.MultiCallback;
import app.database.TranItemCheckCallback;
import app.database.QuaveNiaCallback;

import storage.ColorInputCallbackImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database that supplies the tracker, clear, open delegate and accessors for AppDatabase.
 * The accessor fields are volatile because the double-checked locking below reads them without
 * holding the lock.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Always 0, set once in the static block.
     */
    public static final int DEFAULT_VALUE;

    public volatile CallbackDispatcher callbackDispatcher;

    public volatile DispatchCallback dispatchCallback;

    public volatile MultiCallback multiCallback;

    public volatile QuaveNiaCallback quaveNiaCallback;

    public volatile TranItemCheckCallback tranItemCheckCallback;

    public volatile CallbackDispatcher2 callbackDispatcher2;

    /**
     * Stored as the implementing type, but returned through the ColorInputCallback interface.
     */
    public volatile ColorInputCallbackImpl appCallbackDispatcher;

    static {
        DEFAULT_VALUE = 0;
    }

    @NonNull
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no FTS shadow tables or views are declared.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These table names must list the same tables as the entities in @Database. A table
        // missing here would never notify its observers of changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "local_files","video_translate_tasks","ai_subtitle_tasks","ai_realtime_stt_tasks","realtime_unsaved_segments","agent_chat_sessions","agent_chat_messages","subtitle_remove_tasks");
    }

    @Override
    public void clearAllTables() {
        // Empties every listed table in one call. An omitted table would keep its rows.
        super.performClear(true, "local_files","video_translate_tasks","ai_subtitle_tasks","ai_realtime_stt_tasks","realtime_unsaved_segments","agent_chat_sessions","agent_chat_messages","subtitle_remove_tasks");
    }

    @Override
    public RoomOpenDelegateMarker createOpenDelegate() {
        // The schema delegate creates and validates the tables when the database opens.
        return new AppDatabaseSchemaDelegate(this);
    }

    @NonNull
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each accessor type maps to an empty list, so none of them requires a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        final List<Class<?>> noConverters = Collections.emptyList();
        _typeConvertersMap.put(DispatchCallback.class, noConverters);
        _typeConvertersMap.put(TranItemCheckCallback.class, noConverters);
        _typeConvertersMap.put(CallbackDispatcher.class, noConverters);
        _typeConvertersMap.put(MultiCallback.class, noConverters);
        _typeConvertersMap.put(QuaveNiaCallback.class, noConverters);
        _typeConvertersMap.put(CallbackDispatcher2.class, noConverters);
        _typeConvertersMap.put(ColorInputCallback.class, noConverters);
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migrations are declared, and the migration list below is empty for
        // the same reason.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public DispatchCallback dispatchCallback() {
        // The fast path reads the volatile field without locking. The lock is taken only while the
        // field is still null.
        if (dispatchCallback != null) {
            return dispatchCallback;
        } else {
            synchronized(this) {
                // Checked again inside the lock, so two threads that raced past the first check
                // still create only one instance.
                if(dispatchCallback == null) {
                    dispatchCallback = new DispatchCallback(this);
                }
                return dispatchCallback;
            }
        }
    }

    @Override
    public CallbackDispatcher callbackDispatcher() {
        if (callbackDispatcher != null) {
            return callbackDispatcher;
        } else {
            synchronized(this) {
                if(callbackDispatcher == null) {
                    callbackDispatcher = new CallbackDispatcher(this);
                }
                return callbackDispatcher;
            }
        }
    }

    @Override
    public MultiCallback multiCallback() {
        if (multiCallback != null) {
            return multiCallback;
        } else {
            synchronized(this) {
                if(multiCallback == null) {
                    multiCallback = new MultiCallback(this);
                }
                return multiCallback;
            }
        }
    }

    @Override
    public QuaveNiaCallback quaveNiaCallback() {
        if (quaveNiaCallback != null) {
            return quaveNiaCallback;
        } else {
            synchronized(this) {
                if(quaveNiaCallback == null) {
                    quaveNiaCallback = new QuaveNiaCallback(this);
                }
                return quaveNiaCallback;
            }
        }
    }

    @Override
    public TranItemCheckCallback tranItemCheckCallback() {
        if (tranItemCheckCallback != null) {
            return tranItemCheckCallback;
        } else {
            synchronized(this) {
                if(tranItemCheckCallback == null) {
                    tranItemCheckCallback = new TranItemCheckCallback(this);
                }
                return tranItemCheckCallback;
            }
        }
    }

    @Override
    public CallbackDispatcher2 callbackDispatcher2() {
        if (callbackDispatcher2 != null) {
            return callbackDispatcher2;
        } else {
            synchronized(this) {
                if(callbackDispatcher2 == null) {
                    callbackDispatcher2 = new CallbackDispatcher2(this);
                }
                return callbackDispatcher2;
            }
        }
    }

    @Override
    public ColorInputCallback colorInputCallback() {
        if (appCallbackDispatcher != null) {
            return appCallbackDispatcher;
        } else {
            synchronized(this) {
                if(appCallbackDispatcher == null) {
                    // Same double-checked pattern as the other accessors, but it builds the
                    // implementing class.
                    appCallbackDispatcher = new ColorInputCallbackImpl(this);
                }
                return appCallbackDispatcher;
            }
        }
    }
}
