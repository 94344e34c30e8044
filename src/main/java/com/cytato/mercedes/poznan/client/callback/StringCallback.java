package com.cytato.mercedes.poznan.client.callback;

/**
 * Adds a plain text message channel to the success and error callbacks.
 */
public interface StringCallback<T> extends Callback<T> {

    void onMessage(final String message);

}
