/*
 * Moves RegisterService's blocking registration onto the AndroidAnnotations background executor.
 * create gives each instance its own REST client with the shared timeouts. The registration task
 * uses the id that the base cancelTasks cancels, and the callback, including onMessage for 4xx
 * bodies, runs on the executor thread.
 */
package com.cytato.mercedes.poznan.client.service;

import android.content.Context;

import com.cytato.mercedes.poznan.client.api.RestApiClient;
import com.cytato.mercedes.poznan.client.callback.StringCallback;
import com.cytato.mercedes.poznan.client.model.register.RegisterRequest;
import com.cytato.mercedes.poznan.client.model.register.RegisterResponse;

import org.androidannotations.api.BackgroundExecutor;

public final class RegisterServiceImpl extends RegisterService {
    private Context context;

    private RegisterServiceImpl(Context context) {
        this.context = context;

        initialize();
    }

    public static RegisterServiceImpl create(Context context) {
        return new RegisterServiceImpl(context);
    }

    private void initialize() {
        this.restClient = new RestApiClient(context);

        configureTimeouts();
    }

    @Override
    public void cancelTasks() {
        // Queued rather than run directly, so cancellation happens only when this untagged task
        // executes, and it cancels tagged work from every service using the same id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RegisterServiceImpl.super.cancelTasks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void register(StringCallback<RegisterResponse> callback, RegisterRequest registerRequest) {
        // Tagged with the id that cancelTasks uses; a registration cancelled mid-request may or may
        // not have reached the server.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "com.cytato.mercedes.poznan") {
            @Override
            public void execute() {
                try {
                    // An Error, an exception thrown by the callback, or a parse failure on a 4xx
                    // body ends up in the default uncaught-exception handler below.
                    RegisterServiceImpl.super.register(callback, registerRequest);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
