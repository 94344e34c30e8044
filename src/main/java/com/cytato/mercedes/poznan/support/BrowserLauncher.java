/*
 * Opens a URL by starting an ACTION_VIEW intent from the given activity.
 */
package com.cytato.mercedes.poznan.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BrowserLauncher {

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
