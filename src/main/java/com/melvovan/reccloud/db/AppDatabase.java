/*
 * Defines the app's Room database: eight entity tables at schema version 20, with no schema
 * export. It also holds one VersionedMigration per step from version 1 to 20, and abstract
 * accessors for seven DAOs that AppDatabase_Impl implements. Callers reach the database through
 * getDatabase or getInstance, which both hand the Context to the shared DatabaseProvider and
 * return whatever it gives back. Each migration passes its start and end versions plus a third int
 * to VersionedMigration. That int runs 10 to 18 for the steps 1→2 to 9→10, then 0 to 9 for 10→11
 * to 19→20.
 */
package com.melvovan.reccloud.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import android.content.Context;

import database.ColorInputCallback;
import app.database.DatabaseProvider;
import app.database.AISubtitleTaskDao;
import app.database.DispatchCallback;
import app.database.CallbackDispatcher2;
import app.database.QuaveNiaCallback;
import common.MultiCallback;
import cf.ResponseParserHandler;
import app.database.VersionedMigration;

import com.melvovan.reccloud.bean.AISubtitleTask;
import com.melvovan.reccloud.bean.AgentChatMessageEntity;
import com.melvovan.reccloud.bean.AgentChatSessionEntity;
import com.melvovan.reccloud.bean.LocalFileBean;
import com.melvovan.reccloud.bean.RealTimeSttTask;
import com.melvovan.reccloud.bean.RealtimeUnSavedSegments;
import com.melvovan.reccloud.bean.SubtitleRemoveTask;
import com.melvovan.reccloud.bean.VideoTranslateTask;

/**
 * Under Room's rules, adding, removing or changing an entity here changes the schema, so the
 * version must rise above 20. A matching 20→21 migration is then needed beside the ones below, or
 * Room fails to open an older on-disk database. Because exportSchema is false, no schema file is
 * written to compare versions against.
 */
@Database(entities = {LocalFileBean.class, VideoTranslateTask.class, AISubtitleTask.class, RealTimeSttTask.class, RealtimeUnSavedSegments.class, AgentChatSessionEntity.class, AgentChatMessageEntity.class, SubtitleRemoveTask.class}, version = 20, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase instance;

    // The single provider that both static getters delegate to, so the instance it hands out is
    // the only point where the database gets built.
    public static final DatabaseProvider provider = new DatabaseProvider();
    // Each constant covers exactly one version step, and their start and end versions chain
    // without gaps from 1 to 20. For example, MIGRATION_10_11 takes start 10, end 11 and a third
    // argument of 0, while MIGRATION_9_10 passes 18.
    public static final VersionedMigration MIGRATION_1_2 =
            new VersionedMigration(
                    /* startVersion= */ 1,
                    /* endVersion= */ 2,
                    10);
    public static final VersionedMigration MIGRATION_2_3 =
            new VersionedMigration(
                    /* startVersion= */ 2,
                    /* endVersion= */ 3,
                    11);
    public static final VersionedMigration MIGRATION_3_4 =
            new VersionedMigration(
                    /* startVersion= */ 3,
                    /* endVersion= */ 4,
                    12);
    public static final VersionedMigration MIGRATION_4_5 =
            new VersionedMigration(
                    /* startVersion= */ 4,
                    /* endVersion= */ 5,
                    13);
    public static final VersionedMigration MIGRATION_5_6 =
            new VersionedMigration(
                    /* startVersion= */ 5,
                    /* endVersion= */ 6,
                    14);
    public static final VersionedMigration MIGRATION_6_7 =
            new VersionedMigration(
                    /* startVersion= */ 6,
                    /* endVersion= */ 7,
                    15);
    public static final VersionedMigration MIGRATION_7_8 =
            new VersionedMigration(
                    /* startVersion= */ 7,
                    /* endVersion= */ 8,
                    16);
    public static final VersionedMigration MIGRATION_8_9 =
            new VersionedMigration(
                    /* startVersion= */ 8,
                    /* endVersion= */ 9,
                    17);
    public static final VersionedMigration MIGRATION_9_10 =
            new VersionedMigration(
                    /* startVersion= */ 9,
                    /* endVersion= */ 10,
                    18);
    public static final VersionedMigration MIGRATION_10_11 =
            new VersionedMigration(
                    /* startVersion= */ 10,
                    /* endVersion= */ 11,
                    0);
    public static final VersionedMigration MIGRATION_11_12 =
            new VersionedMigration(
                    /* startVersion= */ 11,
                    /* endVersion= */ 12,
                    1);
    public static final VersionedMigration MIGRATION_12_13 =
            new VersionedMigration(
                    /* startVersion= */ 12,
                    /* endVersion= */ 13,
                    2);
    public static final VersionedMigration MIGRATION_13_14 =
            new VersionedMigration(
                    /* startVersion= */ 13,
                    /* endVersion= */ 14,
                    3);
    public static final VersionedMigration MIGRATION_14_15 =
            new VersionedMigration(
                    /* startVersion= */ 14,
                    /* endVersion= */ 15,
                    4);
    public static final VersionedMigration MIGRATION_15_16 =
            new VersionedMigration(
                    /* startVersion= */ 15,
                    /* endVersion= */ 16,
                    5);
    public static final VersionedMigration MIGRATION_16_17 =
            new VersionedMigration(
                    /* startVersion= */ 16,
                    /* endVersion= */ 17,
                    6);
    public static final VersionedMigration MIGRATION_17_18 =
            new VersionedMigration(
                    /* startVersion= */ 17,
                    /* endVersion= */ 18,
                    7);
    public static final VersionedMigration MIGRATION_18_19 =
            new VersionedMigration(
                    /* startVersion= */ 18,
                    /* endVersion= */ 19,
                    8);
    public static final VersionedMigration MIGRATION_19_20 =
            new VersionedMigration(
                    /* startVersion= */ 19,
                    /* endVersion= */ 20,
                    9);

    // AppDatabase_Impl overrides each accessor and builds its DAO lazily, one object per database
    // instance. The return types here set which classes the rest of the app uses as DAOs.
    public abstract ResponseParserHandler videoTranslateTaskDao();

    public abstract MultiCallback realTimeSttTaskDao();

    public abstract DispatchCallback localFileDao();

    public abstract AISubtitleTaskDao aiSubtitleTaskDao();

    public abstract CallbackDispatcher2 realtimeSegmentsDao();

    public abstract QuaveNiaCallback subtitleRemoveTaskDao();

    public abstract ColorInputCallback chatDao();

    /** The app's single database, built on first use by {@link #provider}. */
    public static AppDatabase getDatabase(Context context) {
        return provider.getDatabase(context);
    }

    // Same body as getDatabase: both pass the same Context to provider.getDatabase, so the two
    // names behave identically.
    public static AppDatabase getInstance(Context context) {
        return provider.getDatabase(context);
    }
}
