/*
 * Checks that a password stored through SettingSPUtils after AesUtil.encrypt differs from the
 * plain text and decrypts back to it.
 */
package com.quarevo.tteckidi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings as LoginFragment stores them: credentials encrypted with AesUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredSettingsTest {

    @Test
    public void credentialsRoundTripEncryptedAndForeignTextDecryptsToEmpty() {
        SettingSPUtils settings = SettingSPUtils.getInstance();
        settings.putString("password_login", AesUtil.encrypt("pass1234"));
        String stored = settings.getString("password_login", "");
        assertNotEquals("pass1234", stored);
        assertEquals("pass1234", AesUtil.decrypt(stored));
        // Text that AesUtil did not produce decrypts to an empty string, not an exception.
        assertEquals("", AesUtil.decrypt("not encrypted"));
    }
}
