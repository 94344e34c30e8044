/*
 * Wires the item list screen onto ItemListActivity. initFields prepares preferences, baseService,
 * beaconSelector and an itemService from ListServiceImpl.create before the parent's onCreate.
 * Setting activity_item_list then fires onViewChanged, which binds the list, the disclaimer, and
 * the register and info buttons, then calls afterViews. showItems and showBeaconSnackbar are
 * redirected to the main thread, so results may arrive from any thread.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.ScreenIntentBuilder;
import com.cytato.mercedes.poznan.client.SharedBaseService;
import com.cytato.mercedes.poznan.client.model.cars.Item;
import com.cytato.mercedes.poznan.client.service.ListServiceImpl;
import com.cytato.mercedes.poznan.support.AmgPreferences;
import com.cytato.mercedes.poznan.support.SharedBeaconTracker;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the list layout onto ItemListActivity and routes showItems and showBeaconSnackbar to the UI
 * thread.
 */
public final class ListActivity_ extends ItemListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static ScreenIntentBuilder builder(Context context) {
        return new ScreenIntentBuilder(context, ListActivity_.class);
    }

    private void initFields(Bundle savedInstanceState) {
        this.preferences = new AmgPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.baseService = SharedBaseService.getInstance(this);
        this.beaconSelector = SharedBeaconTracker.getInstance(this);
        // itemService is created per activity here, before super.onCreate, so the parent's
        // onCreate can already use it.
        this.itemService = ListServiceImpl.create(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.infoButton = (ImageView) hasViews.findViewById(R.id.info_button);
        this.itemList = (RecyclerView) hasViews.findViewById(R.id.item_list);
        // disclaimerLayout is only looked up here; no handler is attached to it.
        this.disclaimerLayout = (LinearLayout) hasViews.findViewById(R.id.disclaimer_layout);
        View registerButton = hasViews.findViewById(R.id.register_button);

        // On this screen only the register and info buttons react to taps; a layout without them
        // simply gets no handler.
        if (registerButton != null) {
            registerButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ListActivity_.this.openRegister();
                }
            });
        }

        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ListActivity_.this.openTermsOfService();
                }
            });
        }
        this.afterViews();
    }

    /**
     * The list is captured as final for the Runnable, so the parent's showItems receives the same
     * list reference, running on the main thread.
     */
    protected void showItems(final List<Item> items) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ListActivity_.super.showItems(items);
            }
        }, 0L);
    }

    protected void showBeaconSnackbar() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ListActivity_.super.showBeaconSnackbar();
            }
        }, 0L);
    }

    /**
     * Same order as the other screens: notifier swap, fields, parent onCreate, restore, then the
     * layout, whose setContentView triggers view binding.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        this.setContentView(R.layout.activity_item_list);
    }

    /**
     * Any of the three overloads triggers rebinding, so replacing the content view later re-runs
     * the lookups, the listeners and afterViews.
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
