/*
 * Holds a list of rows read by Jackson, which skips any JSON fields this class does not declare.
 */
package com.cytato.mercedes.poznan.client.model.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.cytato.mercedes.poznan.client.model.AmgItemList;
import com.cytato.mercedes.poznan.client.model.cars.Item;

import java.io.Serializable;
import java.util.List;

/**
 * A named list of rows, as returned by the infos lookup.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListItem implements Serializable {

    private AmgItemList items;

    /**
     * Returns the stored AmgItemList as a List<Item>, or null before setItems is called.
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(AmgItemList items) {
        this.items = items;
    }
}
