/*
 * Converts text to and from its stored string form. encodeText takes the UTF-8 bytes or the
 * AES-encrypted bytes from AesCipher and Base64-encodes them, and decodeText reverses the
 * encrypted path.
 */
package com.brivirel.android.transaction.manager.crypto;

import android.util.Base64;

import com.brivirel.android.transaction.manager.device.AesCipher;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class TextCodec {

    /**
     * When encrypted is false, the input is returned exactly as given, with no Base64 step. When
     * true, the string is Base64-decoded with default flags and the bytes are decrypted with key.
     * Malformed Base64 throws IllegalArgumentException, and bad ciphertext throws from the cipher.
     */
    public static final String decodeText(final String data, final String key, final boolean encrypted) throws UnsupportedEncodingException, IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {
        String result = data;
        if (encrypted) {
            Charset charset = Charset.forName("UTF-8");
            byte[] bytes = result.getBytes(charset);
            bytes = Base64.decode(bytes, 0);
            result = AesCipher.instance.decrypt(bytes, key);
        }

        return result;
    }

    public static final String encodeText(final String data, final String key, final boolean encrypted) throws NoSuchPaddingException, UnsupportedEncodingException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException {
        byte[] bytes;
        if (encrypted) {
            bytes = AesCipher.instance.encrypt(data, key);
        } else {
            Charset charset = Charset.forName("UTF-8");
            bytes = data.getBytes(charset);
        }

        // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output; Base64.decode
        // accepts them back.
        String encoded = Base64.encodeToString(bytes, 0);
        return encoded;
    }
}
