/*
 * Runs a callback when the done action fires on an EditText, by installing an editor action
 * listener that replaces any listener set before.
 */
package app.accounts.extensions;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditTextExtensionsKt {
    public static final void onSubmit(final EditText editText, final Function0<Unit> execute) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE
                if (actionId == 6) {
                    execute.invoke();
                }

                // Returning false leaves the action unconsumed, so the platform's default handling
                // still runs.
                return false;
            }
        });
    }
}
