/*
 * Fetches the main item synchronously from the REST client and reports one outcome to the
 * callback: the item, an error carrying the exception, or an error without one for a null result.
 */
package com.cytato.mercedes.poznan.client.service;

import com.cytato.mercedes.poznan.client.BaseService;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.main.MainItem;

import org.androidannotations.annotations.EBean;

@EBean
public class MainService extends BaseService {

    public void getMainItem(Callback<MainItem> callback) {
        MainItem mainItem;
        try {
            mainItem = restClient.getMainItem();
        } catch (Exception e) {
            handleException(e);
            callback.onError(e, "Could not get object");
            return;
        }

        if (mainItem != null) {
            callback.onSuccess(mainItem);
        } else {
            callback.onError(null, "Object does not exist.");
        }
    }
}
