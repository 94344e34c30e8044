/*
 * Two-button dialog: the positive button calls onCreateAccount and the negative one calls
 * onStartWithoutRegistration on the listener given to newInstance. Title and message travel in the
 * fragment arguments and are read back when the dialog is built.
 */
package com.cytato.mercedes.poznan.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.cytato.mercedes.poznan.R;

/**
 * Asks whether to create an account or to start without registration.
 */
public class AccountDialog extends DialogFragment {

    public interface OnAccountListener {
        void onCreateAccount();

        void onStartWithoutRegistration();
    }

    /**
     * Set only by newInstance and not saved in the arguments, so it is present only on an instance
     * made there.
     */
    private OnAccountListener listener;

    public static AccountDialog newInstance(OnAccountListener listener, String title, String message) {
        AccountDialog dialog = new AccountDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each button closes the dialog after its callback, as AlertDialog does by default; there
        // is no neutral button or cancel callback.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.create_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onCreateAccount();
                    }
                })
                .setNegativeButton(R.string.start_without_registration, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onStartWithoutRegistration();
                    }
                })
                .create();
    }
}
