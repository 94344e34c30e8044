/*
 * Keeps one app-wide progress dialog in a static field, replacing any earlier one when shown and
 * clearing the field when dismissed; errors in either step are swallowed.
 */
package com.cytato.mercedes.poznan.gui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cytato.mercedes.poznan.R;

public class LoaderDialog {

    private static ProgressDialog progressDialog = null;

    public static void dismiss() {
        try {
            if(progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception ignore) { /*NOP*/}
    }

    public static void show(Activity activity) {
        try {
            dismiss();
            if(progressDialog == null || !progressDialog.isShowing()) {
                // Skips showing when the activity is finishing, which leaves no dialog at all.
                if(activity.isFinishing()) return;
                progressDialog = new ProgressDialog(activity, R.style.AmgLoaderTheme);
                progressDialog.show();
                progressDialog.setCancelable(false);
                // Set after show, so it replaces the layout the dialog installs when first shown.
                progressDialog.setContentView(R.layout.loader_layout);
            }
        } catch (Exception e) {
            dismiss();
        }
    }
}
