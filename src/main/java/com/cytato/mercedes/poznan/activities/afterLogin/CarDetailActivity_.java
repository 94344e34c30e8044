/*
 * Wires the car detail screen onto CarDetailActivity. onCreate first sets preferences, baseService
 * and beaconSelector so the parent's onCreate can use them, then inflates activity_car_detail.
 * Each setContentView overload then fires onViewChanged, which looks up the views, attaches click
 * handlers and calls afterViews. showBeaconSnackbar is rerouted so the parent's version runs on
 * the main thread, and builder gives callers an intent builder aimed at this class.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.ScreenIntentBuilder;
import com.cytato.mercedes.poznan.client.SharedBaseService;
import com.cytato.mercedes.poznan.support.AmgPreferences;
import com.cytato.mercedes.poznan.support.SharedBeaconTracker;

import com.rd.PageIndicatorView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the car detail layout onto CarDetailActivity and routes showBeaconSnackbar to the UI thread.
 */
public final class CarDetailActivity_ extends CarDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; onCreate makes it current just long enough for initFields
     * to register this activity with it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static ScreenIntentBuilder builder(Context context) {
        return new ScreenIntentBuilder(context, CarDetailActivity_.class);
    }

    /**
     * Runs before super.onCreate, so every field it sets is ready when the parent's onCreate runs;
     * savedInstanceState is not read.
     */
    private void initFields(Bundle savedInstanceState) {
        this.preferences = new AmgPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.baseService = SharedBaseService.getInstance(this);
        this.beaconSelector = SharedBeaconTracker.getInstance(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for an id the layout lacks, hence the null checks before each
        // listener below.
        this.infoButton = (ImageView) hasViews.findViewById(R.id.info_button);
        this.nameView = (TextView) hasViews.findViewById(R.id.name);
        this.priceView = (TextView) hasViews.findViewById(R.id.price);
        this.galleryPager = (ViewPager) hasViews.findViewById(R.id.gallery_pager);
        this.pageIndicator = (PageIndicatorView) hasViews.findViewById(R.id.page_indicator);
        this.featuresLayout = (LinearLayout) hasViews.findViewById(R.id.features_layout);
        this.techDataLayout = (LinearLayout) hasViews.findViewById(R.id.tech_data_layout);
        View configuratorButton = hasViews.findViewById(R.id.configurator_button);

        if (configuratorButton != null) {
            configuratorButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CarDetailActivity_.this.openConfigurator();
                }
            });
        }

        // The whole features block takes the tap, not a button inside it; the tech data block
        // below works the same way.
        if (this.featuresLayout != null) {
            this.featuresLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CarDetailActivity_.this.openFeatures();
                }
            });
        }

        if (this.techDataLayout != null) {
            this.techDataLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CarDetailActivity_.this.openTechData();
                }
            });
        }

        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CarDetailActivity_.this.openTermsOfService();
                }
            });
        }
        // Runs after all views and listeners are set, and again on every later setContentView
        // call.
        this.afterViews();
    }

    protected void showBeaconSnackbar() {
        // Hands the parent's method to the main thread with zero delay, so a caller on a worker
        // thread can ask for the snackbar.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                CarDetailActivity_.super.showBeaconSnackbar();
            }
        }, 0L);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier, register against it in initFields, then restore the
        // previous notifier once the parent's onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_car_detail);
    }

    /**
     * Each overload notifies after the view is in place; without this, onViewChanged and
     * afterViews would never run.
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
