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
            // The lock is on the AppDatabase class, so calls made through different
            // DatabaseProvider objects exclude each other. The instance is checked again inside
            // the lock, so only the first caller builds a database.
            return AppDatabase.instance ?: synchronized(AppDatabase::class.java) {
                AppDatabase.instance?.let { return it }
                // applicationContext keeps the singleton from holding on to an Activity. All
                // nineteen migrations must be registered, or Room cannot find a path from an older
                // installed version and the open fails.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "reccloud_database"
                ).addMigrations(
                    AppDatabase.MIGRATION_1_2,
                    AppDatabase.MIGRATION_2_3,
                    AppDatabase.MIGRATION_3_4,
                    AppDatabase.MIGRATION_4_5,
                    AppDatabase.MIGRATION_5_6,
                    AppDatabase.MIGRATION_6_7,
                    AppDatabase.MIGRATION_7_8,
                    AppDatabase.MIGRATION_8_9,
                    AppDatabase.MIGRATION_9_10,
                    AppDatabase.MIGRATION_10_11,
                    AppDatabase.MIGRATION_11_12,
                    AppDatabase.MIGRATION_12_13,
                    AppDatabase.MIGRATION_13_14,
                    AppDatabase.MIGRATION_14_15,
                    AppDatabase.MIGRATION_15_16,
                    AppDatabase.MIGRATION_16_17,
                    AppDatabase.MIGRATION_17_18,
                    AppDatabase.MIGRATION_18_19,
                    AppDatabase.MIGRATION_19_20,
                ).build()
                // Publish the instance before returning it so that later calls skip the lock.
                AppDatabase.instance = instance
                instance
            }
        }
}
