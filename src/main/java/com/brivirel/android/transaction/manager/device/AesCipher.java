/*
 * Encrypts and decrypts strings with AES, using the raw UTF-8 bytes of a string key, through one
 * shared instance. Both methods build a new SecretKeySpec and Cipher on every call, so no cipher
 * state carries between calls and concurrent callers never share a Cipher.
 */
package com.brivirel.android.transaction.manager.device;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    public static final AesCipher instance;

    public final String decrypt(final byte[] textBytes, final String key) throws NoSuchPaddingException, NoSuchAlgorithmException, UnsupportedEncodingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Charset keyCharset = Charset.forName("UTF-8");
        byte[] keyBytes = key.getBytes(keyCharset);
        // No hashing or derivation is applied, so the key must encode to exactly 16, 24 or 32
        // UTF-8 bytes, or init throws InvalidKeyException. For example, a 16-character ASCII key
        // gives 16 bytes.
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        // 2 is Cipher.DECRYPT_MODE. doFinal checks and strips the PKCS7 padding. It throws
        // IllegalBlockSizeException when the input length is not a multiple of 16, and it may
        // throw BadPaddingException for a wrong key or altered input.
        cipher.init(2, secretKey);
        byte[] textByte = cipher.doFinal(textBytes);
        Charset textCharset = Charset.forName("UTF-8");
        return new String(textByte, textCharset);
    }

    public final byte[] encrypt(final String text, final String key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        Charset keyCharset = Charset.forName("UTF-8");
        byte[] keyBytes = key.getBytes(keyCharset);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        // 1 is Cipher.ENCRYPT_MODE. Output is the input length rounded up to the next multiple of
        // 16, plus a full pad block when already aligned: 20 bytes become 32, and 16 bytes also
        // become 32.
        cipher.init(1, secretKey);
        Charset textCharset = Charset.forName("UTF-8");
        byte[] textBytes = text.getBytes(textCharset);
        byte[] encrypted = cipher.doFinal(textBytes);

        return encrypted;
    }

    private AesCipher() {
    }

    static {
        AesCipher created = new AesCipher();
        instance = created;
    }
}
