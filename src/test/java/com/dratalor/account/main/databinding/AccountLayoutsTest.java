package com.dratalor.account.main.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account screens' layouts inflate whole through their view bindings. */
@RunWith(RobolectricTestRunner.class)
public class AccountLayoutsTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
    }

    @Test
    public void loginScreenBindsItsViews() {
        WxaccountActivityAccountLoginBinding binding = WxaccountActivityAccountLoginBinding.inflate(inflater());
        assertNotNull(binding.flContentLayout);
        assertNotNull(binding.ivClose);
        assertSame(binding.llContentContainer, binding.getRoot().findViewById(binding.llContentContainer.getId()));
    }
}
