/*
 * Shared groundwork for the app's screens: onCreate builds an analytics tracker from the
 * ga_tracking_id string, and subclasses fill preferences, baseService and infoButton before or
 * while their views are bound. Every dialog helper ends in the String overload of
 * showConfirmDialog, which shows a MessageDialog on the UI thread, so callers on any thread can
 * report results. finishListener lets a dialog's OK button close the current screen.
 */
package com.cytato.mercedes.poznan.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.afterLogin.ListActivity_;
import com.cytato.mercedes.poznan.client.BaseService;
import com.cytato.mercedes.poznan.dialogs.MessageDialog;
import com.cytato.mercedes.poznan.support.AmgPreferences;

/**
 * Base of every screen: the stored texts, the analytics tracker, the info button and the dialogs.
 */
public class BaseActivity extends AppCompatActivity {
    protected Tracker analytics;
    protected AmgPreferences preferences;
    protected BaseService baseService;
    protected ImageView infoButton;
    /**
     * Pass this as the listener when confirming a message should also leave the screen; it calls
     * finish() on this activity.
     */
    protected MessageDialog.OnConfirmListener finishListener = new MessageDialog.OnConfirmListener() {
        @Override
        public void onConfirm() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newTracker makes a fresh Tracker on every onCreate, so each screen instance holds its
        // own.
        analytics = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
    }

    /**
     * Called by the generated subclass once the views are bound.
     */
    protected void afterViews() {
    }

    /**
     * Reuses the list screen to show the terms, naming the content through TYPE and turning on its
     * MENU flag.
     */
    protected void openTermsOfService() {
        ListActivity_.builder(this).extra("TYPE", "termsOfService").extra("EVENT_HEADER", getString(R.string.ga_terms_of_service)).extra("MENU", true).start();
    }

    protected void showConfirmDialog(MessageDialog.OnConfirmListener listener, int title, int message, boolean cancelable) {
        showConfirmDialog(listener, getString(title), getString(message), cancelable);
    }

    /**
     * Service callbacks call this from background threads, so the dialog is shown on the UI thread.
     */
    protected void showConfirmDialog(final MessageDialog.OnConfirmListener listener, final String title, final String message, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageDialog.newInstance(listener, title, message, cancelable).show(getSupportFragmentManager(), MessageDialog.class.getSimpleName());
            }
        });
    }

    /**
     * Plain notice with no listener, so OK only dismisses it; it is cancelable, so back also
     * closes it.
     */
    protected void showMessage(int title, int message) {
        showConfirmDialog(null, title, message, true);
    }

    protected void showMessage(int title, String message) {
        showConfirmDialog(null, getString(title), message, true);
    }
}
