package com.quarevo.tteckidi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings as LoginFragment stores them: credentials encrypted with AesUtil, other values by type.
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
        assertEquals("", AesUtil.decrypt("not encrypted"));
    }

    @Test
    public void valuesAreKeptUnderTheirTypes() {
        SettingSPUtils settings = SettingSPUtils.getInstance();
        assertEquals(5, settings.getInt("server_address", 5));
        assertFalse(settings.getBoolean("test_server", false));
        settings.putValue("u_id", "1001");
        settings.putValue("device_type", 6);
        settings.putValue("test_server", true);
        settings.putInt("server_address", 2);
        assertEquals("1001", settings.getString("u_id", ""));
        assertEquals(6, settings.getInt("device_type", 0));
        assertTrue(settings.getBoolean("test_server", false));
        assertEquals(2, settings.getInt("server_address", 5));
    }
}
