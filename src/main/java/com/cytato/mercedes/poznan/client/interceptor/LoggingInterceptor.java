package com.cytato.mercedes.poznan.client.interceptor;

import java.io.IOException;

import org.springframework.http.a.i;
import org.springframework.http.a.k;
import org.springframework.http.a.l;
import org.springframework.http.g;

public class LoggingInterceptor implements k {
    @Override
    public l a(g request, byte[] body, i execution) throws IOException {
        // Logs the request before it is sent and the response once it returns, and returns the
        // same response unchanged.
        logRequest(request, body);
        l response = execution.a(request, body);
        logResponse(request, response);
        return response;
    }

    /**
     * Has an empty body, so nothing is logged yet.
     */
    private void logRequest(g request, byte[] body) {

    }

    private void logResponse(g request, l response) {

    }
}
