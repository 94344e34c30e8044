/*
 * Tests the registration form. Its texts come from stored preferences. Invalid input is refused
 * before anything reaches the backend. A valid form is sent once and leads to the main screen. A
 * repeated email brings the backend's refusal. submit fills all four fields, clicks register, and
 * returns the dialog's message after confirming the dialog.
 */
package com.cytato.mercedes.poznan.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.RobolectricBase;
import com.cytato.mercedes.poznan.activities.afterLogin.MainActivity_;
import com.cytato.mercedes.poznan.activities.beforeLogin.RegisterActivity_;
import com.cytato.mercedes.poznan.support.AmgPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RegisterScreenTest extends RobolectricBase {

    private RegisterActivity_ screen;

    private String submit(String name, String email, String phone) {
        ((TextView) screen.findViewById(R.id.name)).setText(name);
        ((TextView) screen.findViewById(R.id.surname)).setText("Nowak");
        ((TextView) screen.findViewById(R.id.mail)).setText(email);
        ((TextView) screen.findViewById(R.id.phone)).setText(phone);
        // The dialog that follows shows either the local validation error or the backend's reply.
        click(screen, R.id.register_button);
        AlertDialog dialog = awaitDialog();
        String shown = message(dialog);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        return shown;
    }

    @Test
    public void registersAValidFormOnceAndRefusesTheRest() {
        AmgPreferences stored = new AmgPreferences(app);
        stored.registerPageTitle().put("Join us");
        stored.registerPageMsg().put("Leave your details.");
        stored.registerPopupMsg().put("Thank you for registering.");
        screen = start(RegisterActivity_.class, null);
        assertEquals("Join us", text(screen, R.id.title));
        assertEquals("Leave your details.", text(screen, R.id.content));

        // Counted first so that only this test's registrations are compared, whatever earlier
        // tests sent to the shared backend.
        int kept = backend.registrations().size();
        // An empty name is refused before the phone check.
        assertEquals(app.getString(R.string.empty_validation_error), submit("", "anna@example.com", "600100200"));
        // "phone?" fails the phone pattern, and neither refusal adds a registration.
        assertEquals(app.getString(R.string.phone_format_error), submit("Anna", "anna@example.com", "phone?"));
        assertEquals(kept, backend.registrations().size());

        // Spaces and a leading plus pass the phone check; the confirmation text is the one stored
        // above.
        assertEquals("Thank you for registering.", submit("Anna", "anna@example.com", "+48 600 100 200"));
        // Index kept is the entry this submission added.
        assertEquals("anna@example.com", backend.registrations().get(kept).get("email"));
        nextStarted(screen, MainActivity_.class);

        // The backend refuses the repeated email, so the count grows by only the one earlier
        // registration.
        assertEquals("The email anna@example.com is already registered.", submit("Anna", "anna@example.com", "600100200"));
        assertEquals(kept + 1, backend.registrations().size());
    }
}
