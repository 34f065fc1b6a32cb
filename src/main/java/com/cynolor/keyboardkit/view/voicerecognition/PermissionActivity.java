/*
 * Transparent activity that asks for the microphone permission and then closes itself. Callers
 * start it with the Intent from Companion.createIntent. onCreate sets the translucent theme and
 * calls requestAudioPermission. That method finishes at once if the permission is already granted,
 * shows an explanation dialog when the system says a rationale is due, or otherwise requests the
 * permission directly. Any permission result closes the activity, whatever the user chose.
 */
package com.cynolor.keyboardkit.view.voicerecognition;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cynolor.keyboardkit.KeyboardStrings;
import com.cynolor.keyboardkit.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class PermissionActivity extends AppCompatActivity {
    public static final PermissionActivityIntents Companion = new PermissionActivityIntents(null);

    public final void requestAudioPermission() {
        // Already granted: there is nothing to ask, so the activity closes straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getString(KeyboardStrings.allow), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 10);
                    }
                });
                builder.setNegativeButton(getString(KeyboardStrings.deny), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        PermissionActivity.this.finish();
                    }
                });
                // Back presses and outside taps can't dismiss the dialog, so the flow continues
                // only through Allow, which requests the permission, or Deny, which finishes the
                // activity.
                builder.setCancelable(false);
                builder.setMessage(getString(KeyboardStrings.microphone_permission_is_needed_to_record_audio));
                builder.show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 10);
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme has to be applied before super.onCreate so the window is built with it.
        setTheme(R.style.TranslucentTheme);
        super.onCreate(bundle);
        Timber.d("--- permission activity");
        requestAudioPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Neither the request code nor the grant results are read; every outcome simply closes the
        // activity.
        finish();
    }

    public static final class PermissionActivityIntents {
        private PermissionActivityIntents() {
        }

        public PermissionActivityIntents(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PermissionActivity.class);
            // NEW_TASK lets the intent be started from a Context that is not an Activity, which
            // Android otherwise rejects.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
