// Stand-in for uCrop (not served): crops the source image to the requested aspect ratio (centred) and
// size into the destination at start(), then starts the crop screen for result (REQUEST_CROP) with an
// intent that carries the output URI, as uCrop's result intent does. The screen itself is the host's.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private float aspectX = 0, aspectY = 0;
    private int maxWidth = 0, maxHeight = 0;

    /** The crop screen's look: the host's screen has none, so these are not kept. */
    public static class Options {
        public void setCircleDimmedLayer(boolean value) { }
        public void setShowCropFrame(boolean value) { }
        public void setShowCropGrid(boolean value) { }
        public void setToolbarColor(int color) { }
        public void setStatusBarColor(int color) { }
        public void setActiveWidgetColor(int color) { }
    }

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /**
     * The options are dropped here, unlike uCrop, which copies their settings into the crop
     * screen's intent.
     */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity) {
        crop();
        activity.startActivityForResult(new Intent("com.yalantis.ucrop.CROP").putExtra(EXTRA_OUTPUT_URI, destination), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    private void crop() {
        // Only a file path is read here, and an unreadable image returns without writing the
        // destination or reporting an error; uCrop also opens content URIs and reports a failure
        // as an error result.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath());
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            width = Math.min(width, Math.round(height * aspectX / aspectY));
            height = Math.min(height, Math.round(width * aspectY / aspectX));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        float scale = maxWidth > 0 && maxHeight > 0 ? Math.min(1f, Math.min((float) maxWidth / width, (float) maxHeight / height)) : 1f;
        Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        try (OutputStream out = new FileOutputStream(destination.getPath())) {
            // The result is always a lossless PNG, whereas uCrop writes JPEG at quality 90 unless
            // its options choose otherwise.
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
