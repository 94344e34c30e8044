package com.cytato.mercedes.poznan.client.callback;

/**
 * Receives either a successful response or an exception with a message.
 */
public interface Callback<T> {

    void onSuccess(final T response);

    void onError(final Exception exception, final String message);

}
