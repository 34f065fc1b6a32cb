/*
 * Contract for hashing strings, with digest, hash and reset operations.
 */
package crypto.hash;

public interface Encrypter {
    String digest(String str);

    void reset();

    String hash(String str);
}
