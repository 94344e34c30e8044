package com.cytato.mercedes.poznan.support;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.altbeacon.beacon.Beacon;
import org.androidannotations.annotations.EBean;

@EBean
public class BeaconTracker {

    /**
     * Keyed by Beacon, so two sightings share a count only when Beacon.equals treats them as the
     * same beacon.
     */
    private Map<Beacon, Integer> sightingCounts = new HashMap<>();

    /**
     * Counts how often each beacon has been seen in consecutive scans and returns the nearest
     * beacon that reached its fifth sighting in this scan, or null if there is none.
     * Beacons missing from the current scan lose their count.
     */
    public Beacon pickStableBeacon(Collection<Beacon> collection) {
        try {
            Beacon detectedBeacon = null;
            for (Beacon beacon : collection) {
                if (sightingCounts.containsKey(beacon)) {
                    sightingCounts.put(beacon, sightingCounts.get(beacon) + 1);
                    // Exactly five, not five or more, so a beacon is returned once per unbroken
                    // run of sightings, on its fifth consecutive scan.
                    if (sightingCounts.get(beacon) == 5) {
                        // Among beacons reaching five in the same scan, the one with the smaller
                        // reported distance wins.
                        if (detectedBeacon == null || detectedBeacon.getDistance() > beacon.getDistance()) {
                            detectedBeacon = beacon;
                        }
                    }
                }
                else {
                    sightingCounts.put(beacon, 1);
                }
            }
            // Runs after counting so that any beacon absent from this scan starts again from one
            // when it reappears.
            Iterator<Map.Entry<Beacon, Integer>> iterator = sightingCounts.entrySet().iterator();
            while (iterator.hasNext()) {
                if (!collection.contains(iterator.next().getKey())) {
                    iterator.remove();
                }
            }
            return detectedBeacon;
        }
        catch (Exception exception) {
            return null;
        }
    }
}
