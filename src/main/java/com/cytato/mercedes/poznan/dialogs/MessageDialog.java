/*
 * One-button alert whose OK button calls the optional listener; title and message are stored in
 * the fragment arguments and read in onCreateDialog.
 */
package com.cytato.mercedes.poznan.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A title, a message and one OK button, which calls the listener where one is given.
 */
public class MessageDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    /**
     * With cancelable false, back and outside taps cannot dismiss the dialog, so OK is the only
     * way out and the listener, if any, is called.
     */
    public static MessageDialog newInstance(OnConfirmListener listener, String title, String message, boolean cancelable) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        dialog.listener = listener;
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A null listener means OK only dismisses the dialog;
                        // BaseActivity.showMessage passes null here.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }
}
