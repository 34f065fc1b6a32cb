// Host side of Robolectric's device: up navigation as the system's task manager carries it out, which
// Robolectric's leaves undone (Activity.navigateUpTo answers false there). The activity finishes and the
// parent comes to the front. Registered in robolectric.properties.
package standin.device;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class DeviceUpNavigation extends ShadowActivity {
    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        // The intent is copied before the flag is added, so the caller's intent is left unchanged.
        // Under Robolectric the start is recorded and can be read back with
        // getNextStartedActivity.
        realActivity.startActivity(new Intent(upIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        realActivity.finish();
        // Always true, so callers take the up navigation as done.
        return true;
    }
}
