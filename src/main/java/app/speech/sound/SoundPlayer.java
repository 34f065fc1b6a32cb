/*
 * Plays one short sound resource at a time, releasing any previous player before it creates a new
 * one.
 */
package app.speech.sound;

import android.content.Context;
import android.media.MediaPlayer;

import timber.log.Timber;

public final class SoundPlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    /**
     * Static setter so the completion listener can clear the stored player.
     */
    public static final void setMediaPlayer(SoundPlayer soundPlayer, MediaPlayer mediaPlayer) {
        soundPlayer.mediaPlayer = mediaPlayer;
    }

    public final void playSound(int res) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // The field is cleared before the old player is stopped, and the finally block releases
        // that player even if stopping it throws.
        this.mediaPlayer = null;
        try {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (IllegalStateException iae) {
                    Timber.e(iae);
                }
            }
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        // If creation fails, MediaPlayer.create returns null and the call to start throws inside
        // the try, so the failure is only logged.
        MediaPlayer create = MediaPlayer.create(this.context, res);
        this.mediaPlayer = create;
        try {
            create.start();
            // The listener releases the finished player and clears the field so the next call has
            // nothing to stop.
            create.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mp) {
                    mp.release();
                    SoundPlayer.setMediaPlayer(SoundPlayer.this, null);
                }
            });
        } catch (Exception iae) {
            Timber.e(iae);
        }
    }
}
