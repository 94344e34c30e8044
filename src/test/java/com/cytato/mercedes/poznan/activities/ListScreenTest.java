/*
 * Tests ListActivity with lists fetched from the backend by name, the dialog shown for a name the
 * backend lacks, and the links from the special offer screen to registration and to the disclaimer
 * list. Lists are opened with a TYPE extra that names the list and an EVENT_HEADER extra that
 * gives the header text.
 */
package com.cytato.mercedes.poznan.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.RobolectricBase;
import com.cytato.mercedes.poznan.activities.afterLogin.ListActivity_;
import com.cytato.mercedes.poznan.activities.afterLogin.SpecialOfferActivity_;
import com.cytato.mercedes.poznan.activities.beforeLogin.RegisterActivity_;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ListScreenTest extends RobolectricBase {

    private ListActivity_ open(String type) {
        // The generated builder creates the intent that carries both extras.
        return start(ListActivity_.class, ListActivity_.builder(app).extra("TYPE", type).extra("EVENT_HEADER", "Header").get());
    }

    @Test
    public void aListByNameShowsTheBackendsRowsUnderTheHeader() {
        ListActivity_ list = open("amgHistory");
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.item_list);
        // The adapter is set only once the list request has completed.
        waitUntil(() -> rows.getAdapter() != null);
        // One more idle lets the rows bind before the test reads their text.
        idle();
        // The count includes the header row, since "Header" is found among the rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertNotNull(findText(rows, "Header"));
        assertNotNull(findText(rows, "Our history"));
        // A list opened by name has no disclaimer but shows its info button.
        assertEquals(View.GONE, list.findViewById(R.id.disclaimer_layout).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.info_button).getVisibility());
    }

    @Test
    public void aNameTheBackendLacksShowsTheServerProblem() {
        ListActivity_ list = open("noSuchList");
        AlertDialog dialog = awaitDialog();
        assertEquals(app.getString(R.string.server_problem), message(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Confirming the error dialog closes the list screen.
        assertTrue(list.isFinishing());
    }

    @Test
    public void theSpecialOfferLeadsToTheDisclaimerAndToRegistration() {
        SpecialOfferActivity_ offer = start(SpecialOfferActivity_.class, null);
        assertEquals(app.getString(R.string.special_offer_content_two), text(offer, R.id.content));
        click(offer, R.id.register_button);
        nextStarted(offer, RegisterActivity_.class);

        // nextStarted has already taken the register launch, so the next launch is the disclaimer
        // list.
        click(offer, R.id.info_button);
        Intent disclaimer = nextStarted(offer, ListActivity_.class);
        assertEquals("financingDisclaimer", disclaimer.getStringExtra("TYPE"));
        // Started from the captured intent, so it receives the same extras the app sent.
        ListActivity_ list = start(ListActivity_.class, disclaimer);
        // The financingDisclaimer list shows the disclaimer layout, which the amgHistory list hid.
        assertEquals(View.VISIBLE, list.findViewById(R.id.disclaimer_layout).getVisibility());
        click(list, R.id.register_button);
        nextStarted(list, RegisterActivity_.class);
    }
}
