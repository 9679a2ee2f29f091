/*
 * Implements LogTool by sending each message to the Android log when printing is on, and appending
 * it to one file when saving is on. Every level method prints first, then calls saveLog with a
 * short level name. saveLog builds one line and writes it through a writer that is opened once and
 * kept for later calls.
 */
package com.pelnemex.common.logger;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaveLogTool implements LogTool {

    /**
     * Shared by all instances. It gives the day of month, the time and the milliseconds, for
     * example 05 14:03:22 123.
     */
    private static final SimpleDateFormat mFormat = new SimpleDateFormat("dd HH:mm:ss SSS", Locale.getDefault());
    private static final String[] levelNames = {"A", "E", "W", "I", "D", "V"};
    private String mSavePath;
    private Writer bWriter = null;
    private boolean bPrint;
    private boolean bSave;

    public SaveLogTool(String savePath, boolean isPrint, boolean isSave) {
        mSavePath = savePath;
        bPrint = isPrint;
        bSave = isSave;
    }

    private static String getLevelName(int part) {
        return part <= 5 && part >= 0 ? levelNames[part] : levelNames[5];
    }

    @Override
    public void d(String tag, String msg) {
        if (bPrint) {
            Log.d(tag, msg);
        }
        saveLog(tag, "D", msg);
    }

    @Override
    public void e(String tag, String msg) {
        if (bPrint) {
            Log.e(tag, msg);
        }
        saveLog(tag, "E", msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (bPrint) {
            Log.i(tag, msg);
        }
        saveLog(tag, "I", msg);
    }

    /**
     * Writes nothing unless saving is on, the path is non-empty and the file is writable.
     * File.canWrite is false for a file that does not exist, so the file must already be there.
     */
    public void saveLog(String tag, String levelName, String msg) {
        if (bSave) {
            File f = new File(mSavePath);
            if (!TextUtils.isEmpty(mSavePath) && f.canWrite()) {
                StringBuffer writeBuffer = new StringBuffer();
                try {
                    String time = mFormat.format(new Date());
                    // Builds a line such as D/05 14:03:22 123  MyTag  started, ended by CRLF.
                    writeBuffer.append(levelName + "/").append(time).append("  ").append(tag).append("  ").append(msg).append("\r\n");
                    if (bWriter == null) {
                        // Opened once in append mode and then kept open. The flush after each line
                        // pushes the line out at once, and any failure is only printed.
                        bWriter = new FileWriter(f, true);
                    }
                    bWriter.write(writeBuffer.toString());
                    bWriter.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void v(String tag, String msg) {
        if (bPrint) {
            Log.v(tag, msg);
        }
        saveLog(tag, "V", msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (bPrint) {
            Log.w(tag, msg);
        }
        saveLog(tag, "W", msg);
    }


    @Override
    public void wtf(String tag, String msg) {
        if (bPrint) {
            Log.wtf(tag, msg);
        }
        saveLog(tag, "WTF", msg);
    }
}
