package app.database

import android.content.Context
import androidx.room.Room
import com.melvovan.reccloud.db.AppDatabase

/**
 * This class is used to provide the Room database instance.
 */
class DatabaseProvider {
        /**
         * Double-checked lazy singleton. The first null check avoids locking once the database is
         * built.
         */
        fun getDatabase(context: Context): AppDatabase {
            // The lock is on this provider instance, so calls made through different
            // DatabaseProvider objects do not exclude each other. The null result is not checked
            // again inside the lock, so two callers racing here can each build a database.
            return AppDatabase.INSTANCE ?: synchronized(this) {
                // applicationContext keeps the singleton from holding on to an Activity. All
                // nineteen migrations must be registered, or Room cannot find a path from an older
                // installed version and the open fails.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "reccloud_database"
                ).addMigrations(
                    AppDatabase.MIGRATION_1,
                    AppDatabase.MIGRATION_2,
                    AppDatabase.MIGRATION_3,
                    AppDatabase.MIGRATION_4,
                    AppDatabase.MIGRATION_5,
                    AppDatabase.MIGRATION_6,
                    AppDatabase.MIGRATION_7,
                    AppDatabase.MIGRATION_8,
                    AppDatabase.MIGRATION_9,
                    AppDatabase.MIGRATION_10,
                    AppDatabase.MIGRATION_11,
                    AppDatabase.MIGRATION_12,
                    AppDatabase.MIGRATION_13,
                    AppDatabase.MIGRATION_14,
                    AppDatabase.MIGRATION_15,
                    AppDatabase.MIGRATION_16,
                    AppDatabase.MIGRATION_17,
                    AppDatabase.MIGRATION_18,
                    AppDatabase.MIGRATION_19,
                ).build()
                // Publish the instance before returning it so that later calls skip the lock.
                AppDatabase.INSTANCE = instance
                instance
            }
        }
}
