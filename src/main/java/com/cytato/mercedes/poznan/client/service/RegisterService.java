/*
 * Registers a user synchronously through the REST client and reports one outcome to the callback.
 * A 4xx response is turned into a server message by parsing its body, and any other failure goes
 * to onError with the exception. A null response is reported as missing.
 */
package com.cytato.mercedes.poznan.client.service;

import com.cytato.mercedes.poznan.client.BaseService;
import com.cytato.mercedes.poznan.client.callback.StringCallback;
import com.cytato.mercedes.poznan.client.model.register.RegisterRequest;
import com.cytato.mercedes.poznan.client.model.register.RegisterResponse;

import org.androidannotations.annotations.EBean;
import org.springframework.web.client.HttpClientErrorException;

@EBean
public class RegisterService extends BaseService {

    public void register(StringCallback<RegisterResponse> callback, RegisterRequest registerRequest) {
        RegisterResponse registerResponse;
        try {
            registerResponse = restClient.register(registerRequest);
        } catch (HttpClientErrorException e) {
            handleException(e);
            handleErrorResponse(callback, e.getResponseBodyAsString());
            return;
        } catch (Exception e) {
            handleException(e);
            callback.onError(e, "Could not get object");
            return;
        }

        if (registerResponse != null) {
            callback.onSuccess(registerResponse);
        } else {
            callback.onError(null, "Object does not exist.");
        }
    }
}
