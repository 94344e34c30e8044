/*
 * Checks both location permissions and, on API 23 and later, asks for whichever are denied. It
 * returns true only when nothing had to be requested.
 */
package com.cytato.mercedes.poznan.support;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class LocationPermissionHelper {

    public boolean ensureLocationPermissions(Activity activity) {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsNeeded = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (permissionsNeeded.size() > 0) {
                // Request code 200 identifies this request in the activity's permission result.
                // Example: coarse granted and fine denied requests only fine and returns false;
                // the grant arrives later through that result.
                ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[0]), 200);
                return false;
            }
        }
        return true;
    }
}
