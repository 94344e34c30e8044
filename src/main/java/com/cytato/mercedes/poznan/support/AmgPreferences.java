/*
 * Exposes typed accessors over a private SharedPreferences file named AmgSharedPref. Each accessor
 * binds one string key, named after the method, with an empty-string default, so an unset key and
 * a stored empty value read the same.
 */
package com.cytato.mercedes.poznan.support;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AmgPreferences extends SharedPreferencesHelper {

    public AmgPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. Changing the file name or a key
        // makes earlier stored values unreachable through these accessors.
        super(context.getSharedPreferences("AmgSharedPref", Context.MODE_PRIVATE));
    }

    public StringPrefField startPageTitle() {
        return stringField("startPageTitle", "");
    }

    public StringPrefField startPageMsg() {
        return stringField("startPageMsg", "");
    }

    public StringPrefField popupMsg() {
        return stringField("popupMsg", "");
    }

    public StringPrefField registerPageTitle() {
        return stringField("registerPageTitle", "");
    }

    public StringPrefField registerPageMsg() {
        return stringField("registerPageMsg", "");
    }

    public StringPrefField beaconMajor() {
        return stringField("beaconMajor", "");
    }

    public StringPrefField registerPopupMsg() {
        return stringField("registerPopupMsg", "");
    }

    public StringPrefField beaconTitle() {
        return stringField("beaconTitle", "");
    }

    public StringPrefField beaconMsg() {
        return stringField("beaconMsg", "");
    }
}
