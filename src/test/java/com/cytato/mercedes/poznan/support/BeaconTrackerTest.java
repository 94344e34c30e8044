/*
 * Tests BeaconTracker.pickStableBeacon, which returns null for each scan until a beacon has
 * appeared in five scans in a row and then returns it on that fifth scan only. scans() asserts
 * null for every scan it makes, so it also checks that nothing is picked too early or after the
 * fifth scan.
 */
package com.cytato.mercedes.poznan.support;

import com.cytato.mercedes.poznan.RobolectricBase;

import org.altbeacon.beacon.Beacon;
import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class BeaconTrackerTest extends RobolectricBase {

    /**
     * JUnit makes a new test instance per test, so each test starts with a fresh tracker.
     */
    private BeaconTracker tracker = new BeaconTracker();

    /** A beacon whose distance, by the calculator set below, is its RSSI. */
    static Beacon beacon(String major, int distance) {
        return new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2(major).setId3("1")
                .setRssi(distance).build();
    }

    @After
    public void dropDistances() {
        // Removes the calculator that the third test installs, so it does not affect other tests.
        Beacon.setDistanceCalculator(null);
    }

    private void scans(int count, Beacon... beacons) {
        for (int i = 0; i < count; i++) {
            assertNull(tracker.pickStableBeacon(Arrays.asList(beacons)));
        }
    }

    @Test
    public void aBeaconIsPickedOnItsFifthScanInARowOnly() {
        Beacon seven = beacon("7", 1);
        scans(4, seven);
        // Four null scans and then this fifth one picks the beacon.
        assertSame(seven, tracker.pickStableBeacon(Collections.singletonList(seven)));
        // The sixth scan in a row returns null again.
        scans(1, seven);
    }

    @Test
    public void aScanWithoutTheBeaconStartsItsCountAgain() {
        Beacon seven = beacon("7", 1);
        scans(4, seven);
        // A scan of only major 8 resets major 7's count, so four more null scans are needed before
        // the fifth picks it.
        scans(1, beacon("8", 1));
        scans(4, seven);
        assertSame(seven, tracker.pickStableBeacon(Collections.singletonList(seven)));
    }

    @Test
    public void amongBeaconsReachingFiveTogetherTheNearerWins() {
        // Distance equals RSSI, so far is 9 and near is 2.
        Beacon.setDistanceCalculator((txPower, rssi) -> rssi);
        Beacon far = beacon("7", 9);
        Beacon near = beacon("8", 2);
        // Both list orders are tried, so the pick depends on distance and not on position in the
        // list.
        for (Beacon[] scan : new Beacon[][]{{far, near}, {near, far}}) {
            // A new tracker for each order keeps the first round's counts out of the second.
            tracker = new BeaconTracker();
            scans(4, scan);
            assertSame(near, tracker.pickStableBeacon(Arrays.asList(scan)));
        }
    }
}
