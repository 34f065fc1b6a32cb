/*
 * Captures microphone audio on a single-thread executor, encodes each frame with an AudioEncoder
 * and streams the result to a RecorderListener. start submits the record loop, which opens an
 * AudioRecord and reads frameSize samples at a time until stop sets stopped. For each frame it
 * measures volume at most every 60 ms to normalize levels and detect silence. Volume, silence and
 * error events are posted to the main looper through a lazily created Handler, while the prepared,
 * audio-chunk and started callbacks run on the recording thread. isRunning prevents overlapping
 * loops and is cleared when the loop exits.
 */
package app.nuance;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import timber.log.Timber;

public final class SpeechRecorder {

  private final AudioEncoder encoder;
  private final Runnable recordRunnable;
  private final SpeechRecorder.RecorderListener listener;
  private final int frameSize;
  private final int bufferSize;
  /**
   * silenceTimeout starts each recording at defaultSilenceTimeout. It switches to
   * initialSilenceTimeout, the caller's value, once a loud frame is measured more than 300 ms
   * after the first measured frame.
   */
  private final int initialSilenceTimeout;
  private int silenceTimeout;
  /**
   * Divisor for volume normalization: it starts at 100, rises to any measured level between its
   * current value and 250, and is set to 50 by stop.
   */
  private float maxVolume;
  private boolean stopped;
  private final Lazy mainHandler;
  private long lastSoundTime;
  private long lastLoudTime;
  private long silenceStart;
  private final ThreadPoolExecutor executor;
  private boolean isRunning;
  private AudioRecord audioRecord;
  private int defaultSilenceTimeout;

  public static final SpeechRecorder.Companion Companion = new SpeechRecorder.Companion((DefaultConstructorMarker)null);

  public SpeechRecorder(SpeechRecorder.RecorderListener listener, AudioEncoder encoder, int silenceTimeout) {

    super();
    this.listener = listener;
    this.encoder = encoder;
    this.initialSilenceTimeout = silenceTimeout;
    this.silenceTimeout = silenceTimeout;
    this.stopped = true;
    this.maxVolume = 100.0F;
    this.defaultSilenceTimeout = 3000;
    this.bufferSize = this.encoder.getBufferSize();
    this.frameSize = this.encoder.getFrameSize();
    this.mainHandler = LazyKt.lazy(SpeechRecorder.MainHandlerFactory.INSTANCE);

    // One worker thread with an unbounded queue runs recordings one at a time.
    this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    this.recordRunnable = (Runnable)(new Runnable() {
      @Override
      public final void run() {

              try {
                android.os.Process.setThreadPriority(-16);
                AudioRecord currentRecord = audioRecord;
                boolean notRecording;
                // An AudioRecord still in state 3 makes the run fail with the already-recording
                // error below; any other state, or no record, builds a new one.
                if(currentRecord != null && currentRecord.getRecordingState() == 3){
                     notRecording = false;
                 }else{
                  notRecording = true;
                }
                if(notRecording){
                  short [] audioBuffer = new short[frameSize];
                  AudioRecord newRecord = new AudioRecord(6, 16000, 16, 2, bufferSize);
                  audioRecord = newRecord;
                  AudioRecord startedRecord = audioRecord;
                  if (startedRecord != null) {
                    startedRecord.startRecording();
                  }

                  listener.onRecordingPrepared(SpeechRecorder.this);

                  resetSilence();

                  // Reads until stopped is set; the AudioRecord is then stopped, and the finally
                  // block releases it.
                  while(true) {
                    int read;
                    readBlock: {
                      if (!stopped) {
                        AudioRecord activeRecord = audioRecord;
                        if (activeRecord != null) {
                          read = activeRecord.read(audioBuffer, 0, frameSize);
                          break readBlock;
                        }
                        read = 0;
                      }

                      else {
                        AudioRecord finishedRecord = audioRecord;
                        if (finishedRecord != null) {
                          finishedRecord.stop();
                        }

                        return;
                      }
                    }
                    // Negative reads are AudioRecord error codes; that frame is skipped.
                    if ( read < 0){
                      continue;
                    }
                    byte[] encodedAudio = encoder.encode(audioBuffer, read);
                    if (encodedAudio != null) {
                      listener.onAudioChunk(SpeechRecorder.this, encodedAudio);
                    }

                   float volume = measureVolume(audioBuffer, read);
                    // A negative volume means the 60 ms throttle skipped this frame; nothing is
                    // posted once stop is requested.
                    if (volume >= 0.0F && !stopped) {
                      postVolume(volume);
                      handleSilence(volume);
                    }
                  }
                }
                else {

                  throw new IllegalStateException("SpeechRecorder failed! RecordingState was already recording.".toString());
                }
              } catch (Exception e) {
                Timber.e(e);
                getHandler().post((Runnable)(new Runnable() {
                  @Override
                  public final void run() {
                    listener.onRecordError(SpeechRecorder.this, e);
                  }
                }));
              } finally {
                AudioRecord record = audioRecord;
                if (record != null) {
                  record.release();
                }
                listener.onRecordingStarted(SpeechRecorder.this);
            postVolume(0);
            isRunning = false;
          }
      }

    });
  }


    /**
     * Returns -1 within 60 ms of the previous measurement. Otherwise it takes a variance-style
     * value (sum of squares over buffer length minus the squared mean) and turns it into a level.
     * The level works out to 1000 times the square root of that value divided by 1073676289, and
     * the method returns level / maxVolume capped at 1. Example: with maxVolume 100, a level of 40
     * gives 0.4, while a level of 180 first raises maxVolume to 180 and returns 1.
     */
    private final float measureVolume(short[] audioBuffer, int count) {
    if (System.currentTimeMillis() < this.lastSoundTime + (long)60) {
      return -1.0F;
    } else {
      this.lastSoundTime = System.currentTimeMillis();
      float mean;
      if (audioBuffer.length == 0 || count < 2) {
        mean = 0.0F;
        return RangesKt.coerceAtMost(mean / this.maxVolume, 1.0F);
      } else {
        float sumSquares = 0.0F;
        float sum = 0.0F;
        int limit = count;

        for(int i = 0; i < limit; ++i) {
          sum += (float)audioBuffer[i];
          short sample = audioBuffer[i];
          sumSquares += (float)(sample * sample);
        }

        count = audioBuffer.length;
        mean = sum / (float)count;
        float meanSqrt = sumSquares / (float)audioBuffer.length -
                mean * mean;
        double log1o = Math.log10((double)(meanSqrt / (float)1073676289));
        float level = (float)(10.0D * Math.pow(10.0D, (double)((float)(log1o * 10.0D / 2)) / 10.0D) * (double)100);
        if(level < (float)250 && level > maxVolume){
          maxVolume = level;
        }

        return RangesKt.coerceAtMost(level / this.maxVolume, 1.0F);
      }
    }
  }

  /**
   * Volumes below 0.2 count as silence. The first quiet frame sets silenceStart; a loud frame more
   * than 300 ms after lastLoudTime clears it and adopts the caller's timeout. Example: with a
   * timeout of 3000 and quiet from t=1000, onSilenceDetected is posted at the first measured frame
   * after t=4000, and silence tracking then starts over.
   */
  private final void handleSilence(float volumePercentage) {
    long now = System.currentTimeMillis();
    if (this.lastLoudTime == 0L) {
      this.lastLoudTime = now;
    }

    if (volumePercentage < 0.2F && this.silenceStart == 0L) {
      this.silenceStart = now;
    } else if (volumePercentage >= 0.2F && now - this.lastLoudTime > (long)300) {
      this.silenceStart = 0L;
      this.silenceTimeout = this.initialSilenceTimeout;
    }

    if (this.silenceStart > 0L && now - this.silenceStart > (long)this.silenceTimeout) {
      this.silenceStart = 0L;
      this.getHandler().post((Runnable)(new Runnable() {
        @Override
        public final void run() {
          SpeechRecorder.this.listener.onSilenceDetected(SpeechRecorder.this);
        }
      }));
    }

  }

  private final void resetSilence() {
    this.silenceTimeout = this.defaultSilenceTimeout;
    this.lastLoudTime = 0L;
  }

  private final void postVolume(final float volumePercentage) {

    this.getHandler().post((Runnable)(new Runnable() {
      @Override
      public final void run() {
        SpeechRecorder.this.listener.onVolumeUpdate(SpeechRecorder.this, volumePercentage);
      }
    }));

  }

  /**
   * Ignored while a loop runs. The worker only executes the Thread wrapper as a Runnable; it is
   * never started as its own thread.
   */
  public final void start() {

    if (this.isRunning) {
      return;
    }

    this.isRunning = true;
    this.stopped = false;
    this.silenceStart = 0L;
    if (this.executor.getQueue().size() > 0) {

      this.executor.getQueue().clear();
    }

    this.executor.submit((Runnable)(new Thread(this.recordRunnable)));
  }

  /**
   * Only signals the loop; the worker stops and releases the AudioRecord.
   */
  public final void stop() {
    if (!this.isRunning) {

      return;
    }

    this.stopped = true;
    this.maxVolume = 50.0F;
  }

  private Handler getHandler() {
    return (Handler)this.mainHandler.getValue();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  static final class MainHandlerFactory extends Lambda<Handler> implements Function0<Handler> {
    public static final SpeechRecorder.MainHandlerFactory INSTANCE;

    @Override
    public final Handler invoke() {
      return new Handler(Looper.getMainLooper());
    }

    MainHandlerFactory() {
      super(0);
    }

    static {
      SpeechRecorder.MainHandlerFactory instance = new SpeechRecorder.MainHandlerFactory();
      INSTANCE = instance;
    }
  }

  /**
   * onRecordingPrepared, onAudioChunk and onRecordingStarted arrive on the recording thread;
   * onSilenceDetected, onVolumeUpdate and onRecordError arrive through the main-looper Handler.
   */
  public interface RecorderListener {

    void onRecordingStarted(SpeechRecorder recorder);

    void onRecordingPrepared(SpeechRecorder recorder);

    void onAudioChunk(SpeechRecorder recorder, byte[] encodedAudio);

    void onSilenceDetected(SpeechRecorder recorder);

    void onVolumeUpdate(SpeechRecorder recorder, float volumePercentage);

    void onRecordError(SpeechRecorder recorder, Exception error);
  }
}
