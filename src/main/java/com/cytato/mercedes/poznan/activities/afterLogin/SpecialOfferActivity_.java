/*
 * Wires the special offer screen onto OfferDetailActivity. initFields sets preferences and
 * baseService before the parent's onCreate runs; unlike the list screens, it sets no beacon
 * tracker or data service. Setting activity_offer_detail fires onViewChanged, which binds
 * contentView and infoButton, links the register and info buttons, and calls afterViews.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.ScreenIntentBuilder;
import com.cytato.mercedes.poznan.client.SharedBaseService;
import com.cytato.mercedes.poznan.support.AmgPreferences;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the special offer layout onto OfferDetailActivity.
 */
public final class SpecialOfferActivity_ extends OfferDetailActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static ScreenIntentBuilder builder(Context context) {
        return new ScreenIntentBuilder(context, SpecialOfferActivity_.class);
    }

    /**
     * Called while viewHelper is the current notifier, so registerOnViewChangedListener attaches
     * this activity to it.
     */
    private void initFields(Bundle savedInstanceState) {
        this.preferences = new AmgPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.baseService = SharedBaseService.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.infoButton = (ImageView) hasViews.findViewById(R.id.info_button);
        this.contentView = (TextView) hasViews.findViewById(R.id.content);
        View registerButton = hasViews.findViewById(R.id.register_button);

        // The register button is looked up but kept only as a local; its tap goes to openRegister.
        if (registerButton != null) {
            registerButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SpecialOfferActivity_.this.openRegister();
                }
            });
        }

        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SpecialOfferActivity_.this.openTermsOfService();
                }
            });
        }
        // Runs once per setContentView call, after contentView is assigned.
        this.afterViews();
    }

    /**
     * The swap and restore bracket only initFields and the parent's onCreate; setContentView comes
     * after and still notifies through viewHelper.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_offer_detail);
    }

    /**
     * Overriding all three overloads keeps binding in step with whichever form a caller uses to
     * replace the content.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }
}
