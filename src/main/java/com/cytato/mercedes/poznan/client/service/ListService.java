/*
 * Looks up one list item by name through the blocking REST client and reports one outcome to the
 * callback: the item, an error with the exception when the call fails, or an error without one
 * when nothing comes back.
 */
package com.cytato.mercedes.poznan.client.service;

import com.cytato.mercedes.poznan.client.BaseService;
import com.cytato.mercedes.poznan.client.callback.Callback;
import com.cytato.mercedes.poznan.client.model.list.ListItem;

import org.androidannotations.annotations.EBean;

@EBean
public class ListService extends BaseService {

    /**
     * The name is passed to findByName as the lookup value; the call blocks.
     */
    public void getListItem(Callback<ListItem> callback, String name) {
        ListItem listItem;
        try {
            listItem = restClient.findByName(name);
        } catch (Exception e) {
            handleException(e);
            callback.onError(e, "Could not get object");
            return;
        }

        // Null from the client means not found rather than failure, so onError receives no
        // exception here.
        if (listItem != null) {
            callback.onSuccess(listItem);
        } else {
            callback.onError(null, "Object does not exist.");
        }
    }
}
