/*
 * Concrete registration activity: it creates the preferences, shared base service and register
 * client, inflates activity_register, binds the form views and three handlers, then hands control
 * to the base afterViews. onCreate makes its own OnViewChangedNotifier current while fields are
 * initialised, so this activity registers as a listener of viewHelper. Every setContentView
 * override then notifies viewHelper, and onViewChanged does the binding. onRegisterSuccess is
 * routed through UiThreadExecutor. A nested intent builder launches the activity, either plainly
 * or for a result.
 */
package com.cytato.mercedes.poznan.activities.beforeLogin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.client.SharedBaseService;
import com.cytato.mercedes.poznan.client.service.RegisterServiceImpl;
import com.cytato.mercedes.poznan.support.AmgPreferences;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends BaseRegisterActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its listener once initFields registers it. Calling notifyViewChanged
     * on it runs onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * The splash screen launches registration through this, calling start() on the returned
     * builder.
     */
    public static RegisterActivity_.RegisterActivityIntentBuilder intentBuilder(Context context) {
        return new RegisterActivity_.RegisterActivityIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so preferences, baseService and registerClient are set before any
     * base-class code that reads them.
     */
    private void initFields(Bundle savedInstanceState) {
        this.preferences = new AmgPreferences(this);
        // The static register call attaches to whichever notifier is current, which onCreate has
        // just set to viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.baseService = SharedBaseService.getInstance(this);
        // Set here because submitRegistration in the base class uses registerClient without a null
        // check.
        this.registerClient = RegisterServiceImpl.create(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null for ids absent from the layout. The text views are assigned
        // unchecked, while listeners are attached only to views that are not null.
        this.infoButton = (ImageView) hasViews.findViewById(R.id.info_button);
        this.titleView = (TextView) hasViews.findViewById(R.id.title);
        this.contentView = (TextView) hasViews.findViewById(R.id.content);
        this.nameView = (TextView) hasViews.findViewById(R.id.name);
        this.surnameView = (TextView) hasViews.findViewById(R.id.surname);
        this.mailView = (TextView) hasViews.findViewById(R.id.mail);
        this.phoneView = (TextView) hasViews.findViewById(R.id.phone);
        View registerButton = hasViews.findViewById(R.id.register_button);

        if (registerButton != null) {
            registerButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterActivity_.this.onRegisterClicked();
                }
            });
        }

        if (this.phoneView != null) {
            this.phoneView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                // Any editor action submits the form, whatever its action id or key event.
                // Returning true marks the action as handled.
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    RegisterActivity_.this.onEditorSubmit();
                    return true;
                }
            });
        }

        if (this.infoButton != null) {
            this.infoButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RegisterActivity_.this.openTermsOfService();
                }
            });
        }

        // Runs only after every view field is assigned, because the overridden afterViews writes
        // into titleView and contentView.
        this.afterViews();
    }

    protected void onRegisterSuccess() {
        // Posts the base implementation as a UI-thread task with an empty id and zero delay,
        // matching the base method's @UiThread annotation.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                RegisterActivity_.super.onRegisterSuccess();
            }
        }, 0L);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Fields are initialised with this activity's notifier active, then the previous one is restored
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored before the layout is set. Notification goes straight
        // through viewHelper, so onViewChanged still fires.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged and therefore afterViews. Any later
        // setContentView call would repeat the binding and afterViews.
        this.setContentView(R.layout.activity_register);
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

    /**
     * Builds the launch intent. startForResult uses the first starter available, in this order:
     * support fragment, platform fragment, Activity context, then any other Context.
     */
    public static class RegisterActivityIntentBuilder extends ActivityIntentBuilder<RegisterActivityIntentBuilder> {
        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public RegisterActivityIntentBuilder(Context context) {
            super(context, RegisterActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                // A Context that is not an Activity cannot receive a result, so requestCode is
                // dropped here and a plain start is made.
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
