/*
 * Checks the offer that appears when the event's beacon is ranged on the main screen. The splash
 * screen runs first so that the stored beacon major is loaded from the backend. The test then
 * feeds scans directly to the range notifiers registered with BeaconManager. It asserts that
 * another major shows nothing, that five scans of the stored major show the offer and vibrate for
 * the configured time, and that each dismiss button removes the offer, with the action button also
 * opening the special offer screen.
 */
package com.cytato.mercedes.poznan.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.RobolectricBase;
import com.cytato.mercedes.poznan.activities.afterLogin.MainActivity_;
import com.cytato.mercedes.poznan.activities.afterLogin.SpecialOfferActivity_;
import com.cytato.mercedes.poznan.activities.beforeLogin.SplashScreenActivity_;
import com.cytato.mercedes.poznan.support.AmgPreferences;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeaconOfferTest extends RobolectricBase {

    private MainActivity_ main;

    /** Hands scans to the registered range notifiers, as the radio would. */
    private void scans(int count, String major) {
        // Only the major (id2) varies between calls; the other two ids are fixed.
        Beacon beacon = new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2(major).setId3("1").build();
        for (int i = 0; i < count; i++) {
            // The notifiers are fetched on every round, so the scan reaches whatever MainActivity
            // has registered; each notifier gets the same one-beacon list.
            for (RangeNotifier notifier : BeaconManager.getInstanceForApplication(app).getRangingNotifiers()) {
                notifier.didRangeBeaconsInRegion(Collections.singletonList(beacon), new Region("AmgRegionId", null, null, null));
            }
            // Runs the UI work a scan triggers before the next scan or assertion.
            idle();
        }
    }

    private TextView offerTitle() {
        // Searches the activity's content view, so null means the offer is no longer in it.
        return findText(main.findViewById(android.R.id.content), "An offer is near you");
    }

    private void dismissWith(int button) {
        // The button is looked up through the title's root view, the tree that holds the offer.
        offerTitle().getRootView().findViewById(button).performClick();
        // Advances the looper clock two seconds so that work the click posts with a delay has run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(offerTitle());
    }

    @Test
    public void theEventsBeaconShowsTheOfferAndVibrates() {
        start(SplashScreenActivity_.class, null);
        // Waits until the splash screen has stored major "7", the value the scans below must
        // match.
        waitUntil(() -> "7".equals(new AmgPreferences(app).beaconMajor().get()));
        // Declared before MainActivity starts, so the screen finds Bluetooth LE support when it is
        // created.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        main = start(MainActivity_.class, null);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // Five scans is enough in number, but major 9 is not the stored major, so nothing shows
        // and nothing vibrates.
        scans(5, "9");
        assertNull(offerTitle());
        assertFalse(shadowOf(vibrator).isVibrating());

        scans(5, "7");
        assertNotNull(offerTitle());
        assertNotNull(findText(main.findViewById(android.R.id.content), "Ask about the special offer for this car."));
        assertTrue(shadowOf(vibrator).isVibrating());
        // The vibration length must equal the app's vibration_duration resource.
        assertEquals(app.getResources().getInteger(R.integer.vibration_duration), shadowOf(vibrator).getMilliseconds());
        dismissWith(R.id.snackbar_close_button);

        // A scan without the stored beacon restarts its count, so five more scans are needed
        // before the offer returns.
        scans(1, "9");
        scans(5, "7");
        dismissWith(R.id.action_next_button);
        // The action button, unlike the close button, also launches the special offer screen.
        nextStarted(main, SpecialOfferActivity_.class);
    }
}
