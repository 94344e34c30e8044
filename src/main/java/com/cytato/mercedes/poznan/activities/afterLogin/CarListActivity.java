/*
 * Car list screen. After views are bound it sets a horizontal list and, when the network is
 * available, shows a loader and asks CarService for the cars. Both callback paths dismiss the
 * loader first: success hands the list to showCars, while failure or no network shows a dialog
 * that finishes the screen. The Bluetooth LE check, with its offer to switch the adapter on for
 * the inherited beacon ranging, runs only after the cars are shown. The remaining methods open
 * list screens, the special offers screen or external sites.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;
import com.cytato.mercedes.poznan.client.service.CarService;
import com.cytato.mercedes.poznan.dialogs.MessageDialog;
import com.cytato.mercedes.poznan.gui.LoaderDialog;
import com.cytato.mercedes.poznan.gui.adapters.CarAdapter;
import com.cytato.mercedes.poznan.support.BrowserLauncher;
import com.cytato.mercedes.poznan.support.NetworkUtils;

import java.util.List;

import org.androidannotations.annotations.UiThread;

public class CarListActivity extends BeaconAwareActivity {

    protected CarService carService;

    protected RecyclerView carList;

    /**
     * Confirm handler for the Bluetooth prompt; enable() only requests that the radio turn on and
     * does not wait for the result.
     */
    private MessageDialog.OnConfirmListener bluetoothCallback = new MessageDialog.OnConfirmListener() {
        @Override
        public void onConfirm() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            adapter.enable();
        }
    };

    /**
     * Each list opened here gets a type and a header string, which the list screen can read back
     * through getEventHeader.
     */
    private void openList(String type, String header) {
        ListActivity_.builder(this).extra("TYPE", type).extra("EVENT_HEADER", header).start();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_anim);
    }

    private void checkBluetooth() {
        // Devices without Bluetooth LE skip the prompt entirely; with LE present and the adapter
        // off, a dialog offers to enable it.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!adapter.isEnabled()) {
                showConfirmDialog(bluetoothCallback, R.string.information, R.string.bluetooth_info, true);
            }
        }
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        carList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (NetworkUtils.isNetworkAvailable(this)) {
            LoaderDialog.show(this);
            carService.getCarItems(new Callback<List<CarItem>>() {
                @Override
                public void onError(Exception e, String rawResponse) {
                    LoaderDialog.dismiss();
                    showConfirmDialog(finishListener, R.string.information, R.string.server_problem, false);
                }

                @Override
                public void onSuccess(List<CarItem> list) {
                    LoaderDialog.dismiss();
                    showCars(list);
                }
            });
        } else {
            showConfirmDialog(finishListener, R.string.information, R.string.no_network_connection, false);
        }
    }

    @UiThread
    protected void showCars(List<CarItem> list) {
        carList.setAdapter(new CarAdapter(this, list));
        checkBluetooth();
    }

    protected void openHistory() {
        // The ga_history string is passed as the list's event header.
        openList("amgHistory", getString(R.string.ga_history));
    }

    protected void openSpecialOffers() {
        SpecialOfferActivity_.builder(this).start();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_anim);
    }

    protected void openOffersSite() {
        BrowserLauncher.openUrl(this, "http://ofertyspecjalne.autobrand.example");
    }
    
    protected void openConfigurator() {
        BrowserLauncher.openUrl(this, "https://www.autobrand.example/content/poland/mpc/mpc_poland_website/pl/home_mpc/passengercars/home/new_cars/model_overview_configurator.html#_int_passengercars:home:core-navi:model_overview_configurator");
    }

    protected void openDealerLocator() {
        BrowserLauncher.openUrl(this, "https://dealerlocator.autobrand.example/dls1/dealersearch/search.html?sku=DLp&organization=outlet-emb-pl&locale=pl_PL&env=cloud");
    }
}
