/*
 * Encrypts and decrypts strings with AES, using a fixed 16-byte key held in the class (AES-128).
 * Text is handled as UTF-8, and the cipher bytes travel as Base64 through this package's wrapper.
 * Both directions go through run, so they always share one transformation and key.
 */
package com.norbetro.analysis.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the library's own key; the secret text is Base64.
 */
public class CipherUtil {
    private static final String TAG = CipherUtil.class.getSimpleName();
    private static final byte[] KEY = "norbetro.ua.key!".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String source) {
        try {
            // A null source throws here, because only decrypt checks for null; a crypto failure is
            // logged and returns null.
            return Base64.encode(run(Cipher.ENCRYPT_MODE, source.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            Logger.error(TAG, "encrypt: " + e);
            return null;
        }
    }

    //null gives null
    public static String decrypt(String secret) {
        if (secret == null) {
            return null;
        }
        try {
            // Input that is not Base64 makes the decoder throw IllegalArgumentException, which
            // reaches the caller. Damaged cipher bytes usually fail the padding check and return
            // null.
            return new String(run(Cipher.DECRYPT_MODE, Base64.decode(secret)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            Logger.error(TAG, "decrypt: " + e);
            return null;
        }
    }

    private static byte[] run(int mode, byte[] input) throws GeneralSecurityException {
        // A new Cipher is created on every call, so no instance is shared between threads.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"));
        return cipher.doFinal(input);
    }
}
