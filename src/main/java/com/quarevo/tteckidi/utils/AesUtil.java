package com.quarevo.tteckidi.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the credentials and token kept in the settings: AES/CBC/PKCS5Padding with the app's own
 * 128-bit key and IV, as Base64 text without line breaks.
 */
public class AesUtil {

    private static final String TAG = "AesUtil";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "tteckidi.Aes.K16".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "tteckidi.Aes.IV0".getBytes(StandardCharsets.UTF_8);

    private AesUtil() {
    }

    /** The encrypted text of plain, or "" when it cannot be encrypted (e.g. null). */
    public static String encrypt(String plain) {
        try {
            byte[] data = plain.getBytes(StandardCharsets.UTF_8);
            data = cipher(Cipher.ENCRYPT_MODE).doFinal(data);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encrypt failed", e);
            return "";
        }
    }

    /**
     * The plain text of what {@link #encrypt} returned. Text it did not make gives "" (logged),
     * so callers never see an exception.
     */
    public static String decrypt(String encrypted) {
        try {
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            data = cipher(Cipher.DECRYPT_MODE).doFinal(data);
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "decrypt failed: " + e);
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
