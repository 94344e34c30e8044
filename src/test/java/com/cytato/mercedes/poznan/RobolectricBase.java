/*
 * Shared setup and helpers for the app's Robolectric tests. Before each test it starts a
 * StubBackend if none exists yet, points the api.url system property at it and grants location
 * permissions. After each test it clears the BeaconManager singleton. The UI helpers start, click
 * and press each drain the main looper after acting, so work posted by the app runs before the
 * test asserts. waitUntil also polls for the results of background calls.
 */
package com.cytato.mercedes.poznan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.altbeacon.beacon.BeaconManager;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against one stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {
    /**
     * Static, so the first test creates it and later tests in the same JVM reuse it.
     */
    protected static StubBackend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = StubBackend.start(0);
        }
        // Set again before every test, so a test that changes the property does not affect the
        // next one.
        System.setProperty("api.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // Granted up front so screens that check for location access behave as if the user had
        // allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** BeaconManager is a process-wide singleton that would outlive this test's application. */
    @After
    public void resetBeaconManager() throws Exception {
        // Reads the library's private static field by reflection and nulls it, so the next test's
        // getInstanceForApplication creates a fresh manager for that test's application.
        Field instance = BeaconManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static void idle() {
        // Runs the tasks now due on the main looper, including UI posts queued from background
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background calls and their UI-thread posts run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // At most 1000 rounds of idle plus a 10 ms sleep, which is about ten seconds of sleeping,
        // before the test fails.
        for (int i = 0; i < 1000; i++) {
            idle();
            // Checked after idling, so results that background work posted to the UI thread are
            // already visible.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity to resumed and visible; callers pass null when the screen
        // needs no extras.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets work the activity posted during setup run before the test inspects it.
        idle();
        return activity;
    }

    protected static Intent nextStarted(Activity activity, Class<?> screen) {
        // Removes and returns the oldest launch not yet taken, so successive calls check
        // successive launches; if nothing was started the intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only the target class name is compared, not the extras.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the app's own dialog (not the loader) and returns it. */
    protected static AlertDialog awaitDialog() {
        // Both the type and isShowing are checked on every round, because the latest dialog can
        // change while background calls finish.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String message(Dialog dialog) {
        // android.R.id.message is the view in which an AlertDialog shows its message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void press(AlertDialog dialog, int button) {
        // button is a DialogInterface.BUTTON_* constant; the idle afterwards runs the effects of
        // the click, such as finishing the activity.
        dialog.getButton(button).performClick();
        idle();
    }

    /** The shown view whose text is the given one, or null. */
    protected static TextView findText(View view, String text) {
        // Exact, whole-text match; the view itself is checked before its children, so a matching
        // TextView is returned without descending further.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, depth first, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for non-text leaves and for groups where no child matched.
        return null;
    }
}
