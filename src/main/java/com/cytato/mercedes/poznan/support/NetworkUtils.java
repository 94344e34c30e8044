/*
 * Reports whether the device is online by asking the connectivity service for its active network
 * and checking that it is connected.
 */
package com.cytato.mercedes.poznan.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network (null) counts as unavailable.
        return network != null && network.isConnected();
    }
}
