/*
 * Keeps a single process-wide BeaconTracker, so sighting counts built up across scans are shared
 * by every caller instead of restarting per instance.
 */
package com.cytato.mercedes.poznan.support;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedBeaconTracker extends BeaconTracker {
    private static SharedBeaconTracker instance;

    private Context context;

    private SharedBeaconTracker(Context context) {
        this.context = context;
    }

    public static SharedBeaconTracker getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context so that no Activity passed in is held by the singleton;
            // the notifier swap keeps construction away from any view being set up.
            instance = new SharedBeaconTracker(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initialize() {
    }
}
