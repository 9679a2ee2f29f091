// Room-generated parts of app.database.DispatchCallback, moved here verbatim: the database
// constructor (kind 0, with the missing LocalFileInsertAdapter/LocalFileUpdateAdapter) and the
// DBUtil-based queryById and save (LocalFileWriteBlock). No file of the app calls them; the local
// file table is served by app.database.LocalFileDao. Imports they used: androidx.room.util.DBUtil,
// com.melvovan.reccloud.db.AppDatabase_Impl, com.melvovan.reccloud.bean.LocalFileBean.
// This file is not compiled and stays out of the build.
package app.database

import androidx.room.util.DBUtil
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.db.AppDatabase_Impl

    suspend fun queryById(id: Long): Any? {
        return DBUtil.performSuspending(
            target as AppDatabase_Impl,
            true,
            false,
            androidx.room.support.d(id, 6)
        )
    }


    suspend fun save(bean: LocalFileBean): Any? {
        return DBUtil.performSuspending(
            target as AppDatabase_Impl,
            false,
            true,
            LocalFileWriteBlock(this, bean, 1)
        )
    }


    /**
     * This constructor stores the database as target and the insert and update adapters as arg and
     * payload with kind 0.
     */
    constructor(db: AppDatabase_Impl) : this(db, LocalFileInsertAdapter(3), 0, LocalFileUpdateAdapter(3)) {
        // A second adapter is created here but not kept.
        LocalFileUpdateAdapter(2)
    }


