package testsupport;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.CommonInitializer;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.api.domain.Distribution;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The manifest's App Startup provider, which Android runs at process start and Robolectric does
 * not, and its undoing: the app's configuration (distribution region, meta-data) stays in statics,
 * and the other tests run without it.
 */
public final class AppStartup {

    private AppStartup() {
    }

    /** The provider's one entry; androidx.startup itself runs an entry once per process only. */
    public static void run() {
        new CommonInitializer().create(RuntimeEnvironment.getApplication());
    }

    public static void undo() throws Exception {
        Field distribution = AppConfig.class.getDeclaredField("DISTRIBUTION");
        distribution.setAccessible(true);
        reset(Distribution.class, distribution.get(null), "distributionType", null);
        reset(AppConfig.class, null, "initialized", false);
        reset(CommonApplication.class, null, "mContext", null);
        reset(CommonApplication.class, null, "mApplication", null);
    }

    private static void reset(Class<?> owner, Object target, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
