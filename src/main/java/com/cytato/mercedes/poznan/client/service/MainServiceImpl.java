/*
 * Moves MainService's blocking fetch onto the AndroidAnnotations background executor. create gives
 * each instance its own REST client with the shared timeouts. Fetch tasks use the id that the base
 * cancelTasks cancels, and the callback is invoked on the executor thread.
 */
package com.cytato.mercedes.poznan.client.service;

import android.content.Context;

import com.cytato.mercedes.poznan.client.api.RestApiClient;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.main.MainItem;

import org.androidannotations.api.BackgroundExecutor;

public final class MainServiceImpl extends MainService {
    private Context context;

    private MainServiceImpl(Context context) {
        this.context = context;

        initialize();
    }

    public static MainServiceImpl create(Context context) {
        return new MainServiceImpl(context);
    }

    private void initialize() {
        this.restClient = new RestApiClient(context);

        configureTimeouts();
    }

    @Override
    public void cancelTasks() {
        // Cancellation is itself queued as a background task, so a fetch may still complete before
        // it runs, and it reaches tagged tasks of every service using the same id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainServiceImpl.super.cancelTasks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getMainItem(Callback<MainItem> callback) {
        // Tagged with the id that cancelTasks uses, so cancelTasks can drop a pending fetch.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "com.cytato.mercedes.poznan") {
            @Override
            public void execute() {
                try {
                    // Exceptions from the client are handled inside the base method; only an Error
                    // or an exception thrown from the callback reaches the handler below.
                    MainServiceImpl.super.getMainItem(callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
