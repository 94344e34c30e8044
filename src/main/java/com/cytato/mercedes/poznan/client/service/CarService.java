/*
 * Fetches the car list synchronously from the REST client and reports one outcome to the callback:
 * the list, an error carrying the exception, or an error without one when the client returns null.
 */
package com.cytato.mercedes.poznan.client.service;

import com.cytato.mercedes.poznan.client.BaseService;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class CarService extends BaseService {

    public void getCarItems(Callback<List<CarItem>> callback) {
        List<CarItem> carItems;
        try {
            carItems = restClient.getCars();
        } catch (Exception e) {
            handleException(e);
            callback.onError(e, "Could not get object");
            return;
        }

        // An empty list still counts as success; only null is reported as missing.
        if (carItems != null) {
            callback.onSuccess(carItems);
        } else {
            callback.onError(null, "Object does not exist.");
        }
    }
}
