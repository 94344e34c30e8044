package com.cytato.mercedes.poznan.client;

import com.google.gson.Gson;
import com.cytato.mercedes.poznan.client.api.ApiService;
import com.cytato.mercedes.poznan.client.callback.StringCallback;
import com.cytato.mercedes.poznan.client.model.error.ErrorItem;

import org.androidannotations.annotations.EBean;
import org.androidannotations.api.BackgroundExecutor;
import org.springframework.http.client.BufferingClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

@EBean
public class BaseService {

    protected ApiService restClient;

    public void cancelTasks() {
        // Cancels every queued or running background task with this id, which is the id the
        // service calls use, and interrupts running ones.
        BackgroundExecutor.cancelAll("com.cytato.mercedes.poznan", true);
    }

    /**
     * Must run after restClient is set, since it replaces that client's request factory.
     */
    protected void configureTimeouts() {
        RestTemplate restTemplate = restClient.getRestTemplate();

        // connect and read timeouts of 10 seconds
        SimpleClientHttpRequestFactory simpleClientHttpRequestFactory = new SimpleClientHttpRequestFactory();
        simpleClientHttpRequestFactory.setConnectTimeout(10000);
        simpleClientHttpRequestFactory.setReadTimeout(10000);

        restTemplate.setRequestFactory(new BufferingClientHttpRequestFactory(simpleClientHttpRequestFactory));
    }

    protected void handleException(Exception e) {
    }

    /**
     * Parses the server's error body; a null result from Gson, as for an empty body, or a body
     * with no nested error object falls back to a generic error.
     */
    protected void handleErrorResponse(StringCallback callback, String responseBodyAsString) {
        Gson gson = new Gson();
        ErrorItem error = gson.fromJson(responseBodyAsString, ErrorItem.class);

        if (error != null && error.getError() != null) {
            callback.onMessage(error.getError().getMessage());
        } else {
            callback.onError(null, "Could not get object");
        }
    }
}
