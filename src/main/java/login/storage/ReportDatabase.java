/*
 * Keeps login report data in one SQLite database reached through a single shared ReportDbHelper:
 * report_device holds device rows keyed by i4, and report_behavior holds behavior rows with an id
 * column. Each load, save, delete and count opens the handle with openDatabase and releases it
 * with closeDatabase in a finally block. saveBehavior can merge into the last row sharing bf
 * through updateLatestBehavior and updateCounters, coordinated by the insertPending field.
 * loadBehaviors records lastId for deleteBehaviorsUpTo. Failures are printed and become null,
 * false, zero or no change instead of being thrown.
 */
package login.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import record.ActionCallback2;
import record.RealtimeKeyPointsFragment;

public final class ReportDatabase {
    /**
     * The same helper object for every ReportDatabase, read from ReportDbHelper.instance once the
     * constructor has made sure it exists.
     */
    public final ReportDbHelper helper;
    /**
     * Set true by saveBehavior before a merge attempt and cleared by updateLatestBehavior only
     * when it updated an existing row; saveBehavior reads it to decide whether to insert.
     */
    public boolean insertPending;  // 是否需要新增
    /**
     * The id of the last row read by loadBehaviors; rows arrive in id ASC order, so it is the
     * highest id returned. A load that reads no row leaves it unchanged.
     */
    public long lastId; // 最新的id

    public ReportDatabase(Context context) {
        // Double-checked creation: the unlocked check skips the lock once the helper exists, and
        // the check inside the lock stops two threads that both saw null from each creating one.
        // Only the first Context passed reaches the helper; later constructors ignore theirs.
        if (ReportDbHelper.instance == null) {
            synchronized (ReportDbHelper.class) { // 加鎖
                if (ReportDbHelper.instance == null) { // 單例模式
                    // The file name is fixed here, so every instance works on the same
                    // login_sdk_database.db.
                    ReportDbHelper created = new ReportDbHelper(context, "login_sdk_database.db", null, 236); // 新建對象
                    created.listener = null;
                    ReportDbHelper.instance = created; // 數據庫幫助類實例
                }
            }
        }
        this.helper = ReportDbHelper.instance;
    }

    // 加載設備信息
    public final ArrayList loadDevices() {
        // Returns every report_device row ordered by i4, one ActionCallback2 per row; an empty
        // table gives an empty list, while any failure gives null.
        ArrayList devices = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.openDatabase();
            cursor = db.query("report_device", null, null, null, null, null, "i4 ASC", null);
            // The list is created only after the query succeeds, which is what lets null mean
            // failure and an empty list mean an empty table.
            devices = new ArrayList();
            while (cursor.moveToNext()) {
                ActionCallback2 device = new ActionCallback2();
                device.i4 = cursor.getString(cursor.getColumnIndex("i4"));
                device.i8 = cursor.getString(cursor.getColumnIndex("i8"));
                device.i1 = cursor.getString(cursor.getColumnIndex("i1"));
                device.i7 = cursor.getString(cursor.getColumnIndex("i7"));
                device.i9 = cursor.getString(cursor.getColumnIndex("i9"));
                devices.add(device);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            devices = null;
            return devices;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Runs on both the normal and the failure path, after the cursor is closed; db is
            // still null if openDatabase threw, and closeDatabase skips a null.
            this.closeDatabase(db);
        }
        return devices;
    }

    // 加載行為信息
    public final ArrayList loadBehaviors(String limit) {
        // limit is passed as SQLite's LIMIT text, e.g. "100" returns the 100 lowest ids and null
        // returns all rows. Same null-on-failure, empty-on-no-rows outcome as loadDevices.
        ArrayList behaviors = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.openDatabase();
            cursor = db.query("report_behavior", null, null, null, null, null, "id ASC", limit);
            behaviors = new ArrayList();
            while (cursor.moveToNext()) {
                RealtimeKeyPointsFragment behavior = new RealtimeKeyPointsFragment();
                behavior.i4 = cursor.getString(cursor.getColumnIndex("i4"));
                behavior.bk = cursor.getString(cursor.getColumnIndex("bk"));
                behavior.bp = cursor.getInt(cursor.getColumnIndex("bp"));
                behavior.bm = cursor.getString(cursor.getColumnIndex("bm"));
                behavior.b2 = cursor.getString(cursor.getColumnIndex("b2"));
                behavior.bc = cursor.getString(cursor.getColumnIndex("bc"));
                behavior.bh = cursor.getString(cursor.getColumnIndex("bh"));
                behavior.ba = cursor.getString(cursor.getColumnIndex("ba"));
                behavior.b7 = cursor.getString(cursor.getColumnIndex("b7"));
                behavior.bi = cursor.getString(cursor.getColumnIndex("bi"));
                behavior.b8 = cursor.getString(cursor.getColumnIndex("b8"));
                behavior.bg = cursor.getString(cursor.getColumnIndex("bg"));
                behavior.bj = cursor.getString(cursor.getColumnIndex("bj"));
                behavior.bb = cursor.getString(cursor.getColumnIndex("bb"));
                behavior.bl = cursor.getString(cursor.getColumnIndex("bl"));
                behavior.b5 = cursor.getLong(cursor.getColumnIndex("b5"));
                behavior.b1 = cursor.getLong(cursor.getColumnIndex("b1"));
                behavior.b4 = cursor.getString(cursor.getColumnIndex("b4"));
                behavior.be = cursor.getString(cursor.getColumnIndex("be"));
                behavior.b3 = cursor.getString(cursor.getColumnIndex("b3"));
                behavior.b6 = cursor.getString(cursor.getColumnIndex("b6"));
                behavior.bd = cursor.getString(cursor.getColumnIndex("bd"));
                behavior.b9 = cursor.getInt(cursor.getColumnIndex("b9"));
                behavior.bf = cursor.getString(cursor.getColumnIndex("bf"));
                // Overwritten on each row; with id ASC the final value is the largest id in this
                // batch, e.g. rows 7, 8 and 9 leave lastId at 9, and deleteBehaviorsUpTo(9) then
                // removes that batch and nothing newer.
                this.lastId = cursor.getInt(cursor.getColumnIndex("id"));
                behaviors.add(behavior);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            behaviors = null;
            return behaviors;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            this.closeDatabase(db);
        }
        return behaviors;
    }
    // 刪除 id <= j 的記錄
    public final void deleteBehaviorsUpTo(long j) {
        // j is bound as text, e.g. 9 becomes "9"; fed lastId from loadBehaviors it clears the rows
        // that load returned. Failures are only printed.
        SQLiteDatabase db = null;
        try {
            db = this.openDatabase();
            db.delete("report_behavior", "id <= ?", new String[]{String.valueOf(j)});
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            this.closeDatabase(db);
        }
    }

    /**
     * Synchronized together with openDatabase, though each method acquires and releases its own reference to the shared handle.
     */
    public final synchronized void closeDatabase(SQLiteDatabase db) {
        // For a handle from openDatabase, close releases the one reference acquireReference added,
        // so this caller's hold ends; a null db from a failed open is skipped.
        if (db != null) {
            try {
                db.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * With merge false the row is always inserted. With merge true it is inserted only when
     * updateLatestBehavior found no row with the same bf or threw, both of which leave
     * insertPending true. An early return still runs the finally that closes db.
     */
    public final void saveBehavior(RealtimeKeyPointsFragment behavior, boolean merge) {
        SQLiteDatabase db = null;
        try {
            db = this.openDatabase();
            // Reset before each save so a false left by an earlier merge cannot suppress this
            // insert.
            this.insertPending = true;
            if (merge) { // 更新記錄
                // behavior.b5 is passed as both increments, so a merged row gets it added to both
                // b5 and b1; e.g. stored b9=2, b5=100, b1=40 plus a behavior with b5=30 becomes
                // b9=3, b5=130, b1=70.
                this.updateLatestBehavior(behavior.bf, behavior.b5, behavior.b5, db);
            }
            if (!this.insertPending && merge) return;
            ContentValues contentValues = new ContentValues();
            contentValues.put("i4", behavior.i4);
            contentValues.put("bk", behavior.bk);
            contentValues.put("bp", behavior.bp);
            contentValues.put("bm", behavior.bm);
            contentValues.put("b2", behavior.b2);
            contentValues.put("bc", behavior.bc);
            contentValues.put("bh", behavior.bh);
            contentValues.put("ba", behavior.ba);
            contentValues.put("b7", behavior.b7);
            contentValues.put("bi", behavior.bi);
            contentValues.put("b8", behavior.b8);
            contentValues.put("bg", behavior.bg);
            contentValues.put("bj", behavior.bj);
            contentValues.put("bb", behavior.bb);
            contentValues.put("bl", behavior.bl);
            contentValues.put("b5", behavior.b5);
            contentValues.put("b1", behavior.b1);
            contentValues.put("b4", behavior.b4);
            contentValues.put("be", behavior.be);
            contentValues.put("b3", behavior.b3);
            contentValues.put("b6", behavior.b6);
            contentValues.put("bd", behavior.bd);
            // A new row starts its count at 1 whatever behavior.b9 holds; later merges raise it
            // from there through updateCounters.
            contentValues.put("b9", 1);
            contentValues.put("bf", behavior.bf);
            db.insert("report_behavior", null, contentValues);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            this.closeDatabase(db);
        }
    }

    /**
     * getWritableDatabase returns the helper's shared handle, and acquireReference adds one hold
     * so the matching closeDatabase releases only this caller's. The lock is on this
     * ReportDatabase, so separate instances sharing the helper do not wait on each other here.
     */
    public final synchronized SQLiteDatabase openDatabase() {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        db.acquireReference();
        return db;
    }
    // 累加記錄的計數與時間
    public static void updateCounters(RealtimeKeyPointsFragment behavior, long l, long l1, int n, SQLiteDatabase db) {
        // Writes values computed in Java from behavior, which updateLatestBehavior read from the
        // row with id n: b9 goes up by one, b5 by l and b1 by l1. n is turned into text for the
        // where argument, and a failure is only printed.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("b9", behavior.b9 + 1);
            contentValues.put("b5", behavior.b5 + l);
            contentValues.put("b1", behavior.b1 + l1);
            db.update("report_behavior", contentValues, "id=?", new String[]{n + ""});
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts only when no report_device row has the same i4, so saving a device a second time
     * keeps the first row's i8, i1, i7 and i9 instead of updating them.
     */
    public final void saveDevice(ActionCallback2 device) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("i4", device.i4);
            contentValues.put("i8", device.i8);
            contentValues.put("i1", device.i1);
            contentValues.put("i7", device.i7);
            contentValues.put("i9", device.i9);
            // Only i4 is fetched because only the number of matching rows matters.
            cursor = db.query("report_device", new String[]{"i4"}, "i4 = ?", new String[]{device.i4}, null, null, null, null);
            if (cursor.getCount() == 0) {
                db.insert("report_device", null, contentValues);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            this.closeDatabase(db);
        }
    }

    /**
     * Runs on the caller's db and does not close it, since saveBehavior owns that handle. It
     * copies the last row the query returns for key, passes it with its id to updateCounters and
     * clears insertPending. No matching row sets insertPending to true, while an exception returns
     * early and leaves it as it was.
     */
    public final void updateLatestBehavior(String key, long l, long l1, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            ArrayList records = new ArrayList();
            int n = 0;
            // key + "" turns a null key into the text "null", so a null bf matches rows whose bf
            // holds that string, not SQL NULL.
            cursor = db.rawQuery("select * from report_behavior where bf = ?", new String[]{key + ""});
            // Only the final row of the result is merged into, even when several rows share bf.
            if (cursor.moveToLast()) {
                RealtimeKeyPointsFragment latest = new RealtimeKeyPointsFragment();
                latest.i4 = cursor.getString(cursor.getColumnIndex("i4"));
                latest.bk = cursor.getString(cursor.getColumnIndex("bk"));
                latest.bp = cursor.getInt(cursor.getColumnIndex("bp"));
                latest.bm = cursor.getString(cursor.getColumnIndex("bm"));
                latest.b2 = cursor.getString(cursor.getColumnIndex("b2"));
                latest.bc = cursor.getString(cursor.getColumnIndex("bc"));
                latest.bh = cursor.getString(cursor.getColumnIndex("bh"));
                latest.ba = cursor.getString(cursor.getColumnIndex("ba"));
                latest.b7 = cursor.getString(cursor.getColumnIndex("b7"));
                latest.bi = cursor.getString(cursor.getColumnIndex("bi"));
                latest.b8 = cursor.getString(cursor.getColumnIndex("b8"));
                latest.bg = cursor.getString(cursor.getColumnIndex("bg"));
                latest.bj = cursor.getString(cursor.getColumnIndex("bj"));
                latest.bb = cursor.getString(cursor.getColumnIndex("bb"));
                latest.bl = cursor.getString(cursor.getColumnIndex("bl"));
                latest.b5 = cursor.getLong(cursor.getColumnIndex("b5"));
                latest.b1 = cursor.getLong(cursor.getColumnIndex("b1"));
                latest.b4 = cursor.getString(cursor.getColumnIndex("b4"));
                latest.be = cursor.getString(cursor.getColumnIndex("be"));
                latest.b3 = cursor.getString(cursor.getColumnIndex("b3"));
                latest.b6 = cursor.getString(cursor.getColumnIndex("b6"));
                latest.bd = cursor.getString(cursor.getColumnIndex("bd"));
                latest.b9 = cursor.getInt(cursor.getColumnIndex("b9"));
                latest.bf = cursor.getString(cursor.getColumnIndex("bf"));
                records.add(latest);
                n = cursor.getInt(cursor.getColumnIndex("id"));
            }
            // records holds at most one entry, so this is true exactly when a matching row was
            // found.
            if (records.size() > 0) {
                updateCounters((RealtimeKeyPointsFragment) records.get(0), l, l1, n, db);
                this.insertPending = false;
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Reached only when no row matched, so saveBehavior goes on to insert.
        this.insertPending = true;
    }

    /**
     * Strictly greater: with 50 rows, isCountAbove(50) is false and isCountAbove(49) is true. A
     * failure also gives false, the same answer as a count not above n.
     */
    public final boolean isCountAbove(int n) {
        boolean bl = false;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = this.openDatabase();
            cursor = db.rawQuery("select count(*) from report_behavior", null);
            // count(*) always yields exactly one row, so moveToFirst needs no check before
            // getLong.
            cursor.moveToFirst();
            long l = cursor.getLong(0);
            bl = l > (long) n;
        } catch (Exception exception) {
            exception.printStackTrace();
            bl = false;
            return bl;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            this.closeDatabase(db);
        }
        return bl;
    }

    /**
     * Same query as isCountAbove but returns the raw count; a failure gives 0, which callers
     * cannot tell apart from an empty table.
     */
    public final long countBehaviors() {
        long l = 0L;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = this.openDatabase();
            cursor = db.rawQuery("select count(*) from report_behavior", null);
            cursor.moveToFirst();
            l = cursor.getLong(0);
        } catch (Exception exception) {
            exception.printStackTrace();
            l = 0L;
            return l;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            this.closeDatabase(db);
        }
        return l;
    }
}
