/*
 * Hands out one shared LocationPermissionHelper. The helper keeps no per-call state, and the
 * Activity is passed on each ensureLocationPermissions call, so one instance serves every screen.
 */
package com.cytato.mercedes.poznan.support;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedLocationPermissionHelper extends LocationPermissionHelper {
    private static SharedLocationPermissionHelper instance;

    private Context context;

    private SharedLocationPermissionHelper(Context context) {
        this.context = context;
    }

    public static SharedLocationPermissionHelper getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Only the first call builds the instance, using the application context; later calls
            // return it and ignore their argument.
            instance = new SharedLocationPermissionHelper(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initialize() {
    }
}
