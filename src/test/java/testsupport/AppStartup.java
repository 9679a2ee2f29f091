package testsupport;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.CommonInitializer;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.api.domain.Distribution;
import com.pelnemex.common.storage.PreferenceUtil;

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

    /** The provider's entry for the app's configuration; androidx.startup runs an entry once per process only. */
    public static void run() {
        // Calls the initializer directly on the test's application.
        new CommonInitializer().create(RuntimeEnvironment.getApplication());
    }

    public static void undo() throws Exception {
        // DISTRIBUTION is a static field. The Distribution it holds is the object whose own field
        // gets cleared.
        Field distribution = AppConfig.class.getDeclaredField("DISTRIBUTION");
        distribution.setAccessible(true);
        reset(Distribution.class, distribution.get(null), "distributionType", null);
        // With initialized false, a later run() sets up the configuration again.
        reset(AppConfig.class, null, "initialized", false);
        reset(CommonApplication.class, null, "mContext", null);
        reset(CommonApplication.class, null, "mApplication", null);
        // The preferences it attached (e.g. the update check's last time) stay with that test.
        reset(PreferenceUtil.class, PreferenceUtil.getInstance(), "context", null);
    }

    /**
     * A null target sets a static field. A renamed field throws NoSuchFieldException, which fails
     * the undo.
     */
    private static void reset(Class<?> owner, Object target, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
