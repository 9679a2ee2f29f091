package logging;

/**
 * 抽象类，所有 logger 的基类
 */
public abstract class Logger2 {

    //Logger 的日志 level
    public volatile int level;

    //Logger 是否启用
    public volatile boolean enabled;

    /**
     * Formatter shared by every logger; starts as the single default instance.
     */
    public LogDefaults formatter;

    //Logger 构造函数
    public Logger2() {
        this.formatter = LogDefaults.DEFAULT;
        //触发 LogConstants 的静态初始化
        String logPath = LogConstants.logPath;
        //默认 level：4 | 8 | 16 | 32
        this.level = 60;
        this.enabled = true;
    }

    /**
     * Logger.log 方法
     *
     * @param level  状态 level
     * @param thread 线程
     * @param time   时间
     * @param tag    标签
     * @param msg    内容
     * @param tr     Exception
     */
    public final void log(int level, Thread thread, long time, String tag, String msg, Throwable tr) {

        //检查 Logger 是否被启用
        if (!this.enabled) {
            return;
        }

        //检查 level 是否适配
        if (level != (this.level & level)) {
            // Passes only when every bit of the incoming level is set in the mask, e.g. 8 & 60 ==
            // 8 passes, 2 & 60 == 0 fails.
            return;
        }

        //执行
        emit(level, thread, time, tag, msg, tr);
    }

    /**
     * 实际执行日志的方法
     */
    public abstract void emit(int level, Thread thread, long time, String tag, String msg, Throwable tr);
}
