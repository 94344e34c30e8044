/*
 * Logs every request sent through the RestTemplate it is registered on: the method and URI before
 * sending, then the same line with the numeric status once the response arrives.
 */
package com.cytato.mercedes.poznan.client.interceptor;

import android.util.Log;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class LoggingInterceptor implements ClientHttpRequestInterceptor {
    private static final String TAG = "LoggingInterceptor";

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        logRequest(request, body);
        // If execution throws, the exception propagates and no response line is logged.
        ClientHttpResponse response = execution.execute(request, body);
        logResponse(request, response);
        return response;
    }

    private void logRequest(HttpRequest request, byte[] body) {
        Log.d(TAG, request.getMethod() + " " + request.getURI());
    }

    private void logResponse(HttpRequest request, ClientHttpResponse response) throws IOException {
        // Prints the raw numeric code, e.g. GET followed by the URI and -> 200; the body is not
        // read here, so the converters still get it.
        Log.d(TAG, request.getMethod() + " " + request.getURI() + " -> " + response.getRawStatusCode());
    }
}
