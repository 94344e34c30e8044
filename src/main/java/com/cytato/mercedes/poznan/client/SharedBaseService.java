/*
 * Provides one process-wide REST service instance. The first getInstance call builds it around the
 * application context, creates the REST client and applies the shared timeouts, and later calls
 * return that same object. Its cancelTasks queues the base cancellation on the background executor
 * instead of running it on the caller's thread.
 */
package com.cytato.mercedes.poznan.client;

import android.content.Context;

import com.cytato.mercedes.poznan.client.api.RestApiClient;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedBaseService extends BaseService {
    private static SharedBaseService instance;

    private Context context;

    private SharedBaseService(Context context) {
        this.context = context;
    }

    public static SharedBaseService getInstance(Context context) {
        if (instance == null) {
            // Clears the view-change notifier while the instance is built and restores the
            // previous one afterwards, so construction is not tied to a view being set up; once
            // built, later calls ignore their context argument.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SharedBaseService(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initialize() {
        // The client must exist before configureTimeouts runs, because that method reads the
        // client's RestTemplate.
        this.restClient = new RestApiClient(context);

        configureTimeouts();
    }

    @Override
    public void cancelTasks() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SharedBaseService.super.cancelTasks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
