// Stand-in for the Facebook SDK (R8-renamed Utility): string helpers.
package com.facebook.internal;

public final class O {
    private O() {
    }

    /** True for a null or empty string. */
    public static boolean C(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the app limits data processing; nothing sets such a limit here. */
    public static boolean A() {
        return false;
    }

    /** The hex digest of bytes by the named algorithm, or null when the algorithm is missing. */
    public static String w(String algorithm, byte[] bytes) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }
}
