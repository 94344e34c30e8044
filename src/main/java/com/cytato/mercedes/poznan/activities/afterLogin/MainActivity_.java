/*
 * Wires the main car list screen onto CarListActivity. Before the parent's onCreate, initFields
 * sets preferences, baseService, beaconSelector and a carService from CarServiceImpl.create, and
 * the activity_car_list layout then triggers onViewChanged. That callback binds carList and
 * infoButton, routes taps from the history, special offers, offers site, configurator, dealer
 * locator and info buttons to the matching parent methods, and calls afterViews. showCars and
 * showBeaconSnackbar are reposted to the main thread.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.ScreenIntentBuilder;
import com.cytato.mercedes.poznan.client.SharedBaseService;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;
import com.cytato.mercedes.poznan.client.service.CarServiceImpl;
import com.cytato.mercedes.poznan.support.AmgPreferences;
import com.cytato.mercedes.poznan.support.SharedBeaconTracker;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The main screen: binds the car list layout onto CarListActivity and routes showCars and
 * showBeaconSnackbar to the UI thread.
 */
public final class MainActivity_ extends CarListActivity implements HasViews, OnViewChangedListener {
    /**
     * This is the current notifier only during initFields; after that it holds this activity as
     * its listener.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static ScreenIntentBuilder builder(Context context) {
        return new ScreenIntentBuilder(context, MainActivity_.class);
    }

    /**
     * What matters is the timing: all four fields exist before super.onCreate runs.
     */
    private void initFields(Bundle savedInstanceState) {
        this.preferences = new AmgPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.baseService = SharedBaseService.getInstance(this);
        this.beaconSelector = SharedBeaconTracker.getInstance(this);
        this.carService = CarServiceImpl.create(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.infoButton = (ImageView) hasViews.findViewById(R.id.info_button);
        this.carList = (RecyclerView) hasViews.findViewById(R.id.car_list);
        // The five menu buttons are held only in locals; the activity keeps no reference to them
        // after binding.
        View historyButton = hasViews.findViewById(R.id.history_button);
        View specialOffersButton = hasViews.findViewById(R.id.special_offers_button);
        View offersSiteButton = hasViews.findViewById(R.id.offers_site_button);
        View configuratorButton = hasViews.findViewById(R.id.configurator_button);
        View dealerLocatorButton = hasViews.findViewById(R.id.dealer_locator_button);

        // Each button is optional: a missing id gives null from findViewById, and its handler is
        // skipped instead of failing.
        if (historyButton != null) {
            historyButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openHistory();
                }
            });
        }

        if (specialOffersButton != null) {
            specialOffersButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openSpecialOffers();
                }
            });
        }

        if (offersSiteButton != null) {
            offersSiteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openOffersSite();
                }
            });
        }

        if (configuratorButton != null) {
            configuratorButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openConfigurator();
                }
            });
        }

        if (dealerLocatorButton != null) {
            dealerLocatorButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openDealerLocator();
                }
            });
        }

        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainActivity_.this.openTermsOfService();
                }
            });
        }
        // afterViews comes last, so it sees carList and infoButton already assigned.
        this.afterViews();
    }

    /**
     * Queues the parent's showCars on the main thread with the same list, so a service callback
     * off the main thread can deliver cars.
     */
    protected void showCars(final List<CarItem> list) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainActivity_.super.showCars(list);
            }
        }, 0L);
    }

    protected void showBeaconSnackbar() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                MainActivity_.super.showBeaconSnackbar();
            }
        }, 0L);
    }

    /**
     * The previous notifier is restored before setContentView; binding still reaches this activity
     * because setContentView notifies through viewHelper directly.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_car_list);
    }

    /**
     * Every overload calls notifyViewChanged after the content is set, which runs onViewChanged;
     * skipping it would leave carList null.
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
