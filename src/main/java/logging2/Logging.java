package logging2;

import app.analytics4.ConfigProvider;

import java.util.logging.Logger;

import platform.PlatformAdapter;
import platform.PlatformProvider;
import platform.PlatformState;

/**
 * Loading this class creates the shared logger and default options and runs the platform check
 * below exactly once.
 */
public abstract class Logging {
    public static final Logger logger = Logger.getLogger(Logging.class.getName());
    public static final ConfigProvider defaultOptions = new ConfigProvider(26);

    static {
        PlatformState state = PlatformState.INSTANCE;
        // The adapter is only created when a delegate is registered; the instance itself is not kept
        if (state.delegate != null) {
            PlatformProvider provider = state.provider;
            new PlatformAdapter(provider, null);
        }
    }
}
