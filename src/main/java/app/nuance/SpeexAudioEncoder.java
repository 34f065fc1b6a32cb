/*
 * Encodes 16-bit PCM frames with a SpeexEncoder and reports the frame and buffer sizes a recorder
 * uses to read audio.
 */
package app.nuance;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.xiph.speex.SpeexEncoder;

import kotlin.collections.ArraysKt;

public final class SpeexAudioEncoder implements AudioEncoder {

    private final int frameSize;
    private final SpeexEncoder speexEncoder;
    private byte[] processedBuffer;
    private int bufferSize;

    public SpeexAudioEncoder() {

        this.speexEncoder = new SpeexEncoder();
        speexEncoder.init(1,8,16000,1);

        this.frameSize = speexEncoder.getFrameSize();

        // Scratch output reused by every encode; each result is copied out with copyOfRange, so
        // callers can keep the returned arrays.
        this.processedBuffer = new byte[frameSize];
        int minBufferSize = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        // The error results of getMinBufferSize fall back to 32000.
        if (minBufferSize == -1 || minBufferSize == -2) {
            minBufferSize = 32000;
        }

        // Double the buffer until it holds at least one encoder frame
        this.bufferSize = minBufferSize;
        if (bufferSize < this.frameSize) {
            do {
                this.bufferSize *= 2;
            } while (bufferSize < frameSize);
        }
    }

    @Override
    public int getBufferSize() {
        return this.bufferSize;
    }

    @Override
    public byte[] encode(short[] audioBuffer, int count) {

        // A read shorter than one encoder frame yields null, because only whole frames are
        // encoded.
        if (count < speexEncoder.getFrameSize()) {
            return null;
        } else if (!speexEncoder.processData(audioBuffer, 0, count)) {
            return null;
        } else {

            int processedData = this.speexEncoder.getProcessedData(this.processedBuffer, 0);
            return ArraysKt.copyOfRange(this.processedBuffer, 0, processedData);
        }
    }

    @Override
    public int getFrameSize() {
        return frameSize;
    }
}
