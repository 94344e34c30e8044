/*
 * Generic list screen whose content is chosen by the TYPE extra. ITEM_LIST shows the serialized
 * VALUES list at once; any other type is fetched through ListService behind a loader, and
 * financingDisclaimer also reveals the disclaimer layout. Fetch results arrive in itemCallback,
 * which dismisses the loader and then either passes the items to showItems or shows a dialog that
 * finishes the screen. The MENU extra hides the info button on fetched lists and turns off the
 * custom back animation. Any exception during setup ends in the same finishing dialog.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.beforeLogin.RegisterActivity_;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.cars.Item;
import com.cytato.mercedes.poznan.client.model.list.ListItem;
import com.cytato.mercedes.poznan.client.service.ListService;
import com.cytato.mercedes.poznan.gui.LoaderDialog;
import com.cytato.mercedes.poznan.gui.adapters.ItemAdapter;
import com.cytato.mercedes.poznan.support.NetworkUtils;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import org.androidannotations.annotations.UiThread;

public class ItemListActivity extends BeaconAwareActivity {

    protected ListService itemService;

    protected RecyclerView itemList;

    protected LinearLayout disclaimerLayout;

    /**
     * One shared callback serves each fetch; both paths dismiss the loader first, so it closes
     * whatever the outcome.
     */
    private Callback<ListItem> itemCallback = new Callback<ListItem>() {
        @Override
        public void onSuccess(ListItem listItem) {
            LoaderDialog.dismiss();
            showItems(listItem.getItems());
        }

        @Override
        public void onError(Exception e, String rawResponse) {
            LoaderDialog.dismiss();
            showConfirmDialog(finishListener, R.string.information, R.string.server_problem, false);
        }
    };


    /**
     * Returns the inverse of MENU, which defaults to false, so a screen opened without the extra
     * gets the slide-out animation on back.
     */
    private boolean isBackAnimated() {
        return !this.getIntent().getBooleanExtra("MENU", false);
    }

    //ukrywa przycisk menu rozwijanego
    private void hideMenuButton() {
        if (this.getIntent().getBooleanExtra("MENU", false)) {
            infoButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        try {
            itemList.setLayoutManager(new LinearLayoutManager(this));
            OverScrollDecoratorHelper.setUpOverScroll(itemList, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
            //rodzaj danych
            String type = this.getIntent().getStringExtra("TYPE");
            // financingDisclaimer still goes through the fetch branch below; this check only adds
            // the disclaimer layout.
            if ("financingDisclaimer".equals(type)) {
                disclaimerLayout.setVisibility(View.VISIBLE);
            }

            //gdy to juz lista danych
            if ("ITEM_LIST".equals(type)) {
                try {
                    // A non-list extra throws ClassCastException, caught just below; a missing
                    // extra reaches showItems as null.
                    List<Item> items = (List<Item>) this.getIntent().getSerializableExtra("VALUES");
                    showItems(items);
                } catch (Exception e) {
                    showConfirmDialog(finishListener, R.string.information, R.string.server_problem, false);
                }
            } else {
                //wylatuje przycisk w prawym rogu
                hideMenuButton();
                if (NetworkUtils.isNetworkAvailable(this)) {
                    LoaderDialog.show(this);
                    // type is passed to the service unchanged and is null when the extra is
                    // absent.
                    itemService.getListItem(itemCallback, type);
                } else {
                    showConfirmDialog(finishListener, R.string.information, R.string.no_network_connection, false);
                }
            }
        } catch (Exception e) {
            Log.e("ListActivity", "Problem while getting list items", e);
            showConfirmDialog(finishListener, R.string.information, R.string.server_problem, false);
        }
    }

    @UiThread
    protected void showItems(List<Item> items) {
        itemList.setAdapter(new ItemAdapter(ItemListActivity.this, items));
    }

    protected void openRegister() {
        RegisterActivity_.intentBuilder(this).start();
    }

    public String getEventHeader() {
        // Returns null when the opener set no EVENT_HEADER.
        return this.getIntent().getStringExtra("EVENT_HEADER");
    }

    @Override
    public void onBackPressed() {
        // The animation is overridden after super.onBackPressed so that it applies to the
        // finishing transition.
        super.onBackPressed();
        //animacje w zaleznosci od miejsca ktore aktywnosc otwiera
        if (isBackAnimated()) {
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_slide_out_right);
        }
    }
}
