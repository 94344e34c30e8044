/*
 * Collects a registration form, checks it, sends it through the register service, and on success
 * shows a confirm dialog that opens the main screen. afterViews fills the header from preference
 * values that the splash screen's showStartPage stored earlier. The editor submit and the register
 * button both run the same submitRegistration path. Checks run in a fixed order
 * (request.validate(), phone format, network), and only the first failure is shown. The loader is
 * shown before the request and dismissed in each of the three callbacks.
 */
package com.cytato.mercedes.poznan.activities.beforeLogin;

import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.BaseActivity;
import com.cytato.mercedes.poznan.activities.afterLogin.MainActivity_;
import com.cytato.mercedes.poznan.client.callback.StringCallback;
import com.cytato.mercedes.poznan.client.model.register.RegisterRequest;
import com.cytato.mercedes.poznan.client.model.register.RegisterResponse;
import com.cytato.mercedes.poznan.client.service.RegisterService;
import com.cytato.mercedes.poznan.dialogs.MessageDialog;
import com.cytato.mercedes.poznan.gui.LoaderDialog;
import com.cytato.mercedes.poznan.support.FormHelper;
import com.cytato.mercedes.poznan.support.NetworkUtils;
import com.cytato.mercedes.poznan.support.PhoneUtils;

import org.androidannotations.annotations.UiThread;

public class BaseRegisterActivity extends BaseActivity {
    /**
     * These two header views are filled from preferences in afterViews. The four views below are
     * the form inputs that submitRegistration reads.
     */
    protected TextView titleView;
    protected TextView contentView;
    protected TextView nameView;
    protected TextView surnameView;
    protected TextView mailView;
    protected TextView phoneView;
    /**
     * Must be assigned before submitRegistration runs, because it is called there with no null
     * check. The subclass sets it in initFields.
     */
    protected RegisterService registerClient;
    /**
     * Starts the main screen. finishAffinity then closes this activity and those beneath it in the
     * task with the same affinity, so Back does not return to registration or splash.
     */
    private MessageDialog.OnConfirmListener openMainListener = new MessageDialog.OnConfirmListener() {
        @Override
        public void onConfirm() {
            MainActivity_.builder(BaseRegisterActivity.this).start();
            BaseRegisterActivity.this.finishAffinity();
        }
    };

    @Override
    protected void afterViews() {
        super.afterViews();
        // These keys are written by the splash screen's showStartPage after a successful load.
        this.titleView.setText(this.preferences.registerPageTitle().get());
        this.contentView.setText(this.preferences.registerPageMsg().get());
    }

    protected void onEditorSubmit() {
        this.submitRegistration();
    }

    protected void onRegisterClicked() {
        this.submitRegistration();
    }

    /**
     * Builds the request from the four inputs exactly as entered, then applies three checks in
     * order. Each attempt shows at most one message, and the server is called only when every
     * check passes.
     */
    private void submitRegistration() {
        FormHelper.hideKeyboard(this);
        RegisterRequest request = new RegisterRequest();
        request.setFirstName(this.nameView.getText().toString());
        request.setLastName(this.surnameView.getText().toString());
        request.setEmail(this.mailView.getText().toString());
        request.setPhone(this.phoneView.getText().toString());
        if (!request.validate()) {
            this.showMessage(R.string.error, R.string.empty_validation_error);
        } else if (!PhoneUtils.isValidPhone(this.phoneView.getText().toString())) {
            this.showMessage(R.string.error, R.string.phone_format_error);
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            // The loader stays up until one of the three callbacks dismisses it.
            LoaderDialog.show(this);
            this.registerClient.register(new StringCallback<RegisterResponse>() {
                @Override
                public void onSuccess(RegisterResponse response) {
                    LoaderDialog.dismiss();
                    BaseRegisterActivity.this.onRegisterSuccess();
                }

                @Override
                public void onError(Exception e, String message) {
                    LoaderDialog.dismiss();
                    // Neither the exception nor the message text is shown. The user sees the fixed
                    // register_error string under an information title.
                    BaseRegisterActivity.this.showMessage(R.string.information, R.string.register_error);
                }

                @Override
                public void onMessage(String message) {
                    // The text passed to onMessage is shown as it is, under an error title.
                    LoaderDialog.dismiss();
                    BaseRegisterActivity.this.showMessage(R.string.error, message);
                }
            }, request);
        } else {
            // Without network no request is made and the loader never appears.
            this.showMessage(R.string.information, R.string.no_network_connection);
        }

    }

    /**
     * In the subclass this call is routed through UiThreadExecutor before the base dialog code
     * runs.
     */
    @UiThread
    protected void onRegisterSuccess() {
        // Non-cancellable dialog, so the user can leave only by confirming, which triggers
        // openMainListener.
        this.showConfirmDialog(this.openMainListener, this.getString(R.string.information), this.preferences.registerPopupMsg().get(), false);
    }
}
