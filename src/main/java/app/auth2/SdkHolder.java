/*
 * Creates one shared SdkHolder lazily by double-checked locking on the class. The volatile field
 * makes other threads see the holder only after it is fully set up. The static block runs once,
 * when the class is loaded.
 */
package app.auth2;

import android.graphics.Color;
import android.os.Handler;

import com.blankj.utilcode.util.a_2;

/**
 *
 * describe：SDK处理类
 */
public final class SdkHolder {
    /**
     * 单例
     */
    public static volatile SdkHolder instance = null;

    static {
        Color.parseColor("#FFFFFF");
    }

    public static SdkHolder getInstance() {
        if (instance == null) {
            synchronized (SdkHolder.class) {
                if (instance == null) {
                    SdkHolder holder = new SdkHolder();
                    new Handler();
                    new a_2(holder);
                    instance = holder;
                }
            }
        }
        return instance;
    }
}
