/*
 * Symmetric 3DES round trip for payloads: encrypt3DES turns UTF-8 text into Base64 of the cipher
 * bytes and decrypt3DES reverses those steps, both through run with one fixed key. Both sides use
 * NO_WRAP, so the Base64 text has no line breaks.
 */
package com.peltario.ddbz.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's encoding of request and response payloads: 3DES (DESede/ECB/PKCS5Padding) with
 * the app's key, as Base64 text.
 */
public class DesUtils {
    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";
    private static final byte[] KEY = "pz7Wq2Lr9XvB4nKd8sTa3yHc".getBytes(StandardCharsets.UTF_8);

    public static String encrypt3DES(String plainText) {
        byte[] out = run(Cipher.ENCRYPT_MODE, plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt3DES(String cipherText) {
        // Base64.decode throws IllegalArgumentException on malformed text before run is reached.
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * A new Cipher is made on each call, so callers share no cipher state; any
     * GeneralSecurityException, such as bad padding on decrypt, becomes an unchecked
     * IllegalStateException.
     */
    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, new SecretKeySpec(KEY, "DESede"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("3DES failed", e);
        }
    }
}
