/*
 * Drives the first screen: clears stored preferences, waits for location permission, fetches a
 * MainItem, shows its start-page text and saves its texts and beacon values for later screens.
 * afterViews starts the load directly when ensureLocationPermissions returns true; otherwise
 * onRequestPermissionsResult starts it. A missing network or a failed request ends in a confirm
 * dialog that uses finishListener. Buttons bound by the subclass lead either to registration or,
 * through the account dialog, straight to the main screen.
 */
package com.cytato.mercedes.poznan.activities.beforeLogin;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.BaseActivity;
import com.cytato.mercedes.poznan.activities.afterLogin.MainActivity_;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.main.MainItem;
import com.cytato.mercedes.poznan.client.service.MainService;
import com.cytato.mercedes.poznan.dialogs.AccountDialog;
import com.cytato.mercedes.poznan.gui.LoaderDialog;
import com.cytato.mercedes.poznan.support.LocationPermissionHelper;
import com.cytato.mercedes.poznan.support.NetworkUtils;

import org.androidannotations.annotations.UiThread;

public class BaseSplashActivity extends BaseActivity {
    protected MainService mainItemService;
    protected TextView titleView;
    protected TextView contentView;
    protected LocationPermissionHelper permissionHelper;
    /**
     * Starting without registration opens the main screen, and finishAffinity removes this screen
     * and those beneath it in the task with the same affinity.
     */
    private AccountDialog.OnAccountListener dialogListener = new AccountDialog.OnAccountListener() {
        @Override
        public void onCreateAccount() {
            // Registration opens on top of this screen, which stays in the back stack.
            RegisterActivity_.intentBuilder(BaseSplashActivity.this).start();
        }

        @Override
        public void onStartWithoutRegistration() {
            MainActivity_.builder(BaseSplashActivity.this).start();
            BaseSplashActivity.this.finishAffinity();
        }
    };

    /**
     * Called from afterViews or after a permission result. Each call shows a loader and issues one
     * request, so two calls issue two requests.
     */
    private void loadMainItem() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LoaderDialog.show(this);
            this.mainItemService.getMainItem(new Callback<MainItem>() {
                @Override
                public void onSuccess(MainItem response) {
                    LoaderDialog.dismiss();
                    BaseSplashActivity.this.showStartPage(response);
                }

                @Override
                public void onError(Exception e, String message) {
                    LoaderDialog.dismiss();
                    // The error details are dropped. The user gets the fixed server_problem text,
                    // with finishListener as the confirm action.
                    BaseSplashActivity.this.showConfirmDialog(BaseSplashActivity.this.finishListener, R.string.information, R.string.server_problem, false);
                }
            });
        } else {
            this.showConfirmDialog(this.finishListener, R.string.information, R.string.no_network_connection, false);
        }

    }

    @Override
    protected void afterViews() {
        super.afterViews();
        // Every stored value is wiped before the fetch, so later screens see only what this
        // launch's showStartPage writes.
        this.preferences.clear();
        if (this.permissionHelper.ensureLocationPermissions(this)) {
            this.loadMainItem();
        }

    }

    @UiThread
    protected void showStartPage(MainItem item) {
        // The subclass override runs this on the UI thread. Later, the register screen reads
        // registerPageTitle, registerPageMsg and registerPopupMsg, and showAccountDialog reads
        // popupMsg. The beacon values are stored but not read in this class.
        this.titleView.setText(item.getStartPageTitle());
        this.contentView.setText(item.getStartPageMsg());
        this.preferences.startPageTitle().put(item.getStartPageTitle());
        this.preferences.startPageMsg().put(item.getStartPageMsg());
        this.preferences.registerPageTitle().put(item.getRegisterPageTitle());
        this.preferences.registerPageMsg().put(item.getRegisterPageMsg());
        this.preferences.registerPopupMsg().put(item.getRegisterPopupMsg());
        this.preferences.popupMsg().put(item.getPopupMsg());
        this.preferences.beaconMajor().put(item.getBeaconMajor());
        this.preferences.beaconTitle().put(item.getBeaconTitle());
        this.preferences.beaconMsg().put(item.getBeaconMsg());
    }

    protected void showAccountDialog() {
        // The message is the popupMsg value saved by showStartPage. The fragment tag is the dialog
        // class's simple name.
        AccountDialog.newInstance(this.dialogListener, this.getString(R.string.information), this.preferences.popupMsg().get()).show(this.getSupportFragmentManager(), AccountDialog.class.getSimpleName());
    }

    protected void openRegister() {
        // Starts the same way as the dialog's onCreateAccount. The create-account button calls
        // this.
        RegisterActivity_.intentBuilder(this).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode, permissions and grantResults are not read, so any permission result
        // triggers a load.
        this.loadMainItem();
    }
}
