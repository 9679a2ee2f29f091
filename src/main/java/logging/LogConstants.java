package logging;

import app.AppPaths;
import java.io.File;

//常量类
public abstract class LogConstants {

    //Logger 默认存储根目录
    public static final String logPath = (
            "Tencent" + File.separator
                    + "msflogs" + File.separator
                    + "com" + File.separator
                    + "tencent" + File.separator
                    + "mobileqq" + File.separator
    );

    //最大缓存文件尺寸
    public static final long maxFileSize = 8 * 1024 * 1024;

    //buffer 大小
    public static final int bufferSize = 1024;

    //日志文件存储目录
    public static final String logDir = AppPaths.rootDir + File.separator + "logs";
}
