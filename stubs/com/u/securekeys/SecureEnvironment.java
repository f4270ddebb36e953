package com.u.securekeys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the secure-keys library, whose native part can't be had here. It looks a name up
 * in ProcessedMap under the lowercase SHA-256 hex of the name and returns the entry as stored,
 * still encoded; nothing is decoded.
 */
public final class SecureEnvironment {

    private SecureEnvironment() {
    }

    /** The stored entry for name, or "" when there is none. */
    public static String getString(String name) {
        Object value = ProcessedMap.retrieve().get(sha256Hex(name));
        return value == null ? "" : (String) value;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
