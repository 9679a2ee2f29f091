/*
 * Reads rows of the local_files table for one user and one fileTaskType, newest updatedAt first,
 * and maps each row to a LocalFileBean. The constructor fixes the filter values and the mode.
 * invoke is then called with an open SQLiteConnection and returns an ArrayList of beans, which is
 * empty when nothing matches. The two modes differ only in their SQL, where the second adds
 * createTask = 1. Otherwise both prepare, bind, resolve columns, step and close in the same order.
 * Any column change must be made in both branches and in both LocalFileBean constructor calls.
 */
package app.database;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.melvovan.reccloud.bean.LocalFileBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Holds only the query parameters and keeps no statement or connection between calls. Each invoke
 * prepares and closes its own statement, so one instance can be invoked more than once.
 */
public final class LocalFilesQuery implements Function1 {
    /**
     * Bound as the first parameter, with null bound as SQL NULL. Because userId = NULL is never
     * true in SQL, a null userId yields an empty list.
     */
    public final String userId;
    /**
     * Bound as the second parameter, as a long, and matched against the fileTaskType column.
     */
    public final int fileTaskType;
    /**
     * A value of 0 selects every matching file. Any other value, such as 1 or -1, adds the
     * createTask = 1 filter.
     */
    public final int queryMode;

    public LocalFilesQuery(String userId, int fileTaskType, int queryMode) {
        this.queryMode = queryMode;
        this.userId = userId;
        this.fileTaskType = fileTaskType;
    }

    @Override
    public final Object invoke(Object obj) {
        String userId = this.userId;
        int fileTaskType = this.fileTaskType;
        // Mode 0 lists all files of the task type; any other mode only rows whose createTask is 1
        switch (this.queryMode) {
            case 0:
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                // Parameter indexes start at 1. Rows come back sorted by updatedAt descending, so
                // a row with updatedAt 300 comes before one with 100.
                SQLiteStatement statementPrepare = sQLiteConnection.prepare("SELECT * FROM local_files WHERE userId = ? AND fileTaskType = ? ORDER BY updatedAt DESC");
                // The finally block closes the statement on a normal return and also when binding,
                // a column lookup or a row read throws.
                try {
                    // Null has to go through bindNull, so bindText is only reached with a non-null
                    // string.
                    if (userId == null) {
                        statementPrepare.bindNull(1);
                    } else {
                        statementPrepare.bindText(1, userId);
                    }
                    statementPrepare.bindLong(2, fileTaskType);
                    // Columns are looked up by name because SELECT * returns them in table-schema
                    // order. getColumnIndexOrThrow throws if a name is absent, so a renamed column
                    // fails here before any row is read.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "userId");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "title");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "duration");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "updatedAt");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "filePath");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "fileSize");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "fileType");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "aliUniqidTemp");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "ossUrl");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "isSeniorPhoto");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "modifySizeChangePath");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "jumpResultUploadFalse");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "isSource");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "uploadStatus");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "uploadType");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "createTask");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "convertToText");
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "summaryType");
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "multiSpeaker");
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "polishType");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "keyPoints");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "fileTaskType");
                    // Starts empty, so a query with no matching rows returns an empty list rather
                    // than null.
                    ArrayList arrayList = new ArrayList();
                    // step moves to the next row and returns false once the rows run out, which
                    // ends the loop.
                    while (statementPrepare.step()) {
                        long id = statementPrepare.getLong(columnIndexOrThrow);
                        // Text columns check isNull first, so a SQL NULL becomes a Java null
                        // instead of being read through getText.
                        String ownerId = statementPrepare.isNull(columnIndexOrThrow2) ? null : statementPrepare.getText(columnIndexOrThrow2);
                        String title = statementPrepare.isNull(columnIndexOrThrow3) ? null : statementPrepare.getText(columnIndexOrThrow3);
                        // Numeric columns are read with no isNull check, so the bean's long and
                        // int fields never receive null.
                        long duration = statementPrepare.getLong(columnIndexOrThrow4);
                        long updatedAt = statementPrepare.getLong(columnIndexOrThrow5);
                        String filePath = statementPrepare.isNull(columnIndexOrThrow6) ? null : statementPrepare.getText(columnIndexOrThrow6);
                        long fileSize = statementPrepare.getLong(columnIndexOrThrow7);
                        // Integer columns are narrowed from long with an int cast, which keeps
                        // only the low 32 bits. A stored 4294967301 would become 5.
                        int fileType = (int) statementPrepare.getLong(columnIndexOrThrow8);
                        String aliUniqidTemp = statementPrepare.isNull(columnIndexOrThrow9) ? null : statementPrepare.getText(columnIndexOrThrow9);
                        String ossUrl = statementPrepare.isNull(columnIndexOrThrow10) ? null : statementPrepare.getText(columnIndexOrThrow10);
                        // Booleans are stored as integers, and any nonzero int is true, so a
                        // stored 2 reads as true. The int cast comes first, so a stored 4294967296
                        // narrows to 0 and reads as false.
                        boolean isSeniorPhoto = ((int) statementPrepare.getLong(columnIndexOrThrow11)) != 0;
                        String modifySizeChangePath = statementPrepare.isNull(columnIndexOrThrow12) ? null : statementPrepare.getText(columnIndexOrThrow12);
                        boolean jumpResultUploadFalse = ((int) statementPrepare.getLong(columnIndexOrThrow13)) != 0;
                        int isSource = (int) statementPrepare.getLong(columnIndexOrThrow14);
                        int uploadStatus = (int) statementPrepare.getLong(columnIndexOrThrow15);
                        int uploadType = (int) statementPrepare.getLong(columnIndexOrThrow16);
                        int createTask = (int) statementPrepare.getLong(columnIndexOrThrow17);
                        int convertToText = (int) statementPrepare.getLong(columnIndexOrThrow18);
                        int summaryType = (int) statementPrepare.getLong(columnIndexOrThrow19);
                        int multiSpeaker = (int) statementPrepare.getLong(columnIndexOrThrow20);
                        int polishType = (int) statementPrepare.getLong(columnIndexOrThrow21);
                        // keyPoints and fileTaskType are read inline as the last two constructor
                        // arguments. Argument order must match the LocalFileBean constructor:
                        // several neighbouring parameters share a type, so a swap would still
                        // compile.
                        arrayList.add(new LocalFileBean(id, ownerId, title, duration, updatedAt, filePath, fileSize, fileType, aliUniqidTemp, ossUrl, isSeniorPhoto, modifySizeChangePath, jumpResultUploadFalse, isSource, uploadStatus, uploadType, createTask, convertToText, summaryType, multiSpeaker, polishType, statementPrepare.isNull(columnIndexOrThrow22) ? null : statementPrepare.getText(columnIndexOrThrow22), (int) statementPrepare.getLong(columnIndexOrThrow23)));
                    }
                    // Returning here still runs the finally block, so the statement is closed
                    // before the caller receives the list.
                    return arrayList;
                } finally {
                    statementPrepare.close();
                }
            // Repeats the mode 0 steps with its own statement and column indexes. Only the SQL
            // text and the third binding differ.
            default:
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                SQLiteStatement statementPrepare2 = sQLiteConnection2.prepare("SELECT * FROM local_files WHERE userId = ? AND fileTaskType = ? AND createTask = ? ORDER BY updatedAt DESC");
                try {
                    if (userId == null) {
                        statementPrepare2.bindNull(1);
                    } else {
                        statementPrepare2.bindText(1, userId);
                    }
                    statementPrepare2.bindLong(2, fileTaskType);
                    // The createTask parameter is fixed at 1 rather than taken from a field, so
                    // this mode cannot select any other createTask value.
                    statementPrepare2.bindLong(3, 1L);
                    // Indexes are resolved again against this statement. They equal those of mode
                    // 0 only while both SQL strings select the same columns.
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "id");
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "userId");
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "title");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "duration");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "updatedAt");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "filePath");
                    int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "fileSize");
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "fileType");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "aliUniqidTemp");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "ossUrl");
                    int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "isSeniorPhoto");
                    int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "modifySizeChangePath");
                    int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "jumpResultUploadFalse");
                    int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "isSource");
                    int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "uploadStatus");
                    int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "uploadType");
                    int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "createTask");
                    int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "convertToText");
                    int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "summaryType");
                    int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "multiSpeaker");
                    int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "polishType");
                    int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "keyPoints");
                    int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare2, "fileTaskType");
                    ArrayList arrayList2 = new ArrayList();
                    while (statementPrepare2.step()) {
                        long id = statementPrepare2.getLong(columnIndexOrThrow24);
                        String ownerId = statementPrepare2.isNull(columnIndexOrThrow25) ? null : statementPrepare2.getText(columnIndexOrThrow25);
                        String title = statementPrepare2.isNull(columnIndexOrThrow26) ? null : statementPrepare2.getText(columnIndexOrThrow26);
                        long duration = statementPrepare2.getLong(columnIndexOrThrow27);
                        long updatedAt = statementPrepare2.getLong(columnIndexOrThrow28);
                        String filePath = statementPrepare2.isNull(columnIndexOrThrow29) ? null : statementPrepare2.getText(columnIndexOrThrow29);
                        long fileSize = statementPrepare2.getLong(columnIndexOrThrow30);
                        int fileType = (int) statementPrepare2.getLong(columnIndexOrThrow31);
                        String aliUniqidTemp = statementPrepare2.isNull(columnIndexOrThrow32) ? null : statementPrepare2.getText(columnIndexOrThrow32);
                        String ossUrl = statementPrepare2.isNull(columnIndexOrThrow33) ? null : statementPrepare2.getText(columnIndexOrThrow33);
                        boolean isSeniorPhoto = ((int) statementPrepare2.getLong(columnIndexOrThrow34)) != 0;
                        String modifySizeChangePath = statementPrepare2.isNull(columnIndexOrThrow35) ? null : statementPrepare2.getText(columnIndexOrThrow35);
                        boolean jumpResultUploadFalse = ((int) statementPrepare2.getLong(columnIndexOrThrow36)) != 0;
                        int isSource = (int) statementPrepare2.getLong(columnIndexOrThrow37);
                        int uploadStatus = (int) statementPrepare2.getLong(columnIndexOrThrow38);
                        int uploadType = (int) statementPrepare2.getLong(columnIndexOrThrow39);
                        int createTask = (int) statementPrepare2.getLong(columnIndexOrThrow40);
                        int convertToText = (int) statementPrepare2.getLong(columnIndexOrThrow41);
                        int summaryType = (int) statementPrepare2.getLong(columnIndexOrThrow42);
                        int multiSpeaker = (int) statementPrepare2.getLong(columnIndexOrThrow43);
                        int polishType = (int) statementPrepare2.getLong(columnIndexOrThrow44);
                        // Mirrors the mode 0 mapping. Because of the filter, createTask is 1 for
                        // every row this branch returns.
                        arrayList2.add(new LocalFileBean(id, ownerId, title, duration, updatedAt, filePath, fileSize, fileType, aliUniqidTemp, ossUrl, isSeniorPhoto, modifySizeChangePath, jumpResultUploadFalse, isSource, uploadStatus, uploadType, createTask, convertToText, summaryType, multiSpeaker, polishType, statementPrepare2.isNull(columnIndexOrThrow45) ? null : statementPrepare2.getText(columnIndexOrThrow45), (int) statementPrepare2.getLong(columnIndexOrThrow46)));
                    }
                    return arrayList2;
                } finally {
                    // Closes the second statement on both a normal return and an exception, as in
                    // mode 0.
                    statementPrepare2.close();
                }
        }
    }
}
