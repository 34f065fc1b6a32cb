/*
 * Singleton that hashes text with SHA-512 and renders bytes as hexadecimal characters. hashToHex
 * chains the steps: it encodes the text as UTF-8, digests it with a fresh MessageDigest, and
 * expands each digest byte into two characters. A SHA-512 digest is 64 bytes, so hashToHex always
 * returns 128 lowercase characters.
 */
package crypto.hash;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class Sha512Hasher {
    private static final String ALGORITHM = "SHA-512";
    public static final Sha512Hasher INSTANCE = new Sha512Hasher();
    /**
     * EMPTY_DIGITS holds lowercase hex digits and HEX_DIGITS uppercase ones; each is indexed by a
     * 4-bit value from 0 to 15.
     */
    private static final char[] EMPTY_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private Sha512Hasher() {
    }

    /**
     * When bit 2 of mask is set, shorted becomes true whatever was passed, so the output uses
     * lowercase digits. hashToHex relies on this by passing false along with mask 2.
     */
    public static char[] toHex$default(Sha512Hasher hasher, byte[] data, boolean shorted, int mask, Object unused) {
        if ((mask & 2) != 0) {
            shorted = true;
        }
        return hasher.toHex(data, shorted);
    }

    public final char[] toHex(byte[] data, boolean shorted) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return encodeHex(data, shorted ? EMPTY_DIGITS : HEX_DIGITS);
    }

    /**
     * Writes two characters per byte, high nibble first, into an array twice the input length;
     * empty input gives an empty array. For byte 0xAB (stored as -85), & 240 gives 0xA0, which
     * shifts to 10, and & 15 gives 11, so the lowercase result is ab. Masking before the shift
     * keeps the sign bit out of the index.
     */
    public final char[] encodeHex(byte[] data, char[] digitChars) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(digitChars, "toDigits");
        int dataLength = data.length;
        char[] transformedChars = new char[(dataLength << 1)];
        int outIndex = 0;
        int i = 0;
        while (i < dataLength) {
            int high = data[i] & 240;
            int nextIndex = outIndex + 1;
            transformedChars[outIndex] = digitChars[high >>> 4];
            transformedChars[nextIndex] = digitChars[data[i] & 15];
            i++;
            outIndex = nextIndex + 1;
        }
        return transformedChars;
    }

    /**
     * Each call returns a new MessageDigest, so calls share no digest state. An unknown algorithm
     * is rethrown as IllegalArgumentException.
     */
    public final MessageDigest getDigest(String str) {
        Intrinsics.checkParameterIsNotNull(str, "algorithm");
        try {
            MessageDigest instance = MessageDigest.getInstance(str);
            Intrinsics.checkExpressionValueIsNotNull(instance, "MessageDigest.getInstance(algorithm)");
            return instance;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final byte[] getUtf8Bytes(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        try {
            // getBytes(Charset) never throws this; it only lets the fallback below compile
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            return bytes;
        } catch (UnsupportedEncodingException e) {
            byte[] fallbackBytes = text.getBytes(Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(fallbackBytes, "(this as java.lang.String).getBytes(charset)");
            return fallbackBytes;
        }
    }

    public final String hashToHex(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        return new String(toHex$default(this, sha512(getUtf8Bytes(text)), false, 2, null));
    }

    public final byte[] sha512(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        byte[] bytes = getDigest(ALGORITHM).digest(data);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "getDigest(SHA_512).digest(data)");
        return bytes;
    }
}
