/*
 * Declares the backend operations the app uses: lookup of one info record by name, registration,
 * the car list and the main item, plus access to the underlying RestTemplate so callers can adjust
 * it.
 */
package com.cytato.mercedes.poznan.client.api;

import com.cytato.mercedes.poznan.client.model.cars.CarItem;
import com.cytato.mercedes.poznan.client.model.list.ListItem;
import com.cytato.mercedes.poznan.client.model.main.MainItem;
import com.cytato.mercedes.poznan.client.model.register.RegisterRequest;
import com.cytato.mercedes.poznan.client.model.register.RegisterResponse;

import java.util.List;

import org.springframework.web.client.RestTemplate;

public interface ApiService {

    RestTemplate getRestTemplate();

    /**
     * The name is given as the name filter of the infos lookup.
     */
    ListItem findByName(final String name);

    RegisterResponse register(final RegisterRequest request);

    List<CarItem> getCars();

    MainItem getMainItem();

}
