/*
 * Builds an in-memory database, then inserts, replaces and deletes one row with id 7 through the
 * local file DAO, reading it back after each step.
 */
package com.melvovan.reccloud.db

import androidx.room.Room
import com.melvovan.reccloud.bean.LocalFileBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's Room database opens and its DAOs store, change and delete a row. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun localFilesRoundTrip() = runBlocking {
        // Robolectric runs the test on the main thread and runBlocking keeps the DAO calls there,
        // which Room refuses without allowMainThreadQueries.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.localFileDao()
        dao.insert(LocalFileBean(id = 7L, title = "meeting"))
        assertEquals("meeting", dao.queryById(7L).single().title)

        // save with the same id 7 must change the row in place: single throws if a second row
        // exists.
        dao.save(LocalFileBean(id = 7L, title = "renamed"))
        assertEquals("renamed", dao.queryById(7L).single().title)

        dao.deleteById(7L)
        assertTrue(dao.queryById(7L).isEmpty())
        db.close()
    }
}
