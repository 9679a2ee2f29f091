/*
 * Implements LogTool as a two-file version of the print-and-save logger. Each message goes to the
 * Android log when printing is on, and when saving is on it is appended to one of two files.
 * Verbose messages go through saveOtherLog to the second path, while debug, info, warning, error
 * and wtf messages go through saveLog to the first. Each path has its own writer, opened on its
 * first write and kept for later calls.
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

public class SaveTwoLogTool implements LogTool {

    private static final SimpleDateFormat mFormat = new SimpleDateFormat("dd HH:mm:ss SSS", Locale.getDefault());
    private static final String[] levelNames = {"A", "E", "W", "I", "D", "V"};
    private String mSavePath;
    private String mOtherSavePath;
    /**
     * Each writer belongs to one path and stays null until that path gets its first line.
     */
    private Writer bWriter = null;
    private Writer bOtherWriter = null;
    private boolean bPrint;
    private boolean bSave;

    public SaveTwoLogTool(String savePath, String otherSavePath, boolean isPrint, boolean isSave) {
        mSavePath = savePath;
        mOtherSavePath = otherSavePath;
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
     * Skips the write unless saving is on and the first path is non-empty and writable. canWrite
     * is false for a missing file, so the file must exist first.
     */
    public void saveLog(String tag, String levelName, String msg) {
        if (bSave) {
            File f = new File(mSavePath);
            if (!TextUtils.isEmpty(mSavePath) && f.canWrite()) {
                StringBuffer writeBuffer = new StringBuffer();
                try {
                    String time = mFormat.format(new Date());
                    // The line holds the level, a slash, the time, two spaces, the tag, two spaces
                    // and the message, then CRLF, for example W/05 14:03:22 123  Net  retry.
                    writeBuffer.append(levelName + "/").append(time).append("  ").append(tag).append("  ").append(msg).append("\r\n");
                    if (bWriter == null) {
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

    /**
     * Takes the same steps as saveLog but against the second path and its own writer, so the two
     * files never share a stream. Write failures are printed and then dropped.
     */
    public void saveOtherLog(String tag, String levelName, String msg) {
        if (bSave) {
            File f = new File(mOtherSavePath);
            if (!TextUtils.isEmpty(mOtherSavePath) && f.canWrite()) {
                StringBuffer writeBuffer = new StringBuffer();
                try {
                    String time = mFormat.format(new Date());
                    writeBuffer.append(levelName + "/").append(time).append("  ").append(tag).append("  ").append(msg).append("\r\n");
                    if (bOtherWriter == null) {
                        bOtherWriter = new FileWriter(f, true);
                    }
                    bOtherWriter.write(writeBuffer.toString());
                    bOtherWriter.flush();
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
        // Only verbose output is routed to the second file.
        saveOtherLog(tag, "V", msg);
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
