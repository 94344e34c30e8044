package com.cytato.mercedes.poznan.client.api;

import android.content.Context;

import com.cytato.mercedes.poznan.client.interceptor.LoggingInterceptor;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;
import com.cytato.mercedes.poznan.client.model.list.ListItem;
import com.cytato.mercedes.poznan.client.model.main.MainItem;
import com.cytato.mercedes.poznan.client.model.register.RegisterRequest;
import com.cytato.mercedes.poznan.client.model.register.RegisterResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.core.NestedRuntimeException;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.c;
import org.springframework.http.converter.b_2;
import org.springframework.http.converter.g;
import org.springframework.http.h;
import org.springframework.web.client.f;

public final class RestApiClient implements ApiService {

    private f restTemplate;

    private String baseUrl = "https://backend.example/chopin/";

    /**
     * Never assigned here, so it stays null unless set from elsewhere, and then every caught error
     * is rethrown.
     */
    private org.androidannotations.b.a.a.a_2 errorHandler;

    public RestApiClient(final Context context) {
        restTemplate = new f();
        // Clears the default converters so that only the three added below, in this order, decode
        // bodies.
        restTemplate.c().clear();
        restTemplate.c().add(new org.springframework.http.converter.a.b());
        restTemplate.c().add(new g());
        restTemplate.c().add(new b_2());
        // Replaces the interceptor list with a fresh one before the logging interceptor is added
        // to it.
        restTemplate.a(new ArrayList());
        restTemplate.b().add(new LoggingInterceptor());
    }

    @Override
    public ListItem findByName(final String path) {
        try {
            HttpHeaders headers = new HttpHeaders();
            // Accepts JSON only, so the server is asked for JSON even though other converters are
            // registered.
            headers.setAccept(Collections.singletonList(h.c("application/json")));
            c entity = new c(headers);
            Map<String, Object> urlVariables = new HashMap<>();
            // The path goes in as a template variable rather than through concatenation, so the
            // template encodes it into the query.
            urlVariables.put("path", path);
            return (ListItem) restTemplate.a(baseUrl.concat("api/infos/findOne?filter[where][name]={path}"), HttpMethod.GET, entity,
                    ListItem.class, urlVariables).b();
        } catch (NestedRuntimeException e) {
            // With no handler the exception is rethrown. With a handler it is reported and the
            // method returns null.
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.a(e);
            }
        }
        return null;
    }

    @Override
    public RegisterResponse register(final RegisterRequest request) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(h.c("application/json")));
            // The request object becomes the body and is written by whichever registered converter
            // accepts its type.
            c entity = new c(request, headers);
            return (RegisterResponse) restTemplate.a(baseUrl.concat("api/register"), HttpMethod.POST, entity,
                    RegisterResponse.class).b();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.a(e);
            }
        }
        return null;
    }

    @Override
    public f getRestTemplate() {
        return restTemplate;
    }

    @Override
    public List<CarItem> getCars() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(h.c("application/json")));
            c entity = new c(headers);
            // The anonymous subclass keeps the List<CarItem> generic type at runtime, so each
            // element is decoded as a CarItem and not as a map.
            return (List<CarItem>) restTemplate.a(baseUrl.concat("api/cars"), HttpMethod.GET, entity,
                    new org.springframework.core.g<List<CarItem>>(){}).b();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.a(e);
            }
        }
        return null;
    }

    @Override
    public MainItem getMainItem() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(h.c("application/json")));
            c entity = new c(headers);
            // The event name is fixed in the URL, so this always fetches the same record.
            return (MainItem) restTemplate.a(baseUrl.concat("api/events/findOne?filter[where][name]=chopin"),
                    HttpMethod.GET, entity, MainItem.class).b();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.a(e);
            }
        }
        return null;
    }
}
