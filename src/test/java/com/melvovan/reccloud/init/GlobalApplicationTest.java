package com.melvovan.reccloud.init;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melvovan.reccloud.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application starts and sets up what the rest of the app reads from it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void startsAsTheProgramsApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.Companion.getInstance());
        assertSame(RuntimeEnvironment.getApplication().getApplicationContext(), GlobalApplication.getAppContext());
        assertNotNull(GlobalApplication.getVideoCache());
    }
}
