/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package com.zennolio.gamesdk.net.utilss;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** 32位小写MD5 */
    public static String getMD5String(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads with leading zeros, so a digest
            // that starts with zero bytes still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
