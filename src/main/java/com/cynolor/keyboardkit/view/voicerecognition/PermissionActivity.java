package com.cynolor.keyboardkit.view.voicerecognition;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cynolor.keyboardkit.KeyboardStrings;
import com.cynolor.keyboardkit.ResStyle;

import kotlin.v.d.j_2;
import kotlin.v.d.p;

/**
 * Transparent activity that asks for the record-audio permission and finishes once the flow ends.
 */
public final class PermissionActivity extends AppCompatActivity {
    public static final PermissionActivityIntents Companion = new PermissionActivityIntents(null);

    public final void requestAudioPermission() {
        // A return value of 0 skips every prompt and finishes at once.
        if (d.h.d.a.a(this, "android.permission.RECORD_AUDIO") != 0) {
            if (androidx.core.app.a.u(this, "android.permission.RECORD_AUDIO")) {
                androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(this);
                builder.l(getString(KeyboardStrings.allow), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Both request paths use code 10, but onRequestPermissionsResult ignores
                        // that code.
                        androidx.core.app.a.r(PermissionActivity.this, new String[]{"android.permission.RECORD_AUDIO"}, 10);
                    }
                });
                builder.i(getString(KeyboardStrings.deny), new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // Denying ends the activity without requesting anything.
                        PermissionActivity.this.finish();
                    }
                });
                builder.d(false);
                builder.g(getString(KeyboardStrings.microphone_permission_is_needed_to_record_audio));
                builder.q();
                return;
            }
            androidx.core.app.a.r(this, new String[]{"android.permission.RECORD_AUDIO"}, 10);
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate so that it applies to the window being
        // created.
        setTheme(ResStyle.TranslucentTheme);
        super.onCreate(bundle);
        l.a.b.a("--- permission activity");
        requestAudioPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        p.c(permissions, "permissions");
        p.c(grantResults, "grantResults");
        // Finishes whatever the result, so any grant handling has to happen elsewhere.
        finish();
    }

    public static final class PermissionActivityIntents {
        private PermissionActivityIntents() {
        }

        /**
         * The marker argument is ignored; it only delegates to the private constructor.
         */
        public PermissionActivityIntents(j_2 marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            p.c(context, "context");
            Intent intent = new Intent(context, PermissionActivity.class);
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(268435456);
            return intent;
        }
    }
}
