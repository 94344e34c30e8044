/*
 * Tests the splash screen: the event texts loaded from the backend and stored in preferences, the
 * dialog shown without a network, the dialog that asks whether to register before starting, and
 * the info button's terms list. loaded() waits until the title is non-empty, which shows that the
 * backend response has been applied.
 */
package com.cytato.mercedes.poznan.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.RobolectricBase;
import com.cytato.mercedes.poznan.activities.afterLogin.ListActivity_;
import com.cytato.mercedes.poznan.activities.afterLogin.MainActivity_;
import com.cytato.mercedes.poznan.activities.beforeLogin.RegisterActivity_;
import com.cytato.mercedes.poznan.activities.beforeLogin.SplashScreenActivity_;
import com.cytato.mercedes.poznan.support.AmgPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartScreenTest extends RobolectricBase {

    private SplashScreenActivity_ loaded() {
        SplashScreenActivity_ splash = start(SplashScreenActivity_.class, null);
        // The title is empty until the backend's texts arrive.
        waitUntil(() -> text(splash, R.id.title).length() > 0);
        return splash;
    }

    @Test
    public void loadsTheEventShowsAndStoresItsTexts() {
        SplashScreenActivity_ splash = loaded();
        assertEquals("Welcome to the car event", text(splash, R.id.title));
        assertEquals("See the cars on show and get offers near them.", text(splash, R.id.content));
        AmgPreferences stored = new AmgPreferences(app);
        assertEquals("Join us", stored.registerPageTitle().get());
        assertEquals("Thank you for registering.", stored.registerPopupMsg().get());
        // The stored beacon major "7" is the value BeaconOfferTest waits for.
        assertEquals("7", stored.beaconMajor().get());
        assertEquals("An offer is near you", stored.beaconTitle().get());
    }

    @Test
    public void withoutNetworkTheDialogClosesTheScreen() {
        // With no active network the screen shows the no-connection dialog instead of loading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity_ splash = start(SplashScreenActivity_.class, null);
        AlertDialog dialog = awaitDialog();
        assertEquals(app.getString(R.string.no_network_connection), message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theAccountDialogStartsWithOrWithoutRegistration() {
        SplashScreenActivity_ splash = loaded();
        // Even this button asks first; the positive answer leads to registration.
        click(splash, R.id.start_without_registration_button);
        AlertDialog dialog = awaitDialog();
        assertEquals("Would you like to create an account first?", message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        nextStarted(splash, RegisterActivity_.class);

        // The same splash screen is used again, and this time the negative answer starts the main
        // screen and finishes the splash.
        click(splash, R.id.start_without_registration_button);
        press(awaitDialog(), DialogInterface.BUTTON_NEGATIVE);
        nextStarted(splash, MainActivity_.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theInfoButtonOpensTheTermsList() {
        SplashScreenActivity_ splash = loaded();
        click(splash, R.id.info_button);
        Intent terms = nextStarted(splash, ListActivity_.class);
        assertEquals("termsOfService", terms.getStringExtra("TYPE"));

        ListActivity_ list = start(ListActivity_.class, terms);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.item_list);
        waitUntil(() -> rows.getAdapter() != null);
        idle();
        // Three rows, the first being a header that shows the ga_terms_of_service string.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertNotNull(findText(rows, app.getString(R.string.ga_terms_of_service)));
        assertNotNull(findText(rows, "Your data is used only to contact you about the event."));
        // Opened from a menu: its own info button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.info_button).getVisibility());
    }
}
