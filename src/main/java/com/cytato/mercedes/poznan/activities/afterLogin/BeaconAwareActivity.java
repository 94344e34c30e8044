/*
 * Ranges nearby beacons while a screen is in the foreground and reacts to a matching one. onResume
 * gets the application-wide beacon manager, adds a layout parser and binds. Binding later calls
 * onBeaconServiceConnect, which registers the range notifier and starts ranging. When the beacon
 * picked from a batch has a second identifier equal to the stored major value, a snackbar with the
 * stored title and message is shown, the device vibrates and an analytics event is sent. onPause
 * undoes all of this and nulls the manager, so each resume binds afresh; subclasses inherit the
 * behaviour.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.content.Context;
import android.os.RemoteException;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.BaseActivity;
import com.cytato.mercedes.poznan.gui.CustomSnackbar;
import com.cytato.mercedes.poznan.support.BeaconTracker;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.androidannotations.annotations.UiThread;

public class BeaconAwareActivity extends BaseActivity implements BeaconConsumer {

    /**
     * One region with no identifiers set, so ranging reports every beacon the registered parsers
     * recognise; the same instance is used both to start and to stop ranging.
     */
    private Region region = new Region("AmgRegionId", null, null, null);
    /**
     * Null while paused; onResume creates and binds it only when it is null, so a repeated
     * onResume does not bind twice.
     */
    private BeaconManager beaconManager;
    /**
     * Volatile because the ranging callback and the snackbar's dismiss callback both read and
     * write it.
     */
    private volatile boolean snackbarVisible = false;

    /**
     * Chooses which beacon of a ranging batch is acted on; a null result from pickStableBeacon is
     * treated as no match.
     */
    protected BeaconTracker beaconSelector;

    /**
     * The screen name is set to the concrete subclass's simple name, so the event is attributed to
     * whichever screen saw the beacon; the beacon's second identifier becomes the event action.
     */
    private void logBeaconEvent(String beaconId) {
        analytics.setScreenName(this.getClass().getSimpleName());
        analytics.send(new HitBuilders.EventBuilder().setCategory("Beacon").setAction(beaconId).build());
    }

    private void openSpecialOffer() {
        SpecialOfferActivity_.builder(this).start();
    }

    /**
     * UiThread because it is called from the ranging callback; any dismissal clears the flag,
     * which lets detection fire again.
     */
    @UiThread
    protected void showBeaconSnackbar() {
        CustomSnackbar.create((ViewGroup) findViewById(android.R.id.content), 5000)
                .setTitle(preferences.beaconTitle().get())
                .setContent(preferences.beaconMsg().get())
                .setNextAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSpecialOffer();
                    }
                })
                .setCloseAction()
                .addCallback(new CustomSnackbar.SnackbarCallback() {
                    @Override
                    public void handleDismissed(CustomSnackbar snackbar, int event) {
                        super.handleDismissed(snackbar, event);
                        snackbarVisible = false;
                    }
                }).show();
        //Wibracja
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(getResources().getInteger(R.integer.vibration_duration));
    }

    @Override
    public void onBeaconServiceConnect() {
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // The snackbarVisible flag keeps repeated ranging callbacks from stacking
                // snackbars and vibrations while one is shown or posted; it is set here, before the
                // post, and cleared only in the dismiss callback.
                if (beacons.size() > 0 && !snackbarVisible) {
                    Beacon beacon = beaconSelector.pickStableBeacon(beacons);
                    // Acts only on a non-empty second identifier equal to the stored major
                    // preference; e.g. with the preference "100", a beacon whose id2 prints "100"
                    // shows the snackbar, and any other value leaves the flag false.
                    if (beacon != null && beacon.getId2() != null && !TextUtils.isEmpty(beacon.getId2().toString())
                            && beacon.getId2().toString().equals(preferences.beaconMajor().get())) {
                        snackbarVisible = true;
                        showBeaconSnackbar();
                        logBeaconEvent(beacon.getId2().toString());
                    }
                }
            }
        });
        try {
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            // ranging is simply not started when the service call fails
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Notifiers are removed before ranging stops and the manager is unbound, so the old
        // notifier no longer reaches a paused screen; the next reconnect registers a fresh one.
        if (beaconManager != null) {
            beaconManager.removeAllRangeNotifiers();
            try {
                beaconManager.stopRangingBeaconsInRegion(region);
            } catch (RemoteException e) {
                // the manager is unbound below regardless
            }
            beaconManager.unbind(this);
            beaconManager = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (beaconManager == null) {
            beaconManager = BeaconManager.getInstanceForApplication(this);
            // A parser is added on each rebind because onPause discards the reference; bind then
            // leads to onBeaconServiceConnect once the service is ready.
            beaconManager.getBeaconParsers().add(new BeaconParser().
                    setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
            beaconManager.bind(this);
        }
    }
}
