/*
 * Turns a text into its SHA-1 digest written as hex.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1 {

    /**
     * The SHA-1 digest of the text's UTF-8 bytes, in lowercase hex.
     */
    public static String encript(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x reads each byte as unsigned and pads it to two digits: -16 gives "f0" and
                // 10 gives "0a", so the 20 bytes become 40 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this path is not expected.
            throw new IllegalStateException(e);
        }
    }
}
