/*
 * Concrete splash activity: it supplies the preferences, base service, shared location permission
 * helper and main service, then inflates activity_splash_screen. It binds the title, content and
 * three buttons, then runs the base afterViews, which starts the permission check and the data
 * load. As in the register activity, onCreate makes viewHelper current so that initFields
 * registers this activity with it. Each setContentView override then notifies viewHelper to run
 * onViewChanged. showStartPage is routed through UiThreadExecutor so the base method runs on the
 * UI thread.
 */
package com.cytato.mercedes.poznan.activities.beforeLogin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.client.SharedBaseService;
import com.cytato.mercedes.poznan.client.model.main.MainItem;
import com.cytato.mercedes.poznan.client.service.MainServiceImpl;
import com.cytato.mercedes.poznan.support.AmgPreferences;
import com.cytato.mercedes.poznan.support.SharedLocationPermissionHelper;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashScreenActivity_ extends BaseSplashActivity implements HasViews, OnViewChangedListener {
    /**
     * Becomes the listener registry for this activity during initFields. Notifying it calls
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Sets the preferences, base service, permission helper and main item service before
     * super.onCreate, so base-class code can use them.
     */
    private void initFields(Bundle savedInstanceState) {
        this.preferences = new AmgPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.baseService = SharedBaseService.getInstance(this);
        // Both must be set here. afterViews calls permissionHelper, and loadMainItem calls
        // mainItemService, neither with a null check.
        this.permissionHelper = SharedLocationPermissionHelper.getInstance(this);
        this.mainItemService = MainServiceImpl.create(this);
    }

    /**
     * item is final so the Runnable can capture it. The base method then runs as a UI-thread task
     * with an empty id and zero delay.
     */
    protected void showStartPage(final MainItem item) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                SplashScreenActivity_.super.showStartPage(item);
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.infoButton = (ImageView) hasViews.findViewById(R.id.info_button);
        this.titleView = (TextView) hasViews.findViewById(R.id.title);
        this.contentView = (TextView) hasViews.findViewById(R.id.content);
        // These local views are used only to attach listeners. Each is null-checked because
        // findViewById gives null for ids missing from the layout.
        View startWithoutRegistrationButton = hasViews.findViewById(R.id.start_without_registration_button);
        View createAccountButton = hasViews.findViewById(R.id.create_account_button);

        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SplashScreenActivity_.this.openTermsOfService();
                }
            });
        }

        if (startWithoutRegistrationButton != null) {
            startWithoutRegistrationButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Starting without registration first opens the account dialog. Moving on to
                    // the main screen happens only through the dialog's
                    // onStartWithoutRegistration.
                    SplashScreenActivity_.this.showAccountDialog();
                }
            });
        }

        if (createAccountButton != null) {
            createAccountButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Create account opens registration directly, without the dialog.
                    SplashScreenActivity_.this.openRegister();
                }
            });
        }

        // Called last because afterViews reads the preferences and the text views assigned above.
        this.afterViews();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Fields are initialised with this activity's notifier active, then the previous one is restored
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The old notifier is restored before the layout is set. notifyViewChanged is called on
        // viewHelper directly, so this activity still receives onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view triggers onViewChanged, which calls afterViews and starts loading
        // the main item.
        this.setContentView(R.layout.activity_splash_screen);
    }

    /**
     * Each overload notifies only after the base call has attached the views, so findViewById in
     * onViewChanged sees the new hierarchy.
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
