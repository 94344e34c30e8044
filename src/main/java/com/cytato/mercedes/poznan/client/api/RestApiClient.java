/*
 * Implements the backend operations with a Spring RestTemplate that reads JSON and logs each
 * exchange. Each call builds a request whose Accept header is application/json, appends a relative
 * path to baseUrl, runs a synchronous exchange and returns the deserialized body. All four request
 * methods share one failure path, settled by whether errorHandler is set.
 */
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

import org.androidannotations.rest.spring.api.RestErrorHandler;
import org.springframework.core.NestedRuntimeException;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class RestApiClient implements ApiService {

    private RestTemplate restTemplate;

    /**
     * Read from the api.url system property, with the built-in address as fallback; it must end
     * with a slash, since each method appends a path without one, e.g. the base plus api/cars.
     */
    private String baseUrl = System.getProperty("api.url", "https://backend.example/chopin/");

    private RestErrorHandler errorHandler;

    public RestApiClient(final Context context) {
        restTemplate = new RestTemplate();
        // Drops the default converters so only these three are used, in this order; RestTemplate
        // picks the first one that can handle the type, so JSON bodies go through Jackson.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
        // A new list replaces any existing interceptors, so logging is the only one registered.
        restTemplate.setInterceptors(new ArrayList());
        restTemplate.getInterceptors().add(new LoggingInterceptor());
    }

    @Override
    public ListItem findByName(final String name) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity entity = new HttpEntity(headers);
            Map<String, Object> urlVariables = new HashMap<>();
            // The name goes in as a template variable rather than through concatenation, so the
            // template encodes it into the query.
            urlVariables.put("name", name);
            // Returns the single ListItem that findOne sends back; for the name x the query
            // becomes filter[where][name]=x.
            return restTemplate.exchange(baseUrl.concat("api/infos/findOne?filter[where][name]={name}"), HttpMethod.GET, entity,
                    ListItem.class, urlVariables).getBody();
        } catch (NestedRuntimeException e) {
            // Without a handler the exception reaches the caller; with one, the handler is
            // notified and control falls through to return null, so callers must check for null.
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.onRestClientExceptionThrown(e);
            }
        }
        return null;
    }

    @Override
    public RegisterResponse register(final RegisterRequest request) {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
            // The request object becomes the body, written by the first converter able to write
            // it, which here is Jackson.
            HttpEntity entity = new HttpEntity(request, headers);
            return restTemplate.exchange(baseUrl.concat("api/register"), HttpMethod.POST, entity,
                    RegisterResponse.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.onRestClientExceptionThrown(e);
            }
        }
        return null;
    }

    /**
     * Returns the live instance, so changes a caller makes apply to every later call on this
     * client.
     */
    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public List<CarItem> getCars() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity entity = new HttpEntity(headers);
            // The anonymous ParameterizedTypeReference keeps the List<CarItem> element type at
            // runtime, so Jackson builds CarItem objects; a JSON array of two cars yields a list
            // of two.
            return restTemplate.exchange(baseUrl.concat("api/cars"), HttpMethod.GET, entity,
                    new ParameterizedTypeReference<List<CarItem>>(){}).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.onRestClientExceptionThrown(e);
            }
        }
        return null;
    }

    @Override
    public MainItem getMainItem() {
        try {
            HttpHeaders headers = new HttpHeaders();
            headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
            HttpEntity entity = new HttpEntity(headers);
            // The filter value is fixed in the path, so this always asks for the same event
            // record.
            return restTemplate.exchange(baseUrl.concat("api/events/findOne?filter[where][name]=chopin"),
                    HttpMethod.GET, entity, MainItem.class).getBody();
        } catch (NestedRuntimeException e) {
            if (errorHandler == null) {
                throw e;
            } else {
                errorHandler.onRestClientExceptionThrown(e);
            }
        }
        return null;
    }
}
