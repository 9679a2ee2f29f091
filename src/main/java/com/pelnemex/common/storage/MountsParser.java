/*
 * Reads the kernel mount table and picks out mount points that look like removable card storage.
 * The table text lives in the static mMountsFileContent, which every instance shares. It is filled
 * either by the constructor that takes text or by catProcMounts, and one of them must run first,
 * or the query methods return null. Each query splits the text into lines and each line into
 * columns on single whitespace characters, taking index 1 as the mount point, index 2 as the
 * filesystem type and index 3 as the options.
 */
package com.pelnemex.common.storage;

import android.text.TextUtils;

import com.pelnemex.common.StringUtil;
import com.pelnemex.common.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MountsParser {
    public static final String CMD_CAT_PROC_MOUNTS = "cat /proc/mounts";
    /**
     * Filesystem types accepted for a card mount; the type column of a line is compared against
     * these.
     */
    public static final String[] EXSD_FS_TYPES = new String[]{"vfat", "fuse", "sdcardfs", "esdfs"};
    /**
     * Mount point prefixes rejected for card candidates.
     */
    public static final String[] EXSD_PATH_NOT_START_WITHES = new String[]{"/mnt/secure", "/mnt/asec", "/mnt/asec"};

    /**
     * Internal storage mount points, listed with and without a trailing slash, that are excluded
     * from card candidates.
     */
    public static final String[] SD_PATHS = new String[]{
            "/mnt/sdcard", "/mnt/sdcard/",
            "/sdcard", "/sdcard/",
            "/storage/sdcard0", "/storage/sdcard0/",
            "/mnt/shell/emulated", "/storage/emulated"
    };
    /**
     * Substrings that the queries test the mount point against through StringUtil.hasContains
     * before looking at a line further.
     */
    public static final String[] SD_CHARS = new String[]{"sd", "card", "ext", "storage"};

    /**
     * Static, so text set through one instance is seen by all, and the no-argument constructor
     * keeps whatever was set before.
     */
    private static String mMountsFileContent = null;

    /**
     * @param mountsFileContent 注意:每行当末尾都有\n
     */
    public MountsParser(String mountsFileContent) {
        mMountsFileContent = mountsFileContent;
    }

    public MountsParser() {

    }

    /**
     * Runs cat /proc/mounts and stores its output line by line, each line ending in a newline. On
     * any exception or error it logs and returns the previously stored content, which is null if
     * none was ever set.
     */
    public String catProcMounts() {
        Runtime runtime = Runtime.getRuntime();
        BufferedInputStream in = null;
        BufferedReader reader = null;
        try {
            Process process = runtime.exec("cat /proc/mounts");
            in = new BufferedInputStream(process.getInputStream());
            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            mMountsFileContent = sb.toString();
        } catch (Exception e) {
            Logger.e(e, "MountsParser catProcMounts exception:" + e.getMessage());
        } catch (Error e) {
            Logger.e(e, "MountsParser catProcMounts error:" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mMountsFileContent;
    }

    /**
     * Returns the first card candidate in mount-table order, or defaultValue when there is no
     * content or no candidate.
     */
    public String getExternalSDPath(String defaultValue) {
        List<String> externalSDPathList = getExternalSDPathList();
        if (externalSDPathList == null || externalSDPathList.size() == 0) {
            return defaultValue;
        }
        return externalSDPathList.get(0);
    }

    /**
     * Returns null when no content is set; otherwise returns a list, possibly empty, of the mount
     * points that pass every filter below, in mount-table order.
     */
    public List<String> getExternalSDPathList() {
        if (TextUtils.isEmpty(mMountsFileContent)) {
            return null;
        }
        String[] lines = mMountsFileContent.split("\n");
        if (lines == null) {
            return null;
        }
        List<String> sdPathList = new ArrayList<>();
        for (String line : lines) {
            String[] tokens = line.split("\\s");
            // length <= 3的肯定最有问题
            if (tokens != null && tokens.length > 3) {
                // 1. 第三列必须是外部挂载点的文件系统类型（vfat、fuse等）
                // 2. 第二列必须包含sd相关关键字，且不能是系统内部或内置存储路径
                if (StringUtil.hasEquals(tokens[2], EXSD_FS_TYPES)
                        && StringUtil.hasContains(tokens[1], SD_CHARS)
                        && ! StringUtil.hasStartWith(tokens[1], EXSD_PATH_NOT_START_WITHES)
                        && ! StringUtil.hasEquals(tokens[1], SD_PATHS)) {
                    // 3. 路径必须存在且是目录
                    File sdPath = new File(tokens[1]);
                    if (!sdPath.exists() || !sdPath.isDirectory()) { // 路径不存在就不要
                        continue;
                    }
                    // 4. 必须可读写
                    if (!tokens[3].startsWith("rw,")) {
                        continue;
                    }
                    // 父目录是根目录的不要
                    if (File.separator.equals(sdPath.getParent())) {
                        // A mount point such as /sdcard1 has / as its parent and is skipped here,
                        // while /storage/X is kept.
                        continue;
                    }
                    sdPathList.add(tokens[1]);
                }
            }
        }
        return sdPathList;
    }

    /**
     * 获取调试信息
     *
     * @return
     */
    public String getMountLog() {
        // Builds diagnostic text by copying each line whose mount point matches SD_CHARS. After
        // each copied line it adds a line saying whether that path exists, is a directory and has
        // options starting with rw,. Returns null when no content is set.
        if (TextUtils.isEmpty(mMountsFileContent)) {
            return null;
        }
        String[] lines = mMountsFileContent.split("\n");
        if (lines == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            String[] tokens = line.split("\\s");
            if (tokens != null && tokens.length >= 3) {
                if (StringUtil.hasContains(tokens[1], SD_CHARS)) {
                    sb.append(line);
                    sb.append("\n");

                    File newFile = new File(tokens[1]);
                    sb.append("exists:" + newFile.exists());
                    sb.append(", isDirectory:" + newFile.isDirectory());
                    sb.append(", rw:" + (tokens[3].startsWith("rw,")));
                    sb.append("\n");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取所有的挂载的目录
     *
     * @return
     */
    public List<String> getMountPathList() {
        // Works like getExternalSDPathList but applies only the SD_CHARS test and the
        // existing-directory check, ignoring filesystem type, read-write state and both exclusion
        // lists.
        if (TextUtils.isEmpty(mMountsFileContent)) {
            return null;
        }
        String[] lines = mMountsFileContent.split("\n");
        if (lines == null) {
            return null;
        }
        List<String> mountPathList = new ArrayList<>();
        for (String line : lines) {
            String[] tokens = line.split("\\s");
            if (tokens != null && tokens.length >= 3) {
                if (StringUtil.hasContains(tokens[1], SD_CHARS)) {
                    File newFile = new File(tokens[1]);
                    if (newFile.exists() && newFile.isDirectory()) {
                        mountPathList.add(tokens[1]);
                    }
                }
            }
        }
        return mountPathList;
    }
}
