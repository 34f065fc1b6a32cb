package app.nuance;

public interface AudioEncoder {
    int getBitRate();

    byte[] encode(short[] samples, int count);

    int getSampleRate();
}
