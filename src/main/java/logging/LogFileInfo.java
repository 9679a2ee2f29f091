/*
 * Describes one log file with its current and maximum size; toString prints them as [path :
 * current / max].
 */
package logging;

import java.io.File;

public final class LogFileInfo {

    //缓存文件
    public File file;

    //当前文件尺寸
    public long currentSize;

    //缓存尺寸上限
    public long maxSize;

    //toString
    @Override
    public final String toString() {
        return String.format("[%s : %d / %d]", file.getAbsolutePath(), currentSize, maxSize);
    }
}
