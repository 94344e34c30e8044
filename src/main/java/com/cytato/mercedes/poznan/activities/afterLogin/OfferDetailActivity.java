/*
 * Special offer detail screen. It renders an HTML string resource into the content view, opens
 * registration, and opens a financing disclaimer list marked with MENU true; its own back press
 * always slides out.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.text.Html;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.BaseActivity;
import com.cytato.mercedes.poznan.activities.beforeLogin.RegisterActivity_;

public class OfferDetailActivity extends BaseActivity {

    protected TextView contentView;

    @Override
    protected void afterViews() {
        super.afterViews();
        // Html.fromHtml turns the resource's markup into formatted text before it is shown.
        contentView.setText(Html.fromHtml(getString(R.string.special_offer_content_two)));
    }

    @Override
    protected void openTermsOfService() {
        ListActivity_.builder(this).extra("TYPE", "financingDisclaimer").extra("EVENT_HEADER", getString(R.string.ga_financing_disclaimer)).extra("MENU", true).start();
    }

    protected void openRegister() {
        RegisterActivity_.intentBuilder(this).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_slide_out_right);
    }
}
