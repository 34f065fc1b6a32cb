// The host's part of the program's start (README: the start command runs this one class under Robolectric):
// brings up the stand-in servers from stubs/, lets Robolectric create the real application from the manifest,
// opens the launcher activity, starts the keyboard service and prints what the launcher screen shows.
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.asr.AsrServer;
import standin.backend.BackendServer;
import standin.billing.BillingServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    /**
     * Runs once, before the single test, so every server is listening before the launcher and
     * keyboard service start.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        BackendServer.start();
        // The billing server's address is handed over as a system property rather than through a
        // start call.
        System.setProperty("brivirel.billing.url", new BillingServerStandIn().getUrl());
        AsrServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest; if the package has none it is null and the
        // next line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by the name in the intent, and setup() takes it through
        // create, start, resume and visible.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The first service in the manifest that answers the input-method action is taken as the
        // keyboard; get(0) throws if none is declared.
        ResolveInfo ime = app.getPackageManager().queryIntentServices(new Intent("android.view.InputMethod"), 0).get(0);
        // Only onCreate runs; the service is never bound.
        Robolectric.buildService(Class.forName(ime.serviceInfo.name).asSubclass(Service.class)).create();
        // Runs work posted to the main thread, so views and activity starts settle before anything
        // is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        System.out.println("Keyboard service started: " + ime.serviceInfo.name);
        System.out.println("Launcher screen " + launcher.getClass().getName() + " shows:");
        print(launcher.getWindow().getDecorView());
        // Each call removes one recorded start, so the loop drains every activity the launcher
        // asked for, in order.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("It asked to open: " + next.getComponent().getClassName() + " " + next.getExtras());
        }
    }

    /**
     * Walks the tree depth first from the decor view and prints only non-empty text.
     */
    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so they print too, labelled by their
        // class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
