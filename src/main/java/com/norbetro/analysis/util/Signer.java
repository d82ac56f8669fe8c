/*
 * Turns text into its MD5 digest, hashing the UTF-8 bytes, and writes it as 32 lowercase hex
 * characters.
 */
package com.norbetro.analysis.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Signer {
    //MD5, lowercase hex
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, so %02x always gives two digits: byte -1 gives
                // "ff" and 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected; wrapping it as unchecked
            // means callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
