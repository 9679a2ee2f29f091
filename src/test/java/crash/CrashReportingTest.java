/*
 * Relies on the Robolectric application's start having made CrashHandler2 the default
 * uncaught-exception handler. The test calls that handler directly on its own thread instead of
 * throwing. It then expects exactly one report from HealthReporter naming both the message and
 * this test class, which is in the exception's stack trace.
 */
package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.error.HealthReporter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash handler installed at start records a crash of the app's own code as a report. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTest {

    @Test
    public void appCrashIsRecorded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler2);

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        List<File> reports = HealthReporter.listReports(context);
        assertEquals(1, reports.size());
        String report = new String(Files.readAllBytes(reports.get(0).toPath()));
        assertTrue(report, report.contains("boom") && report.contains("CrashReportingTest"));
    }
}
