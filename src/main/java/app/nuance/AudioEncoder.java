/*
 * Contract for encoding a given count of 16-bit samples into bytes, with buffer and frame sizes.
 */
package app.nuance;

public interface AudioEncoder {
    int getBufferSize();

    byte[] encode(short[] samples, int count);

    int getFrameSize();
}
