/*
 * Moves ListService's blocking lookup onto the AndroidAnnotations background executor. Each
 * instance from create has its own REST client with the shared timeouts. Lookup tasks carry the id
 * that the base cancelTasks cancels, and the callback runs on the executor thread.
 */
package com.cytato.mercedes.poznan.client.service;

import android.content.Context;

import com.cytato.mercedes.poznan.client.api.RestApiClient;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.list.ListItem;

import org.androidannotations.api.BackgroundExecutor;

public final class ListServiceImpl extends ListService {
    private Context context;

    private ListServiceImpl(Context context) {
        this.context = context;

        // Runs in the constructor, so every instance returned by create already has a configured
        // client.
        initialize();
    }

    public static ListServiceImpl create(Context context) {
        return new ListServiceImpl(context);
    }

    private void initialize() {
        this.restClient = new RestApiClient(context);

        configureTimeouts();
    }

    @Override
    public void cancelTasks() {
        // The cancel task itself is untagged, so it can't cancel itself; it cancels tagged work
        // from all services that share the id, not just this instance's.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ListServiceImpl.super.cancelTasks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getListItem(Callback<ListItem> callback, String name) {
        // Tagged with the id that cancelTasks uses, so cancelTasks can drop a pending lookup.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "com.cytato.mercedes.poznan") {
            @Override
            public void execute() {
                try {
                    // The callback and name are captured when the task is submitted; any Error, or
                    // an exception thrown by the callback, goes to the default uncaught-exception
                    // handler below.
                    ListServiceImpl.super.getListItem(callback, name);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
